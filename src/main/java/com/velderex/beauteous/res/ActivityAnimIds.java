package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/** The screen transitions the forward controllers and the older publish screens use. */
public final class ActivityAnimIds {
    public static final int openEnter = R.anim.move_in_right;
    public static final int openExit = R.anim.scale_out;

    // the note editor (SendNoteActivity) leaving: the reverse of opening
    public static final int closeEnter = R.anim.scale_in;
    public static final int closeExit = R.anim.move_out_right;

    // the older publish chooser's close and back pairs
    public static final int closeEnterAnim = R.anim.fade_in;
    public static final int closeExitAnim = R.anim.fade_out;
    public static final int backEnterAnim = R.anim.dialog_in_up;
    public static final int backExitAnim = R.anim.dialog_out_down;
    // the older diary publish screen's leaving pair
    public static final int cancelEnterAnim = R.anim.slide_in_left;
    public static final int cancelExitAnim = R.anim.slide_out_right;
}
