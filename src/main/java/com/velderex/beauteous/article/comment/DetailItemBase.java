/*
 * Abstract holder for a growable list of ListItem rows plus two integer position fields.
 */
package com.velderex.beauteous.article.comment;

import java.util.ArrayList;

import com.velderex.beauteous.article.list.ListItem;

public abstract class DetailItemBase {
    public int baseId;
    public int itemIndex;
    public ArrayList<ListItem> items = new ArrayList<>();
}
