/*
 * Shows a grid of local images, each loaded from its file path into a square view. The square's
 * edge is a quarter of the display width, read at construction. setImages swaps the image list and
 * getImages reads it back; a null list shows nothing.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ImagePickerAdapter extends BaseAdapter {
    /**
     * Held by reference; setImages replaces it without notifying observers, so callers call
     * notifyDataSetChanged for the grid to refresh.
     */
    ArrayList<ImageBean> images;
    LayoutInflater inflater;
    Point screenSize;

    public ImagePickerAdapter(Context context, ArrayList<ImageBean> objects) {
        images = objects;
        inflater = LayoutInflater.from(context);
        screenSize = new Point();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    @Override
    public int getCount() {
        return (null != images) ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != images) {
            return images.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageBean image = images.get(position);
        // Each call inflates a fresh item view instead of reusing convertView.
        View view = inflater.inflate(R.layout.image_child_item, parent, false);
        MDLDraweeView imageView = (MDLDraweeView)view.findViewById(R.id.child_image);
        String path = image.getImagePath();
        // Example: a display 1080 pixels wide gives squares of 270 pixels.
        int size = screenSize.x / 4;
        imageView.setImageSize(size, size);
        imageView.loadUri(BitmapUtil.toFileUri(path));

        return view;
    }

    public void setImages(ArrayList<ImageBean> imageList) {
        this.images = imageList;
    }
}
