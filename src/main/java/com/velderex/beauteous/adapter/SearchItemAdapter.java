/*
 * Binds search rows for materials: each row shows the device's photo scaled to the screen width,
 * its highlighted description and its name. getView reuses a SearchViewHolder from the view tag
 * and sizes the picture container from the photo's width and height before loading its URL. The
 * highlighted description is cached in the controller by hashCode.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.ecommerce.MaterialObject;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class SearchItemAdapter extends BaseItemAdapter<SearchLayoutItem> {

    public SearchItemAdapter(Context context, ArrayList<SearchLayoutItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SearchViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_more_material, parent, false);
            holder = new SearchViewHolder();
            view.findViewById(R.id.layout_container);
            holder.picContainer = view.findViewById(R.id.frame_pic_area);
            holder.picture = (MDLDraweeView) view.findViewById(R.id.image_pic);
            holder.titleText = (TextView) view.findViewById(R.id.title);
            holder.contentText = (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            holder = (SearchViewHolder) view.getTag();
        }
        SearchLayoutItem layoutItem = items.get(position);
        SearchWholeObject object = layoutItem.getmObject();

        if (object != null) {
            // The object must carry a device, and the device's description must be non-null, since
            // both are dereferenced without checks.
            MaterialObject deviceObject = object.getDevice();
            PicObject picObject = object.getDevice().getPhoto();
            if (picObject == null) {
                holder.picture.clearImage();
            } else {
                // A fallback aspect of 1012 by 608 applies when the photo reports a zero width or
                // height, with each side replaced on its own.
                int picWidth = 1012;
                int picHeight = 608;
                // Twice 9 dp is taken off the screen width to get the image width.
                int padding = SystemUtils2.dpToPx(context, 9.0F) * 2;
                if (picObject.getW() != 0) {
                    picWidth = picObject.getW();
                }
                if (picObject.getH() != 0) {
                    picHeight = picObject.getH();
                }
                String url = picObject.getUrl();
                ViewGroup.LayoutParams containerParams = holder.picContainer.getLayoutParams();
                // Without layout params the container is not resized and no image size is set, but
                // the URL is still loaded.
                if (containerParams != null) {
                    containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The height keeps the photo's aspect at that width, multiplying before
                    // dividing so integer division loses less; e.g. a 1080 px screen with 54 px
                    // padding gives width 1026 and, with the default aspect, height 1026 * 608 /
                    // 1012 = 616.
                    containerParams.height = (screenSize.x - padding) * picHeight / picWidth ;
                    holder.picture.setImageSize((screenSize.x - padding), containerParams.height);
                }
                holder.picture.loadUri(url);
            }

            String desc = deviceObject.getDesc();
            Spanned descText = controller.getSpanned(desc.hashCode());
            if (descText == null) {
                descText = AppUtils.buildHighlightText(context, desc);
                controller.putSpanned(desc.hashCode(), descText);
            }
            holder.contentText.setText(descText);
            holder.titleText.setText(deviceObject.getName());
        }

        return view;
    }

    /**
     * 辅助类，用于快速查找数据
     */
    static class SearchViewHolder {
        View picContainer;
        MDLDraweeView picture;
        TextView titleText;
        TextView contentText;
    }
}
