/*
 * Lists the attribute resource ids under type byte 0x03, one int per name in ASCII order, with the
 * low bits counting from 0x00 to 0x3c for 61 entries. They are static final ints set from
 * literals, so they are compile-time constants that javac copies into each class reading them, and
 * a changed value only reaches those callers once they are rebuilt.
 */
package com.velderex.beauteous;

/** Resource ids. */
public final class R$attr {
		public static final int actualImageScaleType=0x7f030000;
		public static final int backgroundImage=0x7f030001;
		public static final int bg_color=0x7f030002;
		public static final int bubble_bg=0x7f030003;
		public static final int bubble_direction=0x7f030004;
		public static final int color=0x7f030005;
		public static final int dashGap=0x7f030006;
		public static final int dashWidth=0x7f030007;
		public static final int debugDraw=0x7f030008;
		public static final int fadeDuration=0x7f030009;
		public static final int failureImage=0x7f03000a;
		public static final int failureImageScaleType=0x7f03000b;
		public static final int flingFactor=0x7f03000c;
		public static final int image_bg=0x7f03000d;
		public static final int image_direction=0x7f03000e;
		/**
		 * ASCII order puts uppercase letters before the underscore, so layoutDirection (0x0f) and
		 * layoutManager (0x10) precede layout_newLine (0x11).
		 */
		public static final int layoutDirection=0x7f03000f;
		public static final int layoutManager=0x7f030010;
		public static final int layout_newLine=0x7f030011;
		public static final int layout_weight=0x7f030012;
		public static final int loopEnabled=0x7f030013;
		public static final int orientation=0x7f030014;
		public static final int overlayImage=0x7f030015;
		public static final int placeholderImage=0x7f030016;
		public static final int placeholderImageScaleType=0x7f030017;
		public static final int pressedStateOverlayImage=0x7f030018;
		public static final int progressBarAutoRotateInterval=0x7f030019;
		public static final int progressBarImage=0x7f03001a;
		public static final int progressBarImageScaleType=0x7f03001b;
		public static final int retryImage=0x7f03001c;
		public static final int retryImageScaleType=0x7f03001d;
		public static final int reverseLayout=0x7f03001e;
		public static final int roundAsCircle=0x7f03001f;
		/**
		 * The four roundBottom and roundTop corner ids are consecutive, 0x20 through 0x23, and
		 * roundWithOverlayColor at 0x24 sorts before roundedCornerRadius because uppercase W comes
		 * before lowercase e.
		 */
		public static final int roundBottomLeft=0x7f030020;
		public static final int roundBottomRight=0x7f030021;
		public static final int roundTopLeft=0x7f030022;
		public static final int roundTopRight=0x7f030023;
		public static final int roundWithOverlayColor=0x7f030024;
		public static final int roundedCornerRadius=0x7f030025;
		public static final int roundingBorderColor=0x7f030026;
		public static final int roundingBorderPadding=0x7f030027;
		public static final int roundingBorderWidth=0x7f030028;
		/**
		 * The seven scrollable_ ids run from 0x29 to 0x2f without a gap, since no other name sorts
		 * between them.
		 */
		public static final int scrollable_closeUpAnimationMillis=0x7f030029;
		public static final int scrollable_closeUpAnimatorInterpolator=0x7f03002a;
		public static final int scrollable_considerIdleMillis=0x7f03002b;
		public static final int scrollable_defaultCloseUp=0x7f03002c;
		public static final int scrollable_friction=0x7f03002d;
		public static final int scrollable_maxScroll=0x7f03002e;
		public static final int scrollable_scrollerFlywheel=0x7f03002f;
		public static final int singlePageFling=0x7f030030;
		public static final int spanCount=0x7f030031;
		public static final int stackFromEnd=0x7f030032;
		public static final int triggerOffset=0x7f030033;
		public static final int viewAspectRatio=0x7f030034;
		public static final int view_type=0x7f030035;
		public static final int watermark=0x7f030036;
		public static final int weightDefault=0x7f030037;
		/**
		 * Plain int ids carry no type, so passing one of these where a color or dimen id is wanted
		 * still compiles; only the 0x03 type byte tells them apart.
		 */
		public static final int ysf_siv_border_color=0x7f030038;
		public static final int ysf_siv_border_overlay=0x7f030039;
		public static final int ysf_siv_border_width=0x7f03003a;
		public static final int ysf_siv_fill_color=0x7f03003b;
		public static final int ysf_siv_shape=0x7f03003c;
	}
