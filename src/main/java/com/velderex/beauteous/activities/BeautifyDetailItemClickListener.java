/*
 * Dispatches taps on the diary detail's rows by the BeautifyAdapterItem stored as each view's tag.
 * The numeric type picks the action. For floor types, index points into the floors, and subIndex
 * points into that floor's photos or replies.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.BeautifyAdapterItem;
import com.velderex.beauteous.adapter.ItemPosition;
import com.velderex.beauteous.controller.ActivityNavigator;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;

/**
 * Taps on the diary detail's rows: a photo opens the pictures, the comment row writes a floor, a
 * floor is answered, a reply opens its menu, and the more row opens the floor with all its replies.
 */
class BeautifyDetailItemClickListener implements View.OnClickListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailItemClickListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each view wired to this listener must carry a BeautifyAdapterItem tag; any other tag
        // throws ClassCastException.
        BeautifyAdapterItem item = (BeautifyAdapterItem) view.getTag();
        // Type 2 is an article photo: index is its position in the article's photo list, where the
        // picture viewer opens.
        if (item.type == 2) {
            ActivityNavigator.toPictures(activity, item.detailObject.getmHeader().getArticle().getPhotoes(), item.index);
            return;
        }
        if (item.type == 4) {
            activity.ensureLogin();
            return;
        }
        // Only types 7 through 15 refer to a floor, so the floor lookup below runs only for them.
        if (item.type < 7 || item.type > 15) {
            return;
        }
        NoteFloorObject floor = item.detailObject.getmFloorObjects().get(item.index);
        if (item.type == 8) {
            ActivityNavigator.toPictures(activity, floor.getPhotoes(), item.subIndex);
        } else if (item.type == 11) {
            ItemPosition position = new ItemPosition();
            position.floorIndex = item.index;
            position.subCommentIndex = item.subIndex;
            activity.showCommentMenu(position, view);
        } else if (item.type == 15) {
            Intent intent = new Intent(activity, DiscussDetailfloorActivity.class);
            // The whole floor goes in the extra under floor_bean_key, so NoteFloorObject must be a
            // type an Intent extra can carry.
            intent.putExtra("floor_bean_key", floor);
            activity.startActivity(intent);
        } else if ((item.type == 7 || item.type == 9) && floor.getCid() != 0
                && !AppHelper.requireLogin(activity, activity.getString(R.string.not_login_tip_comment))) {
            // Reached for types 7 and 9 on a floor with a non-zero cid, and only when requireLogin
            // returns false. A cached draft for the floor is reused so unsent text survives;
            // otherwise a fresh one is made.
            WriteCommenInfo draft = CommentCache.get(floor.getCid());
            if (draft == null) {
                draft = DiscussNoteDetailActivity.createCommentInfo(floor.getCid(), floor.getUser(), floor.getCid());
            }
            activity.commentInput.showInput(0, draft, true);
        }
    }
}
