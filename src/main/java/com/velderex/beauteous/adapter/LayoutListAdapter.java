/*
 * Builds list rows for a mixed feed, where each LayoutBaseItem's type picks the row layout.
 * getView inflates a layout on first use, stores its child views in a holder set as the view's
 * tag, and reuses that holder for recycled views. A shared PurchaseBlockBinder fills banner,
 * recycler, tag and image rows, but only when the item asks for a refresh. Two ItemViewFactory
 * instances build types 5 and 6. setClickListener gives one listener to the binder and both
 * factories, and the last banner holder is kept so auto-scroll can be switched later.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.views.AutoScrollLoopViewPager;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.ImagePageView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * 任意布局item列表
 */
public class LayoutListAdapter extends BaseItemAdapter<LayoutBaseItem> {

	/**
	 * Fills the banner, recycler, tag and image-row holders, and gets the same click listener as
	 * the adapter.
	 */
	private PurchaseBlockBinder purchaseBinder;
	/**
	 * Builds the type 5 simple rows; labelFactory below builds the type 6 labelled rows as a
	 * separate instance.
	 */
	private ItemViewFactory itemFactory;
	private ItemViewFactory labelFactory;

	/**
	 * Holder for type 1 rows, keeping the horizontal RecyclerView found in the inflated layout.
	 */
	public static class RecyclerHolder {
		public RecyclerView recycler;
	}

	/**
	 * Holder for type 2 rows: the effects flow, the hot-word area with its label and flow, and the
	 * more button.
	 */
	public static class TagsHolder {
		public FlowLayout effectsContainer;
		public ViewGroup hotWordsSection;
		public TextView hotWordsLabel;
		public FlowLayout hotWordsContainer;
		public ViewGroup moreButton;
	}

	/**
	 * Holder for type 0 rows, pairing the looping pager with the dot indicator for its pages.
	 */
	public static class BannerHolder {
		public AutoScrollLoopViewPager pager;
		public ImagePageView imagePage;
	}
	
	/**
	 * Starts or stops the pager of the banner that getView bound last, and does nothing before any
	 * banner row exists.
	 */
	public void setAutoScroll(boolean scroll) {
		if (bannerHolder != null && bannerHolder.pager != null) {
			if (scroll) {
				bannerHolder.pager.startAutoScroll();
			} else {
				bannerHolder.pager.stopAutoScroll();
			}
		}
	}

	/**
	 * The banner scrolls by itself only while the list is near its top.
	 */
	public void setNearTop(boolean nearTop) {
		setAutoScroll(nearTop);
	}

	/**
	 * Set each time getView creates or reuses a banner row, so it points to the most recent banner
	 * holder, not one per row.
	 */
	private BannerHolder bannerHolder;

	/**
	 * The lists are filled in layout order, so index i in itemViews, titles, summaries and
	 * images belongs to the same cell, for six cells.
	 */
	public static class ImageRowHolder {
		public ArrayList<ViewGroup> itemViews = new ArrayList<ViewGroup>();
		public ArrayList<TextView> titles = new ArrayList<TextView>();
		public ArrayList<TextView> summaries = new ArrayList<TextView>();
		public ArrayList<MDLDraweeView> images = new ArrayList<MDLDraweeView>();
		public ViewGroup secondRow;
		public View firstRow;
	}

	public LayoutListAdapter(Context con, ArrayList<LayoutBaseItem> data) {
		super(con, data);
		purchaseBinder = new PurchaseBlockBinder(con);
		itemFactory = new ItemViewFactory(con);
		labelFactory = new ItemViewFactory(con);
	}

	/**
	 * Keeps the listener for the type 7 button and passes it to the binder and both factories, so
	 * the rows they build report clicks to the same listener.
	 */
	@Override
	public void setClickListener(View.OnClickListener click) {
		clickListener = click;
		purchaseBinder.setClickListener(click);
		if (itemFactory != null) {
			itemFactory.setOnClickListener(click);
		}
		if (labelFactory != null) {
			labelFactory.setOnClickListener(click);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each branch casts a recycled convertView's tag to its own holder type, so convertView
		// must have been built for the same item type.
		View layout = convertView;
		LayoutBaseItem item = items.get(position);
		int type = items.get(position).getType();

		switch (type) {
		case 0: // banner
			// On first use, inflate the carousel, set the normal and selected dot drawables, and
			// store the holder as the tag so later calls skip the lookups.
			if (convertView == null) {
				layout = LayoutInflater.from(context).inflate(R.layout.item_purchase_index_carousels, parent, false);
				bannerHolder = new BannerHolder();
				layout.findViewById(R.id.viewpager_area);
				bannerHolder.pager = (AutoScrollLoopViewPager) layout.findViewById(R.id.viewpager);
				bannerHolder.imagePage = (ImagePageView) layout.findViewById(R.id.viewpager_index);
				bannerHolder.imagePage.setNormalDot(R.drawable.banner_dot_n);
				bannerHolder.imagePage.setSelectedDot(R.drawable.banner_dot_s);
				layout.setTag(bannerHolder);
			} else {
				layout = convertView;
				bannerHolder = (BannerHolder) layout.getTag();
			}
			// Binding is skipped when the item needs no refresh, so a reused view keeps whatever
			// it showed last.
			if (item.getIsNeedRefresh()) {
				purchaseBinder.bindBannerItem(bannerHolder, item);
			}
			break;
		case 1: { // horizontal recycler
			RecyclerHolder holder;
			if (convertView == null) {
				layout = LayoutInflater.from(context).inflate(R.layout.item_purchase_index_topic, parent, false);
				holder = new RecyclerHolder();
				holder.recycler = (RecyclerView) layout.findViewById(R.id.recycleView);
				layout.setTag(holder);
			} else {
				layout = convertView;
				holder = (RecyclerHolder) layout.getTag();
			}
			if (item.getIsNeedRefresh()) {
				purchaseBinder.bindRecyclerItem(holder, item);
			}
			break;
		}
		case 2: { // tag flows
			TagsHolder holder;
			if (convertView == null) {
				layout = LayoutInflater.from(context).inflate(R.layout.item_purchase_index_effect, parent, false);
				holder = new TagsHolder();
				holder.effectsContainer = (FlowLayout) layout.findViewById(R.id.effect_flowlayout);
				holder.hotWordsSection = (ViewGroup) layout.findViewById(R.id.hotword_area);
				holder.hotWordsLabel = (TextView) layout.findViewById(R.id.label);
				holder.hotWordsContainer = (FlowLayout) layout.findViewById(R.id.hot_flowlayout);
				holder.moreButton = (ViewGroup) layout.findViewById(R.id.effectMoreBtn);
				layout.setTag(holder);
			} else {
				layout = convertView;
				holder = (TagsHolder) layout.getTag();
			}
			if (item.getIsNeedRefresh()) {
				purchaseBinder.bindPurchaseItem(holder, item);
			}
			break;
		}

		case 3: { // image rows
			ImageRowHolder holder;
			if (convertView == null) {
				layout = LayoutInflater.from(context).inflate(R.layout.item_purchase_index_ads_new, parent, false);
				holder = new ImageRowHolder();
				// Cells are added in order 1 to 6, so index 0 is container1, title1, desc1 and
				// image1, and index 5 is the sixth set.
				holder.itemViews.add((ViewGroup) layout.findViewById(R.id.container1));
				holder.itemViews.add((ViewGroup) layout.findViewById(R.id.container2));
				holder.itemViews.add((ViewGroup) layout.findViewById(R.id.container3));
				holder.itemViews.add((ViewGroup) layout.findViewById(R.id.container4));
				holder.itemViews.add((ViewGroup) layout.findViewById(R.id.container5));
				holder.itemViews.add((ViewGroup) layout.findViewById(R.id.container6));
				holder.titles.add((TextView) layout.findViewById(R.id.title1));
				holder.titles.add((TextView) layout.findViewById(R.id.title2));
				holder.titles.add((TextView) layout.findViewById(R.id.title3));
				holder.titles.add((TextView) layout.findViewById(R.id.title4));
				holder.titles.add((TextView) layout.findViewById(R.id.title5));
				holder.titles.add((TextView) layout.findViewById(R.id.title6));
				holder.summaries.add((TextView) layout.findViewById(R.id.desc1));
				holder.summaries.add((TextView) layout.findViewById(R.id.desc2));
				holder.summaries.add((TextView) layout.findViewById(R.id.desc3));
				holder.summaries.add((TextView) layout.findViewById(R.id.desc4));
				holder.summaries.add((TextView) layout.findViewById(R.id.desc5));
				holder.summaries.add((TextView) layout.findViewById(R.id.desc6));
				holder.images.add((MDLDraweeView) layout.findViewById(R.id.image1));
				holder.images.add((MDLDraweeView) layout.findViewById(R.id.image2));
				holder.images.add((MDLDraweeView) layout.findViewById(R.id.image3));
				holder.images.add((MDLDraweeView) layout.findViewById(R.id.image4));
				holder.images.add((MDLDraweeView) layout.findViewById(R.id.image5));
				holder.images.add((MDLDraweeView) layout.findViewById(R.id.image6));
				holder.firstRow = layout.findViewById(R.id.middleLine);
				holder.secondRow = (ViewGroup) layout.findViewById(R.id.secondLayout);
				layout.setTag(holder);
			} else {
				layout = convertView;
				holder = (ImageRowHolder) layout.getTag();
			}
			if (item.getIsNeedRefresh()) {
				purchaseBinder.bindCoverItem(holder, item);
			}
			break;
		}
		case 4: { // title label
			TextView txt;
			if (convertView == null) {
				layout = LayoutInflater.from(context).inflate(R.layout.item_purchase_index_title_label, parent, false);
			} else {
				layout = convertView;
			}
			// This type has no holder: the label is looked up on each call, and the item's object
			// must be a String or the cast throws ClassCastException.
			String title = (String) item.getmObject();
			txt = (TextView) layout.findViewById(R.id.label);
			txt.setText(title);

			break;
		}
		// Types 5 and 6 leave both creating and reusing the view to the factories.
		case 5:
			layout = itemFactory.getSimpleItemView(parent, convertView, position, item, getCount());
			break;
		case 6:
			layout = labelFactory.getLabelledItemView(parent, convertView, position, item);
			break;
		case 7: // action button
			TextView action;
			if (convertView == null) {
				layout = LayoutInflater.from(context).inflate(R.layout.item_purchase_index_more, parent, false);
			} else {
				layout = convertView;
			}
			// The button carries the item's action tag and the shared listener, so that one
			// listener can tell which item was tapped by reading the view's tag.
			action = (TextView) layout.findViewById(R.id.btnMore);
			action.setTag(item.getActionTag());
			action.setOnClickListener(clickListener);
			break;
		// Any other type returns convertView as given, which may be null.
		default:
			break;
		}

		return layout;
	}

	@Override
	public int getViewTypeCount() {
		return 9;
	}

}
