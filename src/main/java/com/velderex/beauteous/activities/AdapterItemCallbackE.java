package com.velderex.beauteous.activities;

import android.content.Intent;

import com.velderex.beauteous.adapter.DiscussDetailAdapter;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;

/**
 * A tap on a floor's replies not shown: the floor's detail with all its replies.
 */
class AdapterItemCallbackE implements DiscussDetailAdapter.MoreClickListener {

    final DiscussNoteDetailActivity activity;

    AdapterItemCallbackE(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(NoteFloorObject floor) {
        Intent intent = new Intent(activity, DiscussDetailfloorActivity.class);
        intent.putExtra("floor_bean_key", floor);
        activity.startActivity(intent);
    }
}
