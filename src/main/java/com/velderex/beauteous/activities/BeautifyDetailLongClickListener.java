/*
 * Decides long presses from the row's BeautifyAdapterItem tag. Reply rows (type 11) open the floor
 * menu for anyone. Floor rows (7, 9) and the article row (1) offer deletion only when the
 * signed-in user's id equals the writer's or the owner's.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.adapter.BeautifyAdapterItem;
import com.velderex.beauteous.adapter.ItemPosition;
import com.velderex.beauteous.controller.LoginManager;
import com.velderex.beauteous.datamodels.UserInfoObject;

/**
 * Long presses on the diary detail's rows: a reply opens its menu; the writer of a floor or the
 * owner of the article is offered to delete it.
 */
class BeautifyDetailLongClickListener implements View.OnLongClickListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailLongClickListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        BeautifyAdapterItem item = (BeautifyAdapterItem) view.getTag();
        if (item.type == 11) {
            ItemPosition position = new ItemPosition();
            position.floorIndex = item.index;
            position.subCommentIndex = item.subIndex;
            activity.showFloorMenu(position, view);
            // Returning true consumes the press, so no click follows it.
            return true;
        }
        LoginManager login = new LoginManager(activity);
        // A guest gets no delete offer, and false lets the press go on as unhandled.
        if (!login.isLogin()) {
            return false;
        }
        long me = login.getUserInfo().getUserid();
        if (item.type == 7 || item.type == 9) {
            UserInfoObject writer = item.detailObject.getmFloorObjects().get(item.index).getUser();
            // A floor without a user never matches, so its press is not consumed.
            if (writer != null && writer.getUserid() == me) {
                activity.confirmDeleteFloor(item.index);
                return true;
            }
        } else if (item.type == 1) {
            UserInfoObject owner = item.detailObject.getmHeader().getArticle().getUser();
            if (owner != null && owner.getUserid() == me) {
                activity.confirmDeleteNote(item.detailObject.getmHeader().getArticle().getAid());
                return true;
            }
        }
        // False for any other type, or for a user who did not write the row.
        return false;
    }
}
