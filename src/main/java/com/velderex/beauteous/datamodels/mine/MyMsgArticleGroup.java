package com.velderex.beauteous.datamodels.mine;

import java.io.Serializable;

/**
 * The article group of a message.
 */
public class MyMsgArticleGroup implements Serializable {
	private static final long serialVersionUID = 1L;

}
