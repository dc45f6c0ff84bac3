package com.velderex.beauteous.datamodels.mine;

import java.io.Serializable;

/**
 * The system part of a message.
 */
public class SysObject implements Serializable {
	private static final long serialVersionUID = 1L;

}
