/*
 * Turns a note and its floors into the flat, typed row list that the note's detail list draws.
 * buildHeaderItems makes the note's own rows. buildFloorItems appends floors, and each row is
 * stamped through the inherited item helper with its type and the cid of the floor it belongs to.
 * Those rows are numbered to follow the rows already shown. createFakeFloors builds a floor for a
 * comment just written, which buildFloorItems can then turn into rows flagged by add. toNoteDetail
 * wraps a bare article so that buildHeaderItems can read it.
 */
package com.velderex.beauteous.controller;

import android.content.Context;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.SnsNumberInfoObject;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteDetailObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailContentItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorContentItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorMoreItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorPicItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailPicItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailSnsItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.views.CommonDialog;

import java.util.ArrayList;

/**
 * Rows of a note's detail (DiscussDetailAdapter): the note's own rows, and each floor with its
 * pictures and replies; the reply rows are DiscussItemHelper's, as on a floor's detail.
 */
public class DiscussItemFactory extends DiscussItemHelper {

    /**
     * Only the article and its creation time are set on the new detail; nothing else is copied
     * over.
     */
    public static NoteDetailObject toNoteDetail(BeautifyAricleObject article) {
        NoteDetailObject detail = new NoteDetailObject();
        detail.setArticleAricleObject(article);
        detail.setCreateTime(article.getCreateTime());
        return detail;
    }

    /** The note's title and author (0), its text (1), one row a picture (2), and its reply count (3). */
    public static ArrayList<DiscussDetailBaseItem> buildHeaderItems(NoteDetailObject detail) {
        ArrayList<DiscussDetailBaseItem> items = new ArrayList<DiscussDetailBaseItem>();
        BeautifyAricleObject article = detail.getArticleAricleObject();
        DiscussDetailItem title = new DiscussDetailItem();
        title.setAricleObject(article);
        items.add(title);
        DiscussDetailContentItem content = new DiscussDetailContentItem();
        content.setArticleObject(article);
        items.add(content);
        // A note without pictures gets no picture rows, so the text row is followed directly by
        // the reply-count row; a note with three pictures gives six rows in all.
        if (article.getPhotoes() != null) {
            for (PicObject photo : article.getPhotoes()) {
                DiscussDetailPicItem picture = new DiscussDetailPicItem();
                picture.setPicObject(photo);
                items.add(picture);
            }
        }
        // The reply-count row always comes last, after any picture rows.
        DiscussDetailSnsItem sns = new DiscussDetailSnsItem();
        sns.setAricleObject(article);
        items.add(sns);
        return items;
    }

    /**
     * Each floor's text (6) and pictures (7), then its replies: header (9), replies (10), a row for
     * the replies not given (15) and the end (11). The rows are numbered from the end of shown, as
     * they are appended there; add marks them as local rows that the server has not taken yet.
     */
    public static ArrayList<DiscussDetailBaseItem> buildFloorItems(ArrayList<NoteFloorObject> floors,
            ArrayList<DiscussDetailBaseItem> shown, boolean add) {
        // Rows go into a fresh list; shown is only read for its size and is never changed here.
        ArrayList<DiscussDetailBaseItem> items = new ArrayList<DiscussDetailBaseItem>();
        for (NoteFloorObject floor : floors) {
            // A floor without a comment count gets an empty one, so the more-replies check below
            // and later readers of the floor never meet null.
            if (floor.getCommentNum() == null) {
                floor.setCommentNum(new SnsNumberInfoObject());
            }
            DiscussDetailFloorContentItem content = new DiscussDetailFloorContentItem();
            content.setFloorObject(floor);
            content.setCid(floor.getCid());
            content.setContent(floor.getContent());
            content.setFloor_index(floor.getFloor());
            content.setUserInfoObject(floor.getUser());
            // item sets the row's type and the floor's cid, which ties every text, picture and
            // reply row back to its floor.
            items.add(item(content, floor, 6));
            if (floor.getPhotoes() != null) {
                for (PicObject photo : floor.getPhotoes()) {
                    DiscussDetailFloorPicItem picture = new DiscussDetailFloorPicItem();
                    picture.setFloorObject(floor);
                    picture.setPicObject(photo);
                    items.add(item(picture, floor, 7));
                }
            }
            ArrayList<FloorFloorReplyObject> replies = floor.getSubComments();
            // Header, replies and footer appear only when the floor has at least one reply in
            // hand; a floor with none shows only its text and pictures, whatever its count says.
            if (replies != null && !replies.isEmpty()) {
                items.add(createReplyHeaderItem(floor, 9));
                for (FloorFloorReplyObject reply : replies) {
                    items.add(createReplyItem(floor, reply, 10));
                }
                // The more row appears when the server counts more replies than it delivered: a
                // count of 5 with 3 replies given adds it after the third reply and before the
                // footer.
                if (floor.getCommentNum().getCommentNum() > replies.size()) {
                    DiscussDetailFloorMoreItem more = new DiscussDetailFloorMoreItem();
                    more.setFloorObject(floor);
                    more.setFloor_index(floor.getFloor());
                    items.add(item(more, floor, 15));
                }
                items.add(createReplyFooterItem(floor, 11));
            }
        }
        // Numbering continues from the rows already shown: with 12 rows shown, the first new row
        // gets 12 and the next gets 13. Every new row carries the same add flag.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setTempIndex(shown.size() + i);
            items.get(i).setIs_fake(add);
        }
        return items;
    }

    /** A floor of the signed-in user's new comment, shown until the server has it (cid 0). */
    public static ArrayList<NoteFloorObject> createFakeFloors(Context context, String content, ArrayList<ImageBean> images) {
        // Its time is now in seconds, and its author is the signed-in user, or an empty user when
        // none is stored; no cid or floor number is set here.
        NoteFloorObject floor = new NoteFloorObject();
        floor.setContent(content);
        floor.setCreateTime(System.currentTimeMillis() / 1000L);
        floor.setUser(getCurrentUser(context));
        floor.setCommentNum(new SnsNumberInfoObject());
        floor.setSubComments(new ArrayList<FloorFloorReplyObject>());
        // Each picked image becomes a picture pointing at its local path, so the floor's picture
        // rows show the files before any upload; an empty image list gives an empty, not null,
        // photo list.
        ArrayList<PicObject> photoes = new ArrayList<PicObject>();
        for (ImageBean image : images) {
            PicObject photo = new PicObject();
            photo.setUrl(image.getImagePath());
            photoes.add(photo);
        }
        floor.setPhotoes(photoes);
        ArrayList<NoteFloorObject> floors = new ArrayList<NoteFloorObject>();
        floors.add(floor);
        return floors;
    }

    /** Two buttons: left is the dialog's negative answer, right its positive one. */
    public static void showConfirmDialog(Context context, String title, String message, String leftText,
            String rightText, CommonDialog.ButtonClickListener listener) {
        CommonDialog dialog = new CommonDialog(context, 0, (byte) 0);
        dialog.setTexts(title, message, leftText, rightText);
        dialog.setOnBtnClickListener(listener);
        dialog.show();
    }
}
