/*
 * Binds board items into a RecyclerView grid, one inflated item_board cell per BoardItemObject.
 * The display size is read once in the constructor, and each bind sizes the cover from it before
 * loading it through Logger.loadImage, or shows a placeholder when the item has no photo. A
 * SafeClickListener given through setOnItemClickListener is attached to the image on each bind,
 * with an ActionTag carrying the item so the shared listener can tell which board was tapped. Each
 * cell also gets the item's name and a formatted group count.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;
import common.core.app.log.Logger;

import java.util.ArrayList;

public class BoardGridAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<BoardItemObject> items;

    private SafeClickListener clickListener;

    /**
     * Pixel size of the default display, filled once in the constructor; its width sets both the
     * thumbnail box and the width passed to the image loader.
     */
    protected Point screenSize;

    public BoardGridAdapter(Context context, ArrayList<BoardItemObject> items) {

        this.context = context;
        this.items = items;
        screenSize = new Point();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(screenSize);
    }


    /**
     * 设置item单击事件
     */
    public void setOnItemClickListener(SafeClickListener safeClickListener) {
        // Binds attach the listener only when it is non-null, so it must be set before rows are
        // bound to reach them; rows bound earlier pick it up on their next bind.
        clickListener = safeClickListener;
    }

    public static class BoardItemViewHolder extends RecyclerView.ViewHolder {

        private MDLDraweeView imageView;

        private TextView titleView;

        private TextView countView;

        public BoardItemViewHolder(final View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.group_title);
            countView = (TextView) itemView.findViewById(R.id.group_count);
            imageView = (MDLDraweeView) itemView.findViewById(R.id.group_image);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        BoardItemViewHolder boardItemViewHolder = (BoardItemViewHolder) holder;
        BoardItemObject item = items.get(position);
        PicObject photo = item.getPhoto();
        if (photo != null) {
            // Square box a third of the screen wide, e.g. 1080 px wide gives 360 x 360;
            // computeTargetSize fits the photo's own width and height into it.
            int imageSize = screenSize.x / 3;
            Point target = BitmapUtil.computeTargetSize(photo.getW(), photo.getH(), screenSize.x, imageSize, imageSize);
            boardItemViewHolder.imageView.setImageSize(target.x, target.y);
            Logger.loadImage(screenSize.x, 1, photo.getUrl(), boardItemViewHolder.imageView);
        } else {
            boardItemViewHolder.imageView.showPlaceholder();
        }
        //设置item点击事件
        if (clickListener != null) {
            // The tag goes on the same view as the listener so the click handler can read the
            // board item back from the clicked view.
            boardItemViewHolder.imageView.setTag(new ActionTag(2, -1, item));
            boardItemViewHolder.imageView.setOnClickListener(clickListener);
        }
        boardItemViewHolder.titleView.setText(item.getName());
        // The number shown is the board's group count, inserted into the format_group_count string
        // resource.
        boardItemViewHolder.countView.setText(context.getString(R.string.format_group_count, item.getBoardNum().getGroupNum()));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the grid shows no cells instead of failing.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent is still
        // passed so the layout's root params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_board, parent, false);
        return new BoardItemViewHolder(view);
    }
}
