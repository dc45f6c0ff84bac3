/*
 * Shows a left-hand list of ListInfoItem entries, with each title taken from value1 and styled by
 * isSelect. Rows are reused through a holder that caches the title, the selection mark and a
 * container view. Selected rows get a visible mark, a highlight text colour and a white container.
 * Other rows get a hidden mark, a black colour selector and a light grey container.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.qiyukf.unicorn.R;

import common.ui.text.color.Logger;

import java.util.ArrayList;

public class ProjectLeftAdapter extends BaseAdapter {

    ArrayList<ListInfoItem> items;
    Context context;

    public ProjectLeftAdapter(Context context, ArrayList<ListInfoItem> items) {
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
        ProjectLeftHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drop_item_select_project_left_list, null);
            holder = new ProjectLeftHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text_title);
            holder.selectMark = convertView.findViewById(R.id.select_view);
            // Unlike the row root, this container is a child view found by id, so only that
            // child's background changes.
            holder.container = convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (ProjectLeftHolder) convertView.getTag();
        }
        ListInfoItem item = items.get(position);
        holder.title.setText(item.value1);
        // Both branches set the mark, the text colour and the background, so a recycled row never
        // keeps the previous row's styling.
        if (item.isSelect) {
            holder.selectMark.setVisibility(View.VISIBLE);
            Logger.applyTextColor(context, R.color.color_e8714f, holder.title);
            holder.container.setBackgroundColor(0xffffffff);
        } else {
            // INVISIBLE keeps the mark's space, so titles stay aligned.
            holder.selectMark.setVisibility(View.INVISIBLE);
            holder.title.setTextColor(context.getResources().getColorStateList(R.color.color_selector_black));
            holder.container.setBackgroundColor(0xfff0f0f0);
        }
        return convertView;
    }

    class ProjectLeftHolder {
        TextView title;
        View selectMark;
        View container;
    }

}
