package com.velderex.beauteous.adapter;

/**
 * View tag of a clicked user name: the user and the level and count shown beside the name.
 */
public class UserTag {

    public int userId;
    public int type;
    public int level;
    public int count;

    public UserTag(int userId, int type, int level, int count) {
        this.userId = userId;
        this.type = type;
        this.level = level;
        this.count = count;
    }
}
