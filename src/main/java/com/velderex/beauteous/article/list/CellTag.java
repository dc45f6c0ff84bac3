package com.velderex.beauteous.article.list;

/**
 * Tag set on clickable cell views so the click listener can tell what was clicked.
 */
public class CellTag {
    // action code of the clicked view
    public int type;
    /**
     * Cell position, or a chip's index within an item list.
     */
    public int group;
    /**
     * Thumbnail index within an article's photos.
     */
    public int index;
    public int extra;
    // hash code of the bound data object
    public int hash;
}
