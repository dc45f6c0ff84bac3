/*
 * Lists local image folders for a ListView, showing each folder's top image as a square cover with
 * the folder name and image count. The cover edge is worked out once in the constructor from the
 * screen width, and each row is inflated once and keeps its views in an ImageFolderViewHolder
 * stored in the view tag.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.localimageloader.ImageFolderBean;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ImageFolderAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<ImageFolderBean> folders;

    /**
     * Cover edge in pixels; stays at 300 if no window manager is returned, otherwise it is
     * replaced by a third of the screen width.
     */
    int thumbSize = 300;

    public ImageFolderAdapter(Context context, ArrayList<ImageFolderBean> folders) {

        inflater = LayoutInflater.from(context);
        this.folders = folders;
        Point screenSize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getSize(screenSize);
            // For example, a 1080 px wide screen gives 360 px covers.
            thumbSize = screenSize.x / 3;
        }
    }

    @Override
    public int getCount() {
        // A null folder list counts as empty, so getView is never asked for a row.
        if (folders != null) {
            return folders.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (folders != null) {
            // getItem returns the folder bean itself; it is null only when there is no list.
            return folders.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell folders apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageFolderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_local_image_folder, null);
            holder = new ImageFolderViewHolder();
            holder.coverView = (MDLDraweeView) convertView.findViewById(R.id.image_group_image);
            holder.countView = (TextView) convertView.findViewById(R.id.text_group_count);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_group_title);
            convertView.setTag(holder);
        } else {
            holder = (ImageFolderViewHolder) convertView.getTag();
        }
        // The cast from getTag relies on every row using the same layout and holder.
        ImageFolderBean folderBean = folders.get(position);
        holder.coverView.setImageSize(thumbSize, thumbSize);
        // The cover is the folder's top image path turned into a file URI for the drawee to load.
        holder.coverView.loadUri(BitmapUtil.toFileUri(folderBean.getTopImagePath()));
        holder.titleView.setText(folderBean.getFolderName());
        // Concatenating with "" gives setText a string; passing the raw int would make setText
        // treat it as a string resource id.
        holder.countView.setText(""+folderBean.getImageCounts());
        return convertView;
    }

    /**
     * Non-static inner holder that is filled once when the row is inflated and then read from the
     * view tag.
     */
    class ImageFolderViewHolder {
        MDLDraweeView coverView;
        TextView titleView;
        TextView countView;
    }
}
