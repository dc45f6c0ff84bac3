/*
 * Holds the title text and the lightMask image of the title row that both delegates inflate from
 * item_article_detail_title.
 */
package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.ImageView;

import com.velderex.beauteous.views.TagTextView;
import com.qiyukf.unicorn.R;

class TitleHolder extends BaseCardHolder {
    public TagTextView titleText;
    public ImageView image;

    public TitleHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View view) {
        titleText = (TagTextView) view.findViewById(R.id.text_title);
        image = (ImageView) view.findViewById(R.id.lightMask);
    }
}
