package com.velderex.beauteous.adapter;

/**
 * Position of a comment in a floor list: the floor and the sub comment inside it.
 */
public class ItemPosition {

    public int floorIndex;
    public int subCommentIndex;

}
