/*
 * Binds each carousel page to one block: the image is sized to the screen width and the given
 * height, shows the block's cover or is cleared, and carries an ActionTag holding the block.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;

import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;

public class BlockListAdapter2 extends BannerPagerAdapter {

	public BlockListAdapter2(Context con) {
		super(con);
	}

	@Override
	protected void bindItem(int position, CarouselViewHolder holder, int height) {
		BlockItemObject block = blocks.get(position);
		final PicObject picObject = block.getCover();
		if (picObject != null) {
			holder.imageView.setImageSize(screenSize.x, height);
			holder.imageView.loadUri(picObject.getUrl());
		} else {
			// Clearing stops a reused page from still showing an earlier block's cover.
			holder.imageView.clearController();
		}
		holder.imageView.setTag(new ActionTag(11, -1, block));
	}
}
