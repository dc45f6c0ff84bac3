/*
 * Shows local gallery images three to a list row so the user can pick them. getCount turns the
 * image count into a row count, and getView maps row n to images 3n, 3n+1 and 3n+2, hiding the
 * second and third cells when the list runs out. Each cell's click target is tagged with its image
 * index and wired by bindRowClicks according to mode, while updateSelectIcon and
 * setVisibleIfFileExists set the selection icon and overlay from the ImageBean and
 * LocalImageStore. Both listeners must be set before rows are drawn, since they are read at bind
 * time.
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
import android.widget.ImageView;

import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * 用户选择手机图库的数据适配器
 */
public class ImageChooseAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<ImageBean> images = null;
    /**
     * Thumbnail edge in pixels: 300 unless the window manager is available, in which case it is a
     * third of the screen width, e.g. 360 on a 1080px-wide screen.
     */
    int thumbSize = 300;
    int mode = 0; //1:未选中时显示未选图标  2:整格点击走选择回调

    View.OnClickListener imageClickListener;
    /**
     * Receives clicks on a cell's check icon, or on the whole cell in mode 2; the clicked view's
     * tag is the image index.
     */
    View.OnClickListener checkClickListener;

    public ImageChooseAdapter(Context context, ArrayList<ImageBean> images, int mode) {
        this.images = images;
        this.mode = mode;
        inflater = LayoutInflater.from(context);

        final Point curDisplaySize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getSize(curDisplaySize);
            thumbSize = 1 * curDisplaySize.x / 3;
        }
    }

    public void setImageClickListener(View.OnClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setCheckClickListener(View.OnClickListener checkClickListener) {
        this.checkClickListener = checkClickListener;
    }

    @Override
    public int getCount() {
        // Rows needed at three images per row, rounded up: 7 images give 7/3 = 2 plus 1 for the
        // remainder, so 3 rows, while 6 images give exactly 2.
        return images != null ? (images.size() / 3 + (images.size() % 3 == 0 ? 0 : 1)) : 0;
    }

    /**
     * No item objects or ids are exposed; listeners get the image index from the clicked view's
     * tag instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ImageRowHolder holder;

        // On first use of a row view, all twelve child views are looked up once and kept in an
        // ImageRowHolder tag.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_local_image_choose, null);
            holder = new ImageRowHolder();
            holder.image1 = (MDLDraweeView) itemView.findViewById(R.id.image1);
            holder.image2 = (MDLDraweeView) itemView.findViewById(R.id.image2);
            holder.image3 = (MDLDraweeView) itemView.findViewById(R.id.image3);
            holder.container1 = (View) itemView.findViewById(R.id.relative_image1);
            holder.container2 = (View) itemView.findViewById(R.id.relative_image2);
            holder.container3 = (View) itemView.findViewById(R.id.relative_image3);
            holder.check1 = (ImageView) itemView.findViewById(R.id.select_image1);
            holder.check2 = (ImageView) itemView.findViewById(R.id.select_image2);
            holder.check3 = (ImageView) itemView.findViewById(R.id.select_image3);
            holder.selected1 = (View) itemView.findViewById(R.id.image1_selected);
            holder.selected2 = (View) itemView.findViewById(R.id.image2_selected);
            holder.selected3 = (View) itemView.findViewById(R.id.image3_selected);
            itemView.setTag(holder);
        } else {
            holder = (ImageRowHolder) itemView.getTag();
        }

        int imageCount = images.size();
        // The first cell always has an image because getCount only counts rows that start inside
        // the list; the other two cells get -1 when they fall past the end. E.g. with 7 images,
        // row 2 has id1 = 6, and 7 is beyond the last index 6, so id2 and id3 stay -1.
        int id1 = 3 * position, id2 = -1, id3 = -1;
        if (id1 + 1 <= imageCount - 1) {
            id2 = id1 + 1;
            if (id1 + 2 < imageCount) {
                id3 = id1 + 2;
            }
        }

        ImageBean image1 = images.get(id1);
        updateSelectIcon(holder.check1, image1);
        String imagePath1 = image1.getThumbnailPath();
        bindRowClicks(id1, holder.check1, holder.container1);
        // The overlay is reset and then set from whether LocalImageStore knows the image's full
        // path.
        holder.selected1.setVisibility(View.INVISIBLE);
        setVisibleIfFileExists(holder.selected1, image1);
        holder.image1.setImageSize(thumbSize, thumbSize);
        // The thumbnail path is turned into a file URI and requested at the square thumbnail size.
        holder.image1.loadUri(BitmapUtil.toFileUri(imagePath1));

        if (id2 != -1) {
            holder.container2.setVisibility(View.VISIBLE);
            bindRowClicks(id2, holder.check2, holder.container2);
            ImageBean image2 = images.get(id2);
            updateSelectIcon(holder.check2, image2);
            String imagePath2 = image2.getThumbnailPath();
            holder.selected2.setVisibility(View.INVISIBLE);
            setVisibleIfFileExists(holder.selected2, image2);
            holder.image2.setImageSize(thumbSize, thumbSize);
            holder.image2.loadUri(BitmapUtil.toFileUri(imagePath2));
        } else {
            // Missing cells are made INVISIBLE rather than GONE, so the row keeps its three-column
            // spacing.
            holder.container2.setVisibility(View.INVISIBLE);
        }

        if (id3 != -1) {
            holder.container3.setVisibility(View.VISIBLE);
            bindRowClicks(id3, holder.check3, holder.container3);
            ImageBean image3 = images.get(id3);
            updateSelectIcon(holder.check3, image3);
            String imagePath3 = image3.getThumbnailPath();
            holder.selected3.setVisibility(View.INVISIBLE);
            setVisibleIfFileExists(holder.selected3, image3);
            holder.image3.setImageSize(thumbSize, thumbSize);
            holder.image3.loadUri(BitmapUtil.toFileUri(imagePath3));
        } else {
            holder.container3.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }

    /**
     * Tags the click targets with the image index. Outside mode 2, the check icon goes to
     * checkClickListener and the cell to imageClickListener. In mode 2, the whole cell goes to
     * checkClickListener, and the check icon's listener and tag are left as they were.
     */
    protected void bindRowClicks(int index, View check, View image) {
        if (mode != 2) {
            check.setOnClickListener(checkClickListener);
            check.setTag(index);

            image.setOnClickListener(imageClickListener);
            image.setTag(index);
        } else {
            image.setOnClickListener(checkClickListener);
            image.setTag(index);
        }
    }

    protected void setVisibleIfFileExists(View view, ImageBean image) {
        // Shows the overlay only when LocalImageStore has the image's full path, not its thumbnail
        // path.
        if (LocalImageStore.hasImagePath(image.getImagePath())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For a selected image, the "yes" icon is shown and forced visible in every mode. For an
     * unselected image, mode 1 shows the "no" icon and every other mode hides the icon.
     */
    protected void updateSelectIcon(ImageView check, ImageBean image) {
        if (image.isSelect()) {
            if (mode != 2) {
                check.setImageResource(R.drawable.icon_select_pic_yes);
                check.setVisibility(View.VISIBLE);
            } else {
                check.setImageResource(R.drawable.icon_select_pic_yes);
                check.setVisibility(View.VISIBLE);
            }
        } else {
            if (mode == 1) {
                check.setImageResource(R.drawable.icon_select_pic_no);
            } else {
                check.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * View references for one three-cell row, kept as the row view's tag.
     */
    class ImageRowHolder {
        MDLDraweeView image1;
        MDLDraweeView image2;
        MDLDraweeView image3;
        View container1;
        View container2;
        View container3;
        ImageView check1;
        ImageView check2;
        ImageView check3;
        View selected1;
        View selected2;
        View selected3;
    }

}
