/*
 * Maps each layout name to a fixed int identifier through public static final int fields, with no
 * methods and no mutable state. The values rise by exactly one per field, from 0x7f090000 to
 * 0x7f0901d5, which makes 470 fields. Their order matches the names sorted by character code,
 * where an underscore comes before any lowercase letter. Each initializer is a constant
 * expression, so Java copies the literal into every class that reads it at compile time, and a
 * changed value reaches those classes only after they are recompiled. For the same reason, reading
 * a field does not by itself trigger initialization of this class.
 */
package com.velderex.beauteous;

/**
 * The class is final, so no subclass can add or shadow entries. No constructor is written, so Java
 * supplies a public no-argument one, yet an instance holds no data because every field is static.
 * Its binary name is the same one a nested class named layout inside a class R in this package
 * would get, so the two could not both be compiled here.
 */
public final class R$layout {
    
    /** 关于应用 */
    public static final int activity_about_app = 0x7f090000;
    
    /** 文章详情页 */
    public static final int activity_article_detail = 0x7f090001;
    
    /** 文章列表页 */
    public static final int activity_article_list = 0x7f090002;
    
    /**  举报 */
    public static final int activity_article_report = 0x7f090003;
    
    /** 底部输入 */
    public static final int activity_bottom_input_new = 0x7f090004;
    
    /**  文章专辑 */
    public static final int activity_category_articlelist = 0x7f090005;
    
    /**  修改头像 */
    public static final int activity_change_head = 0x7f090006;
    
    /** 商品详情页 */
    public static final int activity_commodity_detail_new = 0x7f090007;
    
    /**  圈子模块帖子列表页  */
    public static final int activity_community_detail_board = 0x7f090008;
    
    /**  社区列表 */
    public static final int activity_community_list = 0x7f090009;
    
    /**
     * Subtracting the shared base 0x7f090000 from 0x7f09000a leaves 10, so this is the eleventh
     * field. It sits after activity_community_list at 0x09 and before activity_cover at 0x0b
     * because, after the common prefix activity_co, 'n' sorts between 'm' and 'v'.
     */
    public static final int activity_consume_tip = 0x7f09000a;
    
    /** 封面 */
    public static final int activity_cover = 0x7f09000b;

    /** 咨询dialog */
    public static final int activity_dialog_for_consult_420 = 0x7f09000c;
    
    /**
     * Offset 0x0d, which is 13. It lies between activity_dialog_for_consult_420 at 0x0c and
     * activity_dialog_for_service at 0x0e, because once the prefix activity_dialog_for_ is shared,
     * the letters c, n and s alone decide the order.
     */
    public static final int activity_dialog_for_newer = 0x7f09000d;
    
    /**
     * No two fields share a value, so this id can be a case label in the same switch as its
     * neighbours. If two fields ever held the same int, such a switch would fail to compile with a
     * duplicate label.
     */
    public static final int activity_dialog_for_service = 0x7f09000e;
    
    /** 编辑个人项目 */
    public static final int activity_edit_project_info = 0x7f09000f;
    
    /**
     * Offset 0x10, or 16, is where the low byte passes 0x0f. The step from
     * activity_edit_project_info at 0x0f is still one, so no value in the range is skipped.
     */
    public static final int activity_exchange_coupon = 0x7f090010;
    
    /** 找医生 */
    public static final int activity_find_doctor = 0x7f090011;
    
    /**  订单好友下单弹窗 */
    public static final int activity_friends_order = 0x7f090012;
    
    /**
     * At 0x13, which is 19, this name comes after activity_friends_order at 0x12 and before
     * activity_guide at 0x14, since "ge" sorts between "fr" and "gu".
     */
    public static final int activity_get_income_history = 0x7f090013;
    
    /** 新手引导页 */
    public static final int activity_guide = 0x7f090014;
    
    /**
     * This name gets 0x15 and activity_hospital_pm_detail gets 0x16. The third letters, m and s,
     * decide between "hom" and "hos".
     */
    public static final int activity_home_choice = 0x7f090015;
    
    public static final int activity_hospital_pm_detail = 0x7f090016;
    
    /**
     * The _new variant sits one above its base name, 0x17 against 0x16, because a name that is a
     * prefix of another sorts first. activity_image_show and activity_image_show_new at 0x1a and
     * 0x1b follow the same rule.
     */
    public static final int activity_hospital_pm_detail_new = 0x7f090017;
    
    public static final int activity_hospital_pm_list = 0x7f090018;
    
    public static final int activity_image_list_preview = 0x7f090019;
    
    public static final int activity_image_show = 0x7f09001a;
    
    public static final int activity_image_show_new = 0x7f09001b;
    
    public static final int activity_income_list = 0x7f09001c;
    
    public static final int activity_label_fan_exp_list = 0x7f09001d;

    public static final int activity_list_commoditys = 0x7f09001e;
    
    public static final int activity_list_doctors = 0x7f09001f;
    
    public static final int activity_local_image_choose = 0x7f090020;
    
    public static final int activity_local_image_folder_choose = 0x7f090021;
    
    /**
     * Offset 0x22, which is 34. activity_main directly after it takes 35, because 'l' comes before
     * 'm'.
     */
    public static final int activity_login = 0x7f090022;
    
    /**
     * As a decimal int, 0x7f090023 is 2131296256 plus 35, which is 2131296291. The top byte 0x7f
     * keeps every value here positive. The largest, 0x7f0901d5 = 2131296725, stays below
     * Integer.MAX_VALUE (2147483647), so no literal needs a cast or a long.
     */
    public static final int activity_main = 0x7f090023;
    
    public static final int activity_mine_habbit_new = 0x7f090024;
    
    public static final int activity_mine_my_info_user = 0x7f090025;
    
    public static final int activity_mine_my_msg_new = 0x7f090026;
    
    public static final int activity_mine_see_whole_doctor = 0x7f090027;
    
    public static final int activity_my_coupon = 0x7f090028;
    
    public static final int activity_my_draft = 0x7f090029;
    
    public static final int activity_my_info_edit = 0x7f09002a;
    
    public static final int activity_my_reward = 0x7f09002b;
    
    public static final int activity_new_article = 0x7f09002c;
    
    public static final int activity_order_detail = 0x7f09002d;
    
    public static final int activity_order_detail_new = 0x7f09002e;
    
    public static final int activity_order_flow = 0x7f09002f;
    
    public static final int activity_order_list = 0x7f090030;
    
    public static final int activity_other_setting_new = 0x7f090031;
    
    public static final int activity_pic_pre_show = 0x7f090032;
    
    public static final int activity_post_container = 0x7f090033;
    
    public static final int activity_privicy_detail = 0x7f090034;
    
    public static final int activity_recommend_app = 0x7f090035;
    
    public static final int activity_refund_detail = 0x7f090036;
    
    public static final int activity_search_commodity_page = 0x7f090037;
    
    /**
     * Each constant is a plain int with no type attached, so the compiler accepts this value
     * anywhere an int fits. Nothing in this class stops a caller from passing it where an int of
     * some other meaning is expected.
     */
    public static final int activity_search_commodity_page_new = 0x7f090038;
    
    public static final int activity_search_detail_page = 0x7f090039;
    
    public static final int activity_search_whole = 0x7f09003a;
    
    public static final int activity_select_project_item = 0x7f09003b;
    
    public static final int activity_sku_choose_dialog = 0x7f09003c;
    
    public static final int activity_submit_get_income = 0x7f09003d;
    
    public static final int activity_submit_insurance = 0x7f09003e;
    
    public static final int activity_submit_refund = 0x7f09003f;
    
    public static final int activity_submit_return = 0x7f090040;
    
    public static final int activity_user_home = 0x7f090041;
    
    public static final int activity_user_list = 0x7f090042;
    
    /**
     * activity_web at 0x43, which is 67, closes the run of names starting with activity_. That run
     * fills offsets 0 through 67, 68 fields in all. common_item_ names continue at 0x44 with no
     * gap.
     */
    public static final int activity_web = 0x7f090043;
    
    /**  美容百科文章 */
    public static final int common_item_beautify_wiki_article = 0x7f090044;
    
    /**
     * Offset 0x45, which is 69. It follows common_item_beautify_wiki_article at 0x44 because "d"
     * sorts after "b" at the first letter after common_item_.
     */
    public static final int common_item_doctor_case_tag = 0x7f090045;
    
    /**  医生item */
    public static final int common_item_doctor_info = 0x7f090046;
    
    public static final int common_item_fan_exp = 0x7f090047;
    
    /**  商品列表item */
    public static final int common_item_list_commodity = 0x7f090048;
    
    public static final int common_item_list_no_user = 0x7f090049;
    
    public static final int common_item_list_with_user = 0x7f09004a;
    
    public static final int common_item_near_agent = 0x7f09004b;
    
    public static final int common_item_special_list_no_user = 0x7f09004c;
    
    /**  专题列表 */
    public static final int common_item_special_list_with_user = 0x7f09004d;
    
    public static final int common_item_tag_normal_article = 0x7f09004e;
    
    /**  用户信息 */
    public static final int common_item_user_info = 0x7f09004f;
    
    /**  公共title */
    public static final int common_title_bar = 0x7f090050;
    
    /**
     * dialog_ names occupy 0x51 through 0x5b, eleven values, and begin right after
     * common_title_bar at 0x50.
     */
    public static final int dialog_article_comment_skip = 0x7f090051;
    /**  选择图片 dialog*/
    public static final int dialog_choose_picture = 0x7f090052;
    
    /**  选择性别 dialog*/
    public static final int dialog_choose_sex = 0x7f090053;
    
    /**  普通对话框 */
    public static final int dialog_common_scene = 0x7f090054;
    
    public static final int dialog_common_toast = 0x7f090055;
    
    /**  普通日期选择 */
    public static final int dialog_date_picker_time = 0x7f090056;
    
    /**  领取优惠券 弹窗 */
    public static final int dialog_ec_get_coupon = 0x7f090057;
    
    /**  公共loading */
    public static final int dialog_global_loading_new = 0x7f090058;
    
    public static final int dialog_list_common = 0x7f090059;
    
    /**  筛选地址 */
    public static final int dialog_select_area = 0x7f09005a;
    
    /**
     * The last dialog_ entry is at 0x5b, which is 91. "th" sorts after "se" of dialog_select_area,
     * and the drop_item_ names resume at 0x5c.
     */
    public static final int dialog_third_party_login = 0x7f09005b;
    
    /**  下拉筛选项目左侧 */
    public static final int drop_item_select_project_left_list = 0x7f09005c;
    
    /**  下拉项目右侧 */
    public static final int drop_item_select_project_right_list = 0x7f09005d;
    
    /**
     * Placed at 0x5e, between the drop_ names at 0x5c and 0x5d and footer_loading at 0x5f. The
     * similar top_indicator_item lands far later at 0x1a2, because sorting starts from the first
     * character, not from a shared suffix.
     */
    public static final int ec_top_indicator_item = 0x7f09005e;
    
    /**
     * footer_loading (0x5f) and vw_footer (0x1a6) are different ints, as are header_loading (0x9f)
     * and vw_header (0x1a7). Similar endings give no shared or adjacent values, so one id cannot
     * stand in for the other.
     */
    public static final int footer_loading = 0x7f09005f;
    
    public static final int footer_local_image_choose = 0x7f090060;
    
    /**
     * fragment_ names fill 0x61 through 0x9b, which is 97 through 155, 59 fields. They start right
     * after footer_local_image_choose at 0x60.
     */
    public static final int fragment_about_app = 0x7f090061;
    
    public static final int fragment_articlelist_tab = 0x7f090062;
    
    public static final int fragment_base_login = 0x7f090063;
    
    /**  绑定手机号 */
    public static final int fragment_bindphone = 0x7f090064;
    
    /**  商品栏目  */
    public static final int fragment_commodity = 0x7f090065;
    
    public static final int fragment_community = 0x7f090066;
    
    public static final int fragment_community_board = 0x7f090067;

    public static final int fragment_cover_guide = 0x7f090068;
    
    public static final int fragment_doctor_hospital_home = 0x7f090069;
    
    public static final int fragment_drop_select_item = 0x7f09006a;
    
    public static final int fragment_edit_project_info = 0x7f09006b;
    
    public static final int fragment_exchange_coupon = 0x7f09006c;
    
    public static final int fragment_exchange_coupon_success = 0x7f09006d;
    
    public static final int fragment_find_password = 0x7f09006e;
    
    public static final int fragment_friends_order_content = 0x7f09006f;
    
    /**
     * Offset 0x70, which is 112. fragment_goupon_list falls between fragment_friends_order_content
     * at 0x6f and fragment_home_sub_new at 0x71, because g lies between f and h.
     */
    public static final int fragment_goupon_list = 0x7f090070;
    
    public static final int fragment_home_sub_new = 0x7f090071;
    
    public static final int fragment_hosptail_pm_picture = 0x7f090072;
    
    public static final int fragment_input_word = 0x7f090073;
    
    public static final int fragment_invite_friends_practice = 0x7f090074;
    
    public static final int fragment_label_fan_exp_list = 0x7f090075;
    
    /**
     * At 0x76, which is 118, this name precedes fragment_login at 0x77 because "lis" sorts before
     * "log" ('i' before 'o').
     */
    public static final int fragment_list_base_content = 0x7f090076;
    /**  登录选择 */
    public static final int fragment_login = 0x7f090077;
    
    public static final int fragment_mdl_web = 0x7f090078;
    
    public static final int fragment_mine = 0x7f090079;
    
    public static final int fragment_mine_habbit_new = 0x7f09007a;
    
    public static final int fragment_my_publish = 0x7f09007b;
    
    public static final int fragment_new_record = 0x7f09007c;
    
    public static final int fragment_newer_input_code = 0x7f09007d;
    /**  输入手机号界面 */
    public static final int fragment_newer_input_phone = 0x7f09007e;
    
    public static final int fragment_newer_result = 0x7f09007f;
    
    public static final int fragment_normal_user_home = 0x7f090080;
    
    public static final int fragment_order_list = 0x7f090081;
    
    public static final int fragment_pay_order = 0x7f090082;
    
    public static final int fragment_pay_result = 0x7f090083;
    
    public static final int fragment_pay_result_fail = 0x7f090084;
    
    public static final int fragment_publish_beautify_main = 0x7f090085;
    
    public static final int fragment_publish_new_beautify = 0x7f090086;
    
    public static final int fragment_publish_new_beautify_queue = 0x7f090087;
    
    public static final int fragment_purchase_list_content = 0x7f090088;
    
    public static final int fragment_purchase_new = 0x7f090089;
    
    public static final int fragment_quick_login = 0x7f09008a;
    
    public static final int fragment_reset_password = 0x7f09008b;
    
    public static final int fragment_search_doctor_and_hospital = 0x7f09008c;
    
    public static final int fragment_search_result = 0x7f09008d;
    
    public static final int fragment_search_tag = 0x7f09008e;
    
    public static final int fragment_search_tag_new = 0x7f09008f;
    
    public static final int fragment_search_whole_result = 0x7f090090;
    
    public static final int fragment_search_whole_user = 0x7f090091;
    
    public static final int fragment_select_coupon = 0x7f090092;
    
    public static final int fragment_select_project = 0x7f090093;
    
    public static final int fragment_submit_live_order = 0x7f090094;
    
    public static final int fragment_submit_order = 0x7f090095;
    
    public static final int fragment_submit_order_new = 0x7f090096;
    
    public static final int fragment_submit_return_step1 = 0x7f090097;
    
    public static final int fragment_submit_return_step2 = 0x7f090098;
    
    public static final int fragment_user_list = 0x7f090099;
    
    public static final int fragment_userpage_list_article_content = 0x7f09009a;
    
    /**
     * fragment_web at 0x9b, which is 155, ends the fragment_ run. The grid_item_ names pick up at
     * 0x9c.
     */
    public static final int fragment_web = 0x7f09009b;
    
    /**
     * Offset 0x9c, which is 156. grid_item_hot_tag, grid_item_search_tag and grid_item_share take
     * 0x9c, 0x9d and 0x9e, because h, se and sh sort in that order.
     */
    public static final int grid_item_hot_tag = 0x7f09009c;
    
    /**  标签搜索 */
    public static final int grid_item_search_tag = 0x7f09009d;
    
    public static final int grid_item_share = 0x7f09009e;
    
    public static final int header_loading = 0x7f09009f;
    
    public static final int header_local_image_choose = 0x7f0900a0;
    
    public static final int image_child_item = 0x7f0900a1;
    
    /**
     * At 0xa2, which is 162, this is the last name before the item_ run.
     * item_account_income_content starts that run at 0xa3.
     */
    public static final int input_fake_view = 0x7f0900a2;
    
    /**  收入列表 */
    public static final int item_account_income_content = 0x7f0900a3;
    
    /**
     * At 0xa4, which is 164, one above item_account_income_content, because "acc" sorts before
     * "age".
     */
    public static final int item_agent_commodity = 0x7f0900a4;
    
    /**  文章详情内容 */
    public static final int item_article_detail_article_content = 0x7f0900a5;
    
    /**  详情页3个图片 */
    public static final int item_article_detail_beautify_3pics = 0x7f0900a6;
    
    /**
     * This name follows item_article_detail_beautify_3pics at 0xa6 and takes 0xa7, because in
     * "beauti" against "beauty" the letter 'i' comes before 'y'.
     */
    public static final int item_article_detail_beauty_see_more = 0x7f0900a7;
    
    public static final int item_article_detail_button_info = 0x7f0900a8;
    
    /**  评论item */
    public static final int item_article_detail_comment = 0x7f0900a9;
    
    /**
     * The comment rows continue in sorted order after item_article_detail_comment at 0xa9: _bottom
     * 0xaa, _end 0xab, _load 0xac, _more 0xad, _none 0xae, _reply 0xaf, _start 0xb0 and _total
     * 0xb1, each one above the last.
     */
    public static final int item_article_detail_comment_bottom = 0x7f0900aa;
    
    public static final int item_article_detail_comment_end = 0x7f0900ab;
    
    /**  评论loading */
    public static final int item_article_detail_comment_load = 0x7f0900ac;
    
    /**  更多评论 */
    public static final int item_article_detail_comment_more = 0x7f0900ad;
    
    public static final int item_article_detail_comment_none = 0x7f0900ae;
    
    /**  回复item */
    public static final int item_article_detail_comment_reply = 0x7f0900af;
    
    /**
     * Offset 0xb0, which is 176. "st" sorts after "re" of _reply and before "to" of _total, so the
     * value lands between 0xaf and 0xb1.
     */
    public static final int item_article_detail_comment_start = 0x7f0900b0;
    
    /**  评论数 */
    public static final int item_article_detail_comment_total = 0x7f0900b1;
    
    public static final int item_article_detail_copyright = 0x7f0900b2;
    
    public static final int item_article_detail_divider = 0x7f0900b3;
    
    public static final int item_article_detail_item = 0x7f0900b4;
    
    public static final int item_article_detail_items = 0x7f0900b5;
    
    public static final int item_article_detail_pic = 0x7f0900b6;
    
    public static final int item_article_detail_project_info = 0x7f0900b7;
    
    /**  为你推荐 */
    public static final int item_article_detail_recommend_top = 0x7f0900b8;
    
    public static final int item_article_detail_stock = 0x7f0900b9;
    
    /**  详情页tag 普通文章tag */
    public static final int item_article_detail_tag = 0x7f0900ba;
    
    /**
     * The plural name takes 0xbb, one above item_article_detail_tag at 0xba, because a name that
     * is a prefix of another always precedes it.
     */
    public static final int item_article_detail_tags = 0x7f0900bb;
    
    public static final int item_article_detail_title = 0x7f0900bc;
    
    public static final int item_article_detail_user = 0x7f0900bd;
    
    public static final int item_article_draft = 0x7f0900be;
    
    public static final int item_article_list_no_user = 0x7f0900bf;
    
    public static final int item_article_list_with_user = 0x7f0900c0;
    
    public static final int item_base_carousel_content = 0x7f0900c1;
    
    public static final int item_blank_10dp_view = 0x7f0900c2;
    
    public static final int item_blank_20dp_view = 0x7f0900c3;
    
    /**
     * item_blank_10dp_view, item_blank_20dp_view and this 80dp entry take 0xc2, 0xc3 and 0xc4,
     * which are 194, 195 and 196. Digits compare one by one, so '1' < '2' < '8' sets the order.
     */
    public static final int item_blank_80dp_view = 0x7f0900c4;
    
    public static final int item_board_list_board_type = 0x7f0900c5;
    
    /**  专辑板块标题 */
    public static final int item_board_list_group_title_type = 0x7f0900c6;

    /**
     * At 0xc7, which is 199, this follows the item_board_list_ names at 0xc5 and 0xc6, because
     * "boa" sorts before "bot".
     */
    public static final int item_bottom_tab = 0x7f0900c7;
    
    public static final int item_carousel_pic = 0x7f0900c8;
    
    public static final int item_category_collection_label = 0x7f0900c9;
    
    public static final int item_commodity_case_list_headview = 0x7f0900ca;
    
    public static final int item_commodity_detail_blank_headview = 0x7f0900cb;
    
    public static final int item_commodity_detail_blank_tab_view = 0x7f0900cc;
    
    public static final int item_commodity_detail_buy_know = 0x7f0900cd;
    
    public static final int item_commodity_detail_buy_know_subitem = 0x7f0900ce;
    
    public static final int item_commodity_detail_commodity_item = 0x7f0900cf;
    
    public static final int item_commodity_detail_doctor_expand = 0x7f0900d0;
    
    public static final int item_commodity_detail_doctor_item = 0x7f0900d1;
    
    public static final int item_commodity_detail_doctor_top_title = 0x7f0900d2;
    
    public static final int item_commodity_detail_foot_no_more = 0x7f0900d3;
    
    public static final int item_commodity_detail_hospital_info = 0x7f0900d4;
    
    public static final int item_commodity_detail_item_info_title = 0x7f0900d5;
    
    public static final int item_commodity_detail_product_question = 0x7f0900d6;
    
    public static final int item_commodity_detail_project_comment = 0x7f0900d7;
    /**  商品详情 推荐tab */
    public static final int item_commodity_detail_recommond_top = 0x7f0900d8;
    
    public static final int item_commodity_detail_richtext_see_whole = 0x7f0900d9;
    
    public static final int item_commodity_detail_sevice_promotion = 0x7f0900da;
    
    public static final int item_commodity_detail_top_info = 0x7f0900db;
    
    public static final int item_commodity_white_20_dp = 0x7f0900dc;
    
    public static final int item_common_user_info = 0x7f0900dd;
    
    public static final int item_community_ad_function = 0x7f0900de;
    /**  轮播图 */
    public static final int item_community_board_carousel = 0x7f0900df;
    
    public static final int item_community_board_content = 0x7f0900e0;
    
    public static final int item_community_detail_board_headview = 0x7f0900e1;
    
    public static final int item_community_function = 0x7f0900e2;
    
    public static final int item_community_welfare_activity = 0x7f0900e3;
    
    public static final int item_consult = 0x7f0900e4;
    
    public static final int item_consult_bottom_tab = 0x7f0900e5;
    
    public static final int item_coupon_list = 0x7f0900e6;
    
    public static final int item_coupon_list_for_dialog = 0x7f0900e7;
    
    public static final int item_cover_ad = 0x7f0900e8;
    
    public static final int item_cover_guide = 0x7f0900e9;
    
    /**
     * item_cover_guide is 0xe9 and the numbered forms follow as 0xea, 0xeb and 0xec. The bare name
     * comes first because it is a prefix of the others, and the digits 2, 3, 4 then ascend.
     */
    public static final int item_cover_guide2 = 0x7f0900ea;
    
    public static final int item_cover_guide3 = 0x7f0900eb;
    
    public static final int item_cover_guide4 = 0x7f0900ec;
    
    public static final int item_doctor_homepage_experience = 0x7f0900ed;
    
    public static final int item_doctor_homepage_serial_number = 0x7f0900ee;
    
    public static final int item_doctor_homepage_total_title = 0x7f0900ef;
    
    public static final int item_doctor_hospital_list = 0x7f0900f0;
    
    public static final int item_drop_select_footview = 0x7f0900f1;
    
    public static final int item_ec_commodity_card_content = 0x7f0900f2;
    
    public static final int item_ec_commodity_card_expand = 0x7f0900f3;
    
    public static final int item_ec_commodity_card_pic = 0x7f0900f4;
    
    public static final int item_ec_commodity_case_new = 0x7f0900f5;
    
    public static final int item_ec_commodity_consume_tip = 0x7f0900f6;
    
    public static final int item_ec_commodity_content = 0x7f0900f7;
    
    public static final int item_ec_commodity_desc = 0x7f0900f8;
    
    public static final int item_ec_commodity_detail_carousel = 0x7f0900f9;
    
    public static final int item_ec_commodity_detail_reason = 0x7f0900fa;
    
    public static final int item_ec_commodity_exp = 0x7f0900fb;
    
    public static final int item_ec_commodity_foot_layout = 0x7f0900fc;
    
    public static final int item_ec_commodity_mutiple_doctor_top_card = 0x7f0900fd;
    
    public static final int item_ec_commodity_service_info_new = 0x7f0900fe;
    
    public static final int item_ec_commodity_services_new = 0x7f0900ff;
    
    public static final int item_ec_commodity_title_bar = 0x7f090100;
    
    public static final int item_ec_commodity_top_tab = 0x7f090101;
    
    /**
     * At 0x102, which is 258, this comes after every item_ec_commodity_ name, because the
     * underscore (0x5f) in "commodity_" sorts before the 'd' (0x64) in "commoditydetail".
     */
    public static final int item_ec_commoditydetail_skus = 0x7f090102;
    
    public static final int item_ec_discount = 0x7f090103;
    
    public static final int item_ec_label = 0x7f090104;
    
    public static final int item_ec_list_divider = 0x7f090105;
    
    public static final int item_ec_order_detail_actions = 0x7f090106;
    
    /**
     * At 0x107, which is 263, one above item_ec_order_detail_actions at 0x106, again because the
     * shorter name is a prefix of this one.
     */
    public static final int item_ec_order_detail_actions_new = 0x7f090107;
    /**  空白 */
    public static final int item_ec_order_detail_bottem_empty = 0x7f090108;
    
    public static final int item_ec_order_detail_check_insurance = 0x7f090109;
    
    public static final int item_ec_order_detail_info = 0x7f09010a;
    
    public static final int item_ec_order_detail_info_for_live = 0x7f09010b;
    
    public static final int item_ec_order_detail_info_for_live_new = 0x7f09010c;
    
    /**
     * This takes 0x10d, which is 269, after the _info_for_live_new entry at 0x10c. In "info_f"
     * against "info_n", 'f' comes before 'n'.
     */
    public static final int item_ec_order_detail_info_new = 0x7f09010d;
    
    public static final int item_ec_order_detail_message = 0x7f09010e;
    
    public static final int item_ec_order_detail_message_new = 0x7f09010f;
    
    public static final int item_ec_order_detail_not_pay = 0x7f090110;
    
    public static final int item_ec_order_detail_wechat = 0x7f090111;
    
    public static final int item_ec_order_sku = 0x7f090112;
    
    public static final int item_ec_promotion = 0x7f090113;
    
    public static final int item_ec_purchase_fake_header = 0x7f090114;
    
    public static final int item_ec_purchase_header = 0x7f090115;
    
    public static final int item_ec_service = 0x7f090116;
    
    public static final int item_ec_sp_service = 0x7f090117;
    
    /**
     * A name placed in sorted order needs every later value raised by one to keep the run gapless.
     * If the later values stay unchanged, two fields end up with the same int.
     */
    public static final int item_exchange_coupon_footview = 0x7f090118;
    
    public static final int item_exchange_coupon_headview = 0x7f090119;
    
    public static final int item_face_item = 0x7f09011a;
    
    public static final int item_face_page = 0x7f09011b;
    
    public static final int item_fan_exp_label = 0x7f09011c;
    
    public static final int item_fan_exp_tag_headview = 0x7f09011d;
    
    public static final int item_find_doctor_tag = 0x7f09011e;
    
    public static final int item_footview_20dp = 0x7f09011f;
    
    public static final int item_fragment_community_board_topview = 0x7f090120;
    
    public static final int item_friends_live_order_content = 0x7f090121;
    
    public static final int item_friends_order_content = 0x7f090122;
    
    public static final int item_get_income = 0x7f090123;
    
    public static final int item_get_income_empty_header = 0x7f090124;
    
    public static final int item_get_income_tip = 0x7f090125;
    
    public static final int item_home_card_list = 0x7f090126;
    
    public static final int item_home_effect_area_tag = 0x7f090127;
    
    public static final int item_home_sub_ad_header = 0x7f090128;
    
    public static final int item_home_sub_beautify_wiki_top_title = 0x7f090129;
    
    public static final int item_home_sub_commodity_more_btn = 0x7f09012a;
    
    public static final int item_home_sub_commodity_top_title = 0x7f09012b;
    
    public static final int item_home_sub_doctor_recommend = 0x7f09012c;
    
    public static final int item_home_sub_effect_area = 0x7f09012d;
    
    public static final int item_home_sub_fan_exp_more_btn = 0x7f09012e;
    
    public static final int item_home_sub_fan_exp_top_title = 0x7f09012f;
    
    /**
     * At 0x130, which is 304, this follows the item_home_ names ending at 0x12f, because the
     * underscore after "home" sorts before the 'p' of "homepage".
     */
    public static final int item_homepage_agency_title = 0x7f090130;
    
    public static final int item_homepage_doctor_hospital = 0x7f090131;
    
    public static final int item_homepage_hospital_live_pay = 0x7f090132;
    
    public static final int item_homepage_normal_article = 0x7f090133;
    
    public static final int item_homepage_normal_commodity = 0x7f090134;
    
    public static final int item_homepage_special_article = 0x7f090135;
    
    public static final int item_hospital_homepage_address = 0x7f090136;
    
    public static final int item_hospital_homepage_intro = 0x7f090137;
    
    public static final int item_hospital_intro_content = 0x7f090138;
    
    public static final int item_hospital_pm_from_pic = 0x7f090139;
    
    public static final int item_hospital_pm_from_text = 0x7f09013a;
    
    public static final int item_hospital_pm_from_unknown = 0x7f09013b;
    
    public static final int item_hospital_pm_to_pic = 0x7f09013c;
    
    public static final int item_hospital_pm_to_rich_text = 0x7f09013d;
    
    public static final int item_hospital_pm_to_text = 0x7f09013e;
    
    public static final int item_hospital_pm_to_unknown = 0x7f09013f;
    
    public static final int item_image_list_preview = 0x7f090140;
    
    public static final int item_image_show = 0x7f090141;
    
    public static final int item_include_doctor_header = 0x7f090142;
    
    public static final int item_include_home_sub_title_bar = 0x7f090143;
    
    public static final int item_include_normal_user_header = 0x7f090144;
    
    /**
     * At 0x145, which is 325, this comes directly after item_include_normal_user_header at 0x144
     * by the prefix rule.
     */
    public static final int item_include_normal_user_header_titlebar = 0x7f090145;
    
    public static final int item_invite_friends_title = 0x7f090146;
    
    public static final int item_label_fan_exp_headview = 0x7f090147;
    
    public static final int item_label_fan_exp_headview_content = 0x7f090148;
    
    public static final int item_list_base_view = 0x7f090149;
    
    public static final int item_list_privicy_from_normal_chat = 0x7f09014a;
    
    public static final int item_list_privicy_from_pic = 0x7f09014b;
    
    public static final int item_list_privicy_publish_time = 0x7f09014c;
    /**  文字 */
    public static final int item_list_privicy_to_normal_chat = 0x7f09014d;
    /**  图片  */
    public static final int item_list_privicy_to_pic = 0x7f09014e;
    
    public static final int item_list_recommend_app = 0x7f09014f;
    
    public static final int item_local_image_choose = 0x7f090150;
    
    public static final int item_local_image_folder = 0x7f090151;
    
    public static final int item_menu_popwindow = 0x7f090152;
    
    public static final int item_mine_edit_normal = 0x7f090153;
    
    public static final int item_mine_not_login_new = 0x7f090154;
    
    public static final int item_mine_option_item = 0x7f090155;
    
    public static final int item_mine_user_info = 0x7f090156;
    
    public static final int item_month_income_cur_month_label = 0x7f090157;
    
    public static final int item_month_income_detail_content = 0x7f090158;
    
    public static final int item_month_income_detail_content_live = 0x7f090159;
    
    public static final int item_month_income_top_content = 0x7f09015a;
    
    public static final int item_msg_article_comment = 0x7f09015b;
    
    public static final int item_msg_offical_notify = 0x7f09015c;
    
    public static final int item_msg_trade_info = 0x7f09015d;
    
    public static final int item_my_beautify_item = 0x7f09015e;
    
    public static final int item_my_msg = 0x7f09015f;
    
    /**
     * Offset 0x160, which is 352. It sits between item_my_msg at 0x15f and item_order_detail_price
     * at 0x161, since "n" falls between "m" and "o".
     */
    public static final int item_no_more = 0x7f090160;
    
    public static final int item_order_detail_price = 0x7f090161;
    
    public static final int item_order_detail_price_new = 0x7f090162;
    
    public static final int item_order_list = 0x7f090163;
    
    public static final int item_order_list_cash_back = 0x7f090164;
    
    public static final int item_order_list_insurance = 0x7f090165;
    
    public static final int item_order_list_new = 0x7f090166;
    
    public static final int item_order_list_pay_rest = 0x7f090167;
    
    public static final int item_order_list_status = 0x7f090168;
    
    public static final int item_pay_live_favor = 0x7f090169;
    
    public static final int item_pay_method = 0x7f09016a;
    
    public static final int item_post_beautify_article = 0x7f09016b;
    
    public static final int item_project_item = 0x7f09016c;
    
    public static final int item_publish_select_main_project = 0x7f09016d;
    
    public static final int item_purchase_effect_content = 0x7f09016e;
    
    public static final int item_purchase_hotword_content = 0x7f09016f;
    
    public static final int item_purchase_index_ads_new = 0x7f090170;
    
    public static final int item_purchase_index_carousels = 0x7f090171;
    
    public static final int item_purchase_index_effect = 0x7f090172;
    
    public static final int item_purchase_index_more = 0x7f090173;
    
    public static final int item_purchase_index_title_label = 0x7f090174;
    
    public static final int item_purchase_index_topic = 0x7f090175;
    
    public static final int item_purchase_label = 0x7f090176;
    
    public static final int item_purchase_topic_content = 0x7f090177;
    
    public static final int item_purchase_topic_more_content = 0x7f090178;
    
    public static final int item_reason_select_item = 0x7f090179;
    
    public static final int item_reference_article_fake_head_view = 0x7f09017a;
    
    public static final int item_reference_article_top_view = 0x7f09017b;
    
    public static final int item_related = 0x7f09017c;
    
    public static final int item_search_article_view = 0x7f09017d;
    
    public static final int item_search_commodity_view = 0x7f09017e;
    
    public static final int item_search_function_view = 0x7f09017f;
    
    public static final int item_search_intro_view = 0x7f090180;
    
    public static final int item_search_more_material = 0x7f090181;
    
    public static final int item_search_more_project = 0x7f090182;
    
    public static final int item_search_more_view = 0x7f090183;
    
    public static final int item_search_product_view = 0x7f090184;
    
    public static final int item_select_project_empty_item = 0x7f090185;
    
    public static final int item_select_project_left_list = 0x7f090186;
    
    public static final int item_select_project_right_list1 = 0x7f090187;
    
    /**
     * The three right_list entries take 0x187, 0x188 and 0x189, which are 391, 392 and 393. Their
     * trailing digits 1, 2, 3 keep them in that order.
     */
    public static final int item_select_project_right_list2 = 0x7f090188;
    
    public static final int item_select_project_right_list3 = 0x7f090189;
    
    public static final int item_select_project_selected_item = 0x7f09018a;
    
    public static final int item_select_project_sub_item = 0x7f09018b;
    
    public static final int item_sku_divide_line = 0x7f09018c;
    
    public static final int item_sku_pay_way_label = 0x7f09018d;
    
    public static final int item_sku_select_content = 0x7f09018e;
    
    public static final int item_title_label_view = 0x7f09018f;
    
    public static final int item_topic_list_content = 0x7f090190;
    
    public static final int item_user_list_10dp = 0x7f090191;
    
    public static final int item_user_page_top_indicator = 0x7f090192;
    
    public static final int item_voucher_for_order = 0x7f090193;
    
    public static final int item_voucher_for_order_new = 0x7f090194;
    
    public static final int item_voucher_list_new = 0x7f090195;
    
    /**
     * The item_ run ends at item_voucher_list_new (0x195), so it spans 0xa3 through 0x195, 243
     * fields. layout_ names begin here at 0x196, which is 406.
     */
    public static final int layout_blank_area_10dp = 0x7f090196;
    
    public static final int layout_blank_area_60dp = 0x7f090197;
    
    public static final int layout_doctor_position = 0x7f090198;
    
    public static final int layout_nick_name_edit = 0x7f090199;
    
    public static final int layout_set_phone = 0x7f09019a;
    
    public static final int layout_user_page_title_bar = 0x7f09019b;
    
    public static final int list_item_commodity_small_content = 0x7f09019c;
    
    public static final int list_item_commodity_special_content = 0x7f09019d;
    
    /**
     * menu_popwindow (0x19e, 414) and item_menu_popwindow (0x152, 338) are unrelated ints, 76
     * apart. The item_ prefix alone moves the second one earlier in the order.
     */
    public static final int menu_popwindow = 0x7f09019e;
    
    public static final int my_order_title_bar = 0x7f09019f;
    
    public static final int rvp_fragment_container = 0x7f0901a0;
    
    public static final int share_dialog = 0x7f0901a1;
    
    public static final int top_indicator_item = 0x7f0901a2;
    
    public static final int view_new_update_hint = 0x7f0901a3;
    
    public static final int view_no_content_tip = 0x7f0901a4;
    
    public static final int view_no_content_tip_new = 0x7f0901a5;
    
    public static final int vw_footer = 0x7f0901a6;
    
    /**
     * vw_footer at 0x1a6 precedes this entry at 0x1a7 because 'f' sorts before 'h'.
     */
    public static final int vw_header = 0x7f0901a7;
    
    /**
     * The ysf_ names fill 0x1a8 through 0x1d5, which is 424 through 469, 46 fields, and close the
     * table.
     */
    public static final int ysf_action_bar_custom_view = 0x7f0901a8;
    
    public static final int ysf_action_bar_right_clickable_tv = 0x7f0901a9;
    
    public static final int ysf_action_bar_right_picker_preview = 0x7f0901aa;
    
    /**
     * At 0x1ab this follows the three ysf_action_bar_ entries at 0x1a8 to 0x1aa, because the
     * underscore in "action_" sorts before the 's' in "actions".
     */
    public static final int ysf_actions_item_layout = 0x7f0901ab;
    
    public static final int ysf_common_dialog_unicorn = 0x7f0901ac;
    
    public static final int ysf_custom_dialog_list_item = 0x7f0901ad;
    
    public static final int ysf_easy_alert_dialog_bottom_button = 0x7f0901ae;
    
    public static final int ysf_easy_alert_dialog_default_layout = 0x7f0901af;
    
    public static final int ysf_easy_alert_dialog_title = 0x7f0901b0;
    
    public static final int ysf_easy_alert_dialog_with_listview = 0x7f0901b1;
    
    public static final int ysf_emoji_item = 0x7f0901b2;
    
    public static final int ysf_emoji_layout = 0x7f0901b3;
    
    public static final int ysf_evaluation_dialog = 0x7f0901b4;
    
    public static final int ysf_evaluation_layout = 0x7f0901b5;
    
    public static final int ysf_fragment_translate = 0x7f0901b6;
    
    public static final int ysf_include_divider = 0x7f0901b7;
    
    public static final int ysf_listview_refresh = 0x7f0901b8;
    
    /**
     * Offset 0x1b9, which is 441. The ysf_message_activity_ names that extend it follow at 0x1ba
     * through 0x1bc, and ysf_message_fragment comes after them at 0x1bd.
     */
    public static final int ysf_message_activity = 0x7f0901b9;
    
    public static final int ysf_message_activity_actions_layout = 0x7f0901ba;
    
    public static final int ysf_message_activity_bottom_layout = 0x7f0901bb;
    
    public static final int ysf_message_activity_text_layout = 0x7f0901bc;
    
    public static final int ysf_message_fragment = 0x7f0901bd;
    
    public static final int ysf_message_item = 0x7f0901be;
    
    public static final int ysf_message_item_audio = 0x7f0901bf;
    
    public static final int ysf_message_item_evaluation = 0x7f0901c0;
    
    public static final int ysf_message_item_name_layout = 0x7f0901c1;
    
    public static final int ysf_message_item_notification = 0x7f0901c2;
    
    public static final int ysf_message_item_picture = 0x7f0901c3;
    
    public static final int ysf_message_item_rich_text = 0x7f0901c4;
    
    public static final int ysf_message_item_text = 0x7f0901c5;
    
    public static final int ysf_message_item_thumb_progress_bar_text = 0x7f0901c6;
    
    public static final int ysf_message_item_unknown = 0x7f0901c7;
    
    public static final int ysf_new_message_tip_layout = 0x7f0901c8;
    
    /**
     * At 0x1c9, which is 457, this comes before ysf_picker_album_activity at 0x1ca, because the
     * underscore after "pick" sorts before 'e'.
     */
    public static final int ysf_pick_image_activity = 0x7f0901c9;
    
    public static final int ysf_picker_album_activity = 0x7f0901ca;
    
    public static final int ysf_picker_image_folder_activity = 0x7f0901cb;
    
    public static final int ysf_picker_image_preview_activity = 0x7f0901cc;
    
    public static final int ysf_picker_images_fragment = 0x7f0901cd;
    
    public static final int ysf_picker_photo_grid_item = 0x7f0901ce;
    
    public static final int ysf_picker_photofolder_item = 0x7f0901cf;
    
    public static final int ysf_preview_image_from_camera_activity = 0x7f0901d0;
    
    public static final int ysf_preview_image_layout_multi_touch = 0x7f0901d1;
    
    public static final int ysf_screen_lock_layout = 0x7f0901d2;
    
    public static final int ysf_title_bar = 0x7f0901d3;
    
    public static final int ysf_watch_media_download_progress_layout = 0x7f0901d4;
    
    /**
     * The highest value in the table: 0x7f0901d5 minus the base is 469, so this is field number
     * 470, and any value above it names no field here.
     */
    public static final int ysf_watch_picture_activity = 0x7f0901d5;
}
