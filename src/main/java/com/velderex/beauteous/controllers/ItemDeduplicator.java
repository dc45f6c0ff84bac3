/*
 * Removes comments or article groups whose id was seen before, keeping the first occurrence of
 * each id across calls until clearSeen empties the memory.
 */
package com.velderex.beauteous.controllers;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.CommentObject;

import java.util.ArrayList;

public class ItemDeduplicator {
    /**
     * Both filters read and fill this one list, so comment ids and article group ids share one id
     * space, and a gid equal to an earlier cid counts as seen.
     */
    private ArrayList<Long> seenIds = new ArrayList<>();

    public void clearSeen() {
        seenIds.clear();
    }

    /**
     * Returns an empty input at once; otherwise edits and returns the same list. Example: a first
     * call with cids [1, 2] keeps both, and a second call with [2, 3] returns only the comment
     * with cid 3.
     */
    public ArrayList<CommentObject> filterNewComments(ArrayList<CommentObject> commentObjects) {
        if (commentObjects.isEmpty()) return commentObjects;
        long start = System.currentTimeMillis();
        ArrayList<CommentObject> filtedItems = new ArrayList<>();
        for (CommentObject item : commentObjects) {
            long cid = item.getCid();
            if (seenIds.contains(cid)) {
                filtedItems.add(item);
            } else {
                seenIds.add(cid);
            }
        }

        if (!filtedItems.isEmpty()) commentObjects.removeAll(filtedItems);
        new StringBuilder("analyzelist time : ").append(System.currentTimeMillis() - start).toString();
        return commentObjects;
    }

    /**
     * Follows the same steps as filterNewComments, keyed by gid.
     */
    public ArrayList<ArticleGroupObject> filterNewArticleGroups(ArrayList<ArticleGroupObject> articleGroupObjects) {
        if (articleGroupObjects.isEmpty()) return articleGroupObjects;
        long start = System.currentTimeMillis();
        ArrayList<ArticleGroupObject> filtedItems = new ArrayList<>();
        for (ArticleGroupObject item : articleGroupObjects) {
            long gid = item.getGid();
            if (seenIds.contains(gid)) {
                filtedItems.add(item);
            } else {
                seenIds.add(gid);
            }
        }

        if (!filtedItems.isEmpty()) articleGroupObjects.removeAll(filtedItems);
        new StringBuilder("analyzelist time : ").append(System.currentTimeMillis() - start).toString();
        return articleGroupObjects;
    }
}
