/*
 * A drop-down panel that shows project parts from ProjectTypeProvider in a grid over a dimmed
 * background. Both layers start fully transparent. showPanel slides the main view down from above
 * the top edge while fading both layers in, and hidePanel reverses that. The expanded flag keeps
 * repeat calls from restarting an animation.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ProjectPartAdapter;
import com.velderex.beauteous.data.ProjectTypeProvider;
import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;

import java.util.ArrayList;

public class ProjectPartSelectView extends LinearLayout{
	
	ProjectPartAdapter adapter;
	
	boolean expanded;
	
	View mainView;
	View backgroundView;
	
	boolean animated = false;
	int padding = 0;
	
	OnClickListener itemClickListener = new ItemClickListener(this);
	Context context;
	
	public ProjectPartSelectView(Context context){
		this(context, null);
	}
	
	public ProjectPartSelectView(Context context , AttributeSet attrs){
		super(context,attrs);
		this.context = context;
		padding = getResources().getDimensionPixelSize(R.dimen.main_padding);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_project_parts, null);
		addView(view);
		GridView gridView = (GridView) view.findViewById(R.id.grid_parts);
		// A transparent selector removes the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(0));
		ArrayList<BeautifyProjectTypeItemObject> array = ProjectTypeProvider.getProjectTypes(this.context);
		adapter = new ProjectPartAdapter(this.context,array);
		adapter.init();
		adapter.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(adapter);
		
		mainView = view.findViewById(R.id.view_main);
		backgroundView = view.findViewById(R.id.view_background);
		
		findViewById(R.id.text_select_all).setOnClickListener(new SelectAllClickListener(this));
		
		mainView.setAlpha(0);
		backgroundView.setAlpha(0);
		
		backgroundView.setOnClickListener(new BackgroundClickListener(this));
		
	}
	
	SelectListener selectListener;
	
	public final void setSelectListener(SelectListener selectListener){
		this.selectListener = selectListener;
	}
	
	/**
	 * The position indexes the adapter's items; getItemNameAt looks up the same item for its name.
	 */
	public final long getItemIdAt(int position){
		BeautifyProjectTypeItemObject item = adapter.getProjectItem(position);
		
		long id = item.getItemId();
		
		return id;
	}
	
	public final String getItemNameAt(int position){
		BeautifyProjectTypeItemObject item = adapter.getProjectItem(position);
		
		String name = item.getItemName();
		
		return name;
	}
	
	public final boolean isExpanded() {
		return expanded;
	}
	
	public final void showPanel(){
			
		if (!expanded) {
			setVisibility(View.VISIBLE);
			if (!animated) {
				// Done only on the first show: it places the panel above the top edge by its own
				// height plus padding so it slides in from there. Later shows start from wherever
				// hidePanel left it.
				mainView.setY(-(mainView.getHeight()+padding));
				animated = true;
			}
			mainView.animate().alpha(1).y(padding);
			// A view's animator keeps its listener between animations. Clearing it stops the hide
			// listener from also firing at the end of a show.
			backgroundView.animate().alpha(1).setListener(null);
			expanded = true;
		}
	}
	
	

	public final void hidePanel() {
		if (expanded) {
			 mainView.animate().alpha(0).y(-(mainView.getHeight()+padding));
			 backgroundView.animate().alpha(0).setListener(new HideAnimationListener(this));
			 expanded = false;
		}
	}
}
