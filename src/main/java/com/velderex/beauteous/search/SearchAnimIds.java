package com.velderex.beauteous.search;

import com.velderex.beauteous.R;

/** The screen transition the forward controllers use. */
public final class SearchAnimIds {
    public static final int openEnter = R.anim.move_in_right;
    public static final int openExit = R.anim.scale_out;
}
