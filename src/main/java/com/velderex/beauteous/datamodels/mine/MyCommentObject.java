package com.velderex.beauteous.datamodels.mine;

import java.io.Serializable;

/**
 * The comment of a reply message.
 */
public class MyCommentObject implements Serializable {
	private static final long serialVersionUID = 1L;

}
