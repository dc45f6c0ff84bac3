/*
 * Builds search result rows of ten kinds, taking each row's kind from its SearchLayoutItem type.
 * Kinds 0 to 4, 8 and 9 inflate their own layout once, keep the looked-up child views in a holder
 * stored as the view's tag, and pass the holder and item to SearchItemBinder to fill. Kinds 5 to 7
 * take the user, doctor or hospital out of the SearchWholeObject held in the item's ActionTag, and
 * ItemViewFactory builds or reuses the whole row. One click listener, given through
 * setClickListener, is shared by both binders.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.views.RoundedLocalImageView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索结果适配器
 */

public class SearchResultAdapter extends BaseItemAdapter<SearchLayoutItem> {
    /**
     * Builds the user, doctor and hospital card rows for kinds 5 to 7.
     */
    private ItemViewFactory cardBinder;
    /**
     * Fills the holder-based rows; created with the base adapter's controller.
     */
    private SearchItemBinder resultBinder;

    public SearchResultAdapter(Context context,
                               ArrayList<SearchLayoutItem> items, int type) {
        super(context, items);
        new HashMap<>();
        cardBinder = new ItemViewFactory(context);
        resultBinder = new SearchItemBinder(context, controller);
    }

    /**
     * Passes the same listener to both binders so rows from either one report taps to it; a binder
     * that is still null is skipped.
     */
    @Override
    public void setClickListener(View.OnClickListener listener) {
        if (resultBinder != null) {
            resultBinder.clickListener = listener;
        }
        if (cardBinder != null) {
            cardBinder.setOnClickListener(listener);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used as the view type unchanged, so it must lie in 0 to 9 to match
        // getViewTypeCount and a case in getView.
        SearchLayoutItem item = items.get(position);
        return item.getType();
    }

    @Override
    public int getViewTypeCount() {
        // One view type for each case 0 to 9 in getView, so ListView recycles a row only into a
        // row of the same kind and each holder cast from the tag matches.
        return 10;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        SearchLayoutItem layoutItem = items.get(position);
        int type = layoutItem.getType();
        // Every item must carry an ActionTag whose value is a SearchWholeObject or null, because
        // this cast runs before the switch for all kinds, not only for the card kinds 5 to 7 that
        // read it.
        ActionTag actionTag = items.get(position).getActionTag();
        SearchWholeObject whole = (SearchWholeObject) actionTag.getValue();
        switch (type) {
            case 0: {
                AvatarHolder holder = null;
                // On first inflation the child views are found once and kept in the holder; the
                // oval shape and placeholder image are set only here, not when the row is reused.
                if (v == null) {
                    v = LayoutInflater.from(context).inflate(
                            R.layout.search_result_item_avatar, parent, false);
                    holder = new AvatarHolder();
                    holder.container = (ViewGroup) v
                            .findViewById(R.id.container);
                    holder.avatar = (RoundedLocalImageView) v
                            .findViewById(R.id.ic_logo);
                    holder.avatar.setOval(true);
                    holder.avatar.setImageResource(R.drawable.test_headimg);
                    holder.title = (TextView) v.findViewById(R.id.title);
                    holder.subtitle = (TextView) v
                            .findViewById(R.id.text_subtitle);
                    v.setTag(holder);
                } else {
                    // A recycled view carries the holder set at inflation, and the matching view
                    // type keeps it an AvatarHolder.
                    holder = (AvatarHolder) v.getTag();
                }
                resultBinder.bindEffect(holder, items.get(position));
                break;
            }
            // Image rows also keep a third text, taken from the price view, and use a different
            // placeholder image.
            case 1: {
                ImageItemHolder holder = null;
                if (v == null) {
                    v = LayoutInflater.from(context).inflate(
                            R.layout.search_result_item_image, parent, false);
                    holder = new ImageItemHolder();
                    holder.container = (ViewGroup) v
                            .findViewById(R.id.container);
                    holder.image = (RoundedLocalImageView) v
                            .findViewById(R.id.ic_logo);
                    holder.image.setOval(true);
                    holder.image.setImageResource(R.drawable.tbg3);
                    holder.firstText = (TextView) v.findViewById(R.id.title);
                    holder.secondText = (TextView) v
                            .findViewById(R.id.text_subtitle);
                    holder.thirdText = (TextView) v
                            .findViewById(R.id.price);
                    v.setTag(holder);
                } else {
                    holder = (ImageItemHolder) v.getTag();
                }
                resultBinder.bindItem(holder, items.get(position));
                break;
            }
            // Device rows use the device layout with a title and a label text, filled by
            // bindDevice.
            case 2: {
                LocalImageItemHolder holder = null;
                if (v == null) {
                    v = LayoutInflater.from(context).inflate(
                            R.layout.search_result_device_item, parent, false);
                    holder = new LocalImageItemHolder();
                    holder.container = (ViewGroup) v
                            .findViewById(R.id.container);
                    holder.image = (RoundedLocalImageView) v
                            .findViewById(R.id.ic_logo);
                    holder.image.setOval(true);
                    holder.image.setImageResource(R.drawable.test_headimg);
                    holder.titleView = (TextView) v.findViewById(R.id.title);
                    holder.labelView = (TextView) v
                            .findViewById(R.id.text_subtitle);
                    v.setTag(holder);
                } else {
                    holder = (LocalImageItemHolder) v.getTag();
                }
                resultBinder.bindDevice(holder, items.get(position));
                break;
            }
            // Article rows show their image in an MDLDraweeView and get no oval shape or
            // placeholder here.
            case 3: {
                ArticleHolder holder = null;
                if (v == null) {
                    v = LayoutInflater.from(context).inflate(
                            R.layout.search_result_item_article, parent, false);
                    holder = new ArticleHolder();
                    holder.container = (ViewGroup) v
                            .findViewById(R.id.container);
                    holder.image = (MDLDraweeView) v
                            .findViewById(R.id.ic_logo);
                    holder.title = (TextView) v.findViewById(R.id.title);
                    holder.subtitle = (TextView) v
                            .findViewById(R.id.text_subtitle);
                    v.setTag(holder);
                } else {
                    holder = (ArticleHolder) v.getTag();
                }
                resultBinder.bindArticle(holder, items.get(position));
                break;
            }
            // Commodity rows also keep the price area with its sale price, sale label and original
            // price views for bindCommodity.
            case 4: {
                CommodityHolder holder = null;
                if (v == null) {
                    v = LayoutInflater.from(context).inflate(
                            R.layout.search_result_item_commodity, parent,
                            false);
                    holder = new CommodityHolder();
                    holder.container = (ViewGroup) v
                            .findViewById(R.id.container);
                    holder.image = (MDLDraweeView) v
                            .findViewById(R.id.ic_logo);
                    holder.title = (TextView) v.findViewById(R.id.title);
                    holder.subtitle = (TextView) v
                            .findViewById(R.id.text_subtitle);
                    holder.priceContainer = (ViewGroup) v
                            .findViewById(R.id.price_layout);
                    holder.salePrice = (TextView) v
                            .findViewById(R.id.sale_price);
                    holder.salePriceLabel = (TextView) v
                            .findViewById(R.id.sale_label);
                    holder.origPrice = (TextView) v
                            .findViewById(R.id.price_origin);
                    v.setTag(holder);
                } else {
                    holder = (CommodityHolder) v.getTag();
                }
                resultBinder.bindCommodity(holder, items.get(position));
                break;
            }
            // The card kinds pass the possibly recycled view to ItemViewFactory and return the
            // view it gives back, so reuse of these rows is decided there.
            case 5: {
                UserInfoObject userinfo = whole.getUser();
                v = cardBinder.getUserInfoView(parent, v, position, userinfo, actionTag);
                break;
            }
            case 6: {
                // The doctor card is built the same way from the doctor held in the whole object.
                DoctorPageObject pageObj = whole.getDoctor();
                v = cardBinder.getDoctorView(parent, v, position, pageObj, 0, actionTag);
                break;
            }
            case 7: {
                // The hospital card is built from the hospital held in the whole object.
                HospitalPageObject pageObj = whole.getHospital();
                v = cardBinder.getHospitalView(parent, v, position, pageObj, actionTag);
                break;
            }
            // Tag rows keep only the container and the category title text.
            case 8: {
                FolderRowHolder holder = null;
                if (v == null) {
                    v = LayoutInflater.from(context).inflate(
                            R.layout.search_result_item_row, parent, false);
                    holder = new FolderRowHolder();
                    holder.container = (ViewGroup) v
                            .findViewById(R.id.container);
                    holder.nameView = (TextView) v
                            .findViewById(R.id.personal_profile_widget_textview_category_title);
                    v.setTag(holder);
                } else {
                    holder = (FolderRowHolder) v.getTag();
                }
                resultBinder.bindTag(holder, items.get(position));
                break;
            }
            // Section title rows have no container, only the title text, which bindTagTitle fills.
            case 9: {
                TitleHolder holder = null;
                if (v == null) {
                    v = LayoutInflater.from(context).inflate(
                            R.layout.title_item_layout, parent, false);
                    holder = new TitleHolder();
                    holder.titleText = (TextView) v
                            .findViewById(R.id.text_section_title);
                    v.setTag(holder);
                } else {
                    holder = (TitleHolder) v.getTag();
                }
                resultBinder.bindTagTitle(holder, items.get(position));
                break;
            }
        }
        // For a type outside 0 to 9 no case runs and convertView is returned as given.
        return v;
    }

}
