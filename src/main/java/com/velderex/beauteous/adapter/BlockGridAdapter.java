/*
 * Feeds a RecyclerView grid of blocks followed by one extra trailing cell. getItemCount reports
 * one more than the block list, and still one when the list is null; getItemViewType marks that
 * last position as type 2. onCreateViewHolder and onBindViewHolder both branch on the type: block
 * cells show a cover sized against a third of the screen width plus the block's title, while the
 * trailing cell only gets a click tag. Clicks from both kinds reach the single listener from
 * setClickListener, told apart by the ActionTag code, 12 or 13.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import common.core.app.log.Logger;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class BlockGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<BlockItemObject> blocks;
    /**
     * Filled once in the constructor from the default display; every width computed below is
     * derived from its x.
     */
    protected Point screenSize;

    private View.OnClickListener clickListener;

    public BlockGridAdapter(Context context, ArrayList<BlockItemObject> blocks) {
        this.context = context;
        this.blocks = blocks;

        screenSize = new Point();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;
        // Type 2 is only ever the trailing position, so only that cell is inflated from the "last"
        // layout.
        if (viewType == 2) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_block_grid_last, null);
            holder = new BlockGridViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_block_grid, null);
            holder = new BlockGridViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BlockGridViewHolder holder = (BlockGridViewHolder) viewHolder;

        int type = getItemViewType(position);

        if (type == 2) {
            // The tag and listener are set only if a listener exists at bind time, so a listener
            // set later reaches only cells bound after that.
            if (clickListener != null) {
                holder.container.setTag(new ActionTag(13, -1));
                holder.container.setOnClickListener(clickListener);
            }

        } else {
            // Type 1 positions always lie below blocks.size(), because the count adds exactly one
            // trailing cell, so this index stays in range.
            BlockItemObject blockItemObject = blocks.get(position);

            // Every block reaching this branch needs a cover, since getW, getH and getUrl are
            // called on it with no null check.
            PicObject cover = blockItemObject.getCover();

            // On a 1080-pixel-wide screen this gives 360, the size of the square box passed on
            // below.
            int width = screenSize.x / 3;

            // The cover's own width and height go in with the screen width and the box, and the
            // returned point sets the image's requested size.
            Point targetSize = BitmapUtil.computeTargetSize(cover.getW(), cover.getH(), screenSize.x, width, width);

            holder.image.setImageSize(targetSize.x, targetSize.y);

            String url = cover.getUrl();
            Logger.loadImage(screenSize.x, 1, url, holder.image);

            if (clickListener != null) {
                holder.image.setTag(new ActionTag(12, -1, blockItemObject));
                holder.image.setOnClickListener(clickListener);
            }

            holder.title.setText(blockItemObject.getTitle());
        }

    }

    @Override
    public int getItemCount() {
        // With 5 blocks this returns 6, positions 0 to 4 for blocks and 5 for the trailing cell;
        // with a null list only the trailing cell remains.
        return blocks != null ? blocks.size() + 1 : 1;
    }

    // The extra trailing position uses its own view type
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public static class BlockGridViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private MDLDraweeView image;
        private View container;

        public BlockGridViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            image = (MDLDraweeView) itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);
        }
    }

}
