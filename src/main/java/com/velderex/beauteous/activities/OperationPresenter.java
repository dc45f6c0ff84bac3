/*
 * Ties the shared diary operation page to PublishBeautifyActivity: the page reads the activity's
 * draft and saves through the activity.
 */
package com.velderex.beauteous.activities;

import android.content.Context;

import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

/** The operation page of the older diary publish screen. */
class OperationPresenter extends DiaryOperationPage {

    final PublishBeautifyActivity activity;

    OperationPresenter(Context context, PublishBeautifyActivity activity) {
        super(context, activity);
        this.activity = activity;
        // refresh runs only after the activity field is set, so the draft and save overrides can
        // reach it.
        refresh();
    }

    @Override
    ArticleDraftInfo draft() {
        return activity.draft;
    }

    @Override
    void save() {
        activity.saveDraftState();
    }
}
