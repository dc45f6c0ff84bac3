/*
 * Holds the views of an article text card: tagText, found as text_date, carries the post-operation
 * day text, and richContent the article body, both set by bindTextContent.
 */
package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.RichTextView;

class ArticleTextHolder extends BaseCardHolder {
    public TextView tagText;
    public RichTextView richContent;

    public ArticleTextHolder(View view) {
        super(view);
    }

    @Override
    protected void bind(View view) {
        tagText = (TextView) view.findViewById(R.id.text_date);
        richContent = (RichTextView) view.findViewById(R.id.text_content);
    }
}
