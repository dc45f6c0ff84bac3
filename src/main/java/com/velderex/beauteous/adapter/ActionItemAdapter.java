/*
 * Binds search result rows that show an item's name, summary and two count buttons, reusing an
 * ActionViewHolder kept in each recycled view's tag. getView reads the row's SearchWholeObject and
 * fetches highlighted title and summary text from the controller's span cache. It then gives both
 * buttons the shared clickListener, each with a tag that identifies the button and carries the
 * object. The row type comes straight from the list item.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ActionItemAdapter extends BaseItemAdapter<SearchLayoutItem> {
    /**
     * 构造函数
     *
     * @param context Activity
     * @param items   数据
     */
    public ActionItemAdapter(Context context, ArrayList<SearchLayoutItem> items, int type) {
        super(context, items);
    }


    /**
     * Returns the item's own type code unchanged; Android's adapter contract needs it to lie
     * between 0 and getViewTypeCount() - 1, so item types must stay within that range.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * 获取View数据
     *
     * @param position 位置信息
     * @param view     view
     * @param parent   parent
     * @return 列表项的View
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ActionViewHolder holder;
        // A fresh view is inflated against parent without attaching it, and its child views are
        // found once and stored in the tag; recycled views skip the lookups and read the holder
        // back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_more_project, parent, false);
            holder = new ActionViewHolder();
            holder.container = (ViewGroup) view.findViewById(R.id.layout_container);
            holder.titleText = (TextView) view.findViewById(R.id.title);
            holder.summaryText = (TextView) view.findViewById(R.id.summary);
            holder.experienceButton = (TextView) view.findViewById(R.id.button_experience);
            holder.stockButton = (TextView) view.findViewById(R.id.button_stock);
            view.setTag(holder);
        } else {
            holder = (ActionViewHolder) view.getTag();
        }

        SearchLayoutItem layoutItem = items.get(position);
        SearchWholeObject object = layoutItem.getmObject();
        // Rows without an object are cleared, since the view may be recycled. The object must carry an item with non-null
        // name and summary, and with item counts, because all of them are dereferenced.
        if (object != null) {
            ItemObject item = object.getItem();
            String title = item.getItemName();
            String summary = item.getSummary();
            // Highlighted text is cached by the string's hashCode: on a miss it is built with
            // AppUtils.buildHighlightText and stored, so the same title in later rows or after
            // scrolling reuses the cached Spanned.
            Spanned titleHighlight = controller.getSpanned(title.hashCode());
            if (titleHighlight == null) {
                titleHighlight = AppUtils.buildHighlightText(context, title);
                controller.putSpanned(title.hashCode(), titleHighlight);
            }
            Spanned summaryHighlight = controller.getSpanned(summary.hashCode());
            if (summaryHighlight == null) {
                summaryHighlight = AppUtils.buildHighlightText(context, summary);
                controller.putSpanned(summary.hashCode(), summaryHighlight);
            }
            holder.titleText.setText(titleHighlight);
            holder.summaryText.setText(summaryHighlight);
            // Each button label fills a format string with a count formatted by
            // AppUtils.formatCountText: the experience-group count on one button and the stock
            // count on the other.
            holder.experienceButton.setText(context.getString(R.string.item_experience_btn, AppUtils.formatCountText(context, item.getItemNum().getExperienceGroupNum())));
            holder.stockButton.setText(context.getString(R.string.item_stock_btn, AppUtils.formatCountText(context, item.getItemNum().getStockNum())));
            // Both buttons share one clickListener, so the first ActionTag argument (1 for
            // experience, 2 for stock) is what tells them apart; the tag also carries the row's
            // object.
            holder.experienceButton.setTag(new ActionTag(1, -1, object));
            holder.experienceButton.setOnClickListener(clickListener);
            holder.stockButton.setTag(new ActionTag(2, -1, object));
            holder.stockButton.setOnClickListener(clickListener);

        } else {
            holder.titleText.setText(null);
            holder.summaryText.setText(null);
            holder.experienceButton.setText(null);
            holder.stockButton.setText(null);
            holder.experienceButton.setTag(null);
            holder.experienceButton.setOnClickListener(null);
            holder.stockButton.setTag(null);
            holder.stockButton.setOnClickListener(null);
        }


        return view;
    }

    /**
     * Child views are found once per inflated row and kept in the view tag.
     */
    protected static class ActionViewHolder {
        private ViewGroup container;
        private TextView titleText;
        private TextView summaryText;
        private TextView experienceButton;
        private TextView stockButton;
    }
}
