package com.velderex.beauteous.activities;

import com.velderex.beauteous.adapter.DiscussDetailAdapter;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorContentItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorReplyItem;

/**
 * A tap on a floor's text: the reply bar opens on the draft of a reply to the floor's author, the
 * reply to go after the floor's last reply (or its last row). A floor the server has not taken
 * yet (cid 0) takes no reply.
 */
class AdapterItemCallbackC implements DiscussDetailAdapter.FloorClickListener {

    final DiscussNoteDetailActivity activity;

    AdapterItemCallbackC(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFloorClick(DiscussDetailFloorContentItem item) {
        NoteFloorObject floor = item.getFloorObject();
        if (floor.getCid() == 0L) {
            return;
        }
        FloorFloorReplyObject owner = new FloorFloorReplyObject();
        owner.setUser(floor.getUser());
        DiscussDetailFloorReplyItem target = new DiscussDetailFloorReplyItem();
        target.setFloorFloorObject(owner);
        target.setNoteFloorObject(floor);
        target.setParentCid(floor.getCid());
        for (int i = 0; i < activity.listItems.size(); i++) {
            DiscussDetailBaseItem row = activity.listItems.get(i);
            if (row.getBelong_floorId() == floor.getCid() && row.getType() != 11 && row.getType() != 15) {
                target.setTempIndex(i);
            }
        }
        activity.currentReplyItem = target;
        WriteCommenInfo draft = CommentCache.get(floor.getCid());
        if (draft == null) {
            draft = DiscussNoteDetailActivity.createCommentInfo(floor.getCid(), floor.getUser(), floor.getCid());
        }
        activity.commentInputView.showInput(0, draft, true);
    }
}
