/*
 * Drop-down picker that shows ListInfoItem lists and reports the choice to a SelectListener. An
 * ItemSelector, created in onCreate and filled from the arguments, owns the items and the
 * selection. Its callbacks install adapters and refresh the two ListViews, and taps on the lists
 * go back into it. The select type sets the layout. Types 1 and 2 use a left list of top-level
 * items and a right list of sub-items. Type 3 uses a right list of toggled checks confirmed by a
 * footer, and any other type uses a single right list. The lists exist only after onViewCreated,
 * so loading starts in onActivityCreated.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderex.beauteous.adapter.ProjectLeftAdapter;
import com.velderex.beauteous.adapter.ProjectRightAdapter;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.presenter.ItemSelector;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class DropSelectFragment2 extends BaseFragment {
    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.SelectBaseItemFragment";
    }

    /**
     * Holds the items, the selection indexes and the select type. It is created in onCreate only
     * when null and reports changes through dataCallback.
     */
    ItemSelector dataManager;

    SelectListener selectListener;
    ProjectLeftAdapter leftAdapter;
    ProjectRightAdapter rightAdapter;

    public void setListener(SelectListener l) {
        selectListener = l;
    }

    /**
     * Packs the select type, default item and item list into the arguments Bundle, which onCreate
     * passes to ItemSelector.restoreState. Build the fragment this way so those values are present
     * before onCreate runs.
     */
    public static DropSelectFragment2 newInstance(int selectType, ListInfoItem defaultItem,
            ArrayList<ListInfoItem> items) {
        DropSelectFragment2 fragment = new DropSelectFragment2();
        Bundle args = new Bundle();
        args.putInt("key_select_item_type", selectType);
        args.putSerializable("key_default_item_info", defaultItem);
        args.putSerializable("key_list_infoitems", items);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drop_select_item, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        listView = (ListView) v.findViewById(R.id.list_left);
        listView.setOnItemClickListener(leftClickListener);

        listView2 = (ListView) v.findViewById(R.id.list_right);
        listView2.setOnItemClickListener(rightClickListener);

        // type 3 is a multi-select list confirmed by a footer button
        if (dataManager.getSelectType() == 3) {
            View footView = LayoutInflater.from(mActivity).inflate(R.layout.item_drop_select_footview, null, false);
            footView.setOnClickListener(new ConfirmClickListener(this));
            // For type 3, taps on the right list go to rightCheckListener instead of
            // rightClickListener. They toggle items and never call onSelect, and the footer's
            // ConfirmClickListener handles confirmation.
            listView2.setOnItemClickListener(rightCheckListener);
            listView2.addFooterView(footView);
        }

        ViewGroup.LayoutParams params = listView2.getLayoutParams();
        switch (dataManager.getSelectType()) {
            // types 1 and 2 show the left list beside the right list
            case 1:
            case 2:
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                listView.setVisibility(View.VISIBLE);
                break;
            // Any other type, for example 0 or 3, shows only the right list at its content height.
            default:
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                listView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An existing selector is kept, so this instance keeps its state if onCreate runs again.
        // The application context is passed rather than the activity.
        if (dataManager == null) {
            Context context = mActivity.getApplicationContext();
            dataManager = new ItemSelector(context);
        }
        // Attached on every onCreate because onDestroy detaches it.
        dataManager.setListener(dataCallback);

        Bundle args = getArguments();
        if (args != null) {
            dataManager.restoreState(args);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so both ListViews exist when notifyItems and
        // applyDefaultSelection report back through dataCallback. A click on the root view goes to
        // CloseClickListener.
        getView().setOnClickListener(new CloseClickListener(this));
        dataManager.notifyItems();
        dataManager.applyDefaultSelection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataManager != null) {
            // After this, dataCallback gets no further selector events, and selectListener
            // receives no more onSelect calls.
            dataManager.clearListener();
        }

        selectListener = null;
    }

    /**
     * Bridge from ItemSelector to the views. Each method returns early when the view, adapter or
     * selector it relies on is still null.
     */
    private ItemSelector.SelectDataListener dataCallback = new ItemSelector.SelectDataListener() {
        @Override
        public void onItemsLoaded(ArrayList<ListInfoItem> list) {
            if (listView == null || dataManager == null) {
                return;
            }

            // For types 1 and 2, top-level items go to the left list, and the right list later
            // receives sub-items. For other types, the right list holds the top-level items
            // directly and is given the select type.
            if (dataManager.getSelectType() == 1
                    || dataManager.getSelectType() == 2) {
                leftAdapter = new ProjectLeftAdapter(mActivity, list);
                listView.setAdapter(leftAdapter);
            } else {
                rightAdapter = new ProjectRightAdapter(mActivity, list, dataManager.getSelectType());
                listView2.setAdapter(rightAdapter);
            }
        }

        @Override
        public void onSubItemsLoaded(ArrayList<ListInfoItem> list) {
            if (listView2 == null) {
                return;
            }

            // Sub-items always replace the right adapter, then the list scrolls to the selected
            // sub index.
            rightAdapter = new ProjectRightAdapter(mActivity, list, dataManager.getSelectType());
            listView2.setAdapter(rightAdapter);
            listView2.setSelection(dataManager.getSubIndex());
        }

        @Override
        public void onSubSelectionChanged() {
            if (rightAdapter != null) {
                listView2.setSelection(dataManager.getSubIndex());
                rightAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSelectionChanged() {
            if (dataManager == null) {
                return;
            }
            // For two-list types, each list scrolls to its own index (top or sub) and redraws.
            // Otherwise only the right list is scrolled to the sub index and redrawn.
            if (dataManager.getSelectType() == 1
                    || dataManager.getSelectType() == 2) {
                if (leftAdapter != null) {
                    listView.setSelection(dataManager.getTopIndex());
                    leftAdapter.notifyDataSetChanged();
                }

                if (rightAdapter != null) {
                    listView2.setSelection(dataManager.getSubIndex());
                    rightAdapter.notifyDataSetChanged();
                }
            } else {
                if (rightAdapter != null) {
                    listView2.setSelection(dataManager.getSubIndex());
                    rightAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    ListView listView;
    ListView listView2;

    /**
     * The left list is visible only for types 1 and 2, so a tap here always picks a top-level
     * item.
     */
    AdapterView.OnItemClickListener leftClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            dataManager.selectTopIndex(position);

        }
    };

    AdapterView.OnItemClickListener rightClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The same position means different things by type. Example: with type 0, a tap on
            // position 2 calls selectTopIndex(2); with type 1, the same tap calls
            // selectSubIndex(2).
            if (dataManager.getSelectType() != 1
                    && dataManager.getSelectType() != 2) {
                dataManager.selectTopIndex(position);
            } else {
                dataManager.selectSubIndex(position);
            }

            if (selectListener != null) {
                // Reports the whole item list and the selected item after the selector has updated
                // its index.
                selectListener.onSelect(dataManager.getItems(), dataManager.getSelectedItem());
            }

        }
    };

    AdapterView.OnItemClickListener rightCheckListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (dataManager.getSelectType() != 3) {
                return;
            }

            // Toggles isSelect on the item object in place and redraws. This listener reports
            // nothing to selectListener.
            ListInfoItem infoItem = (ListInfoItem) parent.getAdapter().getItem(position);
            if (infoItem != null) {
                boolean selected = infoItem.isSelect;
                infoItem.isSelect = !selected;
                if (rightAdapter != null) {
                    rightAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Removes this fragment with slide animations. commitAllowingStateLoss keeps a dismiss after
     * the state is saved from throwing.
     */
    public void dismiss() {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.dialog_in_up, R.anim.dialog_out_up)
                .remove(this)
                .commitAllowingStateLoss();
    }

    /**
     * Host callback: onSelect receives the full item list and the chosen item.
     */
    public interface SelectListener {
        void onSelect(ArrayList<ListInfoItem> item, ListInfoItem info);

        void onClose();
    }
}
