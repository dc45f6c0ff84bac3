package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of collected ids.
 */
public class CollectedList implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<Long> list;
}
