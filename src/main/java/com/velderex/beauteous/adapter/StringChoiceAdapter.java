/*
 * Single-choice list of strings, each drawn as a centered TextView. The row at selectedPosition is
 * tinted in an accent color and every other row in dark grey. setSelectedPosition accepts an index
 * within the list or -1 for no selection, and ignores any other value.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class StringChoiceAdapter extends BaseAdapter {
    /**
     * Holds the most recently bound row; every getView call overwrites it.
     */
    TextView itemView = null;
    private int selectedPosition = -1;
    private Context context;
    private ArrayList<String> items;

    public StringChoiceAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        // Example: with 5 items, 4 is stored and -1 clears the selection, while 5 or -2 is ignored
        // and the old selection stays.
        if (position >= 0 && position < this.items.size()) {
            this.selectedPosition = position;
        } else if (position == -1) {
            this.selectedPosition = position;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {
            itemView = new TextView(context);
        } else {
            itemView = (TextView)convertView;
        }

        itemView.setText(items.get(position));
        itemView.setTextSize(18);
        itemView.setGravity(Gravity.CENTER);
        itemView.setPadding(0, 15, 0, 15);
        itemView.setTextColor(Color.BLACK);

        // Changing the selection does not redraw by itself; notifyDataSetChanged is needed for the
        // new color to show.
        if(position == selectedPosition) {
            itemView.setTextColor(0xFFFF5B60);
        } else {
            itemView.setTextColor(0xFF383838);
        }

        return itemView;
    }
}
