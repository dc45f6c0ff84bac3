package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/**
 * Pictures the user home screen (UserHomePageActivityNew) and the older diary publish screen name
 * through this table.
 */
public class DrawableIds {
    public static final int backIcon = R.drawable.btn_back_selector;
    public static final int titleBarRightIcon = R.drawable.btn_next_selector;
}
