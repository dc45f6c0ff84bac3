/*
 * Serializable general message with no fields, so it carries only its type.
 */
package com.velderex.beauteous.datamodels.mymsg;

import java.io.Serializable;

/**
 * A general message.
 */
public class GeneralMsgObject implements Serializable {
	private static final long serialVersionUID = 1L;

}
