/*
 * Builds a read-only preview of a local diary entry from a list of typed rows, each pointing into
 * one shared detail object. Photo rows become square drawee views and every other row becomes a
 * padded plain TextView, so the list recycles two kinds of view. A photo's path decides whether it
 * is read from a file or fetched by URL. The adapter holds the list it is given and makes no copy
 * of it.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

import java.util.List;

/**
 * Rows of the local diary preview (FakeBeautifyDetailActivity): 0 the title, 1 and 3 the section
 * titles before and after the photos, 2 one photo (index), 4 the text.
 */
public class FakeBeautifyAdapter extends BaseAdapter {

    private final Context context;
    private final List<BeautifyAdapterItem> items;

    public FakeBeautifyAdapter(Context context, List<BeautifyAdapterItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BeautifyAdapterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two recycling pools: photos (type 2) in one, every text row in the other, so a TextView
        // is never handed back where a photo is expected.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Collapses the five row types into the two pools: type 2 maps to pool 1, and types 0, 1,
        // 3 and 4 map to pool 0.
        return getItem(position).type == 2 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeautifyAdapterItem item = getItem(position);
        BeautifyListItemObject header = item.detailObject.getmHeader();
        BeautifyAricleObject article = header.getArticle();
        if (item.type == 2) {
            // A recycled view is reused only when it is already a drawee view, so a text row can
            // never be reused as a photo.
            MDLDraweeView photo = convertView instanceof MDLDraweeView ? (MDLDraweeView) convertView : new MDLDraweeView(context);
            // The photo is a square as wide as the list, and the screen width stands in before the
            // list has been laid out and still reports 0.
            int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
            photo.setLayoutParams(new AbsListView.LayoutParams(width, width));
            String url = article.getPhotoes().get(item.index).getUrl();
            // A path starting with "/" is taken as a picture on the device, for example one just
            // picked for the diary. Anything else is loaded as a remote URL.
            if (url.startsWith("/")) {
                photo.loadFile(url);
            } else {
                photo.setImageUrl(url);
            }
            return photo;
        }
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp in pixels, so on a density of 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        switch (item.type) {
            case 0:
                text.setText(article.getTitle());
                break;
            case 1:
                text.setText(context.getString(com.velderex.beauteous.R.string.beautify_preview_photos));
                break;
            case 3:
                text.setText(context.getString(com.velderex.beauteous.R.string.beautify_preview_content));
                break;
            // Type 4, and any type not handled above, shows the article's text.
            default:
                text.setText(article.getContent());
                break;
        }
        return text;
    }
}
