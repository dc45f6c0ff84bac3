/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.velderex.beauteous.datamodels.community;

public class HospitalNumObject {
}
