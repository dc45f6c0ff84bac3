/*
 * Shows a list of users whose own type picks the row: 1 for a plain user, 3 for a doctor and 2 for
 * a hospital. One ItemViewFactory builds every row and also receives the adapter's click listener.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.datamodels.listitem.UserListLayoutItem;

import java.util.ArrayList;

public class UserListAdapter extends BaseItemAdapter<UserListLayoutItem> {

	private ItemViewFactory factory;

	public UserListAdapter(Context con, ArrayList<UserListLayoutItem> data) {
		super(con, data);
		factory = new ItemViewFactory(con);
	}

	@Override
	public void setClickListener(View.OnClickListener click) {
		clickListener = click;
		if (factory != null) {
			factory.setOnClickListener(click);
		}
	}

	@Override
	public int getItemViewType(int position) {
		int type = ((LayoutBaseItem<UserInfoObject>) items.get(position)).getmObject().getType();
		switch (type) {
		case 1:
			return 0;
		case 3:
			return 1;
		case 2:
			return 2;
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View layout = convertView;

		// Doctor and hospital rows use the nested doctor or hospital object, and any other type
		// returns convertView as given.
		UserInfoObject item = ((LayoutBaseItem<UserInfoObject>) items.get(position)).getmObject();
		int type = item.getType();
		switch (type) {
		case 1: {
			layout = factory.getUserInfoView(parent, convertView, position, item, null);
			break;
		}
		case 3: {
			layout = factory.getDoctorView(parent, convertView, position, item.getDoctor(), -1, null);
			break;
		}
		case 2: {
			layout = factory.getHospitalView(parent, convertView, position, item.getHospital(), null);

			break;
		}

		}

		return layout;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

}
