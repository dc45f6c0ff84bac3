/*
 * Shows a drop-down picker with one or two lists backed by a TwoLevelSelector. The selector is
 * created in onCreate and restored from the arguments, the lists are wired in onViewCreated, and
 * onActivityCreated asks the selector to publish its items and restore the selection. The
 * selector's callbacks through controllerListener build or refresh the adapters. Select type 1
 * shows a left category list beside a right item list; any other type hides the left list, and
 * type 0 feeds left-level items into the right list. Each right-list tap reports the selected item
 * to the SelectItemListener.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderex.beauteous.adapter.ProjectLeftAdapter;
import com.velderex.beauteous.adapter.ProjectRightAdapter;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.presenter.TwoLevelSelector;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class SelectBaseItemFragment extends BaseFragment {

	public interface SelectItemListener {

		void onItemSelected(ListInfoItem index);

		void onClose();
	}

	TwoLevelSelector selectController;


	ListView leftList;
	ListView rightList;
	ProjectLeftAdapter leftAdapter;
	ProjectRightAdapter rightAdapter;

	SelectItemListener itemListener;

	public void setItemListener(SelectItemListener mStageListener) {
		this.itemListener = mStageListener;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Clicks on the root view are handled by DialogCloseClickListener.
		getView().setOnClickListener(new DialogCloseClickListener(this));
		// notifyItems comes before restoreSelection so the adapters exist when selection callbacks
		// arrive; those callbacks skip any adapter that is still null.
		selectController.notifyItems();
		selectController.restoreSelection();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		selectController = new TwoLevelSelector(mActivity);
		selectController.setListener(controllerListener);
		if (getArguments() != null) {
			selectController.restoreState(getArguments());
		}
	}

	@Override
	public void onDestroy() {
		// Drops both listeners so neither the selector nor the host is referenced after
		// destruction.
		super.onDestroy();
		if (selectController != null) {
			selectController.clearListener();
		}
		this.itemListener = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_drop_select_item, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		leftList = (ListView) view.findViewById(R.id.list_left);
		leftList.setOnItemClickListener(leftItemClickListener);
		rightList = (ListView) view.findViewById(R.id.list_right);
		rightList.setOnItemClickListener(rightItemClickListener);
		ViewGroup.LayoutParams lay = rightList.getLayoutParams();
		// Single-level mode: the right list wraps its content and the left list is gone. Two-level
		// mode gives the right list full height beside the visible left list.
		if (selectController.getSelectType() != 1) {
			lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			leftList.setVisibility(View.GONE);
		} else {
			lay.height = ViewGroup.LayoutParams.MATCH_PARENT;
			leftList.setVisibility(View.VISIBLE);
		}
	}

	// 用户选择分类item
	AdapterView.OnItemClickListener leftItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectController.selectLeft(position);
		}
	};

	AdapterView.OnItemClickListener rightItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// In single-level mode the right list holds left-level items, so a tap there selects
			// on the left level; with type 0, tapping position 2 calls selectLeft(2).
			if(selectController.getSelectType() == 1){
				selectController.selectRight(position);
			}else{
				selectController.selectLeft(position);
			}
			// Reported after every tap, even when the selection did not change.
			if (itemListener != null) {
				itemListener.onItemSelected(selectController.getSelectedItem());
			}
		}
	};


	private TwoLevelSelector.SelectionListener controllerListener = new TwoLevelSelector.SelectionListener() {
		@Override
		public void onLeftItemsChanged(ArrayList<ListInfoItem> items) {
			// Ignores callbacks that arrive before the views exist. Type 0 puts these items in the
			// right list in adapter mode 0, type 1 puts them in the left list, and other types
			// drop them.
			if (leftList == null || selectController == null) {
				return;
			}

			if (selectController.getSelectType() == 0) {
				rightAdapter = new ProjectRightAdapter(mActivity, items, 0);
				rightList.setAdapter(rightAdapter);
			} else if (selectController.getSelectType() == 1) {
				leftAdapter = new ProjectLeftAdapter(mActivity, items);
				leftList.setAdapter(leftAdapter);
			}
		}

		@Override
		public void onRightItemsChanged(ArrayList<ListInfoItem> items) {
			if (rightList == null) {
				return;
			}

			// A fresh adapter is built on every change, with mode 1 marking right-level items.
			rightAdapter = new ProjectRightAdapter(mActivity, items, 1);
			rightList.setSelection(selectController.getRightSelected());
			rightList.setAdapter(rightAdapter);
		}

		@Override
		public void onRightSelectionChanged() {
			if(selectController == null){
				return;
			}
			// Scrolls to and redraws only the lists used by the current select type, skipping any
			// adapter not yet built.
			if(selectController.getSelectType() == 0){
				if(rightAdapter != null){
					rightList.setSelection(selectController.getRightSelected());
					rightAdapter.notifyDataSetChanged();
				}
			}else if(selectController.getSelectType() == 1){
				if(leftAdapter != null){
					leftList.setSelection(selectController.getLeftSelected());
					leftAdapter.notifyDataSetChanged();
				}
				if(rightAdapter != null){
					rightList.setSelection(selectController.getRightSelected());
					rightAdapter.notifyDataSetChanged();
				}
			}
		}


		@Override
		public void onLeftSelectionChanged() {
			if (rightAdapter != null) {
				rightList.setSelection(selectController.getRightSelected());
				rightAdapter.notifyDataSetChanged();
			}
		}
	};


	/**
	 * Removes itself with the dialog slide-up animations; commitAllowingStateLoss lets this run
	 * even after state is saved.
	 */
	public void dismissSelf() {
		getFragmentManager().beginTransaction()
		.setCustomAnimations(R.anim.dialog_in_up, R.anim.dialog_out_up).remove(this).commitAllowingStateLoss();
	}

	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.SelectBaseItemFragment";
	}
}
