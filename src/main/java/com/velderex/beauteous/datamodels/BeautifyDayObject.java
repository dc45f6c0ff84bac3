package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A day of a beautify diary.
 */
public class BeautifyDayObject implements Serializable {
	private static final long serialVersionUID = 1L;

}
