/*
 * Lists the friends a user has invited, one inflated row per friend showing the name and phone
 * number. Rows are recycled through a holder kept in the view's tag, and the holder is filled
 * again for each position. A click handler can therefore read the friend straight from a row's
 * tag, with no position lookup. The adapter shows the list it was given, and changes to that list
 * appear only after the adapter is told of them.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.UserInfoObject;

import java.util.ArrayList;

/**
 * The friends a user invited (MyInviteActivity): each row shows the friend's name and phone, and
 * keeps the friend in its tag's holder.
 */
public class InviteAdapter extends BaseAdapter {

    final Context context;
    final ArrayList<UserInfoObject> items;

    public InviteAdapter(Context context, ArrayList<UserInfoObject> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Created once per inflated row and kept as its tag. On reuse it is fetched back instead of
     * searching the view tree again.
     */
    public static class ViewHolder {
        /**
         * Overwritten on every bind, so it always names the friend at the row's current position,
         * not the one it was first made for.
         */
        public UserInfoObject item;
        TextView nameView;
        TextView phoneView;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_friend, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.text_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.text_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item = items.get(position);
        holder.nameView.setText(holder.item.getNickname());
        holder.phoneView.setText(holder.item.getPhoneNumber());
        return convertView;
    }
}
