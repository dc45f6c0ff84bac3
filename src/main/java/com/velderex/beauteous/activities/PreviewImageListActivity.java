/*
 * Shows a list of images as a three-column grid built from a ListView, starting scrolled to the
 * row of a given image. onCreate reads the image list and the starting position from the intent,
 * sets up the header bar, adds a list header view and attaches ImageGridAdapter. Clicking a cell
 * passes the full list and that image's index to BaseForwardController.toShowImagesFromList. The
 * adapter maps each list row to three consecutive image indices, hides cells past the end, and
 * sizes each image to a third of the screen width.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import common.core.app.util.Logger;

import java.util.ArrayList;

public class PreviewImageListActivity extends BaseActivity {
    ListView listView;
    ImageGridAdapter adapter;

    ArrayList<ImageBean> images;
    private int currentPosition;
    private ItemViewHolder headerBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list_preview);
        headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        headerBar.showHeaderTextRes(R.string.article_beauty);
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.setLeftClickListener(new PreviewImageBackListener(this));
        headerBar.setDoubleTapListener(new PreviewImageScrollTopListener(this));
        // The image list and starting index come from intent extras, and the index defaults to 0.
        images = (ArrayList<ImageBean>) getIntent().getSerializableExtra("key_image_array");
        currentPosition = getIntent().getIntExtra("key_current_position", 0);

        listView = (ListView) findViewById(R.id.list_content);

        View header = getLayoutInflater().inflate(R.layout.header_local_image_choose, null);
        listView.addHeaderView(header);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);

        adapter = new ImageGridAdapter(this, images);
        adapter.clickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The tag holds the absolute image index set by bindItemClick, not the row number,
                // so the viewer opens on the tapped image.
                int position = (Integer) v.getTag();
                BaseForwardController.toShowImagesFromList(PreviewImageListActivity.this, images, position);
            }
        };
        // The selection is set after the adapter is attached; for example, starting image 7 is in
        // row 7 / 3 = 2, which is list position 3 because the header takes position 0.
        listView.setAdapter(adapter);
        // 每行三张图片，另加一个列表头
        listView.setSelection(currentPosition / 3 + 1);
    }


    class ImageGridAdapter extends BaseAdapter {
        ArrayList<ImageBean> images = null;

        LayoutInflater inflater;
        View.OnClickListener clickListener;
        /**
         * Used as is only when no window manager is available; otherwise the constructor replaces
         * it with a third of the screen width.
         */
        int imageSize = 300;

        public ImageGridAdapter(Context context, ArrayList<ImageBean> images) {
            super();
            // A null list is replaced by an empty one, so row counting and indexing never hit
            // null.
            if (images != null) {
                this.images = images;
            } else {
                this.images = new ArrayList<ImageBean>();
            }
            inflater = LayoutInflater.from(context);
            Point point = new Point();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);

            if (windowManager != null) {
                windowManager.getDefaultDisplay().getSize(point);
                // Each cell is a third of the display width, for example 1080 / 3 = 360 pixels.
                imageSize = point.x / 3;
            }
        }

        @Override
        public int getCount() {
            if (images != null) {
                // The row count is images divided by three, rounded up: 7 images give 2 + 1 = 3
                // rows, and 6 images give exactly 2.
                return images.size() / 3 + (images.size() % 3 == 0 ? 0 : 1);
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Rows are not backed by single items, so getItem and getItemId return placeholders
            // and clicks are handled per cell instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * The tag stores the image index for the shared click listener to read back.
         */
        protected void bindItemClick(int position, View clickView) {
            clickView.setOnClickListener(clickListener);
            clickView.setTag(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageRowHolder holder = null;
            // A recycled row reuses the holder kept in its tag and skips the view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.item_image_list_preview, null);
                holder = new ImageRowHolder();
                holder.image1 = (MDLDraweeView) convertView.findViewById(R.id.image1);
                holder.image2 = (MDLDraweeView) convertView.findViewById(R.id.image2);
                holder.image3 = (MDLDraweeView) convertView.findViewById(R.id.image3);
                holder.container1 = convertView.findViewById(R.id.relative_image1);
                holder.container2 = convertView.findViewById(R.id.relative_image2);
                holder.container3 = convertView.findViewById(R.id.relative_image3);
                convertView.setTag(holder);
            } else {
                holder = (ImageRowHolder) convertView.getTag();
            }

            int imageCount = images.size();
            // Row position p covers images 3p, 3p+1 and 3p+2.
            int image1Index = position * 3;
            int image2Index = image1Index + 1;
            int image3Index = image2Index + 1;

            // With 7 images, row 2 covers indices 6, 7 and 8; since 7 is greater than 6, cells 2
            // and 3 are hidden. With 8 images, only index 8 is out of range, so only cell 3 is
            // hidden.
            if (image2Index > imageCount - 1) {
                image2Index = -1;
                image3Index = -1;
            } else if (image3Index >= imageCount) {
                image3Index = -1;
            }


            // The first cell always has an image, because rounding the row count up means no row
            // starts past the end of the list.
            String url1 = images.get(image1Index).getUrl();
            bindItemClick(image1Index, holder.container1);

            holder.image1.setImageSize(imageSize, imageSize);
            Logger.loadImage(imageSize, 1, url1,holder.image1);

            if (image2Index != -1) {
                // A recycled row may have had this cell hidden, so it is made visible again before
                // binding.
                holder.container2.setVisibility(View.VISIBLE);
                ImageBean localImage = images.get(image2Index);
                bindItemClick(image2Index, holder.container2);
                url1 = localImage.getUrl();

                holder.image2.setImageSize(imageSize, imageSize);
                Logger.loadImage(imageSize, 1, url1, holder.image2);
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space in the row.
                holder.container2.setVisibility(View.INVISIBLE);
            }

            if (image3Index != -1) {
                holder.container3.setVisibility(View.VISIBLE);
                ImageBean localImage = images.get(image3Index);
                bindItemClick(image3Index, holder.container3);
                url1 = localImage.getUrl();
                holder.image3.setImageSize(imageSize, imageSize);
                Logger.loadImage(imageSize, 1, url1, holder.image3);
            } else {
                holder.container3.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * Caches the three image views and their clickable containers for one row.
         */
        class ImageRowHolder {
            MDLDraweeView image1;
            MDLDraweeView image2;
            MDLDraweeView image3;
            View container1;
            View container2;
            View container3;
        }

    }
}
