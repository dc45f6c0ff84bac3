/*
 * Lets the user pick items grouped under effects. A left list shows effects, a right list shows
 * item groups for the chosen effect, and a flow layout of selected tags sits above them.
 * ItemEffectTreeManager holds the selection state. The listeners here only forward taps to it, and
 * it calls back through selectionListener to rebuild adapters or redraw the tags. The views and
 * the listener must be in place before onCreateView seeds the manager with the argument ids and
 * selects the first effect, because the callbacks touch listLeft, listRight and the flow layout.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.EffectGroupAdapter;
import com.velderex.beauteous.adapter.EffectListAdapter;
import com.velderex.beauteous.datamodels.ItemEffectObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.presenter.ItemEffectTreeManager;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class SelectProjectFragment extends BaseFragment {
	
	ScrollView selectedScrollView;
	FlowLayout selectedItemsLayout;
	
	ListView listLeft;
	ListView listRight;

	EffectListAdapter effectAdapter;
	EffectGroupAdapter itemAdapter;
	
	ItemEffectTreeManager selectionController;
	
	/**
	 * Tapping a selected tag removes it; the view tag holds that tag's index in the list last
	 * passed to addSelectedItems.
	 */
	View.OnClickListener tagClickListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View view) {
			Integer pos = (Integer) view.getTag();
			if (pos != null) {
				selectionController.removeSelectedAt(pos);
			}
			
		}
	};
	
	/**
	 * A tap on an item button in the right list toggles that item, using the group and item
	 * indices stored in the view tag.
	 */
	View.OnClickListener deleteClickListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View view) {
			EffectGroupAdapter.ItemPosition pos = (EffectGroupAdapter.ItemPosition) view.getTag();
			if (pos != null) {
				selectionController.toggleItem(pos.groupIndex, pos.itemIndex);
			}
		}
	};
	
	/**
	 * A tap on the left list selects the effect at that adapter position.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int pos,
				long id) {
			selectionController.selectEffect(pos);
		}
	};
	
	/**
	 * onEffectsLoaded and onSubListLoaded build new adapters. onCategoryChanged and
	 * onSelectionUpdated only refresh the existing adapters, so they need the matching load
	 * callback to have run first.
	 */
	ItemEffectTreeManager.ItemEffectListener selectionListener = new ItemEffectTreeManager.ItemEffectListener() {

		@Override
		public void onEffectsLoaded(ArrayList<ItemEffectObject> data) {
			effectAdapter = new EffectListAdapter(mActivity, data);
			listLeft.setAdapter(effectAdapter);
		}

		@Override
		public void onCategoryChanged() {
			effectAdapter.notifyDataSetChanged();
		}

		@Override
		public void onSubListLoaded(ArrayList<ItemEffectObject> data) {
			itemAdapter = new EffectGroupAdapter(mActivity, data);
			itemAdapter.setClickListener(deleteClickListener);
			listRight.setAdapter(itemAdapter);
		}

		@Override
		public void onSelectedItemsChanged(ArrayList<ItemObject> data) {
			// A null or empty selection shows the placeholder instead of tags.
			if (data == null || data.isEmpty()) {
				showPlaceholder();
			} else {
				addSelectedItems(data);
			}
		}

		@Override
		public void onSelectionUpdated() {
			itemAdapter.notifyDataSetChanged();
		}

		@Override
		public void showMessage(int errorRes) {
			showTip(errorRes);
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		selectionController = new ItemEffectTreeManager(mActivity);
		selectionController.setListener(selectionListener);
		
		View v = inflater.inflate(R.layout.fragment_select_project, null);
		selectedScrollView = (ScrollView) v.findViewById(R.id.flow_scrollview_selected);
		selectedItemsLayout = (FlowLayout) v.findViewById(R.id.linear_layout_selected);
		selectedItemsLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				// The scroll view's height follows the tag layout's height, capped at the max
				// dimension; for example, 300 px of tags with a 200 px cap gives 200.
				int h = bottom - top;
				int maxHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.selected_items_area_size_max);
				if (h > maxHeight) {
					h = maxHeight;	
				}				
				ViewGroup.LayoutParams lp = selectedScrollView.getLayoutParams();
				lp.height = h;
				// The new height is applied by requesting layout on a later pass, outside the
				// layout change that is running.
				selectedScrollView.post(new Runnable() {
					
					@Override
					public void run() {
						selectedScrollView.requestLayout();
					}
				});
			}
		});
		
		listLeft = (ListView) v.findViewById(R.id.list_left);
		listLeft.setOnItemClickListener(itemClickListener);
		listRight = (ListView) v.findViewById(R.id.list_right);
		
		
		// The placeholder goes in before seeding, so the area holds something until the manager
		// reports a selection.
		showPlaceholder();
		
		Bundle args = getArguments();
		// The arguments must be set; a missing KEY_SELECTED_IDS passes null to the manager.
		String selectedIds = args.getString("KEY_SELECTED_IDS", null);
		selectionController.setSelectedIds(selectedIds);
		selectionController.notifyTreeLoaded();
		selectionController.selectEffect(0);
		return v;
	}
	
	protected void showPlaceholder() {
		selectedItemsLayout.removeAllViews();
		View view = (View) getLayoutInflater(null).inflate(R.layout.select_items_placeholder, null);
		selectedItemsLayout.addView(view);
	}
	
	/**
	 * Rebuilds every tag from data. Each tag's text view stores its index i, which
	 * tagClickListener later passes to removeSelectedAt.
	 */
	protected void addSelectedItems(ArrayList<ItemObject> data) {
		int cnt = data.size();
		selectedItemsLayout.removeAllViews();
		for (int i = 0; i < cnt; i++) {
			ItemObject item = data.get(i);
			View view = (View) getLayoutInflater(null).inflate(R.layout.selected_item_item, null);
			TextView tv = (TextView) view.findViewById(R.id.text_title);
			tv.setText(item.getItemName());
			tv.setTag(i);
			tv.setOnClickListener(tagClickListener);
			selectedItemsLayout.addView(view);
			// The scroll is posted so that the new tags are laid out before the view scrolls down
			// to them.
			selectedScrollView.post(new Runnable() {
				
				@Override
				public void run() {
					selectedScrollView.scrollTo(0, selectedScrollView.getMaxScrollAmount());
				}
			});
		}
	}
	
	/**
	 * Builds the id string from the manager's current selection.
	 */
	public String getSelectedIds() {
		return selectionController.buildSelectedIds();
	}
	
	public String getSelectedNames() {
		return selectionController.getSelectedIds();
	}
	
	public static String getFragmentTag() {
		return "com.velderex.beauteous.fragments.SelectProjectFragment";
	}
	
	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.SelectProjectFragment";
	}
}
