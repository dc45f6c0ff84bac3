/*
 * Drop-down picker that shows the filter options loaded by FilterSelector for the "type" argument.
 * Type 0 shows two levels, with top items on the left and their sub items on the right. Any other
 * type hides the left list and shows a single level on the right. Row clicks go to the presenter,
 * the presenter's FilterListener callbacks rebuild or refresh the adapters, and the chosen item is
 * passed to SelectCallback. Tapping the background closes the picker through the callback, or
 * removes the fragment when no callback is set.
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
import com.velderex.beauteous.presenter.FilterSelector;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class DropSelectFragment extends BaseFragment {
	ListView leftList;
	ListView rightList;
	
	ProjectLeftAdapter leftAdapter;
	ProjectRightAdapter rightAdapter;
	int type;
	FilterSelector presenter;
	
	public static interface SelectCallback {
		public void onItemSelected(ListInfoItem item);
		public void onClose();
	}
	
	/**
	 * Optional receiver of selections and close requests; when null, a background tap removes the
	 * fragment itself.
	 */
	SelectCallback listener;
	
	public void setSelectCallback(SelectCallback callback) {
		this.listener = callback;
	}
	
	AdapterView.OnItemClickListener leftItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			presenter.selectTopIndex(position);
		}
	};
	
	/**
	 * For types other than 0 the right list is the only level, so its position is used as a top
	 * index. The selected item is reported after the presenter has updated its selection.
	 */
	AdapterView.OnItemClickListener rightItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (type == 0) {
				presenter.selectSubIndex(position);
			} else {
				presenter.selectTopIndex(position);
			}
			if (listener != null) {
				listener.onItemSelected(presenter.getSelectedItem());
			}
		}
	};

	FilterSelector.FilterListener presenterCallback = new FilterSelector.FilterListener() {
		@Override
		public void onItemsLoaded(ArrayList<ListInfoItem> parentList) {
			// Returns early when the lists have not been inflated yet. Top items go to the left
			// adapter for type 0 and to the right adapter for other types.
			if(leftList == null) return;
			if (type == 0) {
				leftAdapter = new ProjectLeftAdapter(mActivity, parentList);
				leftList.setAdapter(leftAdapter);
			} else {
				rightAdapter = new ProjectRightAdapter(mActivity, parentList, 0);
				rightList.setAdapter(rightAdapter);
			}
		}
		
		@Override
		public void onDataChanged() {
			// Refreshes whichever adapter holds the top level for this type; the null checks cover
			// changes that arrive before any items were loaded.
			if (type == 0) {
				if(leftAdapter != null)leftAdapter.notifyDataSetChanged();
			} else {
				if (rightAdapter != null)rightAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onRightItemsLoaded(ArrayList<ListInfoItem> items) {
			if(rightList == null) return;
			rightAdapter = new ProjectRightAdapter(mActivity, items, 1);
			rightList.setAdapter(rightAdapter);
		}

		@Override
		public void onRightDataChanged() {
			if(rightAdapter != null)rightAdapter.notifyDataSetChanged();
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Type and the default selection name come from arguments; the presenter and its listener
		// are set up before loading so the load results reach presenterCallback.
		type = getArguments().getInt("type");
		String selection = getArguments().getString("default");
		
		presenter = new FilterSelector(mActivity, type);
		presenter.setListener(presenterCallback);
		
		View view = inflater.inflate(R.layout.fragment_drop_select_item, null);
		leftList = (ListView) view.findViewById(R.id.list_left);
		leftList.setOnItemClickListener(leftItemClickListener);
		rightList = (ListView) view.findViewById(R.id.list_right);
		rightList.setOnItemClickListener(rightItemClickListener);
		
		ViewGroup.LayoutParams params = rightList.getLayoutParams();
		// In two-level mode the right list fills the height beside the left list; otherwise it
		// wraps its content and the left list is removed from the layout.
		if (type == 0) {
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			leftList.setVisibility(View.VISIBLE);
		} else {
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			leftList.setVisibility(View.GONE);
		}
		
		// Selection by name comes after the load request so it can match the loaded items.
		presenter.loadItems();
		presenter.selectByName(selection);
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onClose();
				}else{
					dismiss();
				}
			}
		});
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the presenter listener and the select callback when the fragment is destroyed,
		// so later presenter callbacks do not reach it.
		if(presenter != null) presenter.clearListener();
		this.listener = null;
	}
	
	/**
	 * Uses commitAllowingStateLoss, so removal still goes through after the activity has saved its
	 * state instead of throwing.
	 */
	public void dismiss() {
		getFragmentManager().beginTransaction()
		       .setCustomAnimations(R.anim.dialog_in_up, R.anim.dialog_out_up)
		.remove(this).commitAllowingStateLoss();
	}

	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.FindDoctorSelectItemFragment"; 
	}
}
