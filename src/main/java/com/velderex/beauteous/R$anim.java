/*
 * Holds the animation resource ids as int constants that callers pass wherever an id is expected.
 * Each value keeps 0x7f in its top byte and 0x01 in its second byte throughout this class, and its
 * low 16 bits give the entry's zero-based position in this name-sorted list.
 */
package com.velderex.beauteous;

public final class R$anim {
    public static final int dialog_in_down=0x7f010000;
    public static final int dialog_in_up=0x7f010001;
    public static final int dialog_out_down=0x7f010002;
    public static final int dialog_out_up=0x7f010003;
    public static final int do_nothing=0x7f010004;
    public static final int fade_in=0x7f010005;
    public static final int fade_out=0x7f010006;
    public static final int move_in_down=0x7f010007;
    public static final int move_in_left=0x7f010008;
    public static final int move_in_right=0x7f010009;
    public static final int move_in_up=0x7f01000a;
    public static final int move_out_down=0x7f01000b;
    public static final int move_out_left=0x7f01000c;
    public static final int move_out_right=0x7f01000d;
    public static final int move_out_up=0x7f01000e;
    public static final int scale_in=0x7f01000f;
    public static final int scale_out=0x7f010010;
    public static final int slide_in_down=0x7f010011;
    public static final int slide_in_left=0x7f010012;
    public static final int slide_in_right=0x7f010013;
    public static final int slide_in_up=0x7f010014;
    public static final int slide_out_down=0x7f010015;
    public static final int slide_out_left=0x7f010016;
    public static final int slide_out_right=0x7f010017;
    public static final int slide_out_up=0x7f010018;
    /**
     * The ysf_ entries come last because the names are in ASCII order; ysf_dialog_exit_animation
     * is 0x1a, so the list holds 27 ids.
     */
    public static final int ysf_dialog_enter_animation=0x7f010019;
    public static final int ysf_dialog_exit_animation=0x7f01001a;
}
