/*
 * Shared base for the ListView adapters here: holds the item list, a click listener, the screen
 * size and a span cache used by subclasses and their binders. Row count, item lookup and view type
 * all read the list directly, and the view type is the item's own type code.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;

import java.util.ArrayList;

public abstract class BaseItemAdapter<T extends LayoutBaseItem> extends BaseAdapter {

	protected Context context;

	protected ArrayList<T> items = new ArrayList<T>();

	protected OnClickListener clickListener;

	protected Point screenSize;

	protected SpannedCache controller;

	/**
	 * Measures the default display once, at construction; subclasses read screenSize rather than
	 * querying it per row.
	 */
	public BaseItemAdapter(Context context, ArrayList<T> arrayList) {
		this.context = context;
		this.items = arrayList;
		controller = new SpannedCache();
		screenSize = new Point();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getSize(screenSize);
	}

	public void setClickListener(OnClickListener l) {
		clickListener = l;
	}

	public int getCount() {
		// A null list reports zero rows.
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public int getItemViewType(int position) {

		return items.get(position).getType();
	}

	/**
	 * Clears the span cache; overrides keep this only by calling super.release().
	 */
	public void release() {
		if (controller != null) {
			controller.clearCache();
		}
	}

	public void setStableId(long stableId) {

	}

}
