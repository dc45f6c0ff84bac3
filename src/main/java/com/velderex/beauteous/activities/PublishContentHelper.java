/*
 * Binds the shared diary editor page to PublishBeautifyActivity: the draft, saving, the picture
 * source dialog and the photo path all go through the activity.
 */
package com.velderex.beauteous.activities;

import android.content.Context;

import com.velderex.beauteous.controller.DialogHelper;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

/** The editor page of the older diary publish screen. */
class PublishContentHelper extends DiaryEditorPage {

    final PublishBeautifyActivity activity;

    PublishContentHelper(Context context, PublishBeautifyActivity activity) {
        super(context, activity, activity.draft);
        this.activity = activity;
        // refresh runs once the activity field is set, because the overrides below read it.
        refresh();
    }

    String getContent() {
        return contentEdit.getText().toString();
    }

    void onDraftSaved() {
        // After the activity saves the draft, the page refreshes from it.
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

    @Override
    void choosePictureSource() {
        DialogHelper.showSelectDialog(activity, this);
    }

    @Override
    void setPhotoPath(String photoPath) {
        // The path is kept on the activity rather than on this page.
        activity.photoPath = photoPath;
    }
}
