/*
 * Shows a list of publish settings rows, each with an icon, a title and the chosen value. Rows
 * without a value show a grey unset string, rows with one show it in a selector color, and the
 * rb_container view is hidden only on the last row. getItem returns null, so callers read rows
 * from items directly.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.listitem.PublishNewBeautifyItem;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class PublishItemAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<PublishNewBeautifyItem> items;

	public PublishItemAdapter(Context context, ArrayList<PublishNewBeautifyItem> items) {
		this.context = context;
		this.items = items;
		
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_publish_item, null);
		}
		
		PublishNewBeautifyItem item = items.get(position);
		// No holder is kept, so these four lookups run on every bind.
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView title = (TextView) convertView.findViewById(R.id.text_title);
		TextView textContent=(TextView) convertView.findViewById(R.id.text_Content);
		View vRb = convertView.findViewById(R.id.rb_container);
		
		
		icon.setImageResource(item.mIconResId);
		title.setText(item.mTitle);
		
		// TextUtils.isEmpty covers both null and an empty value; both branches set color and text
		// so a recycled row is fully reset.
		if (TextUtils.isEmpty(item.value)) {
			textContent.setTextColor(context.getResources().getColor(R.color.color_c8c8c8));
			textContent.setText(R.string.publish_unset);
		} else {
			textContent.setTextColor(context.getResources().getColorStateList(R.color.color_selector_383838));
		    textContent.setText(item.value);
		}
		
		
		
		// With 4 rows only position 3 hides rb_container; INVISIBLE keeps its space so row heights
		// stay equal.
		if(position==getCount()-1){
			vRb.setVisibility(View.INVISIBLE);
		}else{
			vRb.setVisibility(View.VISIBLE);
		}
		

		return convertView;
	}

}
