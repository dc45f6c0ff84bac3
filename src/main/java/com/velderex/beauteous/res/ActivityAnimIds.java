package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/** The screen transition the forward controllers use. */
public final class ActivityAnimIds {
    public static final int openEnter = R.anim.move_in_right;
    public static final int openExit = R.anim.scale_out;

    // the note editor (SendNoteActivity) leaving: the reverse of opening
    public static final int closeEnter = R.anim.scale_in;
    public static final int closeExit = R.anim.move_out_right;
}
