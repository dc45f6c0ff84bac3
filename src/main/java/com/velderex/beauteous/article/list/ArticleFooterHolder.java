/*
 * Holds the views of an article header card, found by id in bind: the time text plus the
 * highlight, like and share views that bindArticleHeader toggles.
 */
package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;
import com.velderex.beauteous.R;

class ArticleFooterHolder extends BaseCardHolder {
    TextView titleText;
    View highlightView;
    View likeView;
    View shareView;

    public ArticleFooterHolder(View view) {
        super(view);
    }

    @Override
    protected void bind(View view) {
        titleText = (TextView) view.findViewById(R.id.text_time);
        highlightView = view.findViewById(R.id.text_delete);
        likeView = view.findViewById(R.id.line_bottom);
        shareView = view.findViewById(R.id.line_end);
    }
}
