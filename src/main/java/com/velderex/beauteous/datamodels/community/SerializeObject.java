/*
 * An empty serializable class with a type parameter and a public no-argument constructor, carrying
 * no fields.
 */
package com.velderex.beauteous.datamodels.community;

import java.io.Serializable;

/**
 * the object needed serilize
 * 
 * 
 */
@SuppressWarnings("serial")
public class SerializeObject<T> implements Serializable {

	public SerializeObject() {
	}
}
