/*
 * Holds the int handles that Android code uses to name drawable resources: each public static
 * final int names one drawable and has a value of the form 0x7f06xxxx. The class has no methods
 * and no instance state. Callers read a constant directly and pass it to resource lookups such as
 * Resources.getDrawable or ImageView.setImageResource, which resolve the int against the app's
 * packaged resources. The 1038 constants run in name order from about_logo at 0x7f060000 to
 * ysf_view_pager_indicator_selector at 0x7f06040d, and each value is one above the one before.
 * Because the fields are compile-time constants, code compiled against them holds its own copy of
 * each number.
 */
package com.velderex.beauteous;

/**
 * The class is final and has only static fields, so nothing can extend it and an instance would
 * carry no state. The $ is an ordinary identifier character in Java, so other code writes
 * R$drawable.about_logo and so on. Android resource ids split into a package byte (0x7f here), a
 * type byte (0x06 for every field in this class) and a 16-bit entry index; only the entry index
 * changes from line to line.
 */
public final class R$drawable {
	/**
	 * about_logo is entry 0 (0x7f060000 minus the 0x7f060000 base), because its name sorts before
	 * every other name in the class. A value read from here is valid only against the resource
	 * table it belongs to. An int that table does not contain makes Resources.getDrawable throw
	 * Resources.NotFoundException instead of returning a drawable.
	 */
	public final static int about_logo = 0x7f060000;
	/**
	 * The three add_homepage names sit at entries 1, 2 and 3 because a shorter name sorts before
	 * any longer name that starts with it: add_homepage precedes add_homepage_pressed, which
	 * precedes add_homepage_selector since 'p' comes before 's'. The same rule keeps most plain,
	 * _pressed and _selector triples next to each other further down.
	 */
	public final static int add_homepage = 0x7f060001;
	public final static int add_homepage_pressed = 0x7f060002;
	public final static int add_homepage_selector = 0x7f060003;
	public final static int address_btn_phone = 0x7f060004;
	public final static int address_btn_phone_p = 0x7f060005;
	public final static int address_btn_pin = 0x7f060006;
	public final static int address_btn_pin_p = 0x7f060007;
	/**
	 * The article_ entries fill indices 0x08 to 0x0c (8 to 12). article_label_after_bg and
	 * article_label_before_bg come before article_label_bg because after the shared prefix
	 * article_label_ the next characters are 'a', 'b' and 'b' then 'g'. "before_" beats "bg" at
	 * the second letter, 'e' against 'g'.
	 */
	public final static int article_beauty_day_bg = 0x7f060008;
	public final static int article_down_arrow_selector = 0x7f060009;
	public final static int article_label_after_bg = 0x7f06000a;
	public final static int article_label_before_bg = 0x7f06000b;
	public final static int article_label_bg = 0x7f06000c;
	/**
	 * banner_dot at 0x0d (13) comes before banner_dot_at, banner_dot_n and banner_dot_s at 14, 15
	 * and 16: the bare name is a prefix of the other three, and the suffixes then order as a, n,
	 * s.
	 */
	public final static int banner_dot = 0x7f06000d;
	public final static int banner_dot_at = 0x7f06000e;
	public final static int banner_dot_n = 0x7f06000f;
	public final static int banner_dot_s = 0x7f060010;
	/**
	 * The base_ prefix covers entries 0x11 to 0x37, which is 17 to 55, so 39 constants. They are
	 * grouped only because their names share a prefix. The int values carry no grouping of their
	 * own, so code cannot test membership in this set by range unless it relies on this exact
	 * numbering.
	 */
	public final static int base_btn_setting_selector = 0x7f060011;
	public final static int base_btn_share_selector = 0x7f060012;
	public final static int base_btn_share_selector_white = 0x7f060013;
	public final static int base_btn_web_close_selector = 0x7f060014;
	public final static int base_btn_web_close_selector_white = 0x7f060015;
	public final static int base_common_loading = 0x7f060016;
	public final static int base_content_mask_bg = 0x7f060017;
	public final static int base_explanation_black_selector = 0x7f060018;
	public final static int base_explanation_white_selector = 0x7f060019;
	/**
	 * base_icon_back_white (0x1a, 26) and base_icon_back_white_pressed (0x1b, 27) differ by one.
	 * That follows from name order, not from any link between the two drawables, so code must not
	 * derive the pressed id by adding 1 to the normal id.
	 */
	public final static int base_icon_back_white = 0x7f06001a;
	public final static int base_icon_back_white_pressed = 0x7f06001b;
	public final static int base_list_pic_shade = 0x7f06001c;
	public final static int base_mdl_consulution_icon = 0x7f06001d;
	/**
	 * base_nav_close is entry 0x1e (30). The run through base_nav_share_white_p at 0x30 (48) holds
	 * 19 nav names. Here the short suffix _p is used where other groups spell out _pressed, so a
	 * lookup by name has to use the exact spelling shown.
	 */
	public final static int base_nav_close = 0x7f06001e;
	public final static int base_nav_close_pressed = 0x7f06001f;
	public final static int base_nav_close_white = 0x7f060020;
	public final static int base_nav_close_white_p = 0x7f060021;
	public final static int base_nav_explanation_black = 0x7f060022;
	public final static int base_nav_explanation_black_p = 0x7f060023;
	public final static int base_nav_explanation_white = 0x7f060024;
	public final static int base_nav_explanation_white_p = 0x7f060025;
	/**
	 * Within base_nav_icon_down_black, the _pressed variant (0x27) precedes the _selector variant
	 * (0x28) because 'p' sorts before 's'. The white variant has only a _selector entry (0x29) and
	 * no plain or pressed entry of its own in this class.
	 */
	public final static int base_nav_icon_down_black = 0x7f060026;
	public final static int base_nav_icon_down_black_pressed = 0x7f060027;
	public final static int base_nav_icon_down_black_selector = 0x7f060028;
	public final static int base_nav_icon_down_white_selector = 0x7f060029;
	public final static int base_nav_pic_more = 0x7f06002a;
	public final static int base_nav_setup = 0x7f06002b;
	public final static int base_nav_setup_p = 0x7f06002c;
	public final static int base_nav_share_black = 0x7f06002d;
	public final static int base_nav_share_black_p = 0x7f06002e;
	public final static int base_nav_share_white = 0x7f06002f;
	public final static int base_nav_share_white_p = 0x7f060030;
	/**
	 * base_normal_btn_selector (0x31, 49) precedes base_normal_dialog_bg (0x32) and
	 * base_normal_round_btn_selector (0x33): after base_normal_ the letters b, d and r decide the
	 * order.
	 */
	public final static int base_normal_btn_selector = 0x7f060031;
	public final static int base_normal_dialog_bg = 0x7f060032;
	public final static int base_normal_round_btn_selector = 0x7f060033;
	/**
	 * base_set_select (0x34), base_set_select_disable (0x35) and base_set_selected (0x36) show how
	 * an underscore sorts before a letter. The text "base_set_select_" is compared with
	 * "base_set_selecte", and '_' (0x5F) is lower than 'e' (0x65), so the _disable name lands
	 * between the other two.
	 */
	public final static int base_set_select = 0x7f060034;
	public final static int base_set_select_disable = 0x7f060035;
	public final static int base_set_selected = 0x7f060036;
	public final static int base_share_default_icon = 0x7f060037;
	/**
	 * bg_doctor_main_page (0x38, 56) and bg_hospital_main_page (0x39, 57) follow base_ because
	 * "bg" sorts after "ba", and they come before black_right_arrow since 'g' is lower than 'l'.
	 */
	public final static int bg_doctor_main_page = 0x7f060038;
	public final static int bg_hospital_main_page = 0x7f060039;
	public final static int black_right_arrow = 0x7f06003a;
	public final static int bottom_rect_white_bg = 0x7f06003b;
	public final static int broad_default_icon = 0x7f06003c;
	/**
	 * The btn_ prefix runs from btn_add_content_selector at 0x3d (61) to
	 * btn_write_article_white_selector at 0x8c (140), 80 constants in all. Each value in that run
	 * is 61 plus the entry's position within the run, counted from 0.
	 */
	public final static int btn_add_content_selector = 0x7f06003d;
	public final static int btn_add_pic_selector = 0x7f06003e;
	public final static int btn_append_content_selector = 0x7f06003f;
	public final static int btn_back_selector = 0x7f060040;
	public final static int btn_camera_selector = 0x7f060041;
	/**
	 * btn_collect_selector (0x42) precedes btn_collected_selector (0x43) for the same
	 * underscore-before-letter reason: "btn_collect_" against "btn_collecte" is decided by '_'
	 * versus 'e'. The same pattern decides ec_collect_selector against ec_collected_selector at
	 * 0xed and 0xee.
	 */
	public final static int btn_collect_selector = 0x7f060042;
	public final static int btn_collected_selector = 0x7f060043;
	/**
	 * The btn_color_ names are compared character by character, and digits sort before lowercase
	 * letters. So btn_color_93bb5a_with_4dp_corner (0x44) comes first, then the name starting with
	 * 'a' (0x45), then the two starting with 'f' (0x46, 0x47), then btn_color_ffffff (0x48) and
	 * btn_color_transparent (0x49).
	 */
	public final static int btn_color_93bb5a_with_4dp_corner = 0x7f060044;
	public final static int btn_color_a5d26b_with_4dp_corner = 0x7f060045;
	public final static int btn_color_f5f5f5 = 0x7f060046;
	public final static int btn_color_fafafa = 0x7f060047;
	public final static int btn_color_ffffff = 0x7f060048;
	public final static int btn_color_transparent = 0x7f060049;
	public final static int btn_delete_image_selector = 0x7f06004a;
	public final static int btn_dialog_close_selector = 0x7f06004b;
	public final static int btn_doctor_selector = 0x7f06004c;
	public final static int btn_expression_delete_selector = 0x7f06004d;
	public final static int btn_expression_selector = 0x7f06004e;
	/**
	 * The btn_get_income_ names run bg (0x4f), bg_selector (0x50), disable_bg (0x51), pressed_bg
	 * (0x52). The bare _bg is a prefix of _bg_selector, and "bg" comes before "disable" and
	 * "pressed" by first letter, so the selector is not last here as it is in most triples.
	 */
	public final static int btn_get_income_bg = 0x7f06004f;
	public final static int btn_get_income_bg_selector = 0x7f060050;
	public final static int btn_get_income_disable_bg = 0x7f060051;
	public final static int btn_get_income_pressed_bg = 0x7f060052;
	public final static int btn_home_more_editor = 0x7f060053;
	public final static int btn_icon_refresh_selector = 0x7f060054;
	public final static int btn_keyboard_selector = 0x7f060055;
	/**
	 * btn_live_pay_normal, _pressed and _selector take 0x56, 0x57 and 0x58 (86, 87, 88). With
	 * _normal spelled out, the three sort n, p, s.
	 */
	public final static int btn_live_pay_normal = 0x7f060056;
	public final static int btn_live_pay_pressed = 0x7f060057;
	public final static int btn_live_pay_selector = 0x7f060058;
	public final static int btn_location_selector = 0x7f060059;
	public final static int btn_mine_bind_phone = 0x7f06005a;
	public final static int btn_mine_bind_phone_pressed = 0x7f06005b;
	public final static int btn_mine_bind_phone_selector = 0x7f06005c;
	public final static int btn_mine_download_new_version = 0x7f06005d;
	public final static int btn_mine_download_new_version_pressed = 0x7f06005e;
	public final static int btn_mine_download_new_version_selector = 0x7f06005f;
	public final static int btn_more_selector = 0x7f060060;
	public final static int btn_moretitle_selector = 0x7f060061;
	public final static int btn_navbar_menu_down_selector = 0x7f060062;
	public final static int btn_navbar_menu_up_selector = 0x7f060063;
	public final static int btn_new_icon_selector = 0x7f060064;
	public final static int btn_newer_pop_close_selector = 0x7f060065;
	/**
	 * btn_next_normal, btn_next_pressed and btn_next_selector are 0x66 to 0x68 (102 to 104). They
	 * follow btn_newer_pop_close_selector because "nex" sorts after "new" ('x' after 'w').
	 */
	public final static int btn_next_normal = 0x7f060066;
	public final static int btn_next_pressed = 0x7f060067;
	public final static int btn_next_selector = 0x7f060068;
	public final static int btn_order_detail_selector = 0x7f060069;
	public final static int btn_photo_selector = 0x7f06006a;
	public final static int btn_project_lib_selector = 0x7f06006b;
	public final static int btn_projecte_check_selector = 0x7f06006c;
	public final static int btn_purchase_index_more_selector = 0x7f06006d;
	public final static int btn_qq_login = 0x7f06006e;
	public final static int btn_question_selector = 0x7f06006f;
	public final static int btn_quote_content_selector = 0x7f060070;
	public final static int btn_rect_white_bg = 0x7f060071;
	public final static int btn_rect_white_bg_pressed = 0x7f060072;
	public final static int btn_rect_white_pressed_bg_selector = 0x7f060073;
	public final static int btn_report_reason_selector = 0x7f060074;
	public final static int btn_report_selector = 0x7f060075;
	public final static int btn_reward_method_selector = 0x7f060076;
	public final static int btn_search_selector = 0x7f060077;
	public final static int btn_select_project_cancel_selector = 0x7f060078;
	public final static int btn_send_note_selector = 0x7f060079;
	public final static int btn_share_qq_selector = 0x7f06007a;
	public final static int btn_share_qzone_selector = 0x7f06007b;
	public final static int btn_share_selector = 0x7f06007c;
	public final static int btn_share_set_selector = 0x7f06007d;
	public final static int btn_share_share_link_selector = 0x7f06007e;
	public final static int btn_share_wechat_friend_selector = 0x7f06007f;
	public final static int btn_share_wechat_selector = 0x7f060080;
	public final static int btn_share_weibo_selector = 0x7f060081;
	public final static int btn_skip_selector = 0x7f060082;
	public final static int btn_third_party_dialog_cancel = 0x7f060083;
	public final static int btn_user_page_follow_selector = 0x7f060084;
	public final static int btn_user_page_following_selector = 0x7f060085;
	public final static int btn_user_page_privicy_selector = 0x7f060086;
	public final static int btn_user_page_top_message_selector = 0x7f060087;
	public final static int btn_wechat_login = 0x7f060088;
	public final static int btn_weibo_login = 0x7f060089;
	public final static int btn_white_back_selector = 0x7f06008a;
	public final static int btn_write_article_black_selector = 0x7f06008b;
	public final static int btn_write_article_white_selector = 0x7f06008c;
	/**
	 * cashback at 0x8d (141) is the first entry after the btn_ run. "ca" sorts after every "bt"
	 * name and before category_label_bg at 0x8e.
	 */
	public final static int cashback = 0x7f06008d;
	public final static int category_label_bg = 0x7f06008e;
	public final static int category_label_pressed_bg = 0x7f06008f;
	public final static int category_label_selector = 0x7f060090;
	/**
	 * check_box_state (0x91) precedes check_disable, check_select and check_selected (0x92 to
	 * 0x94). check_select comes before check_selected because it is a prefix of it.
	 */
	public final static int check_box_state = 0x7f060091;
	public final static int check_disable = 0x7f060092;
	public final static int check_select = 0x7f060093;
	public final static int check_selected = 0x7f060094;
	/**
	 * The color_selector_ entries (0x95 to 0x97) are ordered by the rest of each name:
	 * transparent_fafafa, then white_f5f5f5, then white_fafafa, where '5' sorts before 'a' at the
	 * first difference.
	 */
	public final static int color_selector_transparent_fafafa = 0x7f060095;
	public final static int color_selector_white_f5f5f5 = 0x7f060096;
	public final static int color_selector_white_fafafa = 0x7f060097;
	public final static int comment_tail = 0x7f060098;
	public final static int commodity_case_list_header_bg = 0x7f060099;
	public final static int commodity_list_sale_out_bg = 0x7f06009a;
	/**
	 * common_ spans 0x9b to 0xa9 (155 to 169), 15 constants. The dialog button entries come in
	 * normal_bg, pressed_bg, selector triples for left, one and right. So
	 * common_dialog_left_btn_selector is 0x9f, three below common_dialog_one_btn_selector at 0xa2.
	 */
	public final static int common_bg_default_image = 0x7f06009b;
	public final static int common_dialog_bg = 0x7f06009c;
	public final static int common_dialog_left_btn_normal_bg = 0x7f06009d;
	public final static int common_dialog_left_btn_pressed_bg = 0x7f06009e;
	public final static int common_dialog_left_btn_selector = 0x7f06009f;
	public final static int common_dialog_one_btn_normal_bg = 0x7f0600a0;
	public final static int common_dialog_one_btn_pressed_bg = 0x7f0600a1;
	public final static int common_dialog_one_btn_selector = 0x7f0600a2;
	public final static int common_dialog_right_btn_normal_bg = 0x7f0600a3;
	public final static int common_dialog_right_btn_pressed_bg = 0x7f0600a4;
	public final static int common_dialog_right_btn_selector = 0x7f0600a5;
	public final static int common_item_foreground_selector = 0x7f0600a6;
	public final static int common_item_normal_transparent_selector = 0x7f0600a7;
	public final static int common_item_transparent_f5f5f5_selector = 0x7f0600a8;
	public final static int common_toast_bg = 0x7f0600a9;
	/**
	 * community_broad_round_bg_default (0xaa) follows common_toast_bg (0xa9) because "comm" then
	 * 'u' sorts after "comm" then 'o'. community_header_page_normal and _selected follow at 0xab
	 * and 0xac.
	 */
	public final static int community_broad_round_bg_default = 0x7f0600aa;
	public final static int community_header_page_normal = 0x7f0600ab;
	public final static int community_header_page_selected = 0x7f0600ac;
	public final static int content_delete_btn = 0x7f0600ad;
	public final static int content_unfold = 0x7f0600ae;
	public final static int content_unfold_pressed = 0x7f0600af;
	public final static int content_unfold_selector = 0x7f0600b0;
	public final static int content_up = 0x7f0600b1;
	public final static int content_up_pressed = 0x7f0600b2;
	public final static int content_up_selector = 0x7f0600b3;
	/**
	 * The coupon_ entries occupy 0xb4 to 0xbc. Numbered suffixes keep their digit order here only
	 * because every number has one digit: coupon_table1 (0xb9) and coupon_table1_pressed (0xba)
	 * both come before coupon_table2 (0xbb).
	 */
	public final static int coupon_bg1 = 0x7f0600b4;
	public final static int coupon_bg2 = 0x7f0600b5;
	public final static int coupon_jigsaw1 = 0x7f0600b6;
	public final static int coupon_jigsaw2 = 0x7f0600b7;
	public final static int coupon_jigsaw3 = 0x7f0600b8;
	public final static int coupon_table1 = 0x7f0600b9;
	public final static int coupon_table1_pressed = 0x7f0600ba;
	public final static int coupon_table2 = 0x7f0600bb;
	public final static int coupon_table2_pressed = 0x7f0600bc;
	public final static int crown_icon = 0x7f0600bd;
	/**
	 * The cycle_ names order by the characters after cycle_, digits before letters: 48cb9f (0xbe)
	 * precedes 4b9bf2 (0xbf) because '8' is lower than 'b', and the names starting e and f follow
	 * up to cycle_ffa749 at 0xc4.
	 */
	public final static int cycle_48cb9f = 0x7f0600be;
	public final static int cycle_4b9bf2 = 0x7f0600bf;
	public final static int cycle_e6e6e6 = 0x7f0600c0;
	public final static int cycle_e8714f = 0x7f0600c1;
	public final static int cycle_ff5a5a = 0x7f0600c2;
	public final static int cycle_ff5b60 = 0x7f0600c3;
	public final static int cycle_ffa749 = 0x7f0600c4;
	public final static int default_image_folder = 0x7f0600c5;
	public final static int default_pic_bg = 0x7f0600c6;
	public final static int delete_btn = 0x7f0600c7;
	/**
	 * The dialog_list_ entries sort bottom_item, cancel, middle_item, top_item by first letter,
	 * each as normal, pressed, selector. So dialog_list_top_item_selector at 0xd3 (211) is exactly
	 * nine entries after dialog_list_bottom_item_selector at 0xca (202).
	 */
	public final static int dialog_list_bottom_item_normal = 0x7f0600c8;
	public final static int dialog_list_bottom_item_pressed = 0x7f0600c9;
	public final static int dialog_list_bottom_item_selector = 0x7f0600ca;
	public final static int dialog_list_cancel_normal = 0x7f0600cb;
	public final static int dialog_list_cancel_pressed = 0x7f0600cc;
	public final static int dialog_list_cancel_selector = 0x7f0600cd;
	public final static int dialog_list_middle_item_normal = 0x7f0600ce;
	public final static int dialog_list_middle_item_pressed = 0x7f0600cf;
	public final static int dialog_list_middle_item_selector = 0x7f0600d0;
	public final static int dialog_list_top_item_normal = 0x7f0600d1;
	public final static int dialog_list_top_item_pressed = 0x7f0600d2;
	public final static int dialog_list_top_item_selector = 0x7f0600d3;
	public final static int dialog_skip_bg = 0x7f0600d4;
	public final static int discount = 0x7f0600d5;
	public final static int discuss_note_content_user = 0x7f0600d6;
	/**
	 * doctor_homepage_add, _add_pressed and _add_selector take 0xd7 to 0xd9.
	 * doctor_homepage_select_selector (0xda) sits between the add and set names because "sel"
	 * sorts before "set".
	 */
	public final static int doctor_homepage_add = 0x7f0600d7;
	public final static int doctor_homepage_add_pressed = 0x7f0600d8;
	public final static int doctor_homepage_add_selector = 0x7f0600d9;
	public final static int doctor_homepage_select_selector = 0x7f0600da;
	public final static int doctor_homepage_set = 0x7f0600db;
	public final static int doctor_homepage_set_pressed = 0x7f0600dc;
	public final static int doctor_icon_down = 0x7f0600dd;
	public final static int doctor_icon_up = 0x7f0600de;
	public final static int doctor_join_done_icon = 0x7f0600df;
	public final static int doctor_pro = 0x7f0600e0;
	/**
	 * dot_refund0, dot_refund1 and dot_refund2 are 0xe1 to 0xe3 (225 to 227). With single digits
	 * their numeric and name order agree. A fourth name ending in 10 would sort between 1 and 2,
	 * as the level_ and loading_ runs below show.
	 */
	public final static int dot_refund0 = 0x7f0600e1;
	public final static int dot_refund1 = 0x7f0600e2;
	public final static int dot_refund2 = 0x7f0600e3;
	public final static int dotted_line_a0a0a0 = 0x7f0600e4;
	public final static int drop_list_checkbox_n = 0x7f0600e5;
	public final static int drop_list_checkbox_s = 0x7f0600e6;
	/**
	 * The ec_ prefix runs from ec_arrow at 0xe7 (231) to ec_white_collected_selector at 0x144
	 * (324), 94 constants.
	 */
	public final static int ec_arrow = 0x7f0600e7;
	public final static int ec_article_num_icon = 0x7f0600e8;
	public final static int ec_btn_coupon_selector = 0x7f0600e9;
	public final static int ec_call_btn_selector = 0x7f0600ea;
	public final static int ec_case_bottom_text_bg = 0x7f0600eb;
	public final static int ec_choice_icon_add = 0x7f0600ec;
	public final static int ec_collect_selector = 0x7f0600ed;
	public final static int ec_collected_selector = 0x7f0600ee;
	public final static int ec_commodity_detail_red_line = 0x7f0600ef;
	public final static int ec_commodity_detail_top_bg = 0x7f0600f0;
	public final static int ec_consult_btn_selector = 0x7f0600f1;
	public final static int ec_consult_message_btn_selector = 0x7f0600f2;
	public final static int ec_coupon_list_bg = 0x7f0600f3;
	public final static int ec_coupon_list_bg_pressed = 0x7f0600f4;
	public final static int ec_coupon_list_bg_selector = 0x7f0600f5;
	public final static int ec_coupon_list_bg_with_f5ddd6 = 0x7f0600f6;
	public final static int ec_coupon_water_mark = 0x7f0600f7;
	public final static int ec_coupon_water_mark_2 = 0x7f0600f8;
	public final static int ec_dash_line = 0x7f0600f9;
	public final static int ec_doctor_icon = 0x7f0600fa;
	public final static int ec_down_arrow_selector = 0x7f0600fb;
	public final static int ec_get_coupon_dialog_bg = 0x7f0600fc;
	public final static int ec_hospital_location_selector = 0x7f0600fd;
	public final static int ec_hospital_phone_selector = 0x7f0600fe;
	/**
	 * The ec_icon_ names run from ec_icon_canceled (0xff) to ec_icon_used (0x10b). The entry index
	 * crosses from one byte to two here, 0xff to 0x100 (255 to 256), with no break in the
	 * sequence.
	 */
	public final static int ec_icon_canceled = 0x7f0600ff;
	public final static int ec_icon_check_used = 0x7f060100;
	public final static int ec_icon_consult = 0x7f060101;
	/**
	 * ec_icon_consult_messages (0x102) and its _pressed variant (0x103) come before
	 * ec_icon_consult_pressed (0x104) because, after ec_icon_consult_, 'm' sorts before 'p'. The
	 * pressed form of ec_icon_consult is therefore not next to its plain form at 0x101.
	 */
	public final static int ec_icon_consult_messages = 0x7f060102;
	public final static int ec_icon_consult_messages_pressed = 0x7f060103;
	public final static int ec_icon_consult_pressed = 0x7f060104;
	public final static int ec_icon_expired = 0x7f060105;
	public final static int ec_icon_money = 0x7f060106;
	public final static int ec_icon_obligations = 0x7f060107;
	public final static int ec_icon_refunded = 0x7f060108;
	public final static int ec_icon_refunding = 0x7f060109;
	public final static int ec_icon_unused = 0x7f06010a;
	public final static int ec_icon_used = 0x7f06010b;
	public final static int ec_item_selector_fffff_fafafa = 0x7f06010c;
	public final static int ec_item_selector_transparent_fafafa = 0x7f06010d;
	public final static int ec_multiple = 0x7f06010e;
	public final static int ec_multiple_c = 0x7f06010f;
	public final static int ec_nav_coupon = 0x7f060110;
	public final static int ec_nav_coupon_p = 0x7f060111;
	public final static int ec_newer_pop_close_n = 0x7f060112;
	public final static int ec_newer_pop_close_p = 0x7f060113;
	/**
	 * The ec_payment_ entries run 0x114 to 0x117 and are ordered purely by the word after
	 * ec_payment_. Nothing in their values marks them as a set.
	 */
	public final static int ec_payment_alibaba = 0x7f060114;
	public final static int ec_payment_lebaifen = 0x7f060115;
	public final static int ec_payment_success = 0x7f060116;
	public final static int ec_payment_wechat = 0x7f060117;
	public final static int ec_pop_consult = 0x7f060118;
	public final static int ec_pop_consult_pressed = 0x7f060119;
	public final static int ec_pop_phone = 0x7f06011a;
	public final static int ec_pop_phone_pressed = 0x7f06011b;
	public final static int ec_purchase_search_bg = 0x7f06011c;
	/**
	 * The ec_rect_ names (0x11d to 0x128) mix rects with and without borders.
	 * ec_rect_white_border_e7e7e7 (0x125) precedes its _normal, _pressed and _selector forms
	 * (0x126 to 0x128) because it is their common prefix.
	 */
	public final static int ec_rect_e6e6e6_padding1px = 0x7f06011d;
	public final static int ec_rect_e7e7e7 = 0x7f06011e;
	public final static int ec_rect_e8714f_normal = 0x7f06011f;
	public final static int ec_rect_e8714f_pressed = 0x7f060120;
	public final static int ec_rect_e8714f_selector = 0x7f060121;
	public final static int ec_rect_transparent_border_e8714f_normal = 0x7f060122;
	public final static int ec_rect_transparent_border_e8714f_pressed = 0x7f060123;
	public final static int ec_rect_transparent_border_e8714f_selector = 0x7f060124;
	public final static int ec_rect_white_border_e7e7e7 = 0x7f060125;
	public final static int ec_rect_white_border_e7e7e7_normal = 0x7f060126;
	public final static int ec_rect_white_border_e7e7e7_pressed = 0x7f060127;
	public final static int ec_rect_white_border_e7e7e7_selector = 0x7f060128;
	/**
	 * ec_round_rect_ff5b60_1dp (0x129) and ec_round_rect_white_border_e6e6e6 (0x12a) come before
	 * ec_round_transparent_border_e8714f (0x12b), since "round_r" sorts before "round_t". The
	 * ec_rount_ names that follow use the spelling rount as written, so a by-name lookup must
	 * match it.
	 */
	public final static int ec_round_rect_ff5b60_1dp = 0x7f060129;
	public final static int ec_round_rect_white_border_e6e6e6 = 0x7f06012a;
	public final static int ec_round_transparent_border_e8714f = 0x7f06012b;
	public final static int ec_rount_rect_voucher_bg_bottom = 0x7f06012c;
	public final static int ec_rount_rect_voucher_bg_top = 0x7f06012d;
	public final static int ec_service_icon_selector = 0x7f06012e;
	public final static int ec_sk_out_bg = 0x7f06012f;
	public final static int ec_sk_start_bg = 0x7f060130;
	public final static int ec_sku_dialog_pop_down_selector = 0x7f060131;
	public final static int ec_sobot_consult_btn_selector = 0x7f060132;
	public final static int ec_submit_icon = 0x7f060133;
	public final static int ec_top_arrow_selector = 0x7f060134;
	/**
	 * Eight ec_top_collect names fill 0x135 to 0x13c in this order: bare, _c, _c_pressed,
	 * _c_pressed_white, _c_white, _pressed, _pressed_white, _white. Each shorter name precedes the
	 * longer names it starts, so, for example, the plain white form (0x13c) is seven entries away
	 * from the bare one (0x135).
	 */
	public final static int ec_top_collect = 0x7f060135;
	public final static int ec_top_collect_c = 0x7f060136;
	public final static int ec_top_collect_c_pressed = 0x7f060137;
	public final static int ec_top_collect_c_pressed_white = 0x7f060138;
	public final static int ec_top_collect_c_white = 0x7f060139;
	public final static int ec_top_collect_pressed = 0x7f06013a;
	public final static int ec_top_collect_pressed_white = 0x7f06013b;
	public final static int ec_top_collect_white = 0x7f06013c;
	public final static int ec_top_unfold = 0x7f06013d;
	public final static int ec_top_unfold_pressed = 0x7f06013e;
	public final static int ec_top_up = 0x7f06013f;
	public final static int ec_top_up_pressed = 0x7f060140;
	/**
	 * ec_voucher_boarder_left and ec_voucher_boarder_right are 0x141 and 0x142, spelled boarder as
	 * shown. Code that looks drawables up by name string has to use this exact spelling.
	 */
	public final static int ec_voucher_boarder_left = 0x7f060141;
	public final static int ec_voucher_boarder_right = 0x7f060142;
	public final static int ec_white_collect_selector = 0x7f060143;
	public final static int ec_white_collected_selector = 0x7f060144;
	/**
	 * error_no_content (0x145, 325) and exchange_success (0x146) come after all ec_ names because
	 * "er" and "ex" sort after "ec".
	 */
	public final static int error_no_content = 0x7f060145;
	public final static int exchange_success = 0x7f060146;
	public final static int expert_arrow_icon = 0x7f060147;
	public final static int expert_arrow_icon_pressed = 0x7f060148;
	/**
	 * The face_ run holds 40 entries, 0x149 (329) through 0x170 (368), in plain alphabetical order
	 * of the word after face_. A code that indexes into this run by offset from face_adore depends
	 * on this exact order and count.
	 */
	public final static int face_adore = 0x7f060149;
	public final static int face_angry = 0x7f06014a;
	public final static int face_awkward = 0x7f06014b;
	public final static int face_bad = 0x7f06014c;
	public final static int face_bye = 0x7f06014d;
	public final static int face_clap = 0x7f06014e;
	public final static int face_comfort = 0x7f06014f;
	public final static int face_cool = 0x7f060150;
	public final static int face_crazy = 0x7f060151;
	public final static int face_cry = 0x7f060152;
	public final static int face_curl = 0x7f060153;
	public final static int face_dizzy = 0x7f060154;
	public final static int face_fear = 0x7f060155;
	public final static int face_gift = 0x7f060156;
	public final static int face_hah = 0x7f060157;
	public final static int face_handshake = 0x7f060158;
	public final static int face_happy = 0x7f060159;
	public final static int face_hug = 0x7f06015a;
	public final static int face_joke = 0x7f06015b;
	public final static int face_kiss = 0x7f06015c;
	public final static int face_ogle = 0x7f06015d;
	public final static int face_poor = 0x7f06015e;
	public final static int face_powerful = 0x7f06015f;
	public final static int face_pray = 0x7f060160;
	public final static int face_queen = 0x7f060161;
	public final static int face_query = 0x7f060162;
	public final static int face_rose = 0x7f060163;
	public final static int face_sad = 0x7f060164;
	public final static int face_seduce = 0x7f060165;
	public final static int face_shy = 0x7f060166;
	public final static int face_sick = 0x7f060167;
	public final static int face_smile = 0x7f060168;
	public final static int face_smug = 0x7f060169;
	public final static int face_struggle = 0x7f06016a;
	public final static int face_sweat = 0x7f06016b;
	public final static int face_tear = 0x7f06016c;
	public final static int face_titter = 0x7f06016d;
	public final static int face_tooth = 0x7f06016e;
	public final static int face_trick = 0x7f06016f;
	public final static int face_weak = 0x7f060170;
	public final static int fans_comment_icon = 0x7f060171;
	public final static int female_2 = 0x7f060172;
	public final static int footer_loading = 0x7f060173;
	/**
	 * guide_720_1 to guide_720_4 are 0x174 to 0x177. Next come guide_arrow and guide_finish_btn,
	 * and then guide_p1_font through guide_p4_slogan (0x17a to 0x181), where for each page number
	 * the _font name precedes the _slogan name.
	 */
	public final static int guide_720_1 = 0x7f060174;
	public final static int guide_720_2 = 0x7f060175;
	public final static int guide_720_3 = 0x7f060176;
	public final static int guide_720_4 = 0x7f060177;
	public final static int guide_arrow = 0x7f060178;
	public final static int guide_finish_btn = 0x7f060179;
	public final static int guide_p1_font = 0x7f06017a;
	public final static int guide_p1_slogan = 0x7f06017b;
	public final static int guide_p2_font = 0x7f06017c;
	public final static int guide_p2_slogan = 0x7f06017d;
	public final static int guide_p3_font = 0x7f06017e;
	public final static int guide_p3_slogan = 0x7f06017f;
	public final static int guide_p4_font = 0x7f060180;
	public final static int guide_p4_slogan = 0x7f060181;
	public final static int guide_page_dot = 0x7f060182;
	public final static int guide_page_dot_p = 0x7f060183;
	/**
	 * head_loading01 to head_loading08 (0x184 to 0x18b) keep numeric order because the numbers are
	 * zero-padded to two digits. head_loading_ready (0x18c) follows them since '_' is higher than
	 * any digit, and header_loading (0x18d) comes next because "head_" sorts before "heade".
	 */
	public final static int head_loading01 = 0x7f060184;
	public final static int head_loading02 = 0x7f060185;
	public final static int head_loading03 = 0x7f060186;
	public final static int head_loading04 = 0x7f060187;
	public final static int head_loading05 = 0x7f060188;
	public final static int head_loading06 = 0x7f060189;
	public final static int head_loading07 = 0x7f06018a;
	public final static int head_loading08 = 0x7f06018b;
	public final static int head_loading_ready = 0x7f06018c;
	public final static int header_loading = 0x7f06018d;
	/**
	 * The home_ names occupy 0x18e to 0x197. home_navbar_item_selected_bg, its _pressed form and
	 * its _selector form sit at 0x192 to 0x194, after home_navbar_item_delete_selector, since "s"
	 * sorts after "d".
	 */
	public final static int home_caursous_gradient_mask = 0x7f06018e;
	public final static int home_logo = 0x7f06018f;
	public final static int home_navbar_item_bg_selector = 0x7f060190;
	public final static int home_navbar_item_delete_selector = 0x7f060191;
	public final static int home_navbar_item_selected_bg = 0x7f060192;
	public final static int home_navbar_item_selected_bg_pressed = 0x7f060193;
	public final static int home_navbar_item_selected_bg_selector = 0x7f060194;
	public final static int home_search_transparent_bg = 0x7f060195;
	public final static int home_tab_item_pressed = 0x7f060196;
	public final static int home_tab_item_selector = 0x7f060197;
	public final static int hospital_messages_icon = 0x7f060198;
	/**
	 * ic_launcher (0x199, 409) precedes every icon_ name because "ic_" is compared with "ico" and
	 * '_' sorts before 'o'.
	 */
	public final static int ic_launcher = 0x7f060199;
	/**
	 * icon_01submit through icon_04consume (0x19a to 0x19d) lead the icon_ run because they start
	 * with digits. icon_arrow_01red to icon_arrow_03green (0x19f to 0x1a1) follow icon_arrow and
	 * come before icon_arrow_down for the same reason.
	 */
	public final static int icon_01submit = 0x7f06019a;
	public final static int icon_02call = 0x7f06019b;
	public final static int icon_03time = 0x7f06019c;
	public final static int icon_04consume = 0x7f06019d;
	public final static int icon_arrow = 0x7f06019e;
	public final static int icon_arrow_01red = 0x7f06019f;
	public final static int icon_arrow_02blue = 0x7f0601a0;
	public final static int icon_arrow_03green = 0x7f0601a1;
	public final static int icon_arrow_down = 0x7f0601a2;
	public final static int icon_arrow_ec = 0x7f0601a3;
	public final static int icon_arrow_up = 0x7f0601a4;
	public final static int icon_best = 0x7f0601a5;
	/**
	 * The icon_btn_ names pair a plain form with a _normal or bare base and a _selected form: back
	 * at 0x1a6/0x1a7, delete at 0x1a8/0x1a9, share at 0x1aa/0x1ab. The pairing is by name only;
	 * the values are simply consecutive.
	 */
	public final static int icon_btn_back_normal = 0x7f0601a6;
	public final static int icon_btn_back_selected = 0x7f0601a7;
	public final static int icon_btn_delete = 0x7f0601a8;
	public final static int icon_btn_delete_selected = 0x7f0601a9;
	public final static int icon_btn_share_normal = 0x7f0601aa;
	public final static int icon_btn_share_selected = 0x7f0601ab;
	public final static int icon_clock = 0x7f0601ac;
	public final static int icon_close = 0x7f0601ad;
	public final static int icon_close_pressed = 0x7f0601ae;
	public final static int icon_collect_white = 0x7f0601af;
	public final static int icon_collect_white_selected = 0x7f0601b0;
	public final static int icon_collected_white = 0x7f0601b1;
	public final static int icon_collected_white_selected = 0x7f0601b2;
	public final static int icon_delete = 0x7f0601b3;
	public final static int icon_delete_pressed = 0x7f0601b4;
	public final static int icon_discount = 0x7f0601b5;
	public final static int icon_do_doctor = 0x7f0601b6;
	public final static int icon_do_hospital = 0x7f0601b7;
	public final static int icon_do_money = 0x7f0601b8;
	public final static int icon_do_project = 0x7f0601b9;
	public final static int icon_follow = 0x7f0601ba;
	public final static int icon_follow_pressed = 0x7f0601bb;
	public final static int icon_following = 0x7f0601bc;
	public final static int icon_following_pressed = 0x7f0601bd;
	public final static int icon_footerview = 0x7f0601be;
	public final static int icon_menu_down = 0x7f0601bf;
	public final static int icon_menu_down_pressed = 0x7f0601c0;
	public final static int icon_menu_up = 0x7f0601c1;
	public final static int icon_menu_up_pressed = 0x7f0601c2;
	public final static int icon_message = 0x7f0601c3;
	public final static int icon_message_pressed = 0x7f0601c4;
	/**
	 * icon_more (0x1c5) is a separate entry from icon_more_normal (0x1c6), so the two names refer
	 * to different resources even though one reads like the default state of the other.
	 */
	public final static int icon_more = 0x7f0601c5;
	public final static int icon_more_normal = 0x7f0601c6;
	public final static int icon_more_pressed = 0x7f0601c7;
	public final static int icon_notice = 0x7f0601c8;
	public final static int icon_notification_v21 = 0x7f0601c9;
	public final static int icon_phone = 0x7f0601ca;
	public final static int icon_pic = 0x7f0601cb;
	public final static int icon_pin = 0x7f0601cc;
	public final static int icon_post_new_article = 0x7f0601cd;
	public final static int icon_post_new_article_cancel = 0x7f0601ce;
	public final static int icon_post_new_article_cancel_selected = 0x7f0601cf;
	public final static int icon_post_new_article_selected = 0x7f0601d0;
	public final static int icon_post_new_beautify = 0x7f0601d1;
	public final static int icon_post_new_beautify_selected = 0x7f0601d2;
	public final static int icon_refresh = 0x7f0601d3;
	public final static int icon_refresh_pressed = 0x7f0601d4;
	public final static int icon_report = 0x7f0601d5;
	public final static int icon_report_pressed = 0x7f0601d6;
	public final static int icon_select_pic_no = 0x7f0601d7;
	public final static int icon_select_pic_yes = 0x7f0601d8;
	public final static int icon_service_new = 0x7f0601d9;
	public final static int icon_service_pressed = 0x7f0601da;
	public final static int icon_skip = 0x7f0601db;
	public final static int icon_skip_selected = 0x7f0601dc;
	public final static int icon_smile = 0x7f0601dd;
	public final static int icon_talk = 0x7f0601de;
	public final static int icon_top_triangle = 0x7f0601df;
	/**
	 * iconpack (0x1e0, 475) follows icon_top_triangle because "icon_" sorts before "iconp".
	 * id_icon_crown (0x1e1) comes next since "id" sorts after "ic".
	 */
	public final static int iconpack = 0x7f0601e0;
	public final static int id_icon_crown = 0x7f0601e1;
	public final static int id_icon_mdl = 0x7f0601e2;
	public final static int id_icon_specialist = 0x7f0601e3;
	public final static int image_shade = 0x7f0601e4;
	/**
	 * The input_ run spans 0x1e5 to 0x1fc. input_btn (0x1e7) is followed by input_btn_camera and
	 * input_btn_camera_pressed, the pic and post pairs, and only then by input_btn_pressed at
	 * 0x1ee, because "pressed" sorts after "camera", "pic" and "post".
	 */
	public final static int input_add_pic = 0x7f0601e5;
	public final static int input_add_pic_pressed = 0x7f0601e6;
	public final static int input_btn = 0x7f0601e7;
	public final static int input_btn_camera = 0x7f0601e8;
	public final static int input_btn_camera_pressed = 0x7f0601e9;
	public final static int input_btn_pic = 0x7f0601ea;
	public final static int input_btn_pic_pressed = 0x7f0601eb;
	public final static int input_btn_post = 0x7f0601ec;
	public final static int input_btn_post_pressed = 0x7f0601ed;
	public final static int input_btn_pressed = 0x7f0601ee;
	public final static int input_cursor_bg = 0x7f0601ef;
	public final static int input_edittext_bg = 0x7f0601f0;
	public final static int input_expression = 0x7f0601f1;
	public final static int input_expression_delete = 0x7f0601f2;
	public final static int input_expression_delete_pressed = 0x7f0601f3;
	public final static int input_expression_pressed = 0x7f0601f4;
	public final static int input_keyboard = 0x7f0601f5;
	public final static int input_keyboard_pressed = 0x7f0601f6;
	public final static int input_post_delete = 0x7f0601f7;
	public final static int input_post_delete_pressed = 0x7f0601f8;
	public final static int input_post_delete_selector = 0x7f0601f9;
	public final static int input_send_btn_bg_normal = 0x7f0601fa;
	public final static int input_send_btn_bg_press = 0x7f0601fb;
	public final static int input_send_btn_bg_selector = 0x7f0601fc;
	public final static int invite_tape = 0x7f0601fd;
	public final static int item_project_item_num_bg = 0x7f0601fe;
	public final static int item_purchase_hotwords_bg = 0x7f0601ff;
	public final static int item_purchase_hotwords_bg_press = 0x7f060200;
	public final static int item_purchase_hotwords_selector = 0x7f060201;
	public final static int item_round_rect_dedede = 0x7f060202;
	public final static int item_round_rect_dedede_press = 0x7f060203;
	public final static int item_round_rect_dedede_selector = 0x7f060204;
	/**
	 * The level_v names sort as text, not as numbers: level_v1 (0x205, 517), then level_v10
	 * through level_v15 (0x206 to 0x20b), then level_v2 (0x20c, 524) through level_v9 (0x213,
	 * 531). Code that maps a numeric level to one of these must choose the field by name and not
	 * add the level to level_v1.
	 */
	public final static int level_v1 = 0x7f060205;
	public final static int level_v10 = 0x7f060206;
	public final static int level_v11 = 0x7f060207;
	public final static int level_v12 = 0x7f060208;
	public final static int level_v13 = 0x7f060209;
	public final static int level_v14 = 0x7f06020a;
	public final static int level_v15 = 0x7f06020b;
	public final static int level_v2 = 0x7f06020c;
	public final static int level_v3 = 0x7f06020d;
	public final static int level_v4 = 0x7f06020e;
	public final static int level_v5 = 0x7f06020f;
	public final static int level_v6 = 0x7f060210;
	public final static int level_v7 = 0x7f060211;
	public final static int level_v8 = 0x7f060212;
	public final static int level_v9 = 0x7f060213;
	/**
	 * limit (0x214) follows level_v9 since "li" sorts after "le". The list_ names that come next
	 * run from list_comment (0x215) to list_stickyize (0x22a), 22 entries.
	 */
	public final static int limit = 0x7f060214;
	public final static int list_comment = 0x7f060215;
	public final static int list_divider = 0x7f060216;
	public final static int list_divider_e6e6e6 = 0x7f060217;
	public final static int list_divider_e7e7e7 = 0x7f060218;
	public final static int list_fan = 0x7f060219;
	public final static int list_icon_add = 0x7f06021a;
	public final static int list_icon_buy = 0x7f06021b;
	public final static int list_icon_crown = 0x7f06021c;
	public final static int list_icon_doctor = 0x7f06021d;
	public final static int list_icon_down = 0x7f06021e;
	public final static int list_icon_down_pressed = 0x7f06021f;
	public final static int list_icon_hospital = 0x7f060220;
	public final static int list_icon_mdl = 0x7f060221;
	public final static int list_icon_more = 0x7f060222;
	public final static int list_icon_specialist = 0x7f060223;
	public final static int list_icon_up = 0x7f060224;
	public final static int list_icon_up_pressed = 0x7f060225;
	public final static int list_location = 0x7f060226;
	public final static int list_new = 0x7f060227;
	public final static int list_pic_more = 0x7f060228;
	public final static int list_read = 0x7f060229;
	public final static int list_stickyize = 0x7f06022a;
	/**
	 * loaction_icon and loaction_icon_pressed (0x22b, 0x22c) are spelled loaction as written and
	 * sort before loading_ because "loac" sorts before "load".
	 */
	public final static int loaction_icon = 0x7f06022b;
	public final static int loaction_icon_pressed = 0x7f06022c;
	/**
	 * loading_1 to loading_15 follow the same text ordering as level_: loading_1 at 0x22d (557),
	 * loading_10 to loading_15 at 0x22e to 0x233, then loading_2 at 0x234 (564) up to loading_9 at
	 * 0x23b (571). A frame list built by adding an offset to loading_1 would therefore play frames
	 * out of numeric order.
	 */
	public final static int loading_1 = 0x7f06022d;
	public final static int loading_10 = 0x7f06022e;
	public final static int loading_11 = 0x7f06022f;
	public final static int loading_12 = 0x7f060230;
	public final static int loading_13 = 0x7f060231;
	public final static int loading_14 = 0x7f060232;
	public final static int loading_15 = 0x7f060233;
	public final static int loading_2 = 0x7f060234;
	public final static int loading_3 = 0x7f060235;
	public final static int loading_4 = 0x7f060236;
	public final static int loading_5 = 0x7f060237;
	public final static int loading_6 = 0x7f060238;
	public final static int loading_7 = 0x7f060239;
	public final static int loading_8 = 0x7f06023a;
	public final static int loading_9 = 0x7f06023b;
	/**
	 * The login_ names span 0x23c to 0x248, mostly in plain and _pressed pairs, such as
	 * login_cancel at 0x23c and login_cancel_pressed at 0x23d.
	 */
	public final static int login_cancel = 0x7f06023c;
	public final static int login_cancel_pressed = 0x7f06023d;
	public final static int login_cellphone_icon = 0x7f06023e;
	public final static int login_newer_coutdown_bg = 0x7f06023f;
	public final static int login_newer_dialog_btn_bg = 0x7f060240;
	public final static int login_newer_input_bg = 0x7f060241;
	public final static int login_password_icon = 0x7f060242;
	public final static int login_qq = 0x7f060243;
	public final static int login_qq_pressed = 0x7f060244;
	public final static int login_wechat = 0x7f060245;
	public final static int login_wechat_pressed = 0x7f060246;
	public final static int login_weibo = 0x7f060247;
	public final static int login_weibo_pressed = 0x7f060248;
	/**
	 * luna_1 to luna_13 repeat the text ordering: luna_1 is 0x249 (585), luna_10 to luna_13 are
	 * 0x24a to 0x24d, and luna_2 is 0x24e (590) through luna_9 at 0x255 (597).
	 */
	public final static int luna_1 = 0x7f060249;
	public final static int luna_10 = 0x7f06024a;
	public final static int luna_11 = 0x7f06024b;
	public final static int luna_12 = 0x7f06024c;
	public final static int luna_13 = 0x7f06024d;
	public final static int luna_2 = 0x7f06024e;
	public final static int luna_3 = 0x7f06024f;
	public final static int luna_4 = 0x7f060250;
	public final static int luna_5 = 0x7f060251;
	public final static int luna_6 = 0x7f060252;
	public final static int luna_7 = 0x7f060253;
	public final static int luna_8 = 0x7f060254;
	public final static int luna_9 = 0x7f060255;
	public final static int male_2 = 0x7f060256;
	public final static int mask_left = 0x7f060257;
	public final static int mask_right = 0x7f060258;
	public final static int mask_white_bg = 0x7f060259;
	public final static int mdl = 0x7f06025a;
	public final static int mdl_official_icon = 0x7f06025b;
	public final static int mdl_title = 0x7f06025c;
	public final static int menu_popwindow_bg = 0x7f06025d;
	public final static int message_send_error = 0x7f06025e;
	/**
	 * The mine_ run covers 0x25f to 0x26a. mine_login_btn_bg, _pressed and _selector are 0x262 to
	 * 0x264, and mine_login_pic and mine_login_pic2 follow at 0x265 and 0x266 because "btn" sorts
	 * before "pic".
	 */
	public final static int mine_collect_icon = 0x7f06025f;
	public final static int mine_coupon_icon = 0x7f060260;
	public final static int mine_draft_icon = 0x7f060261;
	public final static int mine_login_btn_bg = 0x7f060262;
	public final static int mine_login_btn_bg_pressed = 0x7f060263;
	public final static int mine_login_btn_bg_selector = 0x7f060264;
	public final static int mine_login_pic = 0x7f060265;
	public final static int mine_login_pic2 = 0x7f060266;
	public final static int mine_new_version_bg = 0x7f060267;
	public final static int mine_order_icon = 0x7f060268;
	public final static int mine_release_icon = 0x7f060269;
	public final static int mine_reply_icon = 0x7f06026a;
	public final static int mine_reward_icon = 0x7f06026b;
	public final static int money_icon = 0x7f06026c;
	public final static int my_info_qq = 0x7f06026d;
	public final static int my_info_wechat = 0x7f06026e;
	public final static int my_info_weibo = 0x7f06026f;
	public final static int my_msg_item_notify_bg = 0x7f060270;
	public final static int my_reward_header_bg = 0x7f060271;
	/**
	 * nav_icon_down (0x272) is followed by nav_icon_down_gray_selector, nav_icon_down_pressed,
	 * nav_icon_down_selector, nav_icon_down_white and nav_icon_down_white_p (0x273 to 0x277),
	 * ordered g, p, s, w after the shared prefix.
	 */
	public final static int nav_icon_down = 0x7f060272;
	public final static int nav_icon_down_gray_selector = 0x7f060273;
	public final static int nav_icon_down_pressed = 0x7f060274;
	public final static int nav_icon_down_selector = 0x7f060275;
	public final static int nav_icon_down_white = 0x7f060276;
	public final static int nav_icon_down_white_p = 0x7f060277;
	public final static int nav_icon_search = 0x7f060278;
	public final static int nav_icon_search_white = 0x7f060279;
	/**
	 * For nav_icon_up the short _p (0x27c) and the long _pressed (0x27d) both exist as separate
	 * entries, and _p sorts first because it is a prefix of _pressed. The two names do not share a
	 * value.
	 */
	public final static int nav_icon_up = 0x7f06027a;
	public final static int nav_icon_up_gray_selector = 0x7f06027b;
	public final static int nav_icon_up_p = 0x7f06027c;
	public final static int nav_icon_up_pressed = 0x7f06027d;
	public final static int nav_icon_up_selector = 0x7f06027e;
	public final static int nav_post_black = 0x7f06027f;
	public final static int nav_post_black_pressed = 0x7f060280;
	public final static int nav_post_white = 0x7f060281;
	public final static int nav_post_white_pressed = 0x7f060282;
	public final static int new_icon = 0x7f060283;
	public final static int new_icon_pressed = 0x7f060284;
	public final static int new_version_tip_bg = 0x7f060285;
	public final static int newer_dialog_bottom_bg = 0x7f060286;
	public final static int notify_msg_selector = 0x7f060287;
	public final static int offical_identify_bg = 0x7f060288;
	public final static int offical_meidaila_icon24 = 0x7f060289;
	public final static int official_icon = 0x7f06028a;
	/**
	 * order_arrow_down (0x28b) and order_arrow_up (0x28c) sort d before u. owner_icon (0x28d)
	 * follows because "ow" sorts after "or".
	 */
	public final static int order_arrow_down = 0x7f06028b;
	public final static int order_arrow_up = 0x7f06028c;
	public final static int owner_icon = 0x7f06028d;
	public final static int payment_success = 0x7f06028e;
	/**
	 * The pop_ run spans 0x28f to 0x29a. pop_cancel precedes pop_close and pop_close_pressed, and
	 * pop_down_p (0x294) sits right after pop_down (0x293).
	 */
	public final static int pop_cancel = 0x7f06028f;
	public final static int pop_close = 0x7f060290;
	public final static int pop_close_pressed = 0x7f060291;
	public final static int pop_coupon_jigsaw = 0x7f060292;
	public final static int pop_down = 0x7f060293;
	public final static int pop_down_p = 0x7f060294;
	public final static int pop_icon_buy = 0x7f060295;
	public final static int pop_icon_cash = 0x7f060296;
	public final static int pop_icon_service = 0x7f060297;
	public final static int pop_litle = 0x7f060298;
	public final static int pop_tabel_bg = 0x7f060299;
	public final static int pop_tabel_cover = 0x7f06029a;
	/**
	 * The post_article_ names (0x29b to 0x2a3) place the beautify group (0x29c to 0x29f) before
	 * the normal group (0x2a0 to 0x2a3), ordered by the word after send_.
	 */
	public final static int post_article_cancel_selector = 0x7f06029b;
	public final static int post_article_send_beautify_bg = 0x7f06029c;
	public final static int post_article_send_beautify_icon_selector = 0x7f06029d;
	public final static int post_article_send_beautify_selected_bg = 0x7f06029e;
	public final static int post_article_send_beautify_selector = 0x7f06029f;
	public final static int post_article_send_normal_article_icon_selector = 0x7f0602a0;
	public final static int post_article_send_normal_bg = 0x7f0602a1;
	public final static int post_article_send_normal_selected_bg = 0x7f0602a2;
	public final static int post_article_send_normal_selector = 0x7f0602a3;
	public final static int privicy_sending_mask_bg = 0x7f0602a4;
	public final static int pro_icon = 0x7f0602a5;
	public final static int profile_use = 0x7f0602a6;
	public final static int project_cancel = 0x7f0602a7;
	public final static int project_cancel_selected = 0x7f0602a8;
	public final static int project_check_normal = 0x7f0602a9;
	public final static int projected_check_pressed = 0x7f0602aa;
	public final static int proz_icon = 0x7f0602ab;
	public final static int purchase_index_icon_down_selector = 0x7f0602ac;
	public final static int purchase_index_icon_up_selector = 0x7f0602ad;
	/**
	 * The rect_ names (0x2ae to 0x2bc) put the hex-like suffixes first, digits before letters:
	 * rect_c8c8c8 through rect_ff8360 (0x2ae to 0x2b4), then rect_gradient_ and rect_line_ names,
	 * and rect_white_border_ names last.
	 */
	public final static int rect_c8c8c8 = 0x7f0602ae;
	public final static int rect_d5603e = 0x7f0602af;
	public final static int rect_e8714f = 0x7f0602b0;
	public final static int rect_f4555a = 0x7f0602b1;
	public final static int rect_fbb19c = 0x7f0602b2;
	public final static int rect_ff5b60 = 0x7f0602b3;
	public final static int rect_ff8360 = 0x7f0602b4;
	public final static int rect_gradient_btn_bg = 0x7f0602b5;
	public final static int rect_gradient_voucher_bg = 0x7f0602b6;
	public final static int rect_line_e7e7e7 = 0x7f0602b7;
	public final static int rect_line_e7e7e7_press = 0x7f0602b8;
	public final static int rect_line_e7e7e7_selector = 0x7f0602b9;
	/**
	 * rect_purchase_more_btn_ (0x2ba, 698) ends in an underscore as written. Code referring to it
	 * by field or by name string must include that trailing character.
	 */
	public final static int rect_purchase_more_btn_ = 0x7f0602ba;
	public final static int rect_white_border_e8714f = 0x7f0602bb;
	public final static int rect_white_border_e8714f_press = 0x7f0602bc;
	public final static int reference_post_search = 0x7f0602bd;
	public final static int reference_post_search_pressed = 0x7f0602be;
	public final static int related_item_approve_doctor = 0x7f0602bf;
	public final static int related_item_approve_hospital = 0x7f0602c0;
	public final static int reload_btn_bg_default = 0x7f0602c1;
	public final static int reload_btn_bg_selected = 0x7f0602c2;
	public final static int reload_btn_selector = 0x7f0602c3;
	public final static int reward_arrow_icon = 0x7f0602c4;
	public final static int reward_arrow_icon_pressed = 0x7f0602c5;
	/**
	 * The round_ run spans 0x2c6 to 0x2e2, 29 entries. round_rect_e6e6e6 (0x2cd) is followed by
	 * its _press and _selector forms, which use the spelling _press rather than _pressed.
	 */
	public final static int round_black_50 = 0x7f0602c6;
	public final static int round_gradient_btn_bg = 0x7f0602c7;
	public final static int round_rect_c2dbfa = 0x7f0602c8;
	public final static int round_rect_c2dbfa_press = 0x7f0602c9;
	public final static int round_rect_c2dbfa_selector = 0x7f0602ca;
	public final static int round_rect_d5603e = 0x7f0602cb;
	public final static int round_rect_dedede = 0x7f0602cc;
	public final static int round_rect_e6e6e6 = 0x7f0602cd;
	public final static int round_rect_e6e6e6_press = 0x7f0602ce;
	public final static int round_rect_e6e6e6_selector = 0x7f0602cf;
	public final static int round_rect_e8714f = 0x7f0602d0;
	public final static int round_rect_fef7f5 = 0x7f0602d1;
	public final static int round_rect_fef7f5_press = 0x7f0602d2;
	public final static int round_rect_fef7f5_selector = 0x7f0602d3;
	public final static int round_rect_gray_10dp = 0x7f0602d4;
	public final static int round_rect_light = 0x7f0602d5;
	public final static int round_rect_line_e7e7e7_white_bg = 0x7f0602d6;
	public final static int round_rect_line_e7e7e7_white_bg_press = 0x7f0602d7;
	public final static int round_rect_line_e7e7e7_white_bg_selector = 0x7f0602d8;
	public final static int round_rect_quote_article_bg = 0x7f0602d9;
	public final static int round_rect_quote_article_bg_pressed = 0x7f0602da;
	public final static int round_rect_quote_article_bg_selector = 0x7f0602db;
	public final static int round_rect_reference_article_normal = 0x7f0602dc;
	public final static int round_rect_reference_article_pressed = 0x7f0602dd;
	public final static int round_rect_reference_article_selector = 0x7f0602de;
	public final static int round_rect_transparent_border_ff5b60_normal = 0x7f0602df;
	public final static int round_rect_transparent_border_ff5b60_pressed = 0x7f0602e0;
	public final static int round_rect_transparent_border_ff5b60_selector = 0x7f0602e1;
	public final static int round_white_rect_bg = 0x7f0602e2;
	/**
	 * sales_icon_fan, _fen, _jian and _te are 0x2e3 to 0x2e6, ordered by the letters after
	 * sales_icon_. scroller_bar_rect_e6e6e6_thumb (0x2e7) sorts next because "sc" follows "sa".
	 */
	public final static int sales_icon_fan = 0x7f0602e3;
	public final static int sales_icon_fen = 0x7f0602e4;
	public final static int sales_icon_jian = 0x7f0602e5;
	public final static int sales_icon_te = 0x7f0602e6;
	public final static int scroller_bar_rect_e6e6e6_thumb = 0x7f0602e7;
	/**
	 * The search_ run spans 0x2e8 to 0x306, 31 entries. search_bg and search_bg_press (0x2e8,
	 * 0x2e9) come first, since "bg" sorts before "btn" and "clean".
	 */
	public final static int search_bg = 0x7f0602e8;
	public final static int search_bg_press = 0x7f0602e9;
	public final static int search_btn_cancel_selector = 0x7f0602ea;
	public final static int search_btn_search_selector = 0x7f0602eb;
	public final static int search_clean = 0x7f0602ec;
	public final static int search_commodity_normal_icon_selector = 0x7f0602ed;
	public final static int search_commodity_special_icon_selector = 0x7f0602ee;
	public final static int search_icon_cancel = 0x7f0602ef;
	public final static int search_icon_cancel_pressed = 0x7f0602f0;
	public final static int search_icon_search = 0x7f0602f1;
	public final static int search_icon_search_pressed = 0x7f0602f2;
	public final static int search_icon_small_selector = 0x7f0602f3;
	public final static int search_list_more_search = 0x7f0602f4;
	public final static int search_menu_list_big_pic = 0x7f0602f5;
	public final static int search_menu_list_big_pic_pressed = 0x7f0602f6;
	public final static int search_menu_list_small_pic = 0x7f0602f7;
	public final static int search_menu_list_small_pic_pressed = 0x7f0602f8;
	public final static int search_more_delete_selector = 0x7f0602f9;
	public final static int search_more_edit_bg = 0x7f0602fa;
	public final static int search_more_icon_cancel = 0x7f0602fb;
	public final static int search_more_icon_cancel_pressed = 0x7f0602fc;
	public final static int search_more_icon_small = 0x7f0602fd;
	public final static int search_more_matrial_line_bg = 0x7f0602fe;
	public final static int search_more_top_selector = 0x7f0602ff;
	/**
	 * The search_p_ names (0x300 to 0x304) follow search_more_top_selector because after search_
	 * the letter 'p' sorts after 'm'. They precede search_tag_bg_normal and search_whole_edit_bg.
	 */
	public final static int search_p_biomaterial = 0x7f060300;
	public final static int search_p_effect = 0x7f060301;
	public final static int search_p_inject = 0x7f060302;
	public final static int search_p_instrument = 0x7f060303;
	public final static int search_p_project = 0x7f060304;
	public final static int search_tag_bg_normal = 0x7f060305;
	public final static int search_whole_edit_bg = 0x7f060306;
	public final static int select_expand_down = 0x7f060307;
	public final static int select_homepage = 0x7f060308;
	public final static int select_homepage_pressed = 0x7f060309;
	public final static int select_homepage_selector = 0x7f06030a;
	/**
	 * select_project_chosen_item_bg, its _pressed_bg and its _selector (0x30b to 0x30d) sort
	 * before select_project_empty_item_bg (0x30e) and the sub_item triple (0x30f to 0x311), by c,
	 * e, s.
	 */
	public final static int select_project_chosen_item_bg = 0x7f06030b;
	public final static int select_project_chosen_item_pressed_bg = 0x7f06030c;
	public final static int select_project_chosen_item_selector = 0x7f06030d;
	public final static int select_project_empty_item_bg = 0x7f06030e;
	public final static int select_project_sub_item_bg = 0x7f06030f;
	public final static int select_project_sub_item_pressed_bg = 0x7f060310;
	public final static int select_project_sub_item_selector = 0x7f060311;
	public final static int send_note_icon = 0x7f060312;
	public final static int send_note_icon_pressed = 0x7f060313;
	/**
	 * The share_ entries fill 0x314 to 0x320. After share_dialog_cancel, each channel has a plain
	 * entry and a _pressed entry at consecutive values.
	 */
	public final static int share_dialog_cancel = 0x7f060314;
	public final static int share_friends = 0x7f060315;
	public final static int share_friends_pressed = 0x7f060316;
	public final static int share_link = 0x7f060317;
	public final static int share_link_pressed = 0x7f060318;
	public final static int share_qq = 0x7f060319;
	public final static int share_qq_pressed = 0x7f06031a;
	public final static int share_qzone = 0x7f06031b;
	public final static int share_qzone_pressed = 0x7f06031c;
	public final static int share_wechat = 0x7f06031d;
	public final static int share_wechat_pressed = 0x7f06031e;
	public final static int share_weibo = 0x7f06031f;
	public final static int share_weibo_pressed = 0x7f060320;
	/**
	 * The sns_ run covers 0x321 (801) to 0x353 (851), 51 constants. sns_btn_post, sns_btn_post_p
	 * and sns_btn_post_selector are 0x326 to 0x328.
	 */
	public final static int sns_add_pic_selector = 0x7f060321;
	public final static int sns_bottom_comment = 0x7f060322;
	public final static int sns_bottom_loading_reply = 0x7f060323;
	public final static int sns_btn_collect_selector = 0x7f060324;
	public final static int sns_btn_collected_selector = 0x7f060325;
	public final static int sns_btn_post = 0x7f060326;
	public final static int sns_btn_post_p = 0x7f060327;
	public final static int sns_btn_post_selector = 0x7f060328;
	public final static int sns_btn_report_selector = 0x7f060329;
	public final static int sns_btn_see_origin_selector = 0x7f06032a;
	public final static int sns_btn_share_selector = 0x7f06032b;
	public final static int sns_btn_skip_selector = 0x7f06032c;
	public final static int sns_cancel_follow_selector = 0x7f06032d;
	/**
	 * sns_icon_collect, _pressed, _s and _s_pressed take 0x32e to 0x331. The order is bare, then
	 * _pressed before _s, because 'p' is lower than 's'.
	 */
	public final static int sns_icon_collect = 0x7f06032e;
	public final static int sns_icon_collect_pressed = 0x7f06032f;
	public final static int sns_icon_collect_s = 0x7f060330;
	public final static int sns_icon_collect_s_pressed = 0x7f060331;
	public final static int sns_icon_down = 0x7f060332;
	public final static int sns_icon_down_p = 0x7f060333;
	public final static int sns_icon_origin_post = 0x7f060334;
	public final static int sns_icon_origin_post_pressed = 0x7f060335;
	public final static int sns_icon_post = 0x7f060336;
	public final static int sns_icon_post_p = 0x7f060337;
	public final static int sns_icon_report = 0x7f060338;
	public final static int sns_icon_report_pressed = 0x7f060339;
	public final static int sns_icon_send_beauty = 0x7f06033a;
	public final static int sns_icon_send_beauty_pressed = 0x7f06033b;
	public final static int sns_icon_share = 0x7f06033c;
	public final static int sns_icon_share_pressed = 0x7f06033d;
	public final static int sns_icon_skip = 0x7f06033e;
	public final static int sns_icon_skip_pressed = 0x7f06033f;
	public final static int sns_icon_talk = 0x7f060340;
	public final static int sns_icon_talk_pressed = 0x7f060341;
	public final static int sns_my_beauty_add_icon = 0x7f060342;
	public final static int sns_my_beauty_edit_icon = 0x7f060343;
	public final static int sns_pic_add = 0x7f060344;
	public final static int sns_pic_add_p = 0x7f060345;
	public final static int sns_post_date = 0x7f060346;
	public final static int sns_post_doctor = 0x7f060347;
	public final static int sns_post_hospital = 0x7f060348;
	public final static int sns_post_tag = 0x7f060349;
	/**
	 * The sns_rect_ names sort by fill word and then border colour: fafafa (0x34a to 0x34c), then
	 * transparent (0x34d, 0x34e), then white (0x34f to 0x351). The transparent pair has no
	 * _pressed entry.
	 */
	public final static int sns_rect_fafafa_border_e7e7e7 = 0x7f06034a;
	public final static int sns_rect_fafafa_border_e7e7e7_pressed = 0x7f06034b;
	public final static int sns_rect_fafafa_border_e7e7e7_selector = 0x7f06034c;
	public final static int sns_rect_transparent_border_e7e7e7 = 0x7f06034d;
	public final static int sns_rect_transparent_border_e7e7e7_selector = 0x7f06034e;
	public final static int sns_rect_white_border_e6e6e6 = 0x7f06034f;
	public final static int sns_rect_white_border_e6e6e6_pressed = 0x7f060350;
	public final static int sns_rect_white_border_e6e6e6_selector = 0x7f060351;
	public final static int sns_user_follow = 0x7f060352;
	public final static int sns_user_following = 0x7f060353;
	public final static int specialist_icon24 = 0x7f060354;
	public final static int specialist_identify_bg = 0x7f060355;
	/**
	 * The tab_ run spans 0x356 to 0x371. tab_buy_icon, tab_buy_normal and tab_buy_selected (0x356
	 * to 0x358) sort i, n, s, and the tab_home_ and tab_sns_ triples follow the same order.
	 */
	public final static int tab_buy_icon = 0x7f060356;
	public final static int tab_buy_normal = 0x7f060357;
	public final static int tab_buy_selected = 0x7f060358;
	public final static int tab_consult = 0x7f060359;
	public final static int tab_consult_gif01 = 0x7f06035a;
	public final static int tab_consult_gif04 = 0x7f06035b;
	public final static int tab_gradient_select_bg = 0x7f06035c;
	public final static int tab_home_icon = 0x7f06035d;
	public final static int tab_home_normal = 0x7f06035e;
	public final static int tab_home_selected = 0x7f06035f;
	/**
	 * The tab_mine_ names run 0x360 to 0x36b. tab_mine_normal (0x366) and tab_mine_selected
	 * (0x36a) sit among the _icon names because the ordering only compares the characters after
	 * tab_mine_.
	 */
	public final static int tab_mine_coupon_icon = 0x7f060360;
	public final static int tab_mine_draft_icon = 0x7f060361;
	public final static int tab_mine_feedback_icon = 0x7f060362;
	public final static int tab_mine_habbit_icon = 0x7f060363;
	public final static int tab_mine_icon = 0x7f060364;
	public final static int tab_mine_msg_icon = 0x7f060365;
	public final static int tab_mine_normal = 0x7f060366;
	public final static int tab_mine_order_icon = 0x7f060367;
	public final static int tab_mine_release_icon = 0x7f060368;
	public final static int tab_mine_reward_icon = 0x7f060369;
	public final static int tab_mine_selected = 0x7f06036a;
	public final static int tab_mine_system_icon = 0x7f06036b;
	public final static int tab_selected_bg = 0x7f06036c;
	public final static int tab_shuag11 = 0x7f06036d;
	public final static int tab_shuag11_bg = 0x7f06036e;
	public final static int tab_sns_icon = 0x7f06036f;
	public final static int tab_sns_normal = 0x7f060370;
	public final static int tab_sns_selected = 0x7f060371;
	public final static int tag_carousels_item_mask_bg = 0x7f060372;
	/**
	 * toolbar_doctor through toolbar_question_pressed (0x373 to 0x378) come in plain and _pressed
	 * pairs. toolbat_icon_more (0x379) is spelled toolbat as written and sorts after them because
	 * 't' follows 'r'.
	 */
	public final static int toolbar_doctor = 0x7f060373;
	public final static int toolbar_doctor_pressed = 0x7f060374;
	public final static int toolbar_project = 0x7f060375;
	public final static int toolbar_project_pressed = 0x7f060376;
	public final static int toolbar_question = 0x7f060377;
	public final static int toolbar_question_pressed = 0x7f060378;
	public final static int toolbat_icon_more = 0x7f060379;
	public final static int top_icon_message = 0x7f06037a;
	public final static int top_icon_message_pressed = 0x7f06037b;
	public final static int top_rect_white_bg = 0x7f06037c;
	public final static int top_search = 0x7f06037d;
	public final static int top_search_pressed = 0x7f06037e;
	public final static int transaction_notice_icon = 0x7f06037f;
	/**
	 * The three tv_login_method_ selectors (0x380 to 0x382) differ only in the word before
	 * _selector: baseline, bg, textcolor.
	 */
	public final static int tv_login_method_baseline_selector = 0x7f060380;
	public final static int tv_login_method_bg_selector = 0x7f060381;
	public final static int tv_login_method_textcolor_selector = 0x7f060382;
	public final static int user_head_round_bg = 0x7f060383;
	public final static int welcome_logo = 0x7f060384;
	/**
	 * xlistview_arrow is 0x385 (901). yaf_audio_cancel_record_red_bg (0x386) comes before all ysf_
	 * names because "ya" sorts before "ys".
	 */
	public final static int xlistview_arrow = 0x7f060385;
	public final static int yaf_audio_cancel_record_red_bg = 0x7f060386;
	/**
	 * The ysf_ run spans 0x387 (903) to 0x40d (1037), 135 constants, more than any other prefix in
	 * this class.
	 */
	public final static int ysf_action_bar_button_selector = 0x7f060387;
	public final static int ysf_action_bar_icon_transparent = 0x7f060388;
	/**
	 * ysf_amplitude_1 to ysf_amplitude_6 are 0x389 to 0x38e, and ysf_amplitude_list (0x38f)
	 * follows since 'l' sorts after every digit. With single digits the numeric and name orders
	 * agree.
	 */
	public final static int ysf_amplitude_1 = 0x7f060389;
	public final static int ysf_amplitude_2 = 0x7f06038a;
	public final static int ysf_amplitude_3 = 0x7f06038b;
	public final static int ysf_amplitude_4 = 0x7f06038c;
	public final static int ysf_amplitude_5 = 0x7f06038d;
	public final static int ysf_amplitude_6 = 0x7f06038e;
	public final static int ysf_amplitude_list = 0x7f06038f;
	/**
	 * ysf_audio_animation_list_left (0x390) is followed by its _1, _2 and _3 entries (0x391 to
	 * 0x393). The right side repeats the layout at 0x394 to 0x397, four above each left entry.
	 */
	public final static int ysf_audio_animation_list_left = 0x7f060390;
	public final static int ysf_audio_animation_list_left_1 = 0x7f060391;
	public final static int ysf_audio_animation_list_left_2 = 0x7f060392;
	public final static int ysf_audio_animation_list_left_3 = 0x7f060393;
	public final static int ysf_audio_animation_list_right = 0x7f060394;
	public final static int ysf_audio_animation_list_right_1 = 0x7f060395;
	public final static int ysf_audio_animation_list_right_2 = 0x7f060396;
	public final static int ysf_audio_animation_list_right_3 = 0x7f060397;
	public final static int ysf_audio_record_end = 0x7f060398;
	public final static int ysf_audio_translate_failed = 0x7f060399;
	public final static int ysf_bg_circle_shape = 0x7f06039a;
	public final static int ysf_border_button_background = 0x7f06039b;
	public final static int ysf_common_btn_text_color_selector = 0x7f06039c;
	public final static int ysf_common_dialog_unicorn_bg = 0x7f06039d;
	public final static int ysf_common_dialog_unicorn_btn_left_bg_selector = 0x7f06039e;
	public final static int ysf_common_dialog_unicorn_btn_right_bg_selector = 0x7f06039f;
	public final static int ysf_common_dialog_unicorn_single_btn_bg_selector = 0x7f0603a0;
	public final static int ysf_def_avatar_staff = 0x7f0603a1;
	public final static int ysf_def_avatar_user = 0x7f0603a2;
	public final static int ysf_emoji_ck_bg = 0x7f0603a3;
	public final static int ysf_emoji_del = 0x7f0603a4;
	public final static int ysf_emoji_icon = 0x7f0603a5;
	public final static int ysf_emoji_icon_inactive = 0x7f0603a6;
	public final static int ysf_emoji_item_selector = 0x7f0603a7;
	/**
	 * The ysf_evaluation_ names span 0x3a8 to 0x3bc. The dialog entries (0x3aa to 0x3ae) sit
	 * between ysf_evaluation_common and ysf_evaluation_dissatisfied because "di" followed by 'a'
	 * sorts before "di" followed by 's'.
	 */
	public final static int ysf_evaluation_button_bg = 0x7f0603a8;
	public final static int ysf_evaluation_common = 0x7f0603a9;
	public final static int ysf_evaluation_dialog_bg = 0x7f0603aa;
	public final static int ysf_evaluation_dialog_btn_submit_bg_selector = 0x7f0603ab;
	public final static int ysf_evaluation_dialog_close = 0x7f0603ac;
	public final static int ysf_evaluation_dialog_select_text_bg = 0x7f0603ad;
	public final static int ysf_evaluation_dialog_select_text_bg_selector = 0x7f0603ae;
	public final static int ysf_evaluation_dissatisfied = 0x7f0603af;
	public final static int ysf_evaluation_message_item_bg = 0x7f0603b0;
	public final static int ysf_evaluation_much_dissatisfied = 0x7f0603b1;
	public final static int ysf_evaluation_much_satisfaction = 0x7f0603b2;
	public final static int ysf_evaluation_remark_border = 0x7f0603b3;
	public final static int ysf_evaluation_satisfaction = 0x7f0603b4;
	/**
	 * The six star entries run complete, disabled, enabled, each as dark then light (0x3b5 to
	 * 0x3ba). ysf_evaluation_star_level_list_dark and _light follow at 0x3bb and 0x3bc.
	 */
	public final static int ysf_evaluation_star_complete_dark = 0x7f0603b5;
	public final static int ysf_evaluation_star_complete_light = 0x7f0603b6;
	public final static int ysf_evaluation_star_disabled_dark = 0x7f0603b7;
	public final static int ysf_evaluation_star_disabled_light = 0x7f0603b8;
	public final static int ysf_evaluation_star_enabled_dark = 0x7f0603b9;
	public final static int ysf_evaluation_star_enabled_light = 0x7f0603ba;
	public final static int ysf_evaluation_star_level_list_dark = 0x7f0603bb;
	public final static int ysf_evaluation_star_level_list_light = 0x7f0603bc;
	/**
	 * ysf_g_download_progress_bar (0x3bd) precedes ysf_g_download_progress_bar_bg (0x3be) because
	 * it is the shorter prefix, and ysf_g_unread_badge (0x3bf) follows.
	 */
	public final static int ysf_g_download_progress_bar = 0x7f0603bd;
	public final static int ysf_g_download_progress_bar_bg = 0x7f0603be;
	public final static int ysf_g_unread_badge = 0x7f0603bf;
	public final static int ysf_ic_failed = 0x7f0603c0;
	public final static int ysf_ic_selected = 0x7f0603c1;
	public final static int ysf_image_default = 0x7f0603c2;
	public final static int ysf_image_download_failed = 0x7f0603c3;
	public final static int ysf_list_item_selector = 0x7f0603c4;
	public final static int ysf_loading_small_white = 0x7f0603c5;
	/**
	 * The ysf_message_ run spans 0x3c6 to 0x3f5, 48 entries. The image cover entries come in left
	 * triples (0x3cc to 0x3ce) and right triples (0x3cf to 0x3d1), each plain, pressed, selector.
	 */
	public final static int ysf_message_activity_top_tip = 0x7f0603c6;
	public final static int ysf_message_button_bottom_add_selector = 0x7f0603c7;
	public final static int ysf_message_button_bottom_audio_selector = 0x7f0603c8;
	public final static int ysf_message_button_bottom_emoji_selector = 0x7f0603c9;
	public final static int ysf_message_button_bottom_text_selector = 0x7f0603ca;
	public final static int ysf_message_evaluation_background = 0x7f0603cb;
	public final static int ysf_message_image_cover_left = 0x7f0603cc;
	public final static int ysf_message_image_cover_left_pressed = 0x7f0603cd;
	public final static int ysf_message_image_cover_left_selector = 0x7f0603ce;
	public final static int ysf_message_image_cover_right = 0x7f0603cf;
	public final static int ysf_message_image_cover_right_pressed = 0x7f0603d0;
	public final static int ysf_message_image_cover_right_selector = 0x7f0603d1;
	/**
	 * ysf_message_input_edit_text (0x3d2) is followed by _default, _disabled and _selected (0x3d3
	 * to 0x3d5). ysf_message_input_edittext_box_ (0x3d6) comes after them because "edit_" sorts
	 * before "editt".
	 */
	public final static int ysf_message_input_edit_text = 0x7f0603d2;
	public final static int ysf_message_input_edit_text_default = 0x7f0603d3;
	public final static int ysf_message_input_edit_text_disabled = 0x7f0603d4;
	public final static int ysf_message_input_edit_text_selected = 0x7f0603d5;
	public final static int ysf_message_input_edittext_box_normal = 0x7f0603d6;
	public final static int ysf_message_input_edittext_box_pressed = 0x7f0603d7;
	public final static int ysf_message_input_emotion = 0x7f0603d8;
	public final static int ysf_message_input_emotion_pressed = 0x7f0603d9;
	public final static int ysf_message_input_keyboard = 0x7f0603da;
	public final static int ysf_message_input_keyboard_pressed = 0x7f0603db;
	public final static int ysf_message_input_plus = 0x7f0603dc;
	public final static int ysf_message_input_plus_pressed = 0x7f0603dd;
	public final static int ysf_message_input_voice_normal = 0x7f0603de;
	public final static int ysf_message_input_voice_pressed = 0x7f0603df;
	public final static int ysf_message_item_left_selector = 0x7f0603e0;
	public final static int ysf_message_item_rich_text_default = 0x7f0603e1;
	public final static int ysf_message_item_rich_text_left_selector = 0x7f0603e2;
	public final static int ysf_message_item_rich_text_right_selector = 0x7f0603e3;
	public final static int ysf_message_item_right_selector = 0x7f0603e4;
	public final static int ysf_message_item_round_bg = 0x7f0603e5;
	/**
	 * ysf_message_left_bg and ysf_message_left_bg_pressed (0x3e6, 0x3e7) sit well apart from
	 * ysf_message_right_bg (0x3f0). Name order places the notification, plus_photo and rich_text
	 * names between them.
	 */
	public final static int ysf_message_left_bg = 0x7f0603e6;
	public final static int ysf_message_left_bg_pressed = 0x7f0603e7;
	public final static int ysf_message_notification_bg = 0x7f0603e8;
	public final static int ysf_message_plus_photo_normal = 0x7f0603e9;
	public final static int ysf_message_plus_photo_pressed = 0x7f0603ea;
	public final static int ysf_message_plus_photo_selector = 0x7f0603eb;
	public final static int ysf_message_rich_text_left_bg = 0x7f0603ec;
	public final static int ysf_message_rich_text_left_bg_pressed = 0x7f0603ed;
	public final static int ysf_message_rich_text_right_bg = 0x7f0603ee;
	public final static int ysf_message_rich_text_right_bg_pressed = 0x7f0603ef;
	public final static int ysf_message_right_bg = 0x7f0603f0;
	public final static int ysf_message_right_bg_pressed = 0x7f0603f1;
	public final static int ysf_message_unread_news_icon_normal = 0x7f0603f2;
	public final static int ysf_message_unread_news_icon_pressed = 0x7f0603f3;
	public final static int ysf_message_unread_news_icon_selector = 0x7f0603f4;
	public final static int ysf_message_view_bottom = 0x7f0603f5;
	/**
	 * ysf_moon_page_selected (0x3f6) and _unselected (0x3f7) follow every ysf_message_ name
	 * because "mo" sorts after "me".
	 */
	public final static int ysf_moon_page_selected = 0x7f0603f6;
	public final static int ysf_moon_page_unselected = 0x7f0603f7;
	public final static int ysf_new_message_notify = 0x7f0603f8;
	/**
	 * ysf_picker_preview_disable, _normal and _pressed are 0x3f9 to 0x3fb. This group has no
	 * _selector entry, unlike most state triples above.
	 */
	public final static int ysf_picker_preview_disable = 0x7f0603f9;
	public final static int ysf_picker_preview_normal = 0x7f0603fa;
	public final static int ysf_picker_preview_pressed = 0x7f0603fb;
	public final static int ysf_play_audio_mode_earphone = 0x7f0603fc;
	public final static int ysf_play_audio_mode_speaker = 0x7f0603fd;
	/**
	 * ysf_progress_bar_background (0x3fe), ysf_progress_bar_foreground (0x3ff) and
	 * ysf_progress_small_white (0x400) cross from 0x3ff to 0x400 without a gap. "bar" sorts before
	 * "small", so the small variant comes last.
	 */
	public final static int ysf_progress_bar_background = 0x7f0603fe;
	public final static int ysf_progress_bar_foreground = 0x7f0603ff;
	public final static int ysf_progress_small_white = 0x7f060400;
	public final static int ysf_recording_alert = 0x7f060401;
	public final static int ysf_recording_background = 0x7f060402;
	public final static int ysf_recording_cancel = 0x7f060403;
	public final static int ysf_recording_mic = 0x7f060404;
	public final static int ysf_scrollbar_handle_holo_dark = 0x7f060405;
	public final static int ysf_theme_button_shape = 0x7f060406;
	/**
	 * ysf_title_bar_back_icon, _icon_white and _selector (0x407 to 0x409) precede ysf_title_bar_bg
	 * (0x40a) because "bac" sorts before "bg". ysf_title_bar_bg_black (0x40b) follows its shorter
	 * prefix.
	 */
	public final static int ysf_title_bar_back_icon = 0x7f060407;
	public final static int ysf_title_bar_back_icon_white = 0x7f060408;
	public final static int ysf_title_bar_back_selector = 0x7f060409;
	public final static int ysf_title_bar_bg = 0x7f06040a;
	public final static int ysf_title_bar_bg_black = 0x7f06040b;
	public final static int ysf_unsupport_mime_type = 0x7f06040c;
	/**
	 * ysf_view_pager_indicator_selector is the last entry, 0x40d or 1037. With about_logo at 0
	 * this gives 1038 constants. Every value here lies between 0x7f060000 and 0x7f06040d
	 * inclusive, so a drawable id outside that range did not come from this class.
	 */
	public final static int ysf_view_pager_indicator_selector = 0x7f06040d;
}
