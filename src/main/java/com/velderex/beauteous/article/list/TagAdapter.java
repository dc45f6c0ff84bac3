/*
 * Feeds a RecyclerView one item per tag: onCreateViewHolder inflates the tag layout into a
 * TagViewHolder, and onBindViewHolder sets the name, the divider and a click tag. tags must not be
 * null, since getItemCount reads its size.
 */
package com.velderex.beauteous.article.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.TagObject;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter {

    LayoutInflater inflater;
    ArrayList<TagObject> tags;
    View.OnClickListener clickListener;

    public TagAdapter(LayoutInflater inflater, ArrayList<TagObject> tags) {
        this.tags = tags;
        this.inflater = inflater;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder h = (TagViewHolder) holder;
        TagObject tag = tags.get(position);
        h.titleView.setText(tag.getName());
        // Only the last tag shows its divider view: with 4 tags, position 3 gets VISIBLE and
        // positions 0 to 2 get GONE.
        h.divider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        // Each bind replaces the title's CellTag with type 28, the position as group and the tag's
        // hashCode.
        CellTag t = new CellTag();
        t.type = 28;
        t.group = position;
        t.hash = tag.hashCode();
        h.titleView.setTag(t);
        h.titleView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.item_article_detail_tag, parent, false);
        TagViewHolder h = new TagViewHolder(v);

        return h;
    }
}
