package com.velderex.beauteous.datamodels.mine;

import java.io.Serializable;

/**
 * The article group of a system message.
 */
public class SystemArticleGroup implements Serializable {
	private static final long serialVersionUID = 1L;

}
