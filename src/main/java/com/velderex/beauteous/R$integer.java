/*
 * Holds five integer resource ids under type byte 0x08, indexed 0x00 to 0x04 in name order.
 */
package com.velderex.beauteous;

public final class R$integer {
		public static final int footer_loading_anim_time=0x7f080000;
		public static final int get_money_anim_time=0x7f080001;
		public static final int global_load_anim_time=0x7f080002;
		public static final int loading_anim_time=0x7f080003;
		public static final int tab_consult_new_msg_tip_time=0x7f080004;
	}
