/*
 * Builds a row of equal-width tab labels with a colored underline beneath, then slides the
 * underline to whichever tab is selected. init inflates one item per title, checks and tints the
 * first one, and sizes the line to one tab width. selectTab re-tints the labels by their index
 * tags and animates the line from its last offset. Only the constructors that take an AttributeSet
 * call init, so a view made from a Context alone has no tabs until init is called.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.velderex.beauteous.R;

import java.util.ArrayList;
import java.util.List;

public class DiscussTopIndicator extends LinearLayout{
	Context context;
	
	private int[] tabIcons = new int[]{R.drawable.tab_mine_doctor_icon, R.drawable.tab_mine_doctor_icon, R.drawable.tab_mine_doctor_icon};
	
	private int[] titleIds = new int[]{R.string.discuss_tab_last_reply,R.string.discuss_tab_new_publish,R.string.discuss_tab_perfect};
	
	private List<CheckedTextView> tabTexts = new ArrayList<CheckedTextView>();
	
	private List<View> tabViews = new ArrayList<View>();
	
	//屏幕宽度
	private int screenWidth;
	//单个titlw的宽度
	private int tabWidth;
	//下划线距离左侧的偏移量
	private int lineOffset = 0;
	
	private View indicatorLine;
	
	TabSelectListener tabListener;
	
	int selectedIndex;
	
	public DiscussTopIndicator(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context);
	}
	
	public DiscussTopIndicator(Context context) {
		super(context);
		this.context = context;
		
	}
	public DiscussTopIndicator(Context context, AttributeSet attrs) {
		this(context , attrs, 0);
	}
	
	/**
	 * Takes effect only in a later init call; tabs built earlier keep their titles.
	 */
	public final void setTitleIds(int[] titleIds){
		this.titleIds = titleIds;
	}
	
	public final List<CheckedTextView> getTabTexts(){
		return tabTexts;
	}
	public final void init(Context context){
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.rgb(250, 250, 250));

		
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		// Integer division of the screen width, not the view width; for example, 1080 px over 3
		// titles gives 360 px tabs.
		tabWidth = screenWidth / titleIds.length;
		indicatorLine = new View(context);
		indicatorLine.setBackgroundColor(this.context.getResources().getColor(R.color.common_theme));
		
		// The underline is one tab wide and 4 px high, and it starts at the left edge, under the
		// first tab, which is the one pre-checked below.
		LayoutParams lineLayoutParams = new LayoutParams(tabWidth, 4);
		
		LinearLayout rootView = new LinearLayout(context);
		LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rootView.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		
		LayoutParams layoutParams = new LayoutParams(0,LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1;
		layoutParams.gravity = Gravity.CENTER;
		int len = titleIds.length;
		for(int i = 0; i < len; i ++){
			View tabView = inflater.inflate(R.layout.discuss_top_indicator_item, null);
			CheckedTextView tabText = (CheckedTextView) tabView.findViewById(R.id.item_name);
			
			tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			tabText.setCompoundDrawablePadding(10);
			tabText.setText(getResources().getString(titleIds[i]));
			rootView.addView(tabView , layoutParams);
			// The tag holds the tab's position so selectTab can match each label to an index.
			tabText.setTag(i);
			tabTexts.add(tabText);
			tabViews.add(tabView);
			
			tabView.setOnClickListener(new TabClickListener(this, i));
			if(i == 0){
				tabText.setChecked(true);
				tabText.setTextColor(this.context.getResources().getColor(R.color.common_theme));
			} else {
				tabText.setChecked(false);
				tabText.setTextColor(this.context.getResources().getColor(R.color.common_title));
			}
		}
		addView(rootView , rootLayoutParams);
		addView(indicatorLine, lineLayoutParams);
	}
	
	/**
	 * 选择tab
	 * @param index
	 */
	public final void selectTab(int index){
		int tabLen = tabTexts.size();
		for(int i = 0; i < tabLen; i++){
			CheckedTextView tabText = tabTexts.get(i);
			if(((Integer) tabText.getTag()) == index){
				tabText.setChecked(true);
				tabText.setTextColor(context.getResources().getColor(R.color.common_theme));
			} else {
				tabText.setChecked(false);
				tabText.setTextColor(context.getResources().getColor(R.color.common_title));
			}
		}
		
		//移动下划线
		Animation animation = new TranslateAnimation(lineOffset,
				tabWidth * index, 0, 0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		// The translation changes only where the line is drawn, while its layout position stays at
		// the left. fillAfter keeps it drawn at the end point, and lineOffset records that point
		// so the next animation starts from it. For example, with 360 px tabs, moving from tab 0
		// to tab 2 animates from 0 to 720.
		animation.setFillAfter(true);
		animation.setDuration(150);
		indicatorLine.startAnimation(animation);

		lineOffset = index * tabWidth;
	}
	
	public final void setTabListener(TabSelectListener listener){
		this.tabListener = listener;
	}
	
	public final int getSelectedIndex(){
		return selectedIndex;
	}
}
