/*
 * Manages a two-level tree of effect categories, their sub-categories and the selectable items
 * beneath them, plus the user's selection among those items. The constructor loads the tree from a
 * saved JSON string in SharedPreferences or, when none is stored, from a bundled asset.
 * selectEffect picks a top-level category and publishes its sub-list. toggleItem and
 * removeSelectedAt then change the selection, and updateSelection keeps each item's check flag and
 * the selectedItems list in step, with toggleItem capping the selection at 10. Changes are
 * reported through an optional ItemEffectListener, and ids travel in and out as comma-separated
 * strings.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.datamodels.ItemEffectObject;
import com.velderex.beauteous.datamodels.ItemEffectTreeObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.MDLInfoResponse;

import java.util.ArrayList;

public class ItemEffectTreeManager {

    /**
     * These are callbacks for the view. Every call site checks that a listener is set, so without
     * one the updates are simply not delivered.
     */
    public interface ItemEffectListener {

        public void onEffectsLoaded(ArrayList<ItemEffectObject> effectTree);

        public void onCategoryChanged();

        public void onSubListLoaded(ArrayList<ItemEffectObject> subList);

        public void onSelectedItemsChanged(ArrayList<ItemObject> selectedItems);

        public void onSelectionUpdated();

        /**
         * Receives a string resource id; here it is used for the selection limit message.
         */
        public void showMessage(int id);

    }

    /**
     * Kept in selection order. An item is added only when no entry with the same id is already
     * present.
     */
    private ArrayList<ItemObject> selectedItems = new ArrayList<>();

    /**
     * Index into effectTree of the checked category, or -1 until selectEffect succeeds.
     */
    private int selectedIndex = -1;

    private ArrayList<ItemEffectObject> effectTree;

    /**
     * Sub-categories of the selected category. This is null until selectEffect runs, and
     * toggleItem does nothing while it is null.
     */
    private ArrayList<ItemEffectObject> currentSubList;

    ItemEffectListener listener;

    public ItemEffectTreeManager(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "item_effect_tree_sp", Context.MODE_PRIVATE);
        String savedDefaultItemEffectTree = sp.getString(
                "KEY_ITEM_EFFECT_TREE_DATA", null);
        ItemEffectTreeObject itemEffectTreeWrapper = null;

        // Missing or empty saved data falls back to the asset, whose JSON is wrapped in a response
        // object; saved data is the tree object itself.
        if (TextUtils.isEmpty(savedDefaultItemEffectTree)) {
            // Read from Assets
            String data = com.velderex.beauteous.utils.AppUtils.readAssetFile("item_effect_tree", context);
            if (!TextUtils.isEmpty(data)) {
                MDLInfoResponse itemEffectTreeResponse = AppUtils.fromJson(data,
                        MDLInfoResponse.class);
                itemEffectTreeWrapper = itemEffectTreeResponse.getObj().getItemEffectTree();
            }
        } else {
            itemEffectTreeWrapper = AppUtils.fromJson(
                    savedDefaultItemEffectTree,
                    ItemEffectTreeObject.class);
        }
        effectTree = itemEffectTreeWrapper.getData();
    }

    public void setSelectedIds(String itemIds) {
        if (itemIds == null || itemIds.isEmpty()) {
            return;
        }

        if (effectTree == null || effectTree.isEmpty()) {
            return;
        }

        // Read from selectedIds
        String[] ids = itemIds.split(",");
        boolean selected;
        ArrayList<ItemObject> allItems = new ArrayList<>();
        // Flattens every sub-category's items into one list, skipping sub-categories that have no
        // item list.
        for (ItemEffectObject effect : effectTree) {
            ArrayList<ItemEffectObject> tempSubList = effect.getSubList();
            for (ItemEffectObject temp : tempSubList) {
                if (temp.getItems() != null) {
                    ArrayList<ItemObject> tempItems = temp.getItems();
                    allItems.addAll(tempItems);
                }
            }
        }

        // Each id is parsed for each item. A non-numeric id, such as " 7" from "3, 7", throws
        // NumberFormatException, which is logged and skipped. Matching items are checked and added
        // unless an entry with that id is already selected, so an item present in two
        // sub-categories is checked twice but listed once. The 10-item cap is not applied here,
        // and earlier selections are kept.
        for (ItemObject item : allItems) {

            for (String id : ids) {
                try {
                    long selectedItemId = Long.valueOf(id);
                    if (item.getItemId() == selectedItemId) {
                        item.setCheck(true);
                        selected = false;
                        for (ItemObject selectedItem : selectedItems) {
                            if (selectedItem.getItemId() == selectedItemId) {
                                selected = true;
                            }
                        }

                        if (!selected) {
                            selectedItems.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (null != listener) {
            listener.onSelectedItemsChanged(selectedItems);
        }
    }

    /**
     * Out-of-range indices and the already selected index are ignored, so the listener only hears
     * of real changes.
     */
    public void selectEffect(int effectIndex) {
        if (this.effectTree == null || this.effectTree.isEmpty()) {
            return;
        }

        if (effectIndex < 0 || effectIndex > effectTree.size() - 1) {
            return;
        }

        if (this.selectedIndex == effectIndex) {
            return;
        }

        // Unchecking the previous category keeps at most one category checked.
        if (selectedIndex != -1) {
            effectTree.get(selectedIndex).setCheck(false);
        }

        selectedIndex = effectIndex;

        ItemEffectObject category = effectTree.get(this.selectedIndex);
        this.currentSubList = category.getSubList();
        category.setCheck(true);

        if (null != listener) {
            // onCategoryChanged always fires before onSubListLoaded.
            listener.onCategoryChanged();
            listener.onSubListLoaded(this.currentSubList);
        }
    }

    /**
     * Delegates formatting to ArticleController; buildSelectedIds below builds the plain
     * comma-separated list.
     */
    public String getSelectedIds() {
        return ArticleController.getOperationItemStr(this.selectedItems);
    }

    /**
     * 获取ids 字符串
     */
    public String buildSelectedIds() {
        String result = null;
        // Returns null, not an empty string, when nothing is selected.
        if (this.selectedItems.isEmpty()) {
            return result;
        }

        StringBuilder sb = new StringBuilder();

        // A comma is written before every id except the first, so items 3, 7 and 12 give "3,7,12".
        int i = 0;
        for (ItemObject item : this.selectedItems) {
            if (i != 0) {
                sb.append(",");
            }

            sb.append(item.getItemId());
            i++;
        }

        result = sb.toString();

        return result;
    }

    /**
     * Applies the change to every item in the tree with this id, so copies in different
     * sub-categories stay consistent. On removal, each matching item is removed from selectedItems
     * by equality. On add, the first matching item is appended only if no entry has that id yet.
     */
    private void updateSelection(long itemId, boolean isAdd) {

        //获取全部的item数据
        ArrayList<ItemObject> allItems = new ArrayList<>();
        for (ItemEffectObject effect : effectTree) {
            ArrayList<ItemEffectObject> tempSubList = effect.getSubList();
            for (ItemEffectObject temp : tempSubList) {
                if (!temp.getItems().isEmpty()) {
                    ArrayList<ItemObject> tempItems = temp.getItems();
                    allItems.addAll(tempItems);
                }
            }
        }

        for (ItemObject item : allItems) {
            try {
                if (item.getItemId() == itemId) {
                    item.setCheck(isAdd);
                    if (!isAdd) {
                        // 删除选中的item
                        selectedItems.remove(item);
                        continue;
                    }
                    boolean selected = false;
                    for (ItemObject selectedItem : selectedItems) {
                        if (selectedItem.getItemId() == itemId) {
                            selected = true;
                        }
                    }
                    if (!selected) {
                        // 添加到选中的item
                        selectedItems.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(ItemEffectListener listener) {
        this.listener = listener;
    }

    /**
     * 通知监听者属性数据已经加载完成
     */
    public void notifyTreeLoaded() {
        if (null != listener) {
            listener.onEffectsLoaded(this.effectTree);
        }
    }

    /**
     * groupPosition indexes currentSubList and childPosition indexes that sub-category's items.
     * Any invalid position returns without a callback.
     */
    public void toggleItem(int groupPosition, int childPosition) {
        if (this.currentSubList == null || this.currentSubList.isEmpty()) {
            return;
        }

        if (groupPosition < 0 || groupPosition > currentSubList.size() - 1) {
            return;
        }

        ItemEffectObject subCategory = this.currentSubList.get(groupPosition);
        if (subCategory == null) {
            return;
        }

        ArrayList<ItemObject> subList = subCategory.getItems();
        if (subList == null || subList.isEmpty()) {
            return;
        }

        if (childPosition < 0 || childPosition > subList.size() - 1) {
            return;
        }

        ItemObject item = subList.get(childPosition);
        // 如果已经选中了，那么取消选中
        if (item.isCheck()) {
            // Unchecking is never limited. updateSelection also clears copies of the item
            // elsewhere in the tree and drops it from selectedItems.
            item.setCheck(false);
            updateSelection(item.getItemId(), false);
        } else {
            // 如果没有选中，选中；最多选 10 个
            if (selectedItems.size() >= 10) {
                // This is reached when 10 items are already selected: an 11th tap only shows this
                // message, leaves the item unchecked and skips the selection callbacks.
                if (null != listener) {
                    listener.showMessage(R.string.message_max_item_selected);
                }
                return;
            }

            item.setCheck(true);
            updateSelection(item.getItemId(), true);
        }

        if (null != listener) {
            // 更新当前选择
            listener.onSelectionUpdated();
            listener.onSelectedItemsChanged(selectedItems);
        }
    }

    /**
     * position indexes selectedItems in selection order; the actual removal from the list happens
     * in updateSelection.
     */
    public void removeSelectedAt(int position) {
        if (this.selectedItems.isEmpty()) {
            return;
        }

        if (position < 0 || position > selectedItems.size() - 1) {
            return;
        }

        ItemObject temp = this.selectedItems.get(position);
        temp.setCheck(false);
        updateSelection(temp.getItemId(), false);

        if (null != listener) {
            listener.onSelectionUpdated();
            listener.onSelectedItemsChanged(selectedItems);
        }
    }

}
