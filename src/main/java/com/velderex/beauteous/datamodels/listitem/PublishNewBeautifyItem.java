/*
 * Holds a title as an int, a text value and an icon resource id.
 */
package com.velderex.beauteous.datamodels.listitem;

public class PublishNewBeautifyItem {
    public int mTitle;
    public String value;
    public int mIconResId;
}
