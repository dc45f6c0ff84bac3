package com.velderex.beauteous.article.list;

import android.view.View;

import com.velderex.beauteous.views.RichTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

/**
 * Picture cell: a width-limited image with an optional rich-text description below it. Filled by
 * bindPicture.
 */
class ArticleImageHolder extends BaseCardHolder {
    View divider;
    MDLDraweeView imageView;
    RichTextView contentText;

    public ArticleImageHolder(View view) {
        super(view);
    }

    @Override
    protected void bind(View view) {
        divider = view.findViewById(2131165414);
        imageView = (MDLDraweeView) view.findViewById(2131165508);
        contentText = (RichTextView) view.findViewById(2131166032);
    }
}
