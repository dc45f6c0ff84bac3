package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/**
 * Pictures the user home screen (UserHomePageActivityNew) names through this table.
 */
public class DrawableIds {
    public static final int backIcon = R.drawable.btn_back_selector;
}
