/*
 * Two parallel arrays describe the share targets: the icon selector and the title string at the
 * same index belong to one option, so both must keep the same order and length.
 */
package com.velderex.beauteous.api;

import com.velderex.beauteous.R;

public interface ResourceIds {
	int iconResIds[] = { R.drawable.btn_share_wechat_selector, R.drawable.btn_share_wechat_friend_selector,
			R.drawable.btn_share_weibo_selector, R.drawable.btn_share_qq_selector, R.drawable.btn_share_qzone_selector, R.drawable.btn_share_share_link_selector };
	int titleResIds[] = { R.string.share_to_wechat, R.string.share_to_wechat_moments, R.string.share_to_weibo,
			R.string.share_to_qq, R.string.share_to_qzone , R.string.share_copy_link};
}
