/*
 * Shows a RecyclerView of tag labels, one per TagObject; a click on a label reaches the listener
 * from setClickListener with an ActionTag of code 203 carrying that tag. setTags swaps the list
 * without notifying the RecyclerView, so the caller must call a notify method afterwards for the
 * new list to show.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<TagObject> tags;
    protected Point screenSize;

    private View.OnClickListener itemClickListener;

    public TagAdapter(Context context, ArrayList<TagObject> tags) {
        this.context = context;
        this.tags = tags;

        screenSize = new Point();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_tag, null, false);
        return new TagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TagViewHolder holder = (TagViewHolder) viewHolder;

        TagObject tagObject = tags.get(position);

        // A null entry only drops the listener; its text and tag stay as a recycled label last had
        // them, but no click is delivered.
        if (tagObject != null) {
            holder.label.setText(tagObject.getName());
            holder.label.setTag(new ActionTag(203, -1, tagObject));
            holder.label.setOnClickListener(itemClickListener);
        } else {
            holder.label.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return tags != null ? tags.size() : 0;
    }

    /**
     * The listener is read at bind time, so only labels bound after this call use the new one.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setTags(ArrayList<TagObject> tags) {
        this.tags = tags;
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public TagViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);
        }
    }
}
