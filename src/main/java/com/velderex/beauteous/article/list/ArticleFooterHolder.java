package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

/**
 * Cell showing an article's relative time plus highlight, like and share views. Filled by
 * bindArticleHeader.
 */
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
        titleText = (TextView) view.findViewById(2131166174);
        highlightView = view.findViewById(2131166030);
        likeView = view.findViewById(2131165656);
        shareView = view.findViewById(2131165658);
    }
}
