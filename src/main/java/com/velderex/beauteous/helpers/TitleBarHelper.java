package com.velderex.beauteous.helpers;

import android.view.View;

import com.velderex.beauteous.controllers.ItemViewHolder;

/**
 * A screen's title bar under the name the user home screen (UserHomePageActivityNew) uses.
 */
public class TitleBarHelper extends ItemViewHolder {

    public TitleBarHelper(View bar) {
        super(bar);
    }
}
