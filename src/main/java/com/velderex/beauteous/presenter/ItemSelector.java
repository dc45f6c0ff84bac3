/*
 * Holds a selectable list of ListInfoItem entries taken from a Bundle and applies an initial
 * selection from a default item. restoreState must run first, because it sets selectType,
 * defaultItem and items. applyDefaultSelection then marks the entries that match the default.
 * selectTopIndex and selectSubIndex move the selection later, keeping topIndex, subIndex and the
 * isSelect flags in step and reporting through SelectDataListener. Types 1 and 2 show the sub
 * entries of the selected top entry; types 0 and 3 are flat.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.velderex.beauteous.datamodels.listitem.ListInfoItem;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

public class ItemSelector {

    /**
     * Starts empty so notifyItems sends nothing until restoreState supplies the bundle's list.
     */
    private ArrayList<ListInfoItem> items;
    /**
     * Same list object as the selected top entry's subItems, so flags set here also show on that
     * entry.
     */
    private ArrayList<ListInfoItem> subItems;
    /**
     * -1 means no selection; applyDefaultSelection starts both at 0 instead.
     */
    private int topIndex = -1;
    private int subIndex = -1;

    public interface SelectDataListener {
        public void onItemsLoaded(ArrayList<ListInfoItem> items);
        public void onSelectionChanged();
        public void onSubItemsLoaded(ArrayList<ListInfoItem> subs);
        public void onSubSelectionChanged();
    }

    public ItemSelector(Context context) {
        items = new ArrayList<ListInfoItem>();
    }

    private SelectDataListener listener;

    public void setListener(SelectDataListener listener) {
        this.listener = listener;
    }

    public int getTopIndex() {
        return topIndex;
    }

    public int getSubIndex() {
        return subIndex;
    }

    /**
     * Types 1 and 2 return the chosen sub entry and others the chosen top entry; the matching
     * index must already be valid.
     */
    public ListInfoItem getSelectedItem() {
        if (selectType == 1 || selectType == 2)
            return subItems.get(subIndex);
        else
            return items.get(topIndex);
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * Listeners hear about the list only when it has entries.
     */
    public void notifyItems() {
        if (!items.isEmpty()) {
            if (listener != null)
            listener.onItemsLoaded(items);
        }
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * defaultItem must be set by restoreState first. Type 1 finds the top entry whose id equals
     * the default's parentId. It flags that entry and its first sub entry, then looks for a sub
     * entry with the default's id. For example, parentId 4 and id 9 against top entry 2 (id 4)
     * with sub ids [1, 9] give topIndex 2 and subIndex 1, and the flag moves from sub 0 to sub 1.
     */
    public void applyDefaultSelection() {
        ListInfoItem item = defaultItem;
        topIndex = 0;
        subIndex = 0;
        // Type 0 is a flat list matched by id. The matching position goes into topIndex, which
        // getSelectedItem reads, and into subIndex, which the list scrolls to.
        if (selectType == 0) {
            int len = items.size();
            for (int i=0; i<len; i++) {
                ListInfoItem topItem = items.get(i);
                if (topItem.id == item.id) {
                    topIndex = i;
                    subIndex = i;
                    topItem.isSelect = true;
                    if (listener != null)
                    listener.onSubSelectionChanged();
                    break;
                }
            }

        } else if (selectType == 1) {
            boolean hasTopSelect = false;
            int len = items.size();
            for (int i=0; i<len; i++) {
                ListInfoItem topItem = items.get(i);
                if (item.parentId == topItem.id) {
                    ArrayList<ListInfoItem> subs = topItem.subItems;
                    if (subs != null) {
                        int subLen = subs.size();
                        for (int j=0; j<subLen; j++) {
                            ListInfoItem subItem = topItem.subItems.get(j);
                            // A parent that has sub entries counts as found even when no sub id
                            // matches; the first sub entry then stays flagged and subIndex stays
                            // 0.
                            hasTopSelect = true;
                            topIndex = i;
                            topItem.isSelect = true;
                            subItems = topItem.subItems;
                            subItems.get(0).isSelect = true;
                            if (subItem.id == item.id) {
                                subIndex = j;
                                subItems.get(0).isSelect = false;
                                subItem.isSelect = true;
                                if (listener != null) {
                                    listener.onSelectionChanged();
                                    listener.onSubItemsLoaded(subItems);
                                }
                                selectTopIndex(topIndex);
                                return;
                            }
                        }
                    }
                }
            }
            // With no matching parent, the first entry and its first sub entry are flagged,
            // matching the indexes already set to 0.
            if (!hasTopSelect) {
                /* if nothing matched, select the first item and its first sub item */
                items.get(0).isSelect = true;
                subItems = items.get(0).subItems;
                subItems.get(0).isSelect = true;
            }
            if (listener != null) {
                listener.onSelectionChanged();
                listener.onSubItemsLoaded(subItems);
            }

        } else if (selectType == 3) {
            int len = items.size();
            // Type 3 keeps comma-separated ids in value1. For example, "3,7" marks every top item
            // with id 3 or id 7, and topIndex and subIndex end on the last match. A part like " 7"
            // makes Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(item.value1)) {
                String[] levels = item.value1.split(",");
                if (levels != null && levels.length > 0) {
                    for (int i=0; i<levels.length; i++) {
                        int id = Integer.valueOf(levels[i]);
                        for (int j=0; j<len; j++) {
                            ListInfoItem topItem = items.get(j);
                            if (topItem.id == id) {
                                topIndex = j;
                                subIndex = j;
                                topItem.isSelect = true;
                            }
                        }
                    }
                }
            }
            if (listener != null) {
                listener.onSubSelectionChanged();
            }

        } else if (selectType == 2) {

            // Type 2 finds the top entry whose value1 equals the default's value2 and the sub
            // entry whose value1 equals the default's value1; an empty list leaves everything
            // unchanged and sends no callback.
            boolean hasTopSelect = false;
            int len = items.size();
            if (!items.isEmpty()) {
                for (int i=0; i<len; i++) {
                    ListInfoItem topItem = items.get(i);
                    if (item.value2.equals(topItem.value1)) {
                        hasTopSelect = true;
                        topIndex = i;
                        topItem.isSelect = true;
                        subItems = topItem.subItems;
                        if (subItems != null)
                            subItems.get(0).isSelect = true;
                        ArrayList<ListInfoItem> subs = topItem.subItems;
                        if (subs != null) {
                            int subLen = subs.size();
                            for (int j=0; j<subLen; j++) {
                                ListInfoItem subItem = topItem.subItems.get(j);
                                if (subItem.value1.equals(item.value1)) {
                                    subIndex = j;
                                    subItems.get(0).isSelect = false;
                                    subItem.isSelect = true;
                                    if (listener != null) {
                                        listener.onSelectionChanged();
                                        listener.onSubItemsLoaded(subItems);
                                    }
                                    selectTopIndex(topIndex);
                                    return;
                                }
                            }
                        }
                    }
                }
                if (!hasTopSelect) {
                    /* if nothing matched, select the first item and its first sub item */
                    items.get(0).isSelect = true;
                    subItems = items.get(0).subItems;
                    subItems.get(0).isSelect = true;
                }
                if (listener != null) {
                    listener.onSelectionChanged();
                    listener.onSubItemsLoaded(subItems);
                }
            }
        }
        selectTopIndex(topIndex);
    }

    /**
     * Read from the bundle by restoreState; applyDefaultSelection reads its id, parentId, value1
     * and value2 depending on selectType.
     */
    private ListInfoItem defaultItem;
    /* types 1 and 2 use a two-level list (top items with sub items) */
    private int selectType = 0;

    /**
     * selectType falls back to 0 when the key is missing; items is replaced by the bundle's list.
     */
    public void restoreState(Bundle bundle) {
        selectType = bundle.getInt("key_select_item_type",
                0);
        defaultItem = (ListInfoItem) bundle.getSerializable("key_default_item_info");
        items = (ArrayList<ListInfoItem>) bundle.getSerializable("key_list_infoitems");
    }

    public ArrayList<ListInfoItem> getItems() {
        return items;
    }

    /**
     * Only types 1 and 2 have a sub level; subIndex must be a valid position in the current sub
     * list.
     */
    public void selectSubIndex(int subIndex) {
        if (selectType != 1
                && selectType != 2)
            return;
        if (subItems != null) {
            if (this.subIndex != -1)
                subItems.get(this.subIndex).isSelect = false;
            this.subIndex = subIndex;
            subItems.get(this.subIndex).isSelect = true;
            if (listener != null) listener.onSubSelectionChanged();
        }
    }

    /**
     * Out-of-range indexes and the current index are ignored, so choosing the same top entry again
     * keeps its sub selection.
     */
    public void selectTopIndex(int topIndex) {
        if (items != null && !items.isEmpty()) {
            if (topIndex < 0 || topIndex > items.size() - 1)
                return;
            if (this.topIndex == topIndex)
                return;

            if (this.topIndex != -1)
            items.get(this.topIndex).isSelect = false;
            this.topIndex = topIndex;
            ListInfoItem selItem = items.get(this.topIndex);

            selItem.isSelect = true;
            if (listener != null) listener.onSelectionChanged();

            if (selectType == 1
                    || selectType == 2) {
                // subIndex refers to the old sub list, so its flag is cleared before the list is
                // swapped.
                if (subIndex != -1 && subItems != null) {
                    subItems.get(subIndex).isSelect = false;
                    subIndex = -1;
                }
                /* load sub items */
                subItems = selItem.subItems;
                if (listener != null) listener.onSubItemsLoaded(subItems);
            }

        }
    }
}
