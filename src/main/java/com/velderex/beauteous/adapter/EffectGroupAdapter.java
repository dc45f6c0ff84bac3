/*
 * Presents each effect group as two consecutive list rows: an even row showing the group's name
 * and an odd row that fills a flow layout with one tappable label for each item in the group. A
 * row position maps to its group by halving, so both rows of a pair read the same
 * ItemEffectObject. Each label carries an ItemPosition tag with its group and item index, so the
 * one shared listener from setClickListener can tell which item was tapped. Labels receive the
 * listener when getView builds them, so it has to be set before rows are drawn.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ItemEffectObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.views.FlowLayout;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * 
 * effectGroup adapter
 * 
 */
public class EffectGroupAdapter extends BaseAdapter {

    Context context;
    ArrayList<ItemEffectObject> items;

    /** 标签单击事件 */
    private View.OnClickListener clickListener;

    public EffectGroupAdapter(Context context, ArrayList<ItemEffectObject> items) {
        this.context = context;
        this.items = items;

    }

    /**
     * Only labels built after this call get the new listener; labels already on screen keep the
     * old one until their row is redrawn.
     */
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getCount() {
        if (items != null) {
            // Two rows per group, so 3 groups give 6 rows.
            return items.size() * 2;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            // Rows 2k and 2k+1 both map to group k, e.g. position 5 gives group 2.
            return items.get(position / 2);
        }
        return null;

    }

    @Override
    public int getViewTypeCount() {
        // A separate view type for each row kind makes the list recycle title views only into
        // title rows and flow views only into flow rows, which keeps the holder casts in getView
        // valid.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = position % 2;

        ItemEffectObject effectobject = items.get(position / 2);
        if (type == 0) {
            TitleHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_project_right_list1, null);
                holder = new TitleHolder();
                holder.title = (TextView) convertView.findViewById(R.id.text_title);
                convertView.setTag(holder);
            } else {
                holder = (TitleHolder) convertView.getTag();
            }
            holder.title.setText(effectobject.getName());

        } else {
            FlowHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_project_right_list2, null);
                holder = new FlowHolder();
                holder.flow = (FlowLayout) convertView.findViewById(R.id.flow);
                convertView.setTag(holder);
            } else {
                holder = (FlowHolder) convertView.getTag();
            }

            ArrayList<ItemObject> objectList = effectobject.getItems();
            // A recycled flow row still holds the labels of whatever group it showed before, so it
            // is emptied before being refilled.
            holder.flow.removeAllViews();
            int index = 0;
            for (ItemObject itemObject : objectList) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_select_project_sub_item, null);
                TextView tv = (TextView) view.findViewById(R.id.text_title);
                tv.setText(itemObject.getItemName());
                if (itemObject.isCheck()) {
                    tv.setTextColor(context.getResources().getColorStateList(R.color.color_selector_ff5b60));
                    tv.setBackgroundResource(R.drawable.select_project_chosen_item_selector);
                } else {
                    tv.setTextColor(context.getResources().getColorStateList(R.color.color_selector_a0a0a0));
                    tv.setBackgroundResource(R.drawable.select_project_sub_item_selector);
                }
                // For position 3 and the third label this gives groupIndex 1 and itemIndex 2.
                ItemPosition position2 = new ItemPosition();
                position2.groupIndex = position / 2; // group坐标
                position2.itemIndex = index++; // 每个group的坐标

                tv.setTag(position2);
                tv.setOnClickListener(clickListener);
                holder.flow.addView(view);
            }
        }
        return convertView;
    }

    class FlowHolder {

        FlowLayout flow;
    }

    class TitleHolder {
        TextView title;
    }

    /** 记录点击类 */
    public static class ItemPosition {
        /** group大数据部分index */
        public int groupIndex;
        /** group小数据部分index */
        public int itemIndex;
    }
}
