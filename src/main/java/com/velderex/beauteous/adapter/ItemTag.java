package com.velderex.beauteous.adapter;

/**
 * View tag of a clickable item: the kind of item (mainType) and its position or sub kind
 * (subType).
 */
public class ItemTag {

    public int mainType;
    public int subType;

    public ItemTag(int mainType, int subType) {
        this.mainType = mainType;
        this.subType = subType;
    }
}
