package com.velderex.beauteous;

/**
 * Holds the integer resource ID of every string the code refers to by number. Each value packs
 * three fields: the top byte 0x7f is the package, the next byte 0x0b is the resource type, and the
 * low 16 bits are the entry index. The values must match the packaged resource table; the build
 * passes them to aapt2 as stable ids, so a string defined under one of these names gets this
 * number.
 */
public final class R$string {
    
    /** 远程草稿（非美丽日记）发帖页标题栏右侧按钮：重新发布 */
    public static final int draft_btn_republish = 0x7f0b0015;

    /** 评论栏在模式 3 下显示的标题：回复评论 */
    public static final int article_comment_reply_title = 0x7f0b0018;

    /** 评论区标题，带评论数：全部评论(%1$s) */
    public static final int article_comment_count_title = 0x7f0b001a;

    /** 评论区标题，没有评论时：全部评论 */
    public static final int article_comment_empty_title = 0x7f0b001b;

    /** 取消收藏帖子时的提示：正在取消收藏… */
    public static final int article_group_uncollecting = 0x7f0b001d;

    /** 收藏帖子时的提示：正在收藏… */
    public static final int article_group_collecting = 0x7f0b001e;

    /** 评论列表页标题：全部评论 */
    public static final int article_comment_list_title = 0x7f0b0020;

    /** 发表评论成功的提示：评论成功 */
    public static final int article_comment_post_success = 0x7f0b0022;

    /** 日记本主人看到的编辑项目按钮：编辑项目 */
    public static final int article_cell_edit_project = 0x7f0b0026;

    /** 作者关注按钮：未关注：关注 */
    public static final int article_cell_follow = 0x7f0b0028;

    /** 作者关注按钮：已关注：已关注 */
    public static final int article_cell_followed = 0x7f0b0029;

    /** 日记没有术后天数时显示：术前 */
    public static final int article_beauty_before_op = 0x7f0b002e;

    /** 日记的术后天数：术后%1$s天 */
    public static final int article_beauty_after_op_days = 0x7f0b002f;

    /** 帖子卡片的评论数标签：评论 */
    public static final int article_cell_comment_label = 0x7f0b0033;

    /** 楼层详情页标题：%1$s楼 */
    public static final int article_floor_title = 0x7f0b0039;

    /** 帖子详情页标题与底部文字：帖子详情 */
    public static final int article_detail_title = 0x7f0b003d;

    /** 美丽日记详情的底部文字：日记详情 */
    public static final int article_diary_detail_title = 0x7f0b003e;

    /** 帖子卡片的评论数与浏览数：%1$s评论 · %2$s浏览 */
    public static final int article_group_comment_view_count = 0x7f0b003f;

    /** 日记本卡片的日记篇数：%1$s篇日记 */
    public static final int article_group_diary_count = 0x7f0b0040;

    /** 商品价格：¥%1$s */
    public static final int price_yuan_format = 0x7f0b0042;

    /** 价格区间的最低价后缀：起 */
    public static final int price_from_suffix = 0x7f0b0043;

    /** 帖子详情菜单：举报：举报 */
    public static final int menu_report = 0x7f0b0044;

    /** 帖子详情菜单：收藏：收藏 */
    public static final int menu_collect = 0x7f0b004d;

    /** 帖子详情菜单：取消收藏：取消收藏 */
    public static final int menu_cancel_collect = 0x7f0b004e;

    /** 回复输入框默认的回复对象：楼主 */
    public static final int comment_hint_default_name = 0x7f0b004f;

    /** 帖子详情菜单：分享：分享 */
    public static final int menu_share = 0x7f0b0051;

    /** 数量输入框内容不是数字：请输入正确的数量 */
    public static final int number_input_invalid = 0x7f0b0052;

    /** 数量输入框超出范围：超出可选数量范围 */
    public static final int number_input_out_of_range = 0x7f0b0053;

    /** 提示对话框的按钮：知道了 */
    public static final int dialog_btn_known = 0x7f0b0054;

    /** 评论输入框的提示：回复%1$s： */
    public static final int comment_input_hint_reply = 0x7f0b005c;

    /** 私信或发帖失败对话框标题：发送失败 */
    public static final int send_failed_title = 0x7f0b005d;

    /** 数量输入对话框的上限提示：最多可选%1$s件 */
    public static final int number_input_max_tip = 0x7f0b005e;

    /** 商品页案例卡片的日记篇数：%1$s篇日记 */
    public static final int product_case_diary_count = 0x7f0b0061;

    /** 商品页未选规格时：请选择规格 */
    public static final int product_select_standard = 0x7f0b0063;

    /** 商品页已选规格：已选：%1$s */
    public static final int product_selected_standard = 0x7f0b0064;

    /** 微信咨询对话框按钮：我知道了 */
    public static final int dialog_btn_i_know = 0x7f0b0069;

    /** 商品页预约金付款时的总价前缀：总价 ¥ */
    public static final int product_total_price_label = 0x7f0b006a;

    /** 消费流程第四步：到院消费 */
    public static final int consume_flow_consume = 0x7f0b0073;

    /** 消费流程第二步：电话预约 */
    public static final int consume_flow_call = 0x7f0b0074;

    /** 消费流程第一步：提交订单 */
    public static final int consume_flow_submit = 0x7f0b0075;

    /** 消费流程第三步：确认时间 */
    public static final int consume_flow_time = 0x7f0b0076;

    /** 付款方式：预约金：(预约金) */
    public static final int pay_way_deposit = 0x7f0b009a;

    /** 付款方式：全款：(全款) */
    public static final int pay_way_full = 0x7f0b009b;

    /** 商品页医生数：%1$s位医生 */
    public static final int product_doctor_count = 0x7f0b00a4;

    /** 商品页体验数：真人体验(%1$s) */
    public static final int product_experience_count = 0x7f0b00a6;

    /** 商品卡片价格区间后缀：起 */
    public static final int shop_price_range_suffix = 0x7f0b00a8;

    /** 商品卡片原价：原价¥%1$s */
    public static final int shop_original_price = 0x7f0b00a9;

    /** 商品已售数量：已售%1$s */
    public static final int shop_sold_count = 0x7f0b00aa;

    /** 商品状态 2：即将开售 */
    public static final int shop_status_upcoming = 0x7f0b00b4;

    /** 商品状态 4：已下架 */
    public static final int shop_status_off_shelf = 0x7f0b00b5;

    /** 商品状态 3 且售罄：已售罄 */
    public static final int shop_status_sold_out = 0x7f0b00b6;

    /** 医生卡片案例数：%1$s个案例 */
    public static final int doctor_case_count = 0x7f0b00bb;

    /** 医生擅长项目与案例数：%1$s(%2$s) */
    public static final int doctor_item_case_count = 0x7f0b00bc;

    /** 帖子浏览数：%1$s浏览 */
    public static final int article_group_view_count = 0x7f0b00be;

    /** 日记本篇数与浏览数：%1$s篇 · %2$s浏览 */
    public static final int article_group_count_and_views = 0x7f0b00bf;

    /** 版块帖子数：%1$s个帖子 */
    public static final int board_group_count = 0x7f0b00c7;

    /** 版块详情标签：最新：最新 */
    public static final int board_tab_latest = 0x7f0b00cc;

    /** 版块详情标签：成员：成员 */
    public static final int board_tab_members = 0x7f0b00cd;

    /** 版块详情标签：精华：精华 */
    public static final int board_tab_boutique = 0x7f0b00ce;

    /** 消费须知页标题：消费须知 */
    public static final int consume_tip_title = 0x7f0b00cf;

    /** 选择优惠券后的抵扣金额：已抵扣¥%1$s */
    public static final int select_coupon_deduct = 0x7f0b00d0;

    /** 优惠券样式 1 的角标：未生效 */
    public static final int coupon_state_not_started = 0x7f0b00d4;

    /** 优惠券样式 3 的角标：已过期 */
    public static final int coupon_state_expired = 0x7f0b00d5;

    /** 优惠券样式 2 的角标：已使用 */
    public static final int coupon_state_used = 0x7f0b00d6;

    /** 优惠券可用商品列表标题：可用商品 */
    public static final int coupon_usable_commodities = 0x7f0b00df;

    /** 删除评论或楼层的确认：确定删除这条评论吗？ */
    public static final int confirm_delete_reply = 0x7f0b00ec;

    /** 删除草稿后的提示：草稿已删除 */
    public static final int draft_delete_success = 0x7f0b00ef;

    /** 删除帖子的确认：确定删除这篇帖子吗？ */
    public static final int confirm_delete_this_article = 0x7f0b00f1;

    /** 私信内容为空：请输入内容 */
    public static final int private_msg_empty_tip = 0x7f0b0114;

    /** 地区筛选：全国：全国 */
    public static final int filter_area_whole_country = 0x7f0b0124;

    /** 项目筛选：全部：全部项目 */
    public static final int filter_item_all = 0x7f0b0125;

    /** 医院等级筛选：全部：全部等级 */
    public static final int filter_hospital_level_all = 0x7f0b0128;

    /** 关注或取消关注失败：操作失败，请稍后再试 */
    public static final int relation_change_failed = 0x7f0b012a;

    /** 关注成功：关注成功 */
    public static final int relation_follow_success = 0x7f0b012b;

    /** 强制更新对话框内容：当前版本过低，请更新到最新版本后使用 */
    public static final int force_update_message = 0x7f0b0133;

    /** 提现记录为空：暂无提现记录 */
    public static final int withdraw_history_empty = 0x7f0b0151;

    /** 提现记录页标题：提现记录 */
    public static final int withdraw_history_title = 0x7f0b0157;

    /** 卡片列表页默认标题：医美百科 */
    public static final int home_card_list_default_title = 0x7f0b0184;

    /** 首页百科入口标题：医美百科 */
    public static final int home_encyclopedia_title = 0x7f0b0185;

    /** 医院主页医生栏标题：医院医生 */
    public static final int hospital_doctors_title = 0x7f0b019c;

    /** 绑定手机号时的提示：正在绑定… */
    public static final int login_binding = 0x7f0b01ae;

    /** 验证码发送成功：验证码已发送 */
    public static final int login_code_sent = 0x7f0b01b5;

    /** 密码含有非法字符：密码只能由字母、数字和符号组成 */
    public static final int error_password_invalid_chars = 0x7f0b01ba;

    /** 新人领礼包：手机号为空：请输入手机号 */
    public static final int newcomer_phone_empty = 0x7f0b01bf;

    /** 新人领礼包：手机号格式错误：请输入正确的手机号 */
    public static final int newcomer_phone_invalid = 0x7f0b01c0;

    /** 未同意隐私政策：请先阅读并同意用户协议和隐私政策 */
    public static final int login_agree_privacy_first = 0x7f0b01c1;

    /** 验证码为空：请输入验证码 */
    public static final int error_empty_sms_code = 0x7f0b01c2;

    /** 登录页找回密码入口：忘记密码？ */
    public static final int login_forget_password = 0x7f0b01c6;

    /** 倒计时结束后的按钮文字：重新获取验证码 */
    public static final int newcomer_code_resend = 0x7f0b01c8;

    /** 密码登录页标题：密码登录 */
    public static final int login_password_title = 0x7f0b01cc;

    /** 第三方登录前的等待提示：请稍候… */
    public static final int login_please_wait = 0x7f0b01cd;

    /** 登录中的提示：正在登录… */
    public static final int login_logging_in = 0x7f0b01cf;

    /** 提示对话框标题：提示 */
    public static final int dialog_title_tip = 0x7f0b01d4;

    /** 登录页注册入口：没有账号？立即注册 */
    public static final int login_register_label = 0x7f0b01d7;

    /** 第三方授权被取消：已取消授权 */
    public static final int auth_cancelled = 0x7f0b01e6;

    /** 第三方授权失败：授权失败，请重试 */
    public static final int auth_failed = 0x7f0b01e7;

    /** 登录成功：登录成功 */
    public static final int login_success = 0x7f0b01e8;

    /** 主页商品栏右侧数量：全部%1$s个 */
    public static final int section_all_commodities_count = 0x7f0b0222;

    /** 用户主页帖子栏标题：TA的帖子 */
    public static final int user_articles_title = 0x7f0b0226;

    /** 主页帖子栏右侧数量：全部%1$s篇 */
    public static final int section_all_articles_count = 0x7f0b022c;

    /** 医院主页医生栏右侧数量：全部%1$s位 */
    public static final int section_all_doctors_count = 0x7f0b0232;

    /** 主页商品栏标题：相关商品 */
    public static final int section_commodities_title = 0x7f0b0237;

    /** 医生或医院主页案例栏标题：真人案例 */
    public static final int section_cases_title = 0x7f0b0241;

    /** 兑换码为空：请输入兑换码 */
    public static final int exchange_code_empty = 0x7f0b0254;

    /** 兑换优惠券页标题：兑换优惠券 */
    public static final int exchange_coupon_title = 0x7f0b0255;

    /** 修改昵称页标题：修改昵称 */
    public static final int edit_nickname_title = 0x7f0b0265;

    /** 设置手机号页标题：绑定手机号 */
    public static final int bind_phone_title = 0x7f0b0273;

    /** 头像上传中：头像正在上传，请稍候 */
    public static final int avatar_uploading_tip = 0x7f0b0277;

    /** 消息类型 0：评论：评论 */
    public static final int msg_type_comment = 0x7f0b0278;

    /** 私信消息的摘要：您收到一条新私信 */
    public static final int msg_private_new = 0x7f0b0279;

    /** 重发私信对话框内容：是否重新发送这条消息？ */
    public static final int resend_msg_message = 0x7f0b027b;

    /** 重发私信对话框：取消：取消 */
    public static final int resend_msg_cancel = 0x7f0b027c;

    /** 重发私信对话框标题：消息发送失败 */
    public static final int resend_msg_title = 0x7f0b027d;

    /** 重发私信对话框：重发：重发 */
    public static final int resend_msg_ok = 0x7f0b027e;

    /** 私信列表标题：私信 */
    public static final int private_msg_title = 0x7f0b027f;

    /** 消息类型 1：官方消息：官方消息 */
    public static final int msg_type_official = 0x7f0b0281;

    /** 我的消息页标题：我的消息 */
    public static final int my_msg_title = 0x7f0b0284;

    /** 消息类型 2：交易通知：交易通知 */
    public static final int msg_type_trade = 0x7f0b0288;

    /** 订单筛选：退款：退款订单 */
    public static final int order_filter_refund = 0x7f0b028d;

    /** 订单筛选：消费：消费订单 */
    public static final int order_filter_consume = 0x7f0b028e;

    /** 订单筛选：全部：全部订单 */
    public static final int order_filter_all = 0x7f0b028f;

    /** 我的奖励数据未加载时的占位：-- */
    public static final int reward_value_placeholder = 0x7f0b0291;

    /** 奖励礼包的有效期：有效期：%1$s */
    public static final int reward_package_invalid_time = 0x7f0b029a;

    /** 我的奖励页标题：我的奖励 */
    public static final int my_reward_title = 0x7f0b029c;

    /** 验证码倒计时：%1$s秒后重新获取 */
    public static final int code_countdown = 0x7f0b02a4;

    /** 新人礼包领取失败：领取失败 */
    public static final int newcomer_result_fail = 0x7f0b02a7;

    /** 新人礼包领取成功：领取成功 */
    public static final int newcomer_result_success = 0x7f0b02a8;

    /** 第二次重发时的按钮文字：获取语音验证码 */
    public static final int newcomer_code_voice = 0x7f0b02aa;

    /** 首次倒计时结束后的按钮文字：获取验证码 */
    public static final int newcomer_code_get = 0x7f0b02ab;

    /** 私信重发确认按钮：重新发送 */
    public static final int resend_btn = 0x7f0b02b7;

    /** 发帖失败对话框：重新选择：重新选择 */
    public static final int post_failed_btn_reselect = 0x7f0b02b9;

    /** 订单列表页标题：我的订单 */
    public static final int my_order_list_title = 0x7f0b0320;

    /** 消费券列表页标题：我的消费券 */
    public static final int my_voucher_list_title = 0x7f0b0322;

    /** 消费券没有过期时间：长期有效 */
    public static final int voucher_no_expire = 0x7f0b0323;

    /** 订单类型 0 的名称后缀：(预约金) */
    public static final int order_detail_type_deposit = 0x7f0b0329;

    /** 订单类型 1 的名称后缀：(尾款) */
    public static final int order_detail_type_balance = 0x7f0b032a;

    /** 订单类型 2 的名称后缀：(全款) */
    public static final int order_detail_type_full = 0x7f0b032b;

    /** 消费券列表为空：全部：还没有消费券 */
    public static final int voucher_empty_all = 0x7f0b0331;

    /** 消费券列表为空：未消费：没有未消费的消费券 */
    public static final int voucher_empty_unused = 0x7f0b0332;

    /** 消费券列表为空：已退款：没有已退款的消费券 */
    public static final int voucher_empty_refunded = 0x7f0b0333;

    /** 消费券列表为空：已消费：没有已消费的消费券 */
    public static final int voucher_empty_used = 0x7f0b0334;

    /** 支付页标题：支付订单 */
    public static final int pay_order_title = 0x7f0b0342;

    /** 支付失败的提示：支付失败 */
    public static final int pay_failed = 0x7f0b034b;

    /** 支付结果页标题：失败：支付失败 */
    public static final int pay_result_fail_title = 0x7f0b034d;

    /** 支付后进入订单列表时的提示：支付成功 */
    public static final int pay_done_tip = 0x7f0b034e;

    /** 支付结果页标题：成功：支付成功 */
    public static final int pay_result_success_title = 0x7f0b0352;

    /** 支付成功后的消费券状态：未消费 */
    public static final int voucher_status_unused = 0x7f0b0353;

    /** 私信列表中非文字消息的摘要：[图片] */
    public static final int msg_private_image = 0x7f0b035b;

    /** 私信重发确认内容：是否重新发送这条消息？ */
    public static final int resend_msg_confirm = 0x7f0b035c;

    /** 远程草稿（美丽日记）标题栏右侧按钮：完成 */
    public static final int record_btn_done = 0x7f0b0372;

    /** 强制更新对话框按钮：立即更新 */
    public static final int force_update_btn = 0x7f0b0374;

    /** 发帖失败对话框：切换账号：切换账号 */
    public static final int post_failed_btn_switch_account = 0x7f0b037c;

    /** 发帖被拒对话框标题：发布失败 */
    public static final int post_forbidden_title = 0x7f0b037d;

    /** 功效筛选：全部：全部 */
    public static final int filter_effect_all = 0x7f0b03ba;

    /** 项目卡片体验数按钮：%1$s人体验 */
    public static final int item_experience_btn = 0x7f0b03cf;

    /** 项目卡片商品数按钮：%1$s个商品 */
    public static final int item_stock_btn = 0x7f0b03d0;

    /** 搜索结果分组 6：帖子 */
    public static final int search_section_articles = 0x7f0b03d6;

    /** 搜索结果分组 7：商品 */
    public static final int search_section_commodities = 0x7f0b03d7;

    /** 搜索结果分组 8：医生 */
    public static final int search_section_doctors = 0x7f0b03da;

    /** 搜索结果分组 9：医院 */
    public static final int search_section_hospitals = 0x7f0b03dd;

    /** 搜索结果分组 4：仪器 */
    public static final int search_section_devices = 0x7f0b03de;

    /** 搜索结果分组 3：材料 */
    public static final int search_section_materials = 0x7f0b03df;

    /** 搜索结果分组 5：方案 */
    public static final int search_section_solutions = 0x7f0b03e0;

    /** 搜索结果分组 6 的更多：查看更多帖子 */
    public static final int search_more_articles = 0x7f0b03e1;

    /** 搜索结果分组 7 的更多：查看更多商品 */
    public static final int search_more_commodities = 0x7f0b03e2;

    /** 搜索结果分组 8 的更多：查看更多医生 */
    public static final int search_more_doctors = 0x7f0b03e3;

    /** 搜索结果分组 3 的更多：查看更多材料 */
    public static final int search_more_materials = 0x7f0b03e4;

    /** 搜索结果分组 9 的更多：查看更多医院 */
    public static final int search_more_hospitals = 0x7f0b03e5;

    /** 搜索结果分组 4 的更多：查看更多仪器 */
    public static final int search_more_devices = 0x7f0b03e6;

    /** 搜索结果分组 5 的更多：查看更多方案 */
    public static final int search_more_solutions = 0x7f0b03e8;

    /** 搜索结果分组 2 的更多：查看更多有料 */
    public static final int search_more_youliao = 0x7f0b03e9;

    /** 搜索结果分组 10 的更多：查看更多用户 */
    public static final int search_more_users = 0x7f0b03ea;

    /** 搜索结果分组 2：有料 */
    public static final int search_section_youliao = 0x7f0b03eb;

    /** 搜索结果分组 10：用户 */
    public static final int search_section_users = 0x7f0b03ec;

    /** 未选优惠券：不使用优惠券 */
    public static final int select_coupon_none = 0x7f0b03f3;

    /** 选择优惠券页标题：选择优惠券 */
    public static final int select_coupon_title = 0x7f0b03f7;

    /** 发帖失败对话框内容：帖子发布失败 */
    public static final int post_failed_content = 0x7f0b0401;

    /** 发帖上传图片进度：正在上传第%1$s张图片… */
    public static final int post_uploading_image = 0x7f0b0402;

    /** 发帖中：正在发布… */
    public static final int post_publishing = 0x7f0b0403;

    /** 分享回调的提示：分享成功 */
    public static final int share_done_toast = 0x7f0b0407;

    /** 分享面板：复制链接：复制链接 */
    public static final int share_copy_link = 0x7f0b040b;

    /** 分享面板：QQ：QQ好友 */
    public static final int share_to_qq = 0x7f0b0411;

    /** 分享面板：QQ空间：QQ空间 */
    public static final int share_to_qzone = 0x7f0b0412;

    /** 分享面板：微博：新浪微博 */
    public static final int share_to_weibo = 0x7f0b0413;

    /** 分享面板：微信：微信好友 */
    public static final int share_to_wechat = 0x7f0b0414;

    /** 分享面板：朋友圈：朋友圈 */
    public static final int share_to_wechat_moments = 0x7f0b0415;

    /** 金额输入框提示：请输入金额 */
    public static final int price_input_hint = 0x7f0b044d;

    /** 返现申请提交成功：提交成功 */
    public static final int return_submit_success = 0x7f0b0474;

    /** 应用推荐页标题：应用推荐 */
    public static final int recommend_app_title = 0x7f0b0483;

    /** 首页底部标签：咨询：咨询 */
    public static final int home_tab_consult = 0x7f0b0486;

    /** 首页底部标签：商城：商城 */
    public static final int home_tab_mall = 0x7f0b0487;

    /** 首页底部标签：首页：首页 */
    public static final int home_tab_home = 0x7f0b0488;

    /** 首页底部标签：我的：我的 */
    public static final int home_tab_mine = 0x7f0b0489;

    /** 首页底部标签：社区：社区 */
    public static final int home_tab_community = 0x7f0b048a;

    /** 第三方登录：QQ：QQ */
    public static final int login_platform_qq = 0x7f0b048d;

    /** 第三方登录：微博：微博 */
    public static final int login_platform_weibo = 0x7f0b048e;

    /** 第三方登录：微信：微信 */
    public static final int login_platform_wechat = 0x7f0b048f;

    /** 取消关注成功：已取消关注 */
    public static final int relation_unfollow_success = 0x7f0b049b;

    /** 医生资料卡案例数：%1$s个案例 */
    public static final int profile_doctor_case_count = 0x7f0b049e;

    /** 邀请好友列表为空：还没有邀请到好友 */
    public static final int invite_friends_empty = 0x7f0b04a4;

    /** 福利活动评论数：%1$s条评论 */
    public static final int welfare_comment_count = 0x7f0b04ab;
}
