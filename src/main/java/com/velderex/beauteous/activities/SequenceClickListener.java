package com.velderex.beauteous.activities;

import android.view.View;

/**
 * A tap on an article's picture opens its pictures; the tag is the article's index.
 */
class SequenceClickListener implements View.OnClickListener {

    final BeautifySequenceActivity activity;

    SequenceClickListener(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        activity.showPictures(activity.sequence.getArticles().get(index).getPhotoes(), 0);
    }
}
