/*
 * Holds 92 dimension resource ids as int compile-time constants under type byte 0x05, with low
 * indexes 0x00 to 0x5b given in ASCII name order. The values only identify entries and hold no
 * sizes, and since javac inlines these constants, callers must be rebuilt to see a renumbered id.
 */
package com.velderex.beauteous;

public final class R$dimen {
		public static final int article_detail_article_text_padding=0x7f050000;
		public static final int article_detail_floor_text_padding=0x7f050001;
		public static final int article_detail_label_margin_top=0x7f050002;
		/**
		 * bottom_bar_height at 0x03 separates the article_detail_ trio (0x00 to 0x02) from the
		 * category_ ids purely because b sorts between a and c.
		 */
		public static final int bottom_bar_height=0x7f050003;
		public static final int category_label_header_icon_corner=0x7f050004;
		public static final int category_label_margin_horizontal=0x7f050005;
		public static final int category_label_margin_top=0x7f050006;
		public static final int category_normal_header_icon_corner=0x7f050007;
		public static final int common_divider_size=0x7f050008;
		public static final int common_list_title_padding=0x7f050009;
		public static final int common_normal_label_height=0x7f05000a;
		/**
		 * The nine common_text_size_N_level ids are consecutive, so the id for level n equals
		 * 0x7f05000b + n for n from 0 to 8; level 4, for example, gives 0x7f05000f.
		 */
		public static final int common_text_size_0_level=0x7f05000b;
		public static final int common_text_size_1_level=0x7f05000c;
		public static final int common_text_size_2_level=0x7f05000d;
		public static final int common_text_size_3_level=0x7f05000e;
		public static final int common_text_size_4_level=0x7f05000f;
		public static final int common_text_size_5_level=0x7f050010;
		public static final int common_text_size_6_level=0x7f050011;
		public static final int common_text_size_7_level=0x7f050012;
		public static final int common_text_size_8_level=0x7f050013;
		/**
		 * The ec_coupon_list_ ids run from 0x14 to 0x1d; ec_coupon_list_left_margin2 (0x16) sits
		 * right after ec_coupon_list_left_margin (0x15) because a name that extends another sorts
		 * directly after it, and top_margin2 repeats that at 0x1d.
		 */
		public static final int ec_coupon_list_bottom_margin=0x7f050014;
		public static final int ec_coupon_list_left_margin=0x7f050015;
		public static final int ec_coupon_list_left_margin2=0x7f050016;
		public static final int ec_coupon_list_middle_right_margin=0x7f050017;
		public static final int ec_coupon_list_text_size1=0x7f050018;
		public static final int ec_coupon_list_text_size2=0x7f050019;
		public static final int ec_coupon_list_text_size3=0x7f05001a;
		public static final int ec_coupon_list_text_size4=0x7f05001b;
		public static final int ec_coupon_list_top_margin=0x7f05001c;
		public static final int ec_coupon_list_top_margin2=0x7f05001d;
		/**
		 * The ec_dialog_coupon_ ids follow the ec_coupon_list_ block because d sorts after c, and
		 * their text_size1 to text_size4 suffixes take 0x1e to 0x21 in digit order.
		 */
		public static final int ec_dialog_coupon_text_size1=0x7f05001e;
		public static final int ec_dialog_coupon_text_size2=0x7f05001f;
		public static final int ec_dialog_coupon_text_size3=0x7f050020;
		public static final int ec_dialog_coupon_text_size4=0x7f050021;
		public static final int flowlayout_horizontalSpacing=0x7f050022;
		public static final int flowlayout_padding=0x7f050023;
		public static final int header_bar_height=0x7f050024;
		public static final int header_sub_bar_height=0x7f050025;
		public static final int home_item_corner=0x7f050026;
		public static final int home_item_padding=0x7f050027;
		public static final int item_home_image_height=0x7f050028;
		public static final int item_option_label_height=0x7f050029;
		public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f05002a;
		/**
		 * main_padding_d2 at 0x2c directly follows main_padding at 0x2b because its name extends
		 * that one.
		 */
		public static final int main_padding=0x7f05002b;
		public static final int main_padding_d2=0x7f05002c;
		public static final int mdl_header_height=0x7f05002d;
		public static final int offical_amuse_item_corner=0x7f05002e;
		public static final int page_view_padding=0x7f05002f;
		public static final int pic_item_height=0x7f050030;
		public static final int pic_item_padding=0x7f050031;
		public static final int pic_item_width=0x7f050032;
		public static final int privicy_item_corner=0x7f050033;
		public static final int recommend_app_corner=0x7f050034;
		public static final int reply_input_margin_bottom=0x7f050035;
		/**
		 * selected_items_area_size_max (0x36) comes before its min counterpart (0x37) by spelling
		 * alone, so id order implies nothing about which size is larger.
		 */
		public static final int selected_items_area_size_max=0x7f050036;
		public static final int selected_items_area_size_min=0x7f050037;
		public static final int xlistview_footer_height=0x7f050038;
		public static final int xlistview_footer_padding=0x7f050039;
		public static final int xlistview_header_height=0x7f05003a;
		/**
		 * The 33 ysf_ ids cover 0x3b through 0x5b, and a new name sorting anywhere above them
		 * would shift every one by one.
		 */
		public static final int ysf_action_bar_height=0x7f05003b;
		public static final int ysf_avatar_size=0x7f05003c;
		public static final int ysf_bottom_component_margin_horizontal=0x7f05003d;
		public static final int ysf_bottom_component_margin_vertical=0x7f05003e;
		public static final int ysf_bubble_head_margin_horizontal=0x7f05003f;
		public static final int ysf_bubble_layout_margin_side=0x7f050040;
		public static final int ysf_bubble_margin_top=0x7f050041;
		public static final int ysf_bubble_name_layout_margin_bottom=0x7f050042;
		public static final int ysf_bubble_time_layout_margin_bottom=0x7f050043;
		public static final int ysf_bubble_time_layout_margin_top=0x7f050044;
		public static final int ysf_bubble_unread_tip_layout_margin_top=0x7f050045;
		public static final int ysf_custom_dialog_padding_vertical=0x7f050046;
		public static final int ysf_dark_line_size=0x7f050047;
		public static final int ysf_dialog_big_text_size=0x7f050048;
		public static final int ysf_dialog_light_line_size=0x7f050049;
		public static final int ysf_dialog_medium_text_size=0x7f05004a;
		public static final int ysf_dialog_normal_text_size=0x7f05004b;
		public static final int ysf_dialog_padding_vertical=0x7f05004c;
		public static final int ysf_dialog_small_text_size=0x7f05004d;
		public static final int ysf_dialog_text_margin_horizontal=0x7f05004e;
		public static final int ysf_dialog_thick_line_size=0x7f05004f;
		public static final int ysf_input_panel_image_margin_bottom=0x7f050050;
		public static final int ysf_input_panel_image_margin_top=0x7f050051;
		public static final int ysf_input_send_button_corner=0x7f050052;
		public static final int ysf_input_send_button_padding_hor=0x7f050053;
		public static final int ysf_input_send_button_padding_ver=0x7f050054;
		public static final int ysf_max_text_bubble_width=0x7f050055;
		public static final int ysf_message_action_list_height=0x7f050056;
		public static final int ysf_message_input_height=0x7f050057;
		public static final int ysf_message_thumb_corner=0x7f050058;
		public static final int ysf_split_one_pixels=0x7f050059;
		public static final int ysf_title_bar_height=0x7f05005a;
		/**
		 * ysf_title_bar_text_size is the last id, at 0x5b = 91, matching 92 entries counted from
		 * index 0.
		 */
		public static final int ysf_title_bar_text_size=0x7f05005b;
	}
