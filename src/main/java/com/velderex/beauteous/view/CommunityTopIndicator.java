/*
 * Builds a tab strip: a vertical layout holding a horizontal row of inflated tab items, each with
 * a checkable title and a count badge, and below it a 4-pixel theme-coloured underline one tab's
 * share of the screen wide. The two- and three-argument constructors build tabs from string
 * resource IDs. The one-argument constructor builds nothing, so buildTabs or buildDefaultTabs must
 * be called by hand, after setTitles or setTitleResIds. Each build appends to the shared tabViews,
 * countViews and itemViews lists, whose positions match tab indexes; selectTab and setBadgeCount
 * address tabs by those indexes, and clicks go through listener objects given this view and the
 * index.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopIndicator extends LinearLayout {

    public CommunityTopIndicator(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // Stored before buildDefaultTabs runs because the colour lookups in the build methods and
        // in selectTab read this field.
        this.context = context;
        buildDefaultTabs(context);

    }

    public CommunityTopIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityTopIndicator(Context context) {
        super(context);
        // This path builds no tabs, so the lists stay empty until a build method runs.
        this.context = context;
    }

    Context context;
    /**
     * Index i of tabViews, countViews and itemViews all belong to tab i, and the CheckedTextView
     * also carries i as its tag.
     */
    private List<CheckedTextView> tabViews = new ArrayList<CheckedTextView>();
    private List<TextView> countViews = new ArrayList<TextView>();
    private List<View> itemViews = new ArrayList<View>();
    private int screenWidth;
    /**
     * One tab's width in pixels, the screen width divided by the tab count, and the distance the
     * underline moves per tab: 1080 pixels over 2 tabs gives 540.
     */
    private int itemWidth;
    private View indicatorLine;
    private int[] titleResIds = { R.string.community_tab_new_publish,
            R.string.community_tab_perfect };
    private ArrayList<String> titles = new ArrayList<String>();
    /**
     * Current x offset of the underline in pixels; selectTab starts its animation here so the line
     * slides from where it last stopped.
     */
    private int indicatorOffset = 0;
    OnTabSelectedListener listener;
    /**
     * Returned by getCurrentIndex; nothing in this class assigns it, so it stays 0 unless set from
     * elsewhere in the package.
     */
    int currentIndex;

    public final void setTitleResIds(int[] titleResIds) {
        this.titleResIds = titleResIds;
    }

    /**
     * Copies the given titles into the existing list, which buildTabs reads, so this must be
     * called before buildTabs.
     */
    public final void setTitles(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    public final List<CheckedTextView> getTabViews() {
        return tabViews;
    }

    /**
     * Same layout as buildDefaultTabs, but titles come from setTitles and clicks go to
     * TabClickListener; with no titles the width division throws ArithmeticException.
     */
    public final void buildTabs(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.common_white));
        // The width comes from the display, not from this view's own size, so the underline
        // matches the tabs only when the strip spans the full screen.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels ;
        itemWidth = (screenWidth ) / titles.size();

        indicatorLine = new View(context);
        indicatorLine.setBackgroundColor(this.context.getResources()
                .getColor(R.color.common_theme));
        LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth, 4);
        LinearLayout mainWrapper = new LinearLayout(context);
        LayoutParams elementLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        mainWrapper.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT);
        // Weight 1 on every item shares the row's width equally among the tabs.
        itemParams.weight = 1;
        itemParams.gravity = Gravity.CENTER;


        int length = titles.size();
        for (int i = 0; i < length; i++) {
            // Inflated without a parent, so itemParams becomes the item's layout params when it is
            // added to the row.
            View view = inflater.inflate(R.layout.discuss_top_indicator_item, null);
            CheckedTextView tv = (CheckedTextView) view.findViewById(R.id.item_name);
            TextView tvTip = (TextView) view.findViewById(R.id.num);
            // Removes any compound drawables from the item layout, leaving a 10-pixel padding for
            // drawables set later.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv.setCompoundDrawablePadding(10);
            tv.setText(titles.get(i));
            mainWrapper.addView(view, itemParams);
            // The tag is the index selectTab compares against.
            tv.setTag(i);
            tabViews.add(tv);
            countViews.add(tvTip);
            itemViews.add(view);
            view.setOnClickListener(new TabClickListener(this, i));

            // Tab 0 starts checked in the theme colour, matching the underline, which starts at
            // offset 0.
            if (i == 0) {
                tv.setChecked(true);
                tv.setTextColor(this.context.getResources().getColor(
                        R.color.common_theme));
            } else {
                tv.setChecked(false);
                tv.setTextColor(this.context.getResources().getColor(
                        R.color.common_title));
            }
        }

        // 添加下划线
        addView(mainWrapper, elementLp);
        // Added after the row, so the vertical layout places the underline beneath the tabs at the
        // left edge.
        addView(indicatorLine, params2);

    }

    /**
     * Runs from the constructor with the two default title resources; titleResIds changed later
     * takes effect only if this is called again, and that call appends a further row and
     * underline.
     */
    public final void buildDefaultTabs(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.common_white));
        screenWidth = context.getResources().getDisplayMetrics().widthPixels ;
        itemWidth = (screenWidth ) / titleResIds.length;

        indicatorLine = new View(context);
        indicatorLine.setBackgroundColor(this.context.getResources()
                .getColor(R.color.common_theme));
        LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth, 4);
        LinearLayout mainWrapper = new LinearLayout(context);
        LayoutParams elementLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        mainWrapper.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT);
        itemParams.weight = 1;
        itemParams.gravity = Gravity.CENTER;

        int length = titleResIds.length;
        for (int i = 0; i < length; i++) {
            View view = inflater.inflate(R.layout.discuss_top_indicator_item, null);
            CheckedTextView tv = (CheckedTextView) view.findViewById(R.id.item_name);
            TextView tvTip = (TextView) view.findViewById(R.id.num);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv.setCompoundDrawablePadding(10);
            tv.setText(getResources().getString(titleResIds[i]));
            mainWrapper.addView(view, itemParams);
            tv.setTag(i);
            tabViews.add(tv);
            countViews.add(tvTip);
            itemViews.add(view);
            view.setOnClickListener(new DefaultTabClickListener(this, i));

            if (i == 0) {
                tv.setChecked(true);
                tv.setTextColor(this.context.getResources().getColor(
                        R.color.common_theme));
            } else {
                tv.setChecked(false);
                tv.setTextColor(this.context.getResources().getColor(
                        R.color.common_title));
            }
        }

        // 添加下划线
        addView(mainWrapper, elementLp);
        addView(indicatorLine, params2);
    }

    /**
     * Checks the tab whose tag equals toSelect and greys the rest, then slides the underline from
     * indicatorOffset to itemWidth * toSelect over 150 ms. With itemWidth 540, moving from tab 0
     * to tab 1 takes it from 0 to 540. An index with no matching tab checks nothing but still
     * moves the line.
     */
    public final void selectTab(int toSelect) {
        int listSize = tabViews.size();
        for (int i = 0; i < listSize; i++) {
            CheckedTextView tab = tabViews.get(i);
            if (((Integer) tab.getTag()).intValue() == toSelect) {
                tab.setChecked(true);
                tab.setTextColor(this.context.getResources().getColor(
                        R.color.common_theme));
            } else {
                tab.setChecked(false);
                tab.setTextColor(this.context.getResources().getColor(
                        R.color.common_title));
            }
        }
        TranslateAnimation animation = new TranslateAnimation(indicatorOffset,
                itemWidth * toSelect, 0, 0);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Keeps the line at the end position after the animation, because its layout position
        // never changes; indicatorOffset records that position for the next call.
        animation.setFillAfter(true);
        animation.setDuration(150);
        indicatorLine.startAnimation(animation);
        indicatorOffset = itemWidth * toSelect;
    }

    public final void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Out-of-range positions are ignored. Zero hides the badge but keeps its space; values below
     * 99 show the number, and 99 or more show N, so 120 displays as N.
     */
    public final void setBadgeCount(int position, int num) {
        if (countViews.size() <= position || countViews.get(position) == null) {
            return;
        }
        countViews.get(position).setVisibility(num == 0 ? View.INVISIBLE : View.VISIBLE);
        if (num < 99) {
            countViews.get(position).setText(String.valueOf(num));
        } else {
            countViews.get(position).setText("N");
        }
    }
}
