/*
 * Holds 38 style resource ids as int constants under type byte 0x0c, indexed 0x00 to 0x25 in ASCII
 * name order, so capitalised names come before lowercase ones.
 */
package com.velderex.beauteous;

public final class R$style {
		/**
		 * AppBaseTheme through AppWhiteTheme take 0x00 to 0x09, and each ThemeWith variant sits
		 * right after the name it extends; AppBlackThemeWithBlackStatusBar, for example, is 0x03,
		 * just after AppBlackTheme.
		 */
		public static final int AppBaseTheme=0x7f0c0000;
		public static final int AppBlackStatusTheme=0x7f0c0001;
		public static final int AppBlackTheme=0x7f0c0002;
		public static final int AppBlackThemeWithBlackStatusBar=0x7f0c0003;
		public static final int AppCoverTheme=0x7f0c0004;
		public static final int AppTheme=0x7f0c0005;
		public static final int AppTransparentTheme=0x7f0c0006;
		public static final int AppTransparentThemeWithBlackStatusBar=0x7f0c0007;
		public static final int AppTransparentThemeWithWhiteStatusBar=0x7f0c0008;
		public static final int AppWhiteTheme=0x7f0c0009;
		/**
		 * Theme_AppStartLoadTranslucent (0x0a) ends the capitalised names, and dialog_fade_anim
		 * follows at 0x0b because every uppercase letter sorts before every lowercase one.
		 */
		public static final int Theme_AppStartLoadTranslucent=0x7f0c000a;
		public static final int dialog_fade_anim=0x7f0c000b;
		public static final int dialog_up_down_anim=0x7f0c000c;
		public static final int hospitalNameStyle=0x7f0c000d;
		public static final int hospitalTypeStyle=0x7f0c000e;
		public static final int mdlCommonDialogStyle=0x7f0c000f;
		public static final int shareToWhereStyle=0x7f0c0010;
		public static final int sns_article_content_text_style=0x7f0c0011;
		public static final int sns_article_list_sub_text_style=0x7f0c0012;
		public static final int sns_article_title_style=0x7f0c0013;
		public static final int style_head_bar_btn=0x7f0c0014;
		public static final int style_head_bar_title=0x7f0c0015;
		public static final int sub_tab_text_style=0x7f0c0016;
		public static final int theme_bg_style=0x7f0c0017;
		public static final int theme_statusbar_bg_style=0x7f0c0018;
		public static final int transparentFrameNormalStyle=0x7f0c0019;
		public static final int transparentFrameWindowStyle=0x7f0c001a;
		public static final int transparentIputStyle=0x7f0c001b;
		/**
		 * The 10 ysf_ ids fill 0x1c through 0x25, and ysf_custom_dialog_message_text_style leads
		 * them because c sorts before d.
		 */
		public static final int ysf_custom_dialog_message_text_style=0x7f0c001c;
		public static final int ysf_dialog_button_text_style=0x7f0c001d;
		public static final int ysf_dialog_default_style=0x7f0c001e;
		public static final int ysf_dialog_message_text_style=0x7f0c001f;
		public static final int ysf_dialog_title_text_style=0x7f0c0020;
		public static final int ysf_dialog_window_animation_style=0x7f0c0021;
		public static final int ysf_horizontal_light_thin_divider=0x7f0c0022;
		public static final int ysf_list_view=0x7f0c0023;
		public static final int ysf_title_bar_background=0x7f0c0024;
		public static final int ysf_window_theme=0x7f0c0025;
	}
