/*
 * Produces list row views for an adapter that recycles views, one method per card kind. Each
 * get...View method inflates its layout and creates a holder only when no recycled view is passed
 * (or, for hospital and doctor rows, when the data is null), and stores the holder as the view's
 * tag. A recycled view gets its holder back from that tag. Binding is then handed to one of three
 * binders built in the constructor, which also receive the position, enabled state and click
 * listener forwarded by the setters. createViewHolder and bindViewHolder give the same folder row
 * to a RecyclerView caller, and release recycles two of the binders.
 */
package com.velderex.beauteous.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.articles.ArticleDoctorAdapter;
import com.velderex.beauteous.articles.ArticleGroupAdapter;
import com.velderex.beauteous.articles.ShopItemBinder;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.holder.feed.AgentViewHolder;
import com.velderex.beauteous.holder.feed.ArticleViewHolder;
import com.velderex.beauteous.holder.feed.ImageCardHolder;
import com.velderex.beauteous.holder.feed.ImageTextHolder;
import com.velderex.beauteous.holder.feed.ProductCardHolder;
import com.velderex.beauteous.holder.feed.ProductInfoHolder;
import com.velderex.beauteous.holder.feed.ShopCardHolder;
import com.velderex.beauteous.holder.feed.ShopHolder;
import com.velderex.beauteous.holder.feed.TagLayoutHolder;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

public class ItemViewFactory {

    /**
     * Built once from the constructor's context and used by most view methods; the four article
     * card methods call LayoutInflater.from(context) instead.
     */
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Kept here as well as being handed to all three binders; no method in this class reads it,
     * but it is protected so subclasses can.
     */
    protected View.OnClickListener clickListener;

    /**
     * Binds the agent and commodity rows (getLabelledItemView, getSimpleItemView, bindViewHolder);
     * it receives position, enabled state and click listener, and release recycles it.
     */
    private ShopItemBinder groupBinder;
    /**
     * Binds every article-based card: the D, E, F and C article layouts, the header photo, the
     * before/after detail and the topic block. It gets the same settings as groupBinder and is
     * also recycled by release.
     */
    private ArticleGroupAdapter articleBinder;
    /**
     * Binds the user, hospital and doctor cards; it gets position and click listener but not the
     * enabled state, and release does not recycle it.
     */
    private ArticleDoctorAdapter doctorBinder;

    /**
     * All three binders and the inflater share this context, and none is created lazily, so each
     * get...View method can use its binder straight away.
     */
    public ItemViewFactory(Context context) {
        this.context = context;
        groupBinder = new ShopItemBinder(context);
        articleBinder = new ArticleGroupAdapter(context);
        doctorBinder = new ArticleDoctorAdapter(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The same position goes to all three binders, each taking it through setViewType.
     */
    public void setPosition(int position) {
        groupBinder.setViewType(position);
        articleBinder.setViewType(position);
        doctorBinder.setViewType(position);
    }

    /**
     * 文章聚合卡
     */
    public View getArticleGroupView(ViewGroup parent, View convertView, int position, LayoutBaseItem item) {
        // The item's object must be an ArticleGroupObject. The cast runs before any view work, so
        // a wrong item type fails here with a ClassCastException.
        ArticleGroupObject mObject = (ArticleGroupObject) item.getmObject();
        ProductCardHolder holder;
        // Recycling relies on the tag: a convertView passed back must come from this same method,
        // since its tag is cast to ProductCardHolder. getArticleItemView uses the same holder type
        // with a different layout (item_article_d1 here, item_article_d there), so the two need
        // separate view types in the adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_d1, parent, false);
            holder = ProductCardHolder.create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductCardHolder) convertView.getTag();
        }
        articleBinder.bindArticleD(holder, mObject, position);
        return convertView;
    }

    /**
     * 文章 canvas
     */
    public View getArticleView(ViewGroup parent, View convertView, int position, LayoutBaseItem item) {
        ArticleGroupObject mObject = (ArticleGroupObject) item.getmObject();
        ProductInfoHolder holder;
        // Shares ProductInfoHolder with getArticleSummaryView but inflates item_article_f and
        // binds with bindArticleF, so a view made by one must not be passed back to the other.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_f, parent, false);
            holder = ProductInfoHolder.create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductInfoHolder) convertView.getTag();
        }
        articleBinder.bindArticleF(holder, mObject, position);
        return convertView;
    }

    /**
     * 文章摘要canvas
     */
    public View getArticleSummaryView(ViewGroup parent, View convertView, int position, LayoutBaseItem item) {
        ArticleGroupObject mObject = (ArticleGroupObject) item.getmObject();
        ProductInfoHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.article_summary_card_canvas, parent, false);
            holder = ProductInfoHolder.create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductInfoHolder) convertView.getTag();
        }
        // Same holder and flow as getArticleView; only the layout and the binder call differ.
        articleBinder.bindArticleC(holder, mObject, position);
        return convertView;
    }

    /**
     * Unlike the article methods, the holder here is filled field by field from the layout's ids,
     * so any id missing from common_item_near_agent leaves that holder field null.
     */
    public View getLabelledItemView(ViewGroup parent, View convertView, int position, LayoutBaseItem item) {
        AgentViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.common_item_near_agent, parent, false);
            holder = new AgentViewHolder();

            holder.itemLayout = convertView.findViewById(R.id.container);
            holder.coverView = (MDLDraweeView) convertView.findViewById(R.id.image);
            holder.approvedIcon = (ImageView) convertView.findViewById(R.id.image_approve);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvHospitalName);
            holder.typeView = (TextView) convertView.findViewById(R.id.tvHospitalType);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tvDistance);
            holder.monthlySalesView = (TextView) convertView.findViewById(R.id.tvSaleNum);
            holder.ratingView = (TextView) convertView.findViewById(R.id.tvCommentRate);

            holder.stockContainer = (ViewGroup) convertView.findViewById(R.id.layoutProduct);
            holder.stockToggle = convertView.findViewById(R.id.layout_expand);
            holder.moreView = convertView.findViewById(R.id.tv_expand);
            holder.expandArrow = (ImageView) convertView.findViewById(R.id.image_arrow);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (AgentViewHolder) convertView.getTag();
        }

        // The whole LayoutBaseItem goes to the binder rather than an unwrapped object.
        groupBinder.bindAgent(holder, item);
        return convertView;
    }


    /**
     * Forwarded to groupBinder and articleBinder only, so the user, hospital and doctor cards
     * bound by doctorBinder are not affected by this call.
     */
    public void setEnabledState(boolean enabled) {
        groupBinder.setEnabled(enabled);
        articleBinder.setEnabled(enabled);
    }

    /**
     * One listener serves every card kind: it is stored in clickListener and set on all three
     * binders.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        groupBinder.setClickListener(listener);
        articleBinder.setClickListener(listener);
        doctorBinder.setClickListener(listener);
    }

    /**
     * Uses the same layout and holder type as createViewHolder, and the same bindCommodity call as
     * bindViewHolder, so the list path and the RecyclerView path render the folder row alike.
     */
    public View getSimpleItemView(ViewGroup parent, View convertView, int position, LayoutBaseItem item, int clickTag) {
        ArticleViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_day_report_folder, parent, false);
            holder = new ArticleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        groupBinder.bindCommodity(holder, item);
        return convertView;
    }

    /**
     * The top margin for this card comes from item.getShowTopMargin(), whereas
     * getArticleDetailView takes it as an explicit argument.
     */
    public View getHeaderItemView(ViewGroup parent, View convertView, final int position, LayoutBaseItem item, final int clickTag) {
        ShopCardHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itemyuetu_layout, parent, false);
            holder = new ShopCardHolder();

            holder.container = (ViewGroup) convertView.findViewById(R.id.container);
            holder.divider = convertView.findViewById(R.id.bg_ll);
            holder.headerImageView = (MDLHeaderDraweeView) convertView.findViewById(R.id.user_portrait);
            holder.titleView = (TextView) convertView.findViewById(R.id.user_name);
            holder.footerDivider = convertView.findViewById(R.id.user_seperator);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.user_hospital);
            holder.iconView = (ImageView) convertView.findViewById(R.id.user_more);

            holder.tagContainer = (ViewGroup) convertView.findViewById(R.id.article_container);
            holder.imageView = (MDLDraweeView) convertView.findViewById(R.id.image_pic);

            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.product_rv);

            // Ids map onto generic holder names here: content goes to priceView, praise to tagView
            // and comment to salesView. bindPhotoItem must read them under these names.
            holder.priceView = (TextView) convertView.findViewById(R.id.content);
            holder.tagView = (TextView) convertView.findViewById(R.id.praise);
            holder.salesView = (TextView) convertView.findViewById(R.id.comment);

            holder.bottomDivider = convertView.findViewById(R.id.bottom_ll);
            holder.topDivider = convertView.findViewById(R.id.top_line);

            convertView.setTag(holder);
        } else {
            holder = (ShopCardHolder) convertView.getTag();
        }

        // The object is cast only after the view is prepared, so an item that is not an
        // ArticleGroupObject fails after inflation rather than before it.
        ArticleGroupObject mObject = (ArticleGroupObject) item.getmObject();
        articleBinder.bindPhotoItem(holder, mObject, position, item.getShowTopMargin(), clickTag);
        return convertView;
    }

    /**
     * showTopMargin is a boxed Boolean passed through unchanged to bindBeforeAfterItem, together
     * with the whole item and its unwrapped object.
     */
    public View getArticleDetailView(ViewGroup parent, View convertView, final int position, LayoutBaseItem item,
                                     final int clickTag, Boolean showTopMargin) {
        ShopHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.day_report_show_before_after, parent, false);
            holder = new ShopHolder();

            holder.container = (ViewGroup) convertView.findViewById(R.id.container);
            holder.divider = convertView.findViewById(R.id.bg_ll);
            holder.headerImageView = (MDLHeaderDraweeView) convertView.findViewById(R.id.user_portrait);
            holder.titleView = (TextView) convertView.findViewById(R.id.user_name);

            holder.iconView = (ImageView) convertView.findViewById(R.id.user_more);

            holder.footerDivider = convertView.findViewById(R.id.user_seperator);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.user_hospital);

            // The before image and caption map onto coverImageView and salesView, the after image
            // and caption onto imageView and priceView. Content, praise and comment go to tagView,
            // badgeText and footerText, which differs from the header card's mapping of the same
            // ids.
            holder.coverImageView = (MDLDraweeView) convertView.findViewById(R.id.before);
            holder.imageView = (MDLDraweeView) convertView.findViewById(R.id.after);
            holder.salesView = (TextView) convertView.findViewById(R.id.before_tag);
            holder.priceView = (TextView) convertView.findViewById(R.id.after_tag);

            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.product_rv);

            holder.tagView = (TextView) convertView.findViewById(R.id.content);
            holder.badgeText = (TextView) convertView.findViewById(R.id.praise);
            holder.footerText = (TextView) convertView.findViewById(R.id.comment);

            holder.bottomDivider = convertView.findViewById(R.id.bottom_ll);
            holder.topDivider = convertView.findViewById(R.id.top_line);

            convertView.setTag(holder);
        } else {
            holder = (ShopHolder) convertView.getTag();
        }

        ArticleGroupObject mObject = (ArticleGroupObject) item.getmObject();
        articleBinder.bindBeforeAfterItem(holder, mObject, position, item, clickTag, showTopMargin);
        return convertView;
    }

    /**
     * Unlike the other article-based cards, no object is unwrapped here; bindBlockItem receives
     * the item itself.
     */
    public View getTopicView(ViewGroup parent, View convertView, int position, LayoutBaseItem item, int clickTag) {
        ImageCardHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_type_image_card, parent, false);
            holder = new ImageCardHolder();

            holder.divider = convertView.findViewById(R.id.bg_ll);

            holder.container = (ViewGroup) convertView.findViewById(R.id.container);
            convertView.findViewById(R.id.topLine);
            holder.imageView = (MDLDraweeView) convertView.findViewById(R.id.image);

            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.view);

            holder.headerImageView = (MDLHeaderDraweeView) convertView.findViewById(R.id.user_portrait);
            // The user_name and user_dept texts are held in priceView and salesView, and top_line
            // in footerDivider; the binder reads them under those names.
            holder.priceView = (TextView) convertView.findViewById(R.id.user_name);
            holder.salesView = (TextView) convertView.findViewById(R.id.user_dept);

            holder.footerDivider = convertView.findViewById(R.id.top_line);
            convertView.setTag(holder);
        } else {
            holder = (ImageCardHolder) convertView.getTag();
        }

        articleBinder.bindBlockItem(holder, position, item, clickTag);
        return convertView;
    }


    /**
     * Takes its data object directly rather than a LayoutBaseItem, and unlike getHospitalView and
     * getDoctorView it does not check that object for null before binding.
     */
    public View getUserInfoView(ViewGroup parent, View convertView, final int position, UserInfoObject userInfoObject, ActionTag tag) {
        ImageTextHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_image_txt_course, parent, false);
            holder = new ImageTextHolder();

            holder.container = (ViewGroup) convertView.findViewById(R.id.container);
            holder.imageView = (MDLDraweeView) convertView.findViewById(R.id.user_portrait);
            holder.titleView = (TextView) convertView.findViewById(R.id.user_nickname);
            holder.leftIconView = (ImageView) convertView.findViewById(R.id.official);

            holder.rightIconView = (ImageView) convertView.findViewById(R.id.hg);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.user_info);

            convertView.findViewById(R.id.topLine);
            convertView.findViewById(R.id.bottom_ll);
            convertView.findViewById(R.id.top_line);
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }

        doctorBinder.bindUserInfo(holder, userInfoObject, position, tag);
        return convertView;
    }


    /**
     * Hospital and doctor cards share item_common_text_card and TagLayoutHolder, so a view made by
     * either method can be recycled by the other.
     */
    public View getHospitalView(ViewGroup parent, View convertView, final int position, HospitalPageObject mObject, ActionTag tag) {
        TagLayoutHolder holder;
        // Discarding convertView when there is no data forces the inflate branch. Each null row
        // therefore costs a fresh inflation, and the recycled view is not handed back.
        if (mObject == null) {
            convertView = null;
        }
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_common_text_card, parent, false);
            // The holder comes from AppUtils.bindItemViewHolder, which getDoctorView uses as well.
            holder = AppUtils.bindItemViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (TagLayoutHolder) convertView.getTag();
        }

        // A null object skips binding. A freshly inflated view is then returned, so no earlier
        // row's content is shown.
        if (mObject == null) {
            return convertView;
        }

        doctorBinder.bindHospitalInfo(holder, mObject, position, tag);
        return convertView;
    }

    /**
     * The view setup matches getHospitalView; cType goes only to bindDoctorInfo.
     */
    public View getDoctorView(ViewGroup parent, View convertView, final int position, DoctorPageObject mObject, int cType, ActionTag tag) {
        TagLayoutHolder holder;
        if (mObject == null) {
            convertView = null;
        }
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_common_text_card, parent, false);
            holder = AppUtils.bindItemViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (TagLayoutHolder) convertView.getTag();
        }

        // Same null rule as getHospitalView: no bind, and a freshly inflated view is returned
        // instead of a recycled one.
        if (mObject == null) {
            return convertView;
        }

        doctorBinder.bindDoctorInfo(holder, mObject, position, cType, tag);
        return convertView;
    }


    /**
     * 文章聚合卡
     */
    public View getArticleItemView(ViewGroup parent, View convertView, int position, LayoutBaseItem item) {
        // Same holder type and flow as getArticleGroupView, but with layout item_article_d and
        // bindArticleE, so keep the two apart when recycling.
        ArticleGroupObject mObject = (ArticleGroupObject) item.getmObject();
        ProductCardHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_d, parent, false);
            holder = ProductCardHolder.create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductCardHolder) convertView.getTag();
        }
        articleBinder.bindArticleE(holder, mObject, position);
        return convertView;
    }

    /** 初始化 holder **/
    public RecyclerView.ViewHolder createViewHolder(View view, ViewGroup parent) {
        // Inflates a fresh folder row with the parent's layout params on every call and wraps it.
        // No tag is set here, unlike the list methods.
        View convertView = inflater.inflate(R.layout.item_day_report_folder, parent, false);
        ArticleViewHolder holder = new ArticleViewHolder(convertView);
        return holder;
    }

    /** 刷新数据 **/
    public void bindViewHolder(ArticleViewHolder holder, LayoutBaseItem item, int position, int clickTag) {
        // Rebinds through bindCommodity just as getSimpleItemView does, so both paths show the
        // same content for an item.
        groupBinder.bindCommodity(holder, item);
    }

    /**
     * Recycles groupBinder and articleBinder, each only if non-null. doctorBinder is left as it
     * is, and the factory keeps all three references afterwards.
     */
    public void release() {
        if (groupBinder != null) {
            groupBinder.recycle();
        }

        if (articleBinder != null) {
            articleBinder.recycle();
        }
    }

}
