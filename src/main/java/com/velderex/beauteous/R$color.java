/*
 * Holds 163 color resource ids under type byte 0x04, numbered 0x00 to 0xa2, each an int whose low
 * 16 bits give its zero-based position in this name-sorted list. Every group of names sharing a
 * prefix therefore owns a contiguous id range, and inserting a name shifts the id of every later
 * entry by one. Because these are compile-time constants copied into the classes that read them,
 * callers compiled against an older list keep the old numbers.
 */
package com.velderex.beauteous;

public final class R$color {
		/**
		 * Names sort by ASCII code, so digits precede the underscore: color_101010 (0x00) comes
		 * before color_10_black (0x01), and color_12_black follows both.
		 */
		public static final int color_101010=0x7f040000;
		public static final int color_10_black=0x7f040001;
		public static final int color_10_white=0x7f040002;
		public static final int color_12_black=0x7f040003;
		/**
		 * Sorting goes character by character, not by numeric value: color_157efb at 0x04 falls
		 * before color_20_black because its first character, 1, comes before 2.
		 */
		public static final int color_157efb=0x7f040004;
		public static final int color_20_black=0x7f040005;
		public static final int color_20_e8714f=0x7f040006;
		public static final int color_24_white=0x7f040007;
		public static final int color_25_white=0x7f040008;
		public static final int color_30_black=0x7f040009;
		public static final int color_30_f0f0f0=0x7f04000a;
		public static final int color_30_white=0x7f04000b;
		public static final int color_383838=0x7f04000c;
		public static final int color_40_black=0x7f04000d;
		public static final int color_40_e8714f=0x7f04000e;
		public static final int color_40_ff5b60=0x7f04000f;
		public static final int color_40_white=0x7f040010;
		public static final int color_48cb9f=0x7f040011;
		public static final int color_4a4a4a=0x7f040012;
		public static final int color_4a90e2=0x7f040013;
		public static final int color_50_585858=0x7f040014;
		public static final int color_50_black=0x7f040015;
		public static final int color_585858=0x7f040016;
		public static final int color_5_black=0x7f040017;
		/**
		 * The color_60_ names span 0x18 through 0x25, fourteen consecutive ids, and color_60_black
		 * at 0x1f sits between color_60_b6d8ff and color_60_f5f5f5 because 6 sorts before l and b
		 * sorts before f.
		 */
		public static final int color_60_383838=0x7f040018;
		public static final int color_60_48cb9f=0x7f040019;
		public static final int color_60_4a4a4a=0x7f04001a;
		public static final int color_60_4a90e2=0x7f04001b;
		public static final int color_60_787878=0x7f04001c;
		public static final int color_60_9b9b9b=0x7f04001d;
		public static final int color_60_b6d8ff=0x7f04001e;
		public static final int color_60_black=0x7f04001f;
		public static final int color_60_f5f5f5=0x7f040020;
		public static final int color_60_f6c4af=0x7f040021;
		public static final int color_60_fb7c6b=0x7f040022;
		public static final int color_60_fef7f5=0x7f040023;
		public static final int color_60_ff5b60=0x7f040024;
		public static final int color_60_white=0x7f040025;
		public static final int color_646464=0x7f040026;
		public static final int color_65_black=0x7f040027;
		public static final int color_65_white=0x7f040028;
		public static final int color_76_black=0x7f040029;
		public static final int color_76b3f6=0x7f04002a;
		public static final int color_787878=0x7f04002b;
		public static final int color_80_black=0x7f04002c;
		public static final int color_80_white=0x7f04002d;
		public static final int color_84c355=0x7f04002e;
		public static final int color_8ba8f3=0x7f04002f;
		public static final int color_93bb5a=0x7f040030;
		public static final int color_9b9b9b=0x7f040031;
		public static final int color_a0a0a0=0x7f040032;
		public static final int color_b6d8ff=0x7f040033;
		/**
		 * color_black (0x34) sorts right after color_b6d8ff (0x33) because their second characters
		 * compare 6 before l.
		 */
		public static final int color_black=0x7f040034;
		public static final int color_c8c8c8=0x7f040035;
		public static final int color_cccccc=0x7f040036;
		public static final int color_d5603e=0x7f040037;
		public static final int color_d6d6d6=0x7f040038;
		public static final int color_db6a4b=0x7f040039;
		public static final int color_dedede=0x7f04003a;
		public static final int color_e6e6e6=0x7f04003b;
		public static final int color_e7e7e7=0x7f04003c;
		public static final int color_e8714f=0x7f04003d;
		public static final int color_e8e8e8=0x7f04003e;
		public static final int color_eb493e=0x7f04003f;
		public static final int color_f5ddd6=0x7f040040;
		public static final int color_f5f5f5=0x7f040041;
		/**
		 * color_f5f8f8f8 sorts by character like the rest and lands at 0x42, between color_f5f5f5
		 * and color_f5faff.
		 */
		public static final int color_f5f8f8f8=0x7f040042;
		public static final int color_f5faff=0x7f040043;
		public static final int color_f6c4af=0x7f040044;
		public static final int color_fae3dc=0x7f040045;
		public static final int color_fafafa=0x7f040046;
		public static final int color_fb594e=0x7f040047;
		public static final int color_fb7c6b=0x7f040048;
		public static final int color_fbb19c=0x7f040049;
		public static final int color_fef4f1=0x7f04004a;
		public static final int color_fef7f5=0x7f04004b;
		public static final int color_ff5a5a=0x7f04004c;
		public static final int color_ff5b60=0x7f04004d;
		public static final int color_ff8360=0x7f04004e;
		public static final int color_ff8988=0x7f04004f;
		public static final int color_ff9728=0x7f040050;
		public static final int color_ff9898=0x7f040051;
		public static final int color_ffebe6=0x7f040052;
		public static final int color_fff2e4=0x7f040053;
		/**
		 * The 26 color_selector_ ids run contiguously from 0x54 to 0x6d, and the block begins
		 * after color_fff2e4 because s follows f.
		 */
		public static final int color_selector_157efb=0x7f040054;
		public static final int color_selector_383838=0x7f040055;
		public static final int color_selector_40_white_24_white=0x7f040056;
		public static final int color_selector_4699f5=0x7f040057;
		public static final int color_selector_48cb9f=0x7f040058;
		public static final int color_selector_4a4a4a=0x7f040059;
		public static final int color_selector_4a90e2=0x7f04005a;
		public static final int color_selector_4b9bf2=0x7f04005b;
		public static final int color_selector_585858=0x7f04005c;
		/**
		 * color_selector_585858_50 gets 0x5d, one above color_selector_585858, since a name that
		 * extends another sorts directly after it.
		 */
		public static final int color_selector_585858_50=0x7f04005d;
		public static final int color_selector_76b3f6=0x7f04005e;
		public static final int color_selector_787878=0x7f04005f;
		public static final int color_selector_9b9b9b=0x7f040060;
		public static final int color_selector_a0a0a0=0x7f040061;
		public static final int color_selector_black=0x7f040062;
		public static final int color_selector_c8c8c8=0x7f040063;
		public static final int color_selector_drop_left=0x7f040064;
		public static final int color_selector_e8714f=0x7f040065;
		public static final int color_selector_fb7c6b=0x7f040066;
		public static final int color_selector_ff5b60=0x7f040067;
		public static final int color_selector_ff9728=0x7f040068;
		public static final int color_selector_report_item=0x7f040069;
		public static final int color_selector_transparent_fafafa=0x7f04006a;
		public static final int color_selector_white=0x7f04006b;
		public static final int color_selector_white_f5f5f5=0x7f04006c;
		public static final int color_selector_white_fafafa=0x7f04006d;
		/**
		 * color_transparent and color_white close the color_ block at 0x6e and 0x6f, so the first
		 * ysf_ entry below starts at 0x70.
		 */
		public static final int color_transparent=0x7f04006e;
		public static final int color_white=0x7f04006f;
		/**
		 * The 51 ysf_ ids fill 0x70 through 0xa2, the end of the list, so adding any color_ name
		 * would renumber all of them.
		 */
		public static final int ysf_black_000000=0x7f040070;
		public static final int ysf_black_222222=0x7f040071;
		public static final int ysf_black_333333=0x7f040072;
		public static final int ysf_black_b3000000=0x7f040073;
		/**
		 * ysf_black_b3000000_disabled at 0x74 follows ysf_black_b3000000 at 0x73 under the same
		 * extension rule, which also orders the other _disabled entries further down.
		 */
		public static final int ysf_black_b3000000_disabled=0x7f040074;
		public static final int ysf_blue_5e94e2=0x7f040075;
		public static final int ysf_blue_61a7ea=0x7f040076;
		public static final int ysf_blue_62a8ea=0x7f040077;
		public static final int ysf_blue_bbd6f5=0x7f040078;
		public static final int ysf_button_color_state_list=0x7f040079;
		public static final int ysf_edit_text_border_default=0x7f04007a;
		public static final int ysf_evaluation_dialog_select_text_selector=0x7f04007b;
		public static final int ysf_evaluation_result_text=0x7f04007c;
		public static final int ysf_evaluation_text_dark=0x7f04007d;
		public static final int ysf_evaluation_text_dark_disabled=0x7f04007e;
		public static final int ysf_evaluation_text_light=0x7f04007f;
		public static final int ysf_evaluation_text_light_disabled=0x7f040080;
		public static final int ysf_gray_555555=0x7f040081;
		public static final int ysf_gray_999999=0x7f040082;
		public static final int ysf_gray_b3b3b3=0x7f040083;
		public static final int ysf_gray_c5c4c4=0x7f040084;
		public static final int ysf_gray_cbd0d8=0x7f040085;
		public static final int ysf_gray_cccccc=0x7f040086;
		public static final int ysf_gray_d9d9d9=0x7f040087;
		public static final int ysf_gray_e6e6e6=0x7f040088;
		public static final int ysf_gray_eaeaea=0x7f040089;
		public static final int ysf_gray_ececec=0x7f04008a;
		/**
		 * ysf_gray_eoeoeo (0x8b) sorts after ysf_gray_ececec (0x8a) and before ysf_gray_f1f1f1
		 * because its second character, o, comes after c.
		 */
		public static final int ysf_gray_eoeoeo=0x7f04008b;
		public static final int ysf_gray_f1f1f1=0x7f04008c;
		public static final int ysf_gray_f3f3f3=0x7f04008d;
		public static final int ysf_gray_f8f8f8=0x7f04008e;
		/**
		 * ysf_grey_666666 at 0x8f follows every ysf_gray_ entry, since grey differs from gray at
		 * the third letter and e sorts after a.
		 */
		public static final int ysf_grey_666666=0x7f04008f;
		public static final int ysf_input_panel_text_757572=0x7f040090;
		public static final int ysf_message_default_bg=0x7f040091;
		public static final int ysf_notification_bg=0x7f040092;
		public static final int ysf_notification_text=0x7f040093;
		public static final int ysf_picker_unselected_color=0x7f040094;
		public static final int ysf_play_audio_mode_background=0x7f040095;
		public static final int ysf_recording_background_color=0x7f040096;
		public static final int ysf_red_9d3b39=0x7f040097;
		public static final int ysf_text_link_color_blue=0x7f040098;
		public static final int ysf_theme_color_disabled=0x7f040099;
		public static final int ysf_theme_color_normal=0x7f04009a;
		public static final int ysf_theme_color_pressed=0x7f04009b;
		public static final int ysf_tips_background_fff9e2=0x7f04009c;
		public static final int ysf_tips_text_c08722=0x7f04009d;
		/**
		 * The dark and light title bar selector ids (0x9e, 0x9f) and ysf_title_bar_title_color
		 * (0xa0) are consecutive, with dark before light alphabetically.
		 */
		public static final int ysf_title_bar_text_color_dark_selector=0x7f04009e;
		public static final int ysf_title_bar_text_color_light_selector=0x7f04009f;
		public static final int ysf_title_bar_title_color=0x7f0400a0;
		public static final int ysf_translucent_30=0x7f0400a1;
		/**
		 * ysf_translucent_black at 0xa2 is the last id, so the highest low index equals the entry
		 * count minus one: 163 - 1 = 162 = 0xa2.
		 */
		public static final int ysf_translucent_black=0x7f0400a2;
	}
