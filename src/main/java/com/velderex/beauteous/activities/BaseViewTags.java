package com.velderex.beauteous.activities;

/**
 * Main types of the ItemTag that list rows carry.
 */
public class BaseViewTags {

    /** An article row; the tag's subType is its position in the adapter. */
    public static final int ARTICLE_ITEM = 1;
}
