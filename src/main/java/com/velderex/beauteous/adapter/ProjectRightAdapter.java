package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.qiyukf.unicorn.R;

import common.ui.text.color.Logger;

import java.util.ArrayList;

/**
 * Lists ListInfoItem entries, with each title taken from value1 and a checkbox image reflecting
 * isSelect. The mode passed in decides whether the checkbox is shown. Rows are reused through a
 * holder that caches the title, the checkbox and the row root. Selection styling is applied on
 * every bind, whether or not the checkbox is shown.
 */
public class ProjectRightAdapter extends BaseAdapter {

    ArrayList<ListInfoItem> items;
    Context context;
    /**
     * Mode 3 shows the checkboxes. Any other value hides them, but selection still changes the
     * text colour and background. The constructor always overwrites the default of 3.
     */
    int mode = 3;

    public ProjectRightAdapter(Context context, ArrayList<ListInfoItem> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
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
        ProjectRightHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drop_item_select_project_right_list, null);
            holder = new ProjectRightHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text_title);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
            // The root is the row itself, so background changes cover the whole row.
            holder.root = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ProjectRightHolder) convertView.getTag();
        }
        ListInfoItem item = items.get(position);

        // INVISIBLE rather than GONE keeps the checkbox's space, so title layout is the same in
        // every mode.
        holder.checkBox.setVisibility(mode == 3 ? View.VISIBLE : View.INVISIBLE);

        holder.title.setText(item.value1);
        // A selected row gets a plain white background and the checked image. An unselected row
        // gets a drawable selector background, which can change with press state, and the
        // unchecked image. Both branches set all three properties, so recycled rows keep nothing
        // from their previous item.
        if (item.isSelect) {
            Logger.applyTextColor(context, R.color.color_e8714f, holder.title);
            holder.root.setBackgroundColor(0xffffffff);
            holder.checkBox.setImageResource(R.drawable.drop_list_checkbox_s);
        } else {
            holder.title.setTextColor(context.getResources().getColorStateList(R.color.color_selector_black));
            holder.root.setBackgroundResource(R.drawable.color_selector_white_fafafa);
            holder.checkBox.setImageResource(R.drawable.drop_list_checkbox_n);
        }

        return convertView;
    }

    class ProjectRightHolder {
        TextView title;
        ImageView checkBox;
        View root;
    }

}
