/*
 * Binds one carousel page per block: the page shows the block's cover at full screen width and the
 * height passed in, or a placeholder when the block has no cover, using the inherited blocks list
 * and screenSize.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;

import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;

public class BlockCoverAdapter extends BannerPagerAdapter {

    public BlockCoverAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(int pos, CarouselViewHolder holder, int height) {
        BlockItemObject object = blocks.get(pos);
        PicObject cover = object.getCover();

        if (cover != null) {
            int width = screenSize.x;

            holder.imageView.setImageSize(width, height);
            holder.imageView.loadUri(cover.getUrl());
        } else {
            holder.imageView.showPlaceholder();
        }
        // The tag is set on both branches, so a page without a cover still carries action code 7
        // and its block for the click handler.
        holder.imageView.setTag(new ActionTag(7, -1, object));
    }

}
