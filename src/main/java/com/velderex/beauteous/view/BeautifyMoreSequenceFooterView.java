/*
 * A vertical LinearLayout footer for a list that holds a "more" listener, a "retry" listener, the
 * list items and a ListLoadListener callback. Each listener is built with a reference to this
 * view, so it can reach these fields when clicked.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velderex.beauteous.adapter.ListLoadListener;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;

import java.util.ArrayList;

public class BeautifyMoreSequenceFooterView extends LinearLayout{
	
	OnClickListener moreClickListener = new FooterMoreListener(this);
	
	OnClickListener retryClickListener = new FooterRetryListener(this);
	
	ArrayList<BeautifyListItemObject> items;
	
	ListLoadListener callback;
	
	public BeautifyMoreSequenceFooterView(Context context){
		this(context, null);
	}
	
	public BeautifyMoreSequenceFooterView(Context context , AttributeSet attrs){
		super(context , attrs);
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public final void setCallback(ListLoadListener callback){
		this.callback = callback;
	}
}
