/*
 * RecyclerView adapter for a grid of tags. Each TagObject supplies a title and a background photo,
 * which is loaded into a rounded MDLDraweeView at a fixed 100 by 56 dp. Tapping the image sends an
 * ActionTag holding the tag to the shared SafeClickListener set through setClickListener. Holders
 * are given their corner radius once at creation, and binding only fills text, image and click
 * data.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class TagListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<TagObject> tags;

    protected Point screenSize;

    /**
     * Read at bind time, so it should be set before rows bind; rows bound earlier keep the value
     * they got then.
     */
    private SafeClickListener clickListener;


    public TagListAdapter(Context context, ArrayList<TagObject> tags) {
        this.context = context;
        // The list is kept by reference; a null list yields zero items.
        this.tags = tags;
        screenSize = new Point();
        ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
    }

    public void setClickListener(SafeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder)holder;

        TagObject tagObject = tags.get(position);

        // A null entry only has its click listener cleared, so a recycled row cannot send clicks
        // for a tag it no longer shows.
        if(tagObject != null) {
            tagViewHolder.title.setText(tagObject.getName());

            String coverUrl = tagObject.getBgPhoto();

            if(!TextUtils.isEmpty(coverUrl)) {
                // The image size is set before loadUri, in pixels converted from dp, so the load
                // uses a 100 by 56 dp box whatever the photo's own size.
                int coverHeight = SystemUtils2.dpToPx(context, 56);
                int coverWidth = SystemUtils2.dpToPx(context, 100);
                tagViewHolder.image.setImageSize(coverWidth, coverHeight);
                tagViewHolder.image.loadUri(coverUrl);
            } else {
                // An empty or null photo url shows the placeholder instead of loading.
                tagViewHolder.image.showPlaceholder();
            }

            // The click handler receives the tag object through the view tag, together with the
            // values 1 and -1.
            ActionTag actionTag = new ActionTag(1, -1, tags.get(position));
            tagViewHolder.image.setTag(actionTag);
            tagViewHolder.image.setOnClickListener(this.clickListener);

        } else {
            tagViewHolder.image.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return this.tags != null ? this.tags.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout params from the item XML root are not
        // applied at inflation.
        View contentView = LayoutInflater.from(context).inflate(R.layout.felfare_tags_grid_entry, null, false);
        TagViewHolder tagHolder = new TagViewHolder(contentView);
        // The corner radius is applied once per holder here rather than on each bind.
        tagHolder.image.setCornerRadius(SystemUtils2.dpToPx(context, 4));

        return tagHolder;
    }

    /**
     * Caches the title text and the picture view found in the felfare_tags_grid_entry layout.
     */
    public static class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private MDLDraweeView image;

        public TagViewHolder(View contentView) {
            super(contentView);
            this.title = (TextView) contentView.findViewById(R.id.title);
            this.image = (MDLDraweeView) contentView.findViewById(R.id.pic);
        }

    }
}
