/*
 * Binds the shared operation page to the new publish screen, which holds the draft the page reads
 * and saves it through saveDraft.
 */
package com.velderex.beauteous.activities;

import android.content.Context;

import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

/** The operation page of the two-page diary editor. */
class RecordPagePresenter extends DiaryOperationPage {

    final PublishBeautifyActivityNew activity;

    RecordPagePresenter(Context context, PublishBeautifyActivityNew activity) {
        super(context, activity);
        this.activity = activity;
        refresh();
    }

    @Override
    ArticleDraftInfo draft() {
        // Reads the screen's field on each call, so a draft replaced on the screen is the one the
        // page sees.
        return activity.draft;
    }

    @Override
    void save() {
        activity.saveDraft();
    }
}
