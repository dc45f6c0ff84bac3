/*
 * Builds the reply rows of a floor and supplies the current user for rows made locally. Every row
 * goes through item, which sets its view type and the cid of the floor it belongs to; the caller
 * picks the type numbers.
 */
package com.velderex.beauteous.controller;

import android.content.Context;

import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorReplyItem;

/**
 * Rows of a floor's detail (FloorAdapter): the replies' header and footer, and a reply.
 */
public class DiscussItemHelper {

    /**
     * Never returns null: with no stored user, an empty user object is returned so callers can
     * read it without a check.
     */
    public static UserInfoObject getCurrentUser(Context context) {
        UserInfoObject user = new UserInfoStore(context).getUserInfo();
        return user != null ? user : new UserInfoObject();
    }

    public static DiscussDetailBaseItem createReplyHeaderItem(NoteFloorObject floor, int type) {
        return item(new DiscussDetailBaseItem(), floor, type);
    }

    public static DiscussDetailBaseItem createReplyFooterItem(NoteFloorObject floor, int type) {
        return item(new DiscussDetailBaseItem(), floor, type);
    }

    /**
     * A reply row keeps its own cid, its floor's cid as parent, and references to both the reply
     * and the floor.
     */
    public static DiscussDetailFloorReplyItem createReplyItem(NoteFloorObject floor, FloorFloorReplyObject reply, int type) {
        DiscussDetailFloorReplyItem item = item(new DiscussDetailFloorReplyItem(), floor, type);
        item.setCid(reply.getCid());
        item.setParentCid(floor.getCid());
        item.setCreateTime(reply.getCreateTime());
        item.setFloorFloorObject(reply);
        item.setNoteFloorObject(floor);
        return item;
    }

    /**
     * Returns the same object it was given, typed as its subclass, so callers can go on setting
     * that subclass's fields.
     */
    static <T extends DiscussDetailBaseItem> T item(T item, NoteFloorObject floor, int type) {
        item.setType(type);
        item.setBelong_floorId(floor.getCid());
        return item;
    }
}
