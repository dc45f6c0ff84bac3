/*
 * Supplies list rows by index, along with the row count.
 */
package com.velderex.beauteous.article.comment;

import com.velderex.beauteous.article.list.ListItem;

public interface CommentItemSource {

    public int getCount();

    public ListItem getItem(int index);
}
