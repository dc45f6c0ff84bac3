/*
 * Mutable holder pairing an int pain value with its text description.
 */
package com.velderex.beauteous.datamodels;

public class PainModel {
	public int pain;
	public String painDes;
}
