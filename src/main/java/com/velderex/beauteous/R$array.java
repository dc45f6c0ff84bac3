/*
 * Holds the array resource ids as int compile-time constants under type byte 0x02, with the low
 * index running from 0x00 for copy_delete_dialog_item to 0x0e for voucher_list_category, 15 ids in
 * name order.
 */
package com.velderex.beauteous;

public final class R$array {
    public static final int copy_delete_dialog_item=0x7f020000;
    public static final int copy_dialog_item=0x7f020001;
    public static final int copy_voucher=0x7f020002;
    public static final int coupon_list_status=0x7f020003;
    /**
     * coupon_list_status_values gets the id right after coupon_list_status because its name
     * extends that one.
     */
    public static final int coupon_list_status_values=0x7f020004;
    public static final int coupon_states=0x7f020005;
    public static final int debug_environments=0x7f020006;
    public static final int delete_dialog_item=0x7f020007;
    public static final int ecommerce_filter=0x7f020008;
    public static final int ecommerce_sort=0x7f020009;
    public static final int net_operator_state=0x7f02000a;
    public static final int order_list_category=0x7f02000b;
    public static final int refund_reasons=0x7f02000c;
    public static final int search_tags=0x7f02000d;
    public static final int voucher_list_category=0x7f02000e;
}
