/*
 * Holds the single FlowLayout of the tags row that ArticleDelegate.getTagsView inflates and passes
 * to bindItems.
 */
package com.velderex.beauteous.article.list;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.FlowLayout;

class FlowLayoutHolder extends BaseCardHolder {

    FlowLayout flowLayout;

    public FlowLayoutHolder(View convertView) {
        super(convertView);
    }


    @Override
    protected void bind(View convertView) {
        flowLayout = (FlowLayout) convertView.findViewById(R.id.flowlayout);
    }
}
