/*
 * Draws one diary's sequence from a list of row descriptors: a header row with the diary's project
 * names and owner, then one row per article. Each row's type selects both its layout and its
 * recycling pool. An article row reaches its article through the row's index into the sequence's
 * article list. The image loader and the picture-tap listener come from outside and apply only to
 * rows drawn after they are set. Tapping a picture reports the article's index through the view
 * tag, not the list position, so the header row does not shift it.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyGroupObject;
import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

import java.util.List;

/**
 * A diary's sequence: the header (its projects and owner), then one row per article with its
 * title, text and first picture; a tap on the picture goes to the item view listener with the
 * article's index as tag.
 */
public class SequenceAdapter extends BaseAdapter {

    private final Context context;
    private final List<ActionSheetDialog> rows;
    private View.OnClickListener itemViewClickListener;
    private ListLoadListener imageLoader;

    public SequenceAdapter(Context context, List<ActionSheetDialog> rows) {
        this.context = context;
        this.rows = rows;
    }

    public void setOnItemViewClickListener(View.OnClickListener listener) {
        itemViewClickListener = listener;
    }

    public void setImageLoader(ListLoadListener imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public ActionSheetDialog getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the row's type straight through as the pool. Given two pools, each type has to be
        // 0 for the header or 1 for an article.
        return getItem(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionSheetDialog row = getItem(position);
        if (row.type == 0) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_sequence_header, parent, false);
            BeautifyGroupObject group = row.sequence.getGroup();
            StringBuilder names = new StringBuilder();
            // A missing group or item list leaves the title empty. Otherwise names are joined with
            // commas and no spaces, for example "Nose,Chin".
            if (group != null && group.getItems() != null) {
                for (BeautifyProjectTypeItemObject item : group.getItems()) {
                    names.append(names.length() == 0 ? "" : ",").append(item.getItemName());
                }
            }
            ((TextView) view.findViewById(R.id.text_title)).setText(names);
            UserInfoObject user = row.sequence.getUserInfoObject();
            ((TextView) view.findViewById(R.id.text_user)).setText(user == null ? "" : user.getNickname());
            return view;
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_sequence_article, parent, false);
        // The index counts articles within the sequence, not rows in the list. The second article
        // has index 1 while sitting at list position 2, below the header.
        BeautifyAricleObject article = row.sequence.getArticles().get(row.index);
        ((TextView) view.findViewById(R.id.text_title)).setText(article.getTitle());
        ((TextView) view.findViewById(R.id.text_content)).setText(article.getContent());
        ImageView picture = (ImageView) view.findViewById(R.id.image_pic);
        boolean hasPicture = article.getPhotoes() != null && !article.getPhotoes().isEmpty();
        // An article with no photos hides the picture. With photos but no loader set, the picture
        // stays visible but is not loaded.
        picture.setVisibility(hasPicture ? View.VISIBLE : View.GONE);
        if (hasPicture && imageLoader != null) {
            imageLoader.loadImage(picture, article.getPhotoes().get(0).getUrl());
        }
        // The index is stored as a boxed Integer, and the listener reads it back from the tapped
        // view.
        picture.setTag(row.index);
        picture.setOnClickListener(itemViewClickListener);
        return view;
    }
}
