/*
 * An empty class with no fields or methods.
 */
package com.velderex.beauteous.datamodels.listitem;

public class PurchaseLayoutItem {
}
