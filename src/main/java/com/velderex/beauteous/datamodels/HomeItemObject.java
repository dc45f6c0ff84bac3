package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * An entry of the home list.
 */
public class HomeItemObject implements Serializable {
	private static final long serialVersionUID = 1L;

}
