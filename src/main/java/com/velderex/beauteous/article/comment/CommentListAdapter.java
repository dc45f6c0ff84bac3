/*
 * Serves the presenter's CommentLayoutBuilder rows directly: the count is the row list size, and a
 * position indexes that list unchanged.
 */
package com.velderex.beauteous.article.comment;

import com.velderex.beauteous.article.list.ListItem;

public class CommentListAdapter implements CommentItemSource {

    CommentLayoutBuilder items = new CommentLayoutBuilder();

    @Override
    public int getCount() {
        return items.items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.items.get(position);
    }

}
