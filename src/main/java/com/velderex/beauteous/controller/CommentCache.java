package com.velderex.beauteous.controller;

import com.velderex.beauteous.datamodels.WriteCommenInfo;

import java.util.HashMap;

/**
 * Unsent comments and replies of the older screens, by draft id, for as long as the app runs: a
 * reply box opened again shows what was typed into it.
 */
public class CommentCache {

    static final HashMap<Long, WriteCommenInfo> drafts = new HashMap<Long, WriteCommenInfo>();

    public static WriteCommenInfo get(long id) {
        return drafts.get(id);
    }

    public static void put(long id, WriteCommenInfo draft) {
        drafts.put(id, draft);
    }

    public static void remove(long id) {
        drafts.remove(id);
    }
}
