/*
 * Holds static resource ids and arrays of attribute ids taken from the generated R class, so other
 * code can reach them through this one class.
 */
package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/**
 * 用于加载R文件
 */
public final class ResourceIds {

    public final static int noneId = 0x00000000;
    public final static int unsetId = 0x00000000;
    public static final int[] listIds= {
    	 R.attr.color, R.attr.dashGap, R.attr.dashWidth,    R.attr.orientation };
    public static final int[] attrIds = { R.attr.bg_color, R.attr.watermark };

    static {
        (new int[1])[0] = R.attr.view_type;
    }
}
