package com.velderex.beauteous.activities;

import android.view.View;

import com.android.volley.Response;
import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteHostResponse;

import java.util.ArrayList;

/**
 * The note as the server has it: it replaces the one shown and its first page of floors is asked
 * for. When the server refuses it, a note handed in (note) is shown as it came, else the reason.
 */
class ArticleResponseCallback implements Response.Listener<String> {

    final DiscussNoteDetailActivity activity;
    final BeautifyAricleObject note;

    ArticleResponseCallback(DiscussNoteDetailActivity activity, BeautifyAricleObject note) {
        this.activity = activity;
        this.note = note;
    }

    @Override
    public void onResponse(String response) {
        NoteHostResponse reply = AppUtils.fromJson(response, NoteHostResponse.class);
        if (reply != null && reply.isOk() && reply.getObj() != null) {
            activity.article = reply.getObj();
            activity.noteDetail.setArticleAricleObject(activity.article);
            activity.page = 1;
            activity.updatePullState();
            activity.requestFloorList();
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.stopListLoading();
        if (note != null) {
            activity.noteDetail.setArticleAricleObject(note);
            activity.setFloors(new ArrayList<NoteFloorObject>());
        } else {
            activity.showErrorDialog(reply == null ? activity.getString(R.string.error_network_exception) : reply.getMessage());
        }
    }
}
