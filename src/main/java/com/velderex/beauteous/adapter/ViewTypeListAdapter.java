/*
 * Builds list rows by delegating to an ItemViewFactory according to each item's type: type 5
 * becomes a header row and type 6 an article detail row, both given the position and total count;
 * any other type returns convertView unchanged.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;

import java.util.ArrayList;

public class ViewTypeListAdapter extends BaseItemAdapter<LayoutBaseItem>
{
    private ItemViewFactory itemFactory;
    
    public ViewTypeListAdapter(Context context, ArrayList<LayoutBaseItem> items){
        super(context, items);
        itemFactory = new ItemViewFactory(context);
    }

    @Override
    public void setClickListener(View.OnClickListener cl) {
        this.clickListener = cl;
        if(itemFactory!=null) {
            itemFactory.setOnClickListener(cl);
        }
    }
    
	@Override
	public int getViewTypeCount()
	{
		return 7;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutBaseItem item = items.get(position);
		int viewType = items.get(position).getType();

        if(viewType == 5){
        	convertView = itemFactory.getHeaderItemView(parent, convertView, position, item, getCount());
        }else if(viewType == 6){
        	convertView = itemFactory.getArticleDetailView(parent, convertView, position, item, getCount(), true);
        }
		return convertView;
	}
}
