/*
 * Wraps a single project-type object for a grid row. The class is not Serializable, unlike the
 * community models, so it cannot be written with object streams.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;

public class GridPartItem {
	private BeautifyProjectTypeItemObject partObject;

	public BeautifyProjectTypeItemObject getPartObject() {
		return partObject;
	}

	public void setPartObject(BeautifyProjectTypeItemObject partObject) {
		this.partObject = partObject;
	}
}
