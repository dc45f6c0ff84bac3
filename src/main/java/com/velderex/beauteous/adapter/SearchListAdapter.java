/*
 * ListView adapter for search results. It reads the SearchWholeObject inside each item's ActionTag
 * and asks an ItemViewFactory for a user, hospital or doctor row depending on the item's type
 * code. Codes 0, 1 and 2 are handled; any other code returns convertView as received.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;

import java.util.ArrayList;

public class SearchListAdapter extends BaseItemAdapter<SearchLayoutItem> {

	private ItemViewFactory factory;

	public SearchListAdapter(Context context,
			ArrayList<SearchLayoutItem> items, int position) {
		super(context, items);
		factory = new ItemViewFactory(context);
		new SearchItemBinder(context, controller);
	}

	/**
	 * Keeps the listener in the base field and passes it to the factory that builds every row.
	 */
	@Override
	public void setClickListener(OnClickListener l) {
		clickListener = l;
		if (factory != null) {
			factory.setOnClickListener(l);
		}
	}

	/**
	 * Same as the base method: the item's type code is the view type.
	 */
	@Override
	public int getItemViewType(int position) {

		return items.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = items.get(position).getType();

		// getActionTag() is dereferenced for every row, so each item needs a non-null ActionTag
		// whose value is a SearchWholeObject, or the cast throws.
		SearchWholeObject wholeObject = (SearchWholeObject) items.get(position)
				.getActionTag().getValue();

		switch (type) {
		case 0:
			UserInfoObject userInfo = wholeObject.getUser();
			convertView = factory.getUserInfoView(parent, convertView,
					position, userInfo, null);
			break;
		case 1:
			HospitalPageObject hospitalObject = wholeObject.getHospital();
			convertView = factory.getHospitalView(parent, convertView,
					position, hospitalObject, null);
			break;
		case 2:
			DoctorPageObject doctorObject = wholeObject.getDoctor();
			// Doctor rows pass 0 and null as the factory's extra arguments.
			convertView = factory.getDoctorView(parent, convertView, position,
					doctorObject, 0, null);
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {

		return 4;
	}
}
