/*
 * Holds the divider, picture and description views of an article image card, looked up by id in
 * bind; bindPicture hides the divider and fills the other two.
 */
package com.velderex.beauteous.article.list;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.RichTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

class ArticleImageHolder extends BaseCardHolder {
    View divider;
    MDLDraweeView imageView;
    RichTextView contentText;

    public ArticleImageHolder(View view) {
        super(view);
    }

    @Override
    protected void bind(View view) {
        divider = view.findViewById(R.id.floor_left);
        imageView = (MDLDraweeView) view.findViewById(R.id.image_content_pic);
        contentText = (RichTextView) view.findViewById(R.id.text_desc);
    }
}
