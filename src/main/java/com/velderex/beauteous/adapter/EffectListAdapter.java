/*
 * Shows one list row per effect group, styling the checked group differently from the rest. Rows
 * are reused through a holder that caches the title, the selection mark and the row itself.
 * Checked rows get a visible mark, a highlight text colour and a white background. Unchecked rows
 * get a hidden mark, a grey colour selector and a light grey background.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ItemEffectObject;
import com.qiyukf.unicorn.R;

import common.ui.text.color.Logger;

import java.util.ArrayList;

/**
 * effect list adapter
 */
public class EffectListAdapter extends BaseAdapter {


    ArrayList<ItemEffectObject> items;
    Context context;

    public EffectListAdapter(Context context, ArrayList<ItemEffectObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EffectHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_project_left_list, null);
            holder = new EffectHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text_title);
            holder.selectMark = convertView.findViewById(R.id.select_view);
            // The container is the row root itself, so the background colour covers the whole row.
            holder.container = convertView;
            convertView.setTag(holder);
        } else {
            holder = (EffectHolder) convertView.getTag();
        }
        ItemEffectObject item = items.get(position);
        holder.title.setText(item.getName());
        // Both branches set the mark, the text colour and the background, so a recycled row never
        // keeps the previous row's styling.
        if (item.isCheck()) {
            holder.selectMark.setVisibility(View.VISIBLE);
            Logger.applyTextColor(context, R.color.color_ff5b60, holder.title);
            holder.container.setBackgroundColor(0xffffffff);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so titles line up whether or not
            // a row is checked.
            holder.selectMark.setVisibility(View.INVISIBLE);
            holder.title.setTextColor(context.getResources().getColorStateList(R.color.color_selector_383838));
            holder.container.setBackgroundColor(0xffF8F8F8);
        }
        return convertView;
    }

    class EffectHolder {
        TextView title;
        View selectMark;
        View container;
    }

}
