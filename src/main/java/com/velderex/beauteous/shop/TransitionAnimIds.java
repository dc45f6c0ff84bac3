package com.velderex.beauteous.shop;

import com.velderex.beauteous.R;

/** The screen transition the forward controllers use. */
public final class TransitionAnimIds {
    public static final int enterAnim = R.anim.move_in_right;
    public static final int exitAnim = R.anim.scale_out;
}
