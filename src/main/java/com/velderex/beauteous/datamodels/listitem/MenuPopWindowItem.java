/*
 * A menu entry holding a title and an image resource id; the constructor takes the title first,
 * then the id.
 */
package com.velderex.beauteous.datamodels.listitem;

public class MenuPopWindowItem {
    public int mImageResId;
    public String mTitle;


    public MenuPopWindowItem(String title, int resId) {
        this.mTitle = title;
        this.mImageResId = resId;
    }
}
