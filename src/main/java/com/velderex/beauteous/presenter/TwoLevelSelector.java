/*
 * Keeps the selection state for a one- or two-level list of ListInfoItem entries and reports
 * changes to a SelectionListener. restoreState loads the mode, the items and the default from a
 * Bundle; restoreSelection then marks the default as selected and falls back to the first left
 * item. selectLeft and selectRight move the selection and clear the old item's isSelect flag. In
 * two-level mode selectLeft also swaps the right list to the chosen item's subItems.
 * getSelectedItem reads the right list in two-level mode and the left list otherwise.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.velderex.beauteous.datamodels.listitem.ListInfoItem;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

public class TwoLevelSelector {

	/**
	 * Indices into items and rightItems, where -1 means nothing is selected.
	 */
	private int leftSelected = -1, rightSelected = -1;
	private ArrayList<ListInfoItem> items = new ArrayList<ListInfoItem>();
	/**
	 * Holds the subItems list of a left item by reference, so isSelect changes show up in that
	 * item.
	 */
	private ArrayList<ListInfoItem> rightItems;
	SelectionListener listener;
	public static final int KEY_SELECT_ITEM_LEFT = 0;
	/**
	 * Mode values read from the key_select_item_type Bundle key: 0 is a single list, 1 a list with
	 * sub-lists.
	 */
	public static final int KEY_SELECT_ITEM_LEFT_RIGHT = 1;

	private int selectType = KEY_SELECT_ITEM_LEFT;

	public TwoLevelSelector(Context context) {

	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Acts only in two-level mode once a right list exists, and index must be a valid position in
	 * that list.
	 */
	public void selectRight(int index) {
		if (this.selectType != KEY_SELECT_ITEM_LEFT_RIGHT) {
			return;
		}
		if (rightItems == null) {
			return;
		}
		if (rightSelected != -1) {
			rightItems.get(rightSelected).isSelect = false;
		}
		rightSelected = index;
		rightItems.get(rightSelected).isSelect = true;
		if (listener != null) {
			listener.onLeftSelectionChanged();
		}
	}

	public ListInfoItem getSelectedItem() {
		if (selectType == KEY_SELECT_ITEM_LEFT_RIGHT) {
			return rightItems.get(rightSelected);
		} else {
			return items.get(leftSelected);
		}
	}
	
	public int getSelectType() {
		return this.selectType;
	}

	/**
	 * Skips notifying when there are no items. The local copy makes the null check and the call
	 * use the same reference.
	 */
	public void notifyItems() {
		if (items.isEmpty()) {
			return;
		}
		SelectionListener listener = this.listener;
		if (listener != null) {
			listener.onLeftItemsChanged(items);
		}
	}

	public void clearListener() {
		listener = null;
	}

	public interface SelectionListener {
		public void onLeftSelectionChanged();

		public void onLeftItemsChanged(ArrayList<ListInfoItem> items);

		public void onRightSelectionChanged();

		public void onRightItemsChanged(ArrayList<ListInfoItem> items);
	}

	/**
	 * Set only by restoreState, and defaultItem takes priority over defaultValue in
	 * restoreSelection.
	 */
	private String defaultValue;
	private ListInfoItem defaultItem;

	/**
	 * In single mode, the left item whose value1 equals the default is selected, and rightSelected
	 * takes the same index. In two-level mode a default item must match twice: its value2 against
	 * a left item's value1, and its value1 against one of that item's subItems. Example: a default
	 * with value2 "A" and value1 "b", and items [X, A[a, b]], gives leftSelected 1 and
	 * rightSelected 1. Without a default item, an empty defaultValue picks the first sub-item of
	 * the first left item that has subItems.
	 */
	public void restoreSelection() {
		if (defaultItem != null) {
			if (selectType != KEY_SELECT_ITEM_LEFT_RIGHT) {
				final int size = items.size();
				for (int i = 0; i < size; i++) {
					ListInfoItem item = items.get(i);
					if (item.value1.equals(defaultItem.value1)) {
						leftSelected = i;
						rightSelected = i;
						item.isSelect = true;
						if (listener != null) {
							listener.onLeftSelectionChanged();
						}
						return;
					}
				}
			} else {
				final int size = items.size();
				for (int i = 0; i < size; i++) {
					ListInfoItem item = items.get(i);
					// Both indices are cleared on every left item, and a match sets them. With no
					// match, the fallback selectLeft(0) below selects the first item.
					leftSelected = -1;
					rightSelected = -1;
					if (defaultItem.value2.equals(item.value1)
							&& item.subItems != null) {
						final int size2 = item.subItems.size();
						for (int j = 0; j < size2; j++) {
							ListInfoItem item2 = item.subItems.get(j);
							if (item2.value1.equals(defaultItem.value1)) {
								leftSelected = i;
								rightSelected = j;
								item.isSelect = true;
								item2.isSelect = true;
								rightItems = item.subItems;
								if (listener != null) {
									listener.onRightSelectionChanged();
									listener.onRightItemsChanged(rightItems);
								}
								// the message is built but not used
								new StringBuilder("leftListSelectedPosition = ")
										.append(leftSelected)
										.append(" , rightListSelectedPostion = ")
										.append(rightSelected).toString();
								return;
							}
						}
					}
				}
			}
		} else {
			String value1 = defaultValue;
			if (selectType != KEY_SELECT_ITEM_LEFT_RIGHT) {
				final int size = items.size();
				for (int i = 0; i < size; i++) {
					ListInfoItem item = items.get(i);
					if (item.value1.equals(value1)) {
						leftSelected = i;
						rightSelected = i;
						item.isSelect = true;
						if (listener != null) {
							listener.onLeftSelectionChanged();
						}
						return;
					}
				}
			} else {
				final int size = items.size();
				for (int i = 0; i < size; i++) {
					ListInfoItem item = items.get(i);
					leftSelected = -1;
					rightSelected = -1;
					// Left items with null subItems are skipped.
					if (item.subItems != null) {
						final int size2 = item.subItems.size();
						for (int j = 0; j < size2; j++) {
							ListInfoItem item2 = item.subItems.get(j);
							if (TextUtils.isEmpty(value1)) {
								leftSelected = i;
								rightSelected = j;
								item.isSelect = true;
								item2.isSelect = true;
								rightItems = item.subItems;
								if (listener != null) {
									listener.onRightSelectionChanged();
									listener.onRightItemsChanged(rightItems);
								}
								return;
							}
							if (item2.value1.equals(value1)) {
								leftSelected = i;
								rightSelected = j;
								item.isSelect = true;
								item2.isSelect = true;
								rightItems = item.subItems;
								if (listener != null) {
									listener.onRightSelectionChanged();
									listener.onRightItemsChanged(rightItems);
								}
								return;
							}
						}
					}
				}
			}
		}
		// Reached only when no match returned early above.
		selectLeft(0);
	}

	public void restoreState(Bundle bundle) {
		// Missing keys fall back to single mode and an empty default value. items becomes null
		// when its key is absent, and selectLeft returns early in that case.
		selectType = bundle.getInt("key_select_item_type", 0);
		defaultValue = bundle.getString("key_default_item_string", "");
		defaultItem = (ListInfoItem) bundle.getSerializable("key_default_item_info");
		items = (ArrayList<ListInfoItem>) bundle.getSerializable("key_list_infoitems");
	}

	public void selectLeft(int index) {
		if (items == null) {
			return;
		}
		if (items.isEmpty()) {
			return;
		}
		if (index < 0 || index > items.size() - 1) {
			return;
		}
		// Choosing the current left item again returns without notifying.
		if (leftSelected == index) {
			return;
		}
		if (leftSelected != -1) {
			items.get(leftSelected).isSelect = false;
		}
		leftSelected = index;
		ListInfoItem item = items.get(leftSelected);
		item.isSelect = true;

		if (listener != null) {
			listener.onRightSelectionChanged();
		}

		// The old right selection is cleared before rightItems changes, because rightSelected
		// indexes the old list; the new right list starts with nothing selected.
		if (selectType == KEY_SELECT_ITEM_LEFT_RIGHT) {
			if (rightSelected != -1 && rightItems != null) {
				rightItems.get(rightSelected).isSelect = false;
				rightSelected = -1;
			}
			rightItems = item.subItems;
			if (listener != null) {
				listener.onRightItemsChanged(rightItems);
			}
		}
	}

	public int getRightSelected() {
		return rightSelected;
	}

	public int getLeftSelected() {
		return leftSelected;
	}
}
