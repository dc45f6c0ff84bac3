/*
 * Backs the home ListView. Each HomeSubLayoutItem's getType value picks both the row layout and
 * the ListView view type, and getView either inflates that layout or reuses convertView before
 * binding. Banner, effect-grid, primary-button and doctor rows are bound through HomeBlockBinder.
 * Article, topic and simple rows are handed whole to ItemViewFactory, and the title rows are
 * static. setClickListener passes one listener down to both helpers, and the adapter remembers the
 * latest banner holder so the hosting screen can start and stop its auto-scroll.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.HomeSubLayoutItem;
import com.velderex.beauteous.views.AutoScrollLoopViewPager;
import com.velderex.beauteous.views.ImagePageView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is held by reference and read on every call, so changes to it show only
     * after notifyDataSetChanged.
     */
    private ArrayList<HomeSubLayoutItem> items;
    private View.OnClickListener clickListener;
    private HomeBlockBinder homeBinder;
    private ItemViewFactory blockFactory;

    /**
     * Holds the banner row's holder from the last getView call that bound it. Other rows leave it
     * as it is, so setTopVisible still reaches the banner once later rows are drawn.
     */
    BannerHolder currentBannerHolder;

    public HomeListAdapter(Context context, ArrayList<HomeSubLayoutItem> items) {
        this.context = context;
        this.items = items;
        blockFactory = new ItemViewFactory(context);
        homeBinder = new HomeBlockBinder(context);
    }

    /**
     * Call this before the list first draws. The secondary-button and more-button rows take the
     * listener only when they are inflated, so a later call does not reach rows that already
     * exist.
     */
    public void setClickListener(View.OnClickListener l) {
        clickListener = l;
        homeBinder.setClickListener(l);
        blockFactory.setOnClickListener(l);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Always returns null, and getItemId always returns 0, so no item can be looked up through the
     * adapter.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * ListView requires every getItemViewType result to lie between 0 and this count minus 1, so
     * item types must stay below 15.
     */
    @Override
    public int getViewTypeCount() {
        return 15;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This type must match getItemViewType, since ListView only hands back a convertView that
        // was inflated for the same type.
        int type = items.get(position).getType();
        HomeSubLayoutItem item = items.get(position);

        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
                    currentBannerHolder = new BannerHolder();
                    convertView.findViewById(R.id.blockTitle);

                    currentBannerHolder.pager = (AutoScrollLoopViewPager) convertView.findViewById(R.id.viewpager);
                    currentBannerHolder.imagePage = (ImagePageView) convertView.findViewById(R.id.image_page_v);
                    currentBannerHolder.imagePage.setNormalDot(R.drawable.dot_page_normal);
                    currentBannerHolder.imagePage.setSelectedDot(R.drawable.dot_page_selected);
                    convertView.setTag(currentBannerHolder);
                } else {
                    currentBannerHolder = (BannerHolder) convertView.getTag();
                }
                // Binding runs on every call, so each draw of the banner row gives its pager a new
                // adapter.
                homeBinder.bindBannerItem(currentBannerHolder, item);
                break;
            case 1:
                ItemCardHolder itemCardHolder;
                // The card's views are looked up once and cached on the row's tag, and recycled
                // rows read the cached holder back.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.block_home_effect_preview, parent, false);
                    itemCardHolder = new ItemCardHolder();
                    itemCardHolder.group1 = (ViewGroup) convertView.findViewById(R.id.grid_group_1);
                    itemCardHolder.group2 = (ViewGroup) convertView.findViewById(R.id.grid_group_2);
                    itemCardHolder.group3 = (ViewGroup) convertView.findViewById(R.id.grid_group_3);
                    itemCardHolder.group4 = (ViewGroup) convertView.findViewById(R.id.grid_group_4);
                    itemCardHolder.group5 = (ViewGroup) convertView.findViewById(R.id.grid_group_5);

                    itemCardHolder.image1 = (MDLDraweeView) convertView.findViewById(R.id.grid_image_1);
                    itemCardHolder.image2 = (MDLDraweeView) convertView.findViewById(R.id.grid_image_2);
                    itemCardHolder.image3 = (MDLDraweeView) convertView.findViewById(R.id.grid_image_3);
                    itemCardHolder.image4 = (MDLDraweeView) convertView.findViewById(R.id.grid_image_4);

                    itemCardHolder.text1 = (TextView) convertView.findViewById(R.id.grid_text_1);
                    itemCardHolder.text2 = (TextView) convertView.findViewById(R.id.grid_text_2);
                    itemCardHolder.text3 = (TextView) convertView.findViewById(R.id.grid_text_3);
                    itemCardHolder.text4 = (TextView) convertView.findViewById(R.id.grid_text_4);

                    convertView.setTag(itemCardHolder);
                } else {
                    itemCardHolder = (ItemCardHolder) convertView.getTag();
                }
                homeBinder.bindEffectGridItem(itemCardHolder, item);
                break;
            case 2:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_button_secondary, parent, false);

                    ViewGroup main = (ViewGroup) convertView.findViewById(R.id.button_main);
                    // Tag and listener are set only on inflation, using the listener in place at
                    // that moment; reused rows keep them.
                    main.setTag(new ActionTag(2, -1));
                    main.setOnClickListener(clickListener);
                }
                break;
            case 10:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_button_primary, parent, false);
                }
                // Unlike the secondary row, the primary button is rebound on every call.
                homeBinder.bindPrimaryButton(convertView);
                break;
            case 4:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.block_doctor_info_home, parent, false);
                }
                // The doctor block has no holder, so bindDoctorItem repeats all its view lookups
                // each time.
                homeBinder.bindDoctorItem(convertView, item);
                break;
            case 5:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home_sub_commodity_top_title, parent, false);
                }
                break;
            case 7:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home_sub_commodity_more_btn, parent, false);
                    // Bound only on inflation; reused rows keep their original tag and listener.
                    homeBinder.bindSecondaryButton(convertView);
                }
                break;
            case 8:
                if(convertView ==null){
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home_sub_fan_exp_top_title, parent, false);
                }
                break;

            case 9:
                // These three types hand convertView to the factory, which inflates or reuses it
                // and returns the row. The position and the total count are passed along.
                convertView = blockFactory.getArticleDetailView(parent, convertView, position, item, getCount(), false);
                break;
            case 3:
                convertView = blockFactory.getTopicView(parent, convertView, position, item, getCount());
                break;
            case 6:
                convertView = blockFactory.getSimpleItemView(parent, convertView, position, item, getCount());
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Starts or stops the auto-scroll of the banner last bound by getView.
     */
    public void setTopVisible(boolean isScroll) {
        // Does nothing until a banner row has been bound at least once.
        if (currentBannerHolder != null) {
            if (currentBannerHolder.pager != null) {
                if(isScroll) {
                    currentBannerHolder.pager.startAutoScroll();
                }
                else {
                    currentBannerHolder.pager.stopAutoScroll();
                }
            }
        }
    }

    /**
     * Releases only the ItemViewFactory's resources; the banner pager's auto-scroll is left as it
     * is.
     */
    public void releaseBlockResources() {
        if(blockFactory != null) {
            blockFactory.release();
        }
    }
}
