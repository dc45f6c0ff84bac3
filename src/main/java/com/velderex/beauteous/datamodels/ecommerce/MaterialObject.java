/*
 * Serializable record of a name, description, url and a PicObject photo. Serializing it also
 * serializes the photo, so writing fails with a non-null photo unless PicObject is serializable.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import com.velderex.beauteous.datamodels.PicObject;

import java.io.Serializable;

public class MaterialObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String desc;
	private String url;
	private PicObject photo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public PicObject getPhoto() {
		return photo;
	}

	public void setPhoto(PicObject photo) {
		this.photo = photo;
	}

}
