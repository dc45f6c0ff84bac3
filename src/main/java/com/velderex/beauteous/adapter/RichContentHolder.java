/*
 * Holds a RecyclerView row of rich content: a header, an image, a RichTextView and a footer. All
 * four are looked up by id in the constructor and exposed as public fields.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velderex.beauteous.views.RichTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

public class RichContentHolder extends RecyclerView.ViewHolder {
    public View header;

    public MDLDraweeView image;
    public RichTextView richText;

    public View footer;

    /**
     * Header and footer are kept as plain View references, so callers can toggle them without a
     * cast.
     */
    public RichContentHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.header_container);
        image = (MDLDraweeView) itemView.findViewById(R.id.image_content_pic);
        richText = (RichTextView) itemView.findViewById(R.id.rich_text);
        footer = itemView.findViewById(R.id.footer_container);
    }
}
