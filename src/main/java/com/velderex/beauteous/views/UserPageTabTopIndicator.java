/*
 * Draws a row of equal-width title tabs across the screen, with a thin white bar under it that
 * slides to the selected tab. setTitles fills the title list, and rebuildTabs recreates every tab
 * view from it, keeping each tab's views at the same index in parallel lists. selectTab checks and
 * recolors the chosen tab and animates the bar from its last offset. A tab click runs selectTab
 * and then the registered listener. setItemText changes one tab's second line, and setTextAlpha
 * fades all of those lines.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

public class UserPageTabTopIndicator extends LinearLayout {

    private TabTopIndicator.OnTabSelectListener listener;
    /**
     * rebuildTabs fills these lists in step, one entry per title, so index i in each refers to tab
     * i.
     */
    private List<CheckedTextView> checkedTextViews = new ArrayList<CheckedTextView>();
    private ArrayList<TextView> textViews = new ArrayList<TextView>();
    private List<View> itemViews = new ArrayList<View>();
    private View indicatorView;

    private int screenWidth;
    private int itemWidth;
    /**
     * Pixel x the bar was last moved to, which becomes the start of the next slide; it goes back
     * to 0 on rebuild because the new bar starts at the left edge.
     */
    private int indicatorOffset = 0;

    private int selectedColor;
    private int unselectedColor;
    private int transparentColor;

    private int selectedIndex;

    private ArrayList<String> titles = new ArrayList<String>();

    public UserPageTabTopIndicator(Context context) {
        super(context);
        initView();
    }

    public UserPageTabTopIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserPageTabTopIndicator(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        setOrientation(VERTICAL);
        transparentColor = getResources().getColor(R.color.color_transparent);
        selectedColor = getResources().getColor(R.color.color_white);
        unselectedColor = getResources().getColor(R.color.color_60_white);
        setBackgroundColor(transparentColor);
        // titles is still empty at this point, so this call only clears the view; tabs appear once
        // setTitles supplies titles.
        rebuildTabs();
    }

    protected void rebuildTabs() {
        removeAllViews();
        checkedTextViews.clear();
        textViews.clear();
        itemViews.clear();
        // Old views and the bar offset are dropped first, so a second call never doubles the tabs.
        indicatorOffset = 0;
        final int count = titles.size();
        // With no titles nothing is added, which also keeps the width division below from dividing
        // by zero.
        if (count == 0) {
            return;
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Tabs split the full screen width, not this view's width, and integer division drops the
        // remainder: 1080 px over 7 tabs gives 154 px each, with 2 px unused.
        itemWidth = screenWidth / titles.size();
        indicatorView = new View(getContext());
        indicatorView.setBackgroundColor(getResources().getColor(R.color.color_white));
        // The bar is one tab wide and 4 px tall.
        final RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(itemWidth, 4);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        final LinearLayout layout = new LinearLayout(getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the width and is as tall
        // as its items.
        final LinearLayout.LayoutParams p =
                new LinearLayout.LayoutParams(-1, -2);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        final LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(-1, -1);
        // Equal weights split the row evenly, which matches the itemWidth the bar slides by.
        lpItem.weight = 1;
        lpItem.gravity = Gravity.CENTER;

        for (int i = 0; i < count; i++) {
            // The final copy lets each click handler capture its own tab number.
            final int index = i;
            // Inflated with no parent, so the item takes lpItem when it is added to the row.
            final View item = inflater.inflate(R.layout.item_user_tab_indicator, null);
            final CheckedTextView txtView = (CheckedTextView) item.findViewById(R.id.item_name);
            final TextView txtDesc = (TextView) item.findViewById(R.id.item_desc);
            txtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            txtView.setCompoundDrawablePadding(10);
            txtView.setText(titles.get(i));
            layout.addView(item, lpItem);
            // Both the title and its item carry the index as an Integer tag: selectTab matches the
            // title's tag, and setItemText finds the item by it.
            txtView.setTag(Integer.valueOf(i));
            item.setTag(Integer.valueOf(i));
            checkedTextViews.add(txtView);
            textViews.add(txtDesc);
            itemViews.add(item);
            // A click acts only when a listener is set; without one, a tap changes neither the
            // highlight nor the bar. The highlight updates before the listener is told.
            item.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        selectedIndex = index;
                        selectTab(index);
                        listener.onTabSelected(index);
                    }
                }
            });
            // The first tab starts highlighted, which matches the bar's starting offset of 0.
            if (i == 0) {
                txtView.setChecked(true);
                txtView.setTextColor(selectedColor);
                txtDesc.setTextColor(selectedColor);
            } else {
                txtView.setChecked(false);
                txtView.setTextColor(unselectedColor);
                txtDesc.setTextColor(unselectedColor);
            }
        }
        // The row is added before the bar, so this vertical layout places the bar under the
        // titles.
        addView(layout, p);
        addView(indicatorView, params);
    }

    /**
     * Only the second-line texts fade; the titles and the bar keep full opacity.
     */
    public void setTextAlpha(float alpha) {
        for (TextView view : textViews) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Takes string resource ids; null or an empty array removes all tabs through rebuildTabs.
     */
    public void setTitles(int[] titles) {
        this.titles.clear();
        if (titles != null) {
            for (int id : titles) {
                this.titles.add(getResources().getString(id));
            }
        }
        rebuildTabs();
    }

    public int getTabCount() {
        return titles.size();
    }

    /**
     * Moves the highlight and bar without calling the listener, unlike a click.
     */
    public void setCurrentPosition(int position) {
        selectTab(position);
    }

    public void selectTab(int i) {
        final int count = checkedTextViews.size();
        // The tab whose tag equals i is highlighted and every other tab is reset, so an i that
        // matches no tag leaves no tab highlighted.
        for (int index = 0; index < count; index++) {
            final CheckedTextView txtView = checkedTextViews.get(index);
            final TextView txtDesc = textViews.get(index);
            final Object tag = txtView.getTag();
            if (((Integer) tag).intValue() == i) {
                txtView.setChecked(true);
                txtView.setTextColor(selectedColor);
                txtDesc.setTextColor(selectedColor);
            } else {
                txtView.setChecked(false);
                txtView.setTextColor(unselectedColor);
                txtDesc.setTextColor(unselectedColor);
            }
        }

        // Before any titles are set there is no bar to move.
        if (indicatorView == null) {
            return;
        }
        // Slides from the last offset to tab i's left edge; with itemWidth 360, going from tab 0
        // to tab 2 animates x from 0 to 720 over 150 ms.
        final TranslateAnimation ta =
                new TranslateAnimation(indicatorOffset, itemWidth * i, 0, 0);
        ta.setInterpolator(new LinearInterpolator());
        // A TranslateAnimation moves only the drawing and not the layout position, so fillAfter
        // keeps the bar drawn at the end point, and the offset stored below becomes the next
        // start.
        ta.setFillAfter(true);
        ta.setDuration(150);
        indicatorView.startAnimation(ta);
        indicatorOffset = i * itemWidth;
    }

    /**
     * findViewWithTag compares the boxed index by equals and checks a parent before its children,
     * so it returns the item rather than its tagged title, and then sets the item_desc inside it.
     * An unknown index does nothing.
     */
    public void setItemText(int index, String desc) {
        final Object tagView = findViewWithTag(index);
        if (tagView != null) {
            final TextView v = (TextView) ((View) tagView).findViewById(R.id.item_desc);
            if (v != null) {
                v.setText(desc);
            }
        }
    }

    public void setOnTabSelectedListener(TabTopIndicator.OnTabSelectListener l) {
        this.listener = l;
    }
}
