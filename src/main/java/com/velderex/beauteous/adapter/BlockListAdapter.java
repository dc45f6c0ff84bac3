/*
 * Renders a ListView of layout items that each wrap a block, reusing each row's view holder
 * through the view tag. A row hides its image area when the block has no cover; otherwise it loads
 * the cover and sizes the image container to the screen width minus twice the main padding,
 * keeping the cover's aspect ratio when both its dimensions are nonzero and a square otherwise.
 * Only the last row shows the footer and hides the divider. context, items and screenSize come
 * from BaseItemAdapter.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class BlockListAdapter extends BaseItemAdapter<LayoutBaseItem<BlockItemObject>> {

    public BlockListAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlockListViewHolder holder;

        // The holder rides on the view tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_block_list, parent, false);
            holder = BlockListViewHolder.createHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (BlockListViewHolder) convertView.getTag();
        }

        LayoutBaseItem<BlockItemObject> item = items.get(position);
        BlockItemObject blockItemObject = item.getmObject();

        PicObject cover = blockItemObject.getCover();

        if (cover == null) {

            // GONE removes the image area's space; the title and last-row views below are still
            // bound.
            holder.container.setVisibility(View.GONE);

        } else {
            int width = screenSize.x;


            holder.container.setVisibility(View.VISIBLE);

            // The load size is a full-width square, independent of the container size worked out
            // below.
            holder.image.setImageSize(width, width);

            String url = cover.getUrl();

            holder.image.loadUri(url);

            int height = cover.getH();
            int originWidth = cover.getW();

            // For example, a 1080-pixel screen with a 30-pixel main_padding gives 1020.
            int imageWidth = screenSize.x - (context.getResources().getDimensionPixelSize(R.dimen.main_padding) * 2);
            int imageHeight = imageWidth;

            // Both dimensions must be nonzero to avoid dividing by zero; a cover 800 wide and 600
            // high at imageWidth 1020 gives 600 * 1020 / 800 = 765, multiplied before dividing so
            // only the final result is truncated.
            if (height != 0 && originWidth != 0) {
                imageHeight = height * imageWidth / originWidth;
            }

            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            // The params are edited in place; a container without params keeps its layout-defined
            // size.
            if (layoutParams != null) {
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
            }
        }

        holder.title.setText(blockItemObject.getTitle());

        // With 4 rows, position 3 hides its divider and is the only one to show the footer; both
        // are set on every bind so recycled rows are reset.
        holder.divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        holder.footer.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        return convertView;

    }

    private static class BlockListViewHolder {
        public MDLDraweeView image;
        public TextView title;
        public View divider;
        public View footer;
        public ViewGroup container;

        public static BlockListViewHolder createHolder(View view) {
            BlockListViewHolder holder = new BlockListViewHolder();

            ViewGroup vgContainer = (ViewGroup) view.findViewById(R.id.container);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.footer = view.findViewById(R.id.footer);
            holder.divider = view.findViewById(R.id.divider);
            holder.image = (MDLDraweeView) view.findViewById(R.id.image_pic);
            holder.container = (ViewGroup) view.findViewById(R.id.container_image);

            return holder;
        }
    }
}
