package com.velderex.beauteous.activities;

import android.content.Context;

import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

/**
 * The editor page of the two-page diary editor; the picture source is asked through its popup.
 */
class EditorPagePresenter extends DiaryEditorPage {

    final PublishBeautifyActivityNew activity;

    EditorPagePresenter(Context context, PublishBeautifyActivityNew activity) {
        super(context, activity, activity.draft);
        this.activity = activity;
        refresh();
    }

    @Override
    ArticleDraftInfo draft() {
        return activity.draft;
    }

    @Override
    void save() {
        activity.saveDraft();
    }

    @Override
    void choosePictureSource() {
        activity.showPopup(this);
    }

    @Override
    void setPhotoPath(String photoPath) {
        activity.photoPath = photoPath;
    }
}
