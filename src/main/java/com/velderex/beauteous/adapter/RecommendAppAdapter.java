/*
 * Lists recommended apps in an AdapterView, each row showing a cover image, title and summary from
 * a RecommendAppObject. getView inflates a row once and caches its three views in a
 * RecommendAppHolder stored as the row's tag. On reuse it reads them back from the tag instead of
 * searching the layout again.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.RecommendAppObject;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class RecommendAppAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RecommendAppObject> apps;

    public RecommendAppAdapter(Context c, ArrayList<RecommendAppObject> app) {
        context = c;
        apps = app;
    }

    @Override
    public int getCount() {
        return apps != null ? apps.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        RecommendAppHolder viewHolder = null;
        RecommendAppObject app = apps.get(i);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.app_preview_item, viewGroup, false);
            viewHolder = new RecommendAppHolder();

            viewHolder.cover = (MDLDraweeView) convertView.findViewById(R.id.cover);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.appName);
            viewHolder.summaryView = (TextView) convertView.findViewById(R.id.summary);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecommendAppHolder) convertView.getTag();
        }

        // A null entry skips binding. A non-null app needs a non-null cover, because
        // getCover().getUrl() is chained without a check.
        if (app != null) {
            viewHolder.cover.loadUri(app.getCover().getUrl());
            viewHolder.titleView.setText(app.getTitle());
            viewHolder.summaryView.setText(app.getSummary());
        }
        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter. It only caches
     * the three child views.
     */
    class RecommendAppHolder {
        MDLDraweeView cover;
        TextView titleView;
        TextView summaryView;
    }
}
