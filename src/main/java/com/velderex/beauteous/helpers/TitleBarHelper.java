package com.velderex.beauteous.helpers;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.ItemViewHolder;

/**
 * A screen's title bar under the name the user home screen (UserHomePageActivityNew) and the older
 * diary publish screen use.
 */
public class TitleBarHelper extends ItemViewHolder {

    final View bar;

    public TitleBarHelper(View bar) {
        super(bar);
        this.bar = bar;
    }

    public void setRightIcon(int drawable) {
        showRightIcon(drawable);
    }

    /** The line under the title, on a bar that has one. */
    public void setSubtitle(int text) {
        TextView subtitle = (TextView) bar.findViewById(R.id.text_sub_title);
        if (subtitle != null) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(text);
        }
    }
}
