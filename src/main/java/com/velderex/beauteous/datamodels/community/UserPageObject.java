package com.velderex.beauteous.datamodels.community;

import java.io.Serializable;

/**
 * A user's home page data.
 */
public class UserPageObject implements Serializable {
	private static final long serialVersionUID = 1L;

}
