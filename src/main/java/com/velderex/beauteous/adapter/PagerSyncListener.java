/*
 * Moves the banner's dot indicator to each selected page; with 4 covers, pages 0 to 3 update it
 * and page 4 or beyond is ignored.
 */
package com.velderex.beauteous.adapter;

import com.velderex.beauteous.views.EmptyPageChangeListener;

class PagerSyncListener extends EmptyPageChangeListener {
	final BlockCoverAdapter data;
	final BannerHolder holder;

	PagerSyncListener(HomeBlockBinder bh, BlockCoverAdapter data, BannerHolder holder) {
		this.data = data;
		this.holder = holder;
	}

	@Override
	public void onPageSelected(int position) {
		if (position > data.getCount() - 1)
			return;
		holder.imagePage.setCurrentPage(position);
	}

}
