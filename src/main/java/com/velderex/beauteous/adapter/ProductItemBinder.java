/*
 * Fills the view holders of a commodity detail list from GridLayoutItem payloads, one bind method
 * per row kind. Every clickable view gets the shared clickListener plus an ActionTag whose first
 * argument differs per target and which sometimes carries a payload such as a service, favor,
 * case, hospital id, contact or doctor id. The purchase-info and favor rows take an optional
 * selected StockInfoObject and pass it through resolveStock, so both rows show the same SKU. The
 * screen width taken at construction sizes images, and a SpannedCache kept for the binder's
 * lifetime lets repeated picture descriptions reuse their parsed HTML.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ecommerce.BuyKnowObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.FavorItemObject;
import com.velderex.beauteous.datamodels.ecommerce.SkObject;
import com.velderex.beauteous.datamodels.ecommerce.SkusInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.SpecialServiceObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.presenter.CommodityPresenter;
import com.velderex.beauteous.presenter.CommodityPresenter.CommodityData;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.RichTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import common.core.app.util.Logger;

import java.util.ArrayList;

public class ProductItemBinder {

    /**
     * Horizontal screen size in pixels taken from the constructor's Point; thirds of it size case
     * and doctor images, and it bounds the picture container width.
     */
    int screenWidth;
    /**
     * Lives as long as the binder, so parsed descriptions survive rebinds of recycled holders.
     */
    SpannedCache spannedCache;
    /**
     * Attached to every clickable view these methods bind, so it should be set before binding; the
     * listener tells targets apart by the ActionTag stored on the view.
     */
    public View.OnClickListener clickListener;
    /**
     * Handed to CommodityPresenter when resolving the sk status and the booking price text; this
     * class never assigns it, so it keeps 0 unless code in the same package sets it.
     */
    long itemId;
    Context context;

    public ProductItemBinder(Context context, Point point) {
        this.context = context;
        spannedCache = new SpannedCache();
        // Only the x coordinate is kept; the Point's y is ignored.
        screenWidth = point.x;
    }

    public void bindTitle(HeaderViewHolder holder, GridLayoutItem item) {
        String info = (String) item.getmObject();

        holder.title.setText(info);

        holder.container.setOnClickListener(clickListener);
        // The tag has no payload, so the listener learns only the code and position.
        ActionTag tag = new ActionTag(5, -1);
        holder.container.setTag(tag);
    }

    public void bindText(TitleViewHolder holder, GridLayoutItem item) {
        String content = (String) item.getmObject();

        // An empty or null string collapses both the container and the title so the row takes no
        // space.
        if (!TextUtils.isEmpty(content)) {
            holder.container.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText("" + content + "");
        } else {
            holder.container.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
        }
    }

    public void bindDoctorList(IconTextViewHolder holder, GridLayoutItem item) {
        CommodityData data = (CommodityData) item.getmObject();
        CommodityObject commodity = data.commodity;
        ArrayList<DoctorPageObject> list = commodity.getDoctors();
        // item.height works as an expanded flag here. At 0 the row shows the doctor count with the
        // down icon; otherwise it shows the up icon and an empty label.
        if (item.height == 0) {
            String doctorNumText = context.getString(R.string.product_doctor_count, list.size());
            holder.label.setText(doctorNumText);
            holder.icon.setImageResource(R.drawable.doctor_icon_down);
        } else {
            holder.icon.setImageResource(R.drawable.doctor_icon_up);
            holder.label.setText("");
        }
        holder.container.setOnClickListener(clickListener);
        // The item itself rides on the tag so the listener can change its height and rebind.
        ActionTag tag = new ActionTag(1, -1, item);
        holder.container.setTag(tag);
    }

    public void bindPurchaseInfo(CommodityCardHolder holder, GridLayoutItem item, StockInfoObject stockInfo) {
        CommodityData data = (CommodityData) item.getmObject();
        SkusInfoObject skusInfo = data.skusInfo;
        CommodityObject commodity = data.commodity;
        // Without both the commodity and its SKU summary nothing is bound, and the holder keeps
        // whatever a previous bind left.
        if (commodity == null || skusInfo == null) {
            return;
        }
        // From here on stockInfo may be the sk SKU rather than the SKU the caller passed.
        stockInfo = resolveStock(stockInfo, skusInfo.getSk());

        ArrayList<String> labels = commodity.getSellLabels();
        // Labels of the selected SKU replace the commodity-level ones.
        if (stockInfo != null) {
            labels = stockInfo.getSellLabels();
        }
        if (labels.isEmpty()) {
            holder.tagScroll.setVisibility(View.GONE);
        } else {
            holder.tagScroll.setVisibility(View.VISIBLE);

            // Cleared before re-inflating so a recycled holder does not pile up labels from
            // earlier binds.
            holder.tagContainer.removeAllViews();

            for (String tag : labels) {
                View childTagView = LayoutInflater.from(context).inflate(R.layout.item_purchase_label, null);
                TextView tagTextView = (TextView) childTagView.findViewById(R.id.label);
                tagTextView.setText(tag);
                holder.tagContainer.addView(childTagView);
            }
        }

        ArrayList<StockInfoObject> skus = skusInfo.getSkus();

        if (skus != null) {
            // With no SKU list the standard picker row is hidden; with a list it hides only when a
            // SKU is selected whose standard is empty.
            if (stockInfo != null && TextUtils.isEmpty(stockInfo.getStandard())) {
                holder.detailContainer.setVisibility(View.GONE);
            } else {
                holder.detailContainer.setVisibility(View.VISIBLE);

                holder.detailContainer.setOnClickListener(clickListener);
                ActionTag tag = new ActionTag(4, -1);
                holder.detailContainer.setTag(tag);
            }
        } else {
            holder.detailContainer.setVisibility(View.GONE);
        }

        String firstLineInWay = this.context.getString(R.string.product_select_standard);
        String thirdLineInWay = "";

        holder.firstLine.setText(commodity.getTitle());

        int salePriceCent = skusInfo.getSalePriceCent();
        int salePriceMaxCent = skusInfo.getSalePriceMaxCent();
        int origPriceCent = skusInfo.getOrigPriceCent();
        int origPriceMaxCent = skusInfo.getOrigPriceMaxCent();

        // With no SKU selected the lines show price ranges from the summary, e.g. orig 8000 and
        // max 12000 cents give the formatted 8000 value, a dash, then the 12000 value; if the
        // minimum field exceeds the maximum the two are swapped so the lower value still comes
        // first, and equal values print once.
        if (stockInfo == null) {
            String origMin = AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(origPriceCent));
            String origMax = AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(origPriceMaxCent));
            String saleMin = AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(salePriceCent));
            String saleMax = AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(salePriceMaxCent));

            if (origPriceCent == origPriceMaxCent) {
                holder.thirdLine.setText("" + origMin);
            } else if (origPriceCent < origPriceMaxCent) {
                holder.thirdLine.setText("" + origMin + "-" + origMax);
            } else {
                holder.thirdLine.setText("" + origMax + "-" + origMin);
            }
            if (salePriceCent == salePriceMaxCent) {
                holder.secondLine.setText("" + saleMin);
            } else if (salePriceCent < salePriceMaxCent) {
                holder.secondLine.setText("" + saleMin + "-" + saleMax);
            } else {
                holder.secondLine.setText("" + saleMax + "-" + saleMin);
            }
            // The range case asks CommodityPresenter for the third detail line; the selected-SKU
            // case builds it below.
            thirdLineInWay = CommodityPresenter.getBookPriceText(context, itemId, skusInfo, skus, stockInfo);
        } else {
            int payPriceCent = stockInfo.getSalePriceCent();
            int totalPriceCent = stockInfo.getOrigPriceCent();
            String payFullWay = stockInfo.isPayFullWay() ? context.getString(R.string.pay_way_full)
                    : context.getString(R.string.pay_way_deposit);
            // The standard text and the payment-way string are joined directly into the "selected"
            // resource text.
            firstLineInWay = this.context.getString(R.string.product_selected_standard, stockInfo.getStandard() + "" + payFullWay);

            holder.thirdLine.setText("" + AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(totalPriceCent)));

            String priceString2 = "";
            String priceString3 = "";
            // Full payment shows the sale price as the main price. Deposit shows the booking price
            // instead and moves the sale price, after the total-price label, into the third detail
            // line.
            if (stockInfo.isPayFullWay()) {
                String sp1 = "" + AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(stockInfo.getSalePriceCent()));
                priceString2 = sp1;
            } else {
                String sp1 = "" + AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(stockInfo.getBookPriceCent()));
                priceString2 = sp1;
                String sp2 = this.context.getString(R.string.product_total_price_label) + "" + AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(stockInfo.getSalePriceCent()));
                priceString3 = sp2;
            }
            holder.secondLine.setText(priceString2);
            thirdLineInWay = priceString3;
        }

        holder.detailThird.setText(thirdLineInWay);

        holder.detailFirst.setText(firstLineInWay);

        StringBuilder location = new StringBuilder();
        String province = commodity.getProvince();
        String city = commodity.getCity();
        // An empty province becomes null and an empty city becomes "", so e.g. ("A","A") gives
        // "A", ("A","B") gives "A B", ("","B") gives "B", and both empty give "".
        if (TextUtils.isEmpty(province)) {
            province = null;
        }
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        if (province == null) {
            location.append(city);
        } else if (province.equals(city)) {
            location.append(city);
        } else {
            location.append(province);
            location.append(" ");
            location.append(city);
        }

        holder.detailSecond.setText(location.toString());

        int saleNum = commodity.getStockNum().getSaleNum();
        // INVISIBLE rather than GONE keeps the space of the sold-count view, so the layout does
        // not shift when there are no sales.
        if (saleNum < 1) {
            holder.detailFourth.setVisibility(View.INVISIBLE);
        } else {
            holder.detailFourth.setVisibility(View.VISIBLE);
            holder.detailFourth.setText(context.getString(R.string.shop_sold_count, saleNum));
        }
    }

    // Returns the stock's sk SKU when the sk status is 2, otherwise the stock itself.
    private StockInfoObject resolveStock(StockInfoObject stockInfo, SkObject sk) {
        if (stockInfo == null) {
            return null;
        }

        boolean outOfStock = CommodityPresenter.getSkStatus(itemId, sk) == 2;
        StockInfoObject skSku = stockInfo.getSkSku();

        // The swap happens only when the stock actually has an sk SKU; otherwise the status check
        // has no effect.
        if (skSku != null && outOfStock) {
            stockInfo = skSku;
        }

        return stockInfo;
    }

    public void bindServicesAndFavors(FlowViewHolder2 holder, GridLayoutItem item, StockInfoObject stockInfo) {
        CommodityData data = (CommodityData) item.getmObject();
        SkusInfoObject skusInfo = data.skusInfo;
        CommodityObject commodity = data.commodity;
        if (commodity == null || skusInfo == null) {
            return;
        }

        ArrayList<SpecialServiceObject> list = commodity.getSpecialServices();
        // The divider set here is overridden by the favor branch below, so in the end it shows
        // only when there are favors, e.g. services present and no favors leaves it GONE.
        if (list == null || list.isEmpty()) {
            holder.bottomContainer.removeAllViews();
            holder.leftContainer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.leftContainer.setVisibility(View.VISIBLE);
            holder.bottomContainer.removeAllViews();
            holder.divider.setVisibility(View.VISIBLE);

            for (SpecialServiceObject childInfo : list) {
                View childContainerView = LayoutInflater.from(context).inflate(R.layout.item_ec_service, null);
                TextView tagTextView = (TextView) childContainerView.findViewById(R.id.label);
                tagTextView.setText(childInfo.getTitle());
                childContainerView.setOnClickListener(clickListener);
                // Each service view carries its own SpecialServiceObject so the listener knows
                // which one was tapped.
                ActionTag tag = new ActionTag(2, -1, childInfo);
                childContainerView.setTag(tag);
                holder.bottomContainer.addView(childContainerView);
            }
        }

        ArrayList<FavorItemObject> favors = skusInfo.getFavors();
        // A non-null stock always yields a non-null result from resolveStock, so its favors
        // replace the summary's.
        if (stockInfo != null) {
            favors = resolveStock(stockInfo, skusInfo.getSk()).getFavors();
        }

        if (favors == null || favors.isEmpty()) {
            holder.divider.setVisibility(View.GONE);
            holder.tagFlow.removeAllViews();
            holder.rightContainer.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.rightContainer.setVisibility(View.VISIBLE);
            holder.tagFlow.removeAllViews();

            for (FavorItemObject favor : favors) {
                int favorType = favor.getType();

                // Type 2 favors are skipped when the selected SKU uses deposit payment; with no
                // selection or full payment they are shown.
                if (favorType == 2 && stockInfo != null && !stockInfo.isPayFullWay()) {
                    continue;
                }

                View childTagView = LayoutInflater.from(context).inflate(R.layout.item_ec_promotion, null);
                TextView tagTextView = (TextView) childTagView.findViewById(R.id.label);

                ImageView iconImageView = (ImageView) childTagView.findViewById(R.id.image);

                // Types other than 1 to 4 keep whatever image the inflated layout defines.
                switch (favorType) {
                    case 1:
                        iconImageView.setImageResource(R.drawable.sales_icon_fan);
                        break;
                    case 2:
                        iconImageView.setImageResource(R.drawable.sales_icon_jian);
                        break;
                    case 3:
                        iconImageView.setImageResource(R.drawable.sales_icon_te);
                        break;
                    case 4:
                        iconImageView.setImageResource(R.drawable.sales_icon_fen);
                        break;
                }

                tagTextView.setText(favor.getContent());

                holder.tagFlow.addView(childTagView);

                childTagView.setTag(new ActionTag(3, -1, favor));
                childTagView.setOnClickListener(clickListener);
            }
        }
    }

    public void bindCases(DetailViewHolder holder, GridLayoutItem item) {
        CommodityData data = (CommodityData) item.getmObject();
        CommodityObject commodity = data.commodity;
        if (commodity == null) {
            return;
        }

        // The experience count comes from the commodity's stock numbers, not from the size of the
        // case list.
        int expNum = commodity.getStockNum().getExperienceNum();
        holder.title1.setText(context.getString(R.string.product_experience_count, expNum));

        ArrayList<ArticleGroupObject> list = commodity.getCases();

        // The header block is wired before the null check, so it is clickable even when there are
        // no cases.
        holder.block1.setTag(new ActionTag(6, -1));
        holder.block1.setOnClickListener(clickListener);
        if (list != null) {
            // At most two cases are shown; limit becomes min(size, 2), e.g. 5 cases give 2 and 1
            // case gives 1.
            int limit = 2;
            if (list.size() < 2) {
                limit = list.size();
            }
            // Square images a third of the screen wide, e.g. a 1080 px width gives 360 px.
            int size = screenWidth / 3;

            // With one case the second block is hidden but keeps its space; with none the loop
            // does nothing and both blocks keep their previous content.
            if (list.size() == 1) {
                holder.block3.setVisibility(View.INVISIBLE);
            }

            for (int index = 0; index < limit; index++) {
                ArticleGroupObject info = list.get(index);
                int articleCount = info.getArticleGroupNum().getArticleNum();
                DoctorPageObject doctorInfo = info.getDoctor();
                ArrayList<PicObject> photoes = info.getPhotoes();
                String doctorName = "";
                if (doctorInfo != null) {
                    doctorName = doctorInfo.getDoctorName();
                }
                // The first case fills image1, text1 to text4 and block2; the second fills image2,
                // text5 to text8 and block3.
                if (index == 0) {
                    if (photoes.isEmpty()) {
                        holder.image1.clearImage();
                    } else {
                        holder.image1.setImageSize(size, size);
                        String image = photoes.get(0).getUrl();
                        Logger.showImage(screenWidth, 0, image, holder.image1);
                    }
                    // Counts of 100 or more are shortened, e.g. 150 shows "99+".
                    String countStr = (articleCount < 100 ? String.valueOf(articleCount) : "99+");

                    holder.text1.setText(info.getUser().getNickname());

                    holder.text3.setText(doctorName);
                    holder.text3.setVisibility(TextUtils.isEmpty(doctorName) ? View.GONE : View.VISIBLE);
                    holder.text2.setText(context.getString(R.string.product_case_diary_count, countStr));

                    // A create time of 0 leaves the time text empty instead of formatting the
                    // epoch.
                    holder.text4.setText(info.getCreateTime() == 0 ? ""
                            : AppUtils.formatRelativeTime(context, info.getCreateTime()));

                    holder.block2.setTag(new ActionTag(7, -1, info));
                    holder.block2.setOnClickListener(clickListener);
                } else if (index == 1) {
                    if (photoes.isEmpty()) {
                        holder.image2.clearImage();
                    } else {
                        holder.image2.setImageSize(size, size);
                        String image = photoes.get(0).getUrl();
                        Logger.showImage(screenWidth, 0, image, holder.image2);
                    }
                    // Counts of 100 or more are shortened here too, e.g. 150 shows "100+".
                    String countStr = (articleCount < 100 ? String.valueOf(articleCount) : "100+");

                    holder.text5.setText(info.getUser().getNickname());

                    holder.text7.setText(doctorName);
                    holder.text7.setVisibility(TextUtils.isEmpty(doctorName) ? View.GONE : View.VISIBLE);
                    holder.text6.setText(context.getString(R.string.product_case_diary_count, countStr));

                    holder.text8.setText(info.getCreateTime() == 0 ? ""
                            : AppUtils.formatRelativeTime(context, info.getCreateTime()));

                    holder.block3.setTag(new ActionTag(7, -1, info));
                    holder.block3.setOnClickListener(clickListener);
                }
            }
        }
    }

    public void bindHospital(HomeViewHolder holder, GridLayoutItem item) {
        CommodityData data = (CommodityData) item.getmObject();
        // The commodity is read without a null check, unlike the other commodity rows.
        HospitalPageObject info = data.commodity.getHospital();
        if (info == null) {
            return;
        }

        String name = info.getHospitalName();
        String type = info.getType();
        StringBuffer sb = new StringBuffer();
        sb.append(name);
        // Five spaces separate the name from the type only when a type exists.
        if (!TextUtils.isEmpty(type)) {
            sb.append("     ");
        }
        sb.append(type);
        int length = sb.length();

        SpannableString ss = new SpannableString(sb);
        // The name span covers 0 to the name's length; the type span then runs from there to the
        // end and so includes the spaces, e.g. an 8-char name and a 1-char type give spans 0..8
        // and 8..14.
        ss.setSpan(new TextAppearanceSpan(context, R.style.hospitalNameStyle),
                0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(type)) {
            ss.setSpan(new TextAppearanceSpan(context, R.style.hospitalTypeStyle),
                    name.length(), length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.titleView.setText(ss);
        holder.subtitleView.setText(info.getAddress());
        holder.container.setTag(new ActionTag(8, -1, info.getHospitalId()));
        holder.container.setOnClickListener(clickListener);

        // The contact rides on the right icon's tag, separate from the hospital id used for the
        // container.
        holder.rightIcon.setTag(new ActionTag(10, -1, info.getContact()));
        holder.rightIcon.setOnClickListener(clickListener);

        // The subtitle and left icon share one tag instance, so both send the same code and
        // hospital id.
        ActionTag tag = new ActionTag(11, -1, info.getHospitalId());
        holder.subtitleView.setOnClickListener(clickListener);
        holder.leftIcon.setOnClickListener(clickListener);
        holder.subtitleView.setTag(tag);
        holder.leftIcon.setTag(tag);
    }

    public void bindDoctor(HomeCardViewHolder holder, GridLayoutItem item) {
        DoctorPageObject info = (DoctorPageObject) item.getmObject();
        if (info == null) {
            return;
        }
        // The two dividers are always opposite: height 0 shows the top divider and hides the
        // bottom one, any other height the reverse.
        holder.divider.setVisibility(item.height == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.bottomDivider.setVisibility(item.height == 0 ? View.INVISIBLE : View.VISIBLE);

        // Square head image a third of the screen wide.
        int size = screenWidth / 3;

        holder.image.setImageSize(size, size);
        String photoUrl = info.getHeadUrl();

        holder.image.setImageUrl(photoUrl);

        holder.titleView.setText(info.getDoctorName());

        holder.subtitleView.setText(info.getPosition());

        holder.tagView.setText(info.getSkill());

        holder.container.setTag(new ActionTag(9, -1, info.getDoctorId()));
        holder.container.setOnClickListener(clickListener);
    }

    public void bindPicture(RichContentHolder holder, GridLayoutItem item) {

        PicObject info = (PicObject) item.getmObject();

        if (info == null) {
            return;
        }
        // Unboxed directly, so getShowBottomLine must not return null.
        Boolean isNeedDivide = item.getShowBottomLine();
        holder.footer.setVisibility(isNeedDivide ? View.VISIBLE : View.GONE);

        View imageContainer = holder.header;
        MDLDraweeView image = holder.image;

        String url = info.getUrl();
        if (TextUtils.isEmpty(url)) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);

            int width = info.getW();
            int height = info.getH();

            ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
            // Available width is the screen width minus 12 dp on each side, converted to pixels.
            int containerWidth = screenWidth - SystemUtils2.dpToPx(context, 12.0F) * 2;

            if (params != null) {

                // A missing height or width falls back to the container width, so an image with
                // both missing becomes a square as wide as the container.
                if (height == 0) {
                    height = containerWidth;
                }

                if (width == 0) {
                    width = containerWidth;
                }

                // Keeps the image aspect ratio at the container width with integer division, e.g.
                // a 800x1200 image in a 1000 px container gives 1200*1000/800 = 1500 px.
                int measuredHeight = height * containerWidth / width;
                // the container height is capped at 4000px, the image resize uses the full height
                params.height = measuredHeight <= 4000 ? measuredHeight : 4000;
                image.setImageSize(containerWidth, measuredHeight);
            }

            // Needed so the changed layout params take effect on a recycled header.
            holder.header.requestLayout();

            image.setImageUrl(url);
        }

        String sb = AppUtils.formatText(info.getDesc());

        RichTextView richText = holder.richText;

        String desc = AppUtils.formatText(sb);

        if (!TextUtils.isEmpty(desc)) {

            // The cache is keyed by the description's hash code, so re-binding the same text skips
            // HTML parsing.
            int hashCode = desc.hashCode();
            Spanned spanned = spannedCache.getSpanned(hashCode);

            if (spanned == null) {
                spanned = RichTextView.fromHtml(desc, null, null);
                spannedCache.putSpanned(hashCode, spanned);
            }

            richText.setText(spanned);
            richText.setCollapsible(true);
            richText.setVisibility(View.VISIBLE);
        } else {
            // Text is cleared as well as hidden so a recycled holder shows no stale description if
            // it becomes visible.
            richText.setVisibility(View.GONE);
            richText.setText("");
        }
    }

    protected void bindMore(ContainerViewHolder holder) {
        // Code 12 with no payload; the container just opens whatever the listener maps that code
        // to.
        holder.container.setTag(new ActionTag(12, -1));
        holder.container.setOnClickListener(clickListener);
    }

    protected void bindBuyKnow(FlowViewHolder holder, GridLayoutItem item) {
        // Unchecked cast: the item's payload must be a list of BuyKnowObject, and a null list
        // would fail at size().
        ArrayList<BuyKnowObject> buyKnows = (ArrayList<BuyKnowObject>) item.getmObject();
        // Cleared first so each bind rebuilds the flow from scratch instead of appending.
        holder.flowLayout.removeAllViews();
        int buyknowssize = buyKnows.size();
        for (int i = 0; i < buyknowssize; i++) {
            String label = buyKnows.get(i).getLabel();
            String content = buyKnows.get(i).getContent();
            View buyKnowview = LayoutInflater.from(context).inflate(R.layout.item_commodity_detail_buy_know_subitem, null);
            TextView labelText = (TextView) buyKnowview.findViewById(R.id.label);
            TextView contentText = (TextView) buyKnowview.findViewById(R.id.content);
            labelText.setText(label);
            contentText.setText(content);
            holder.flowLayout.addView(buyKnowview);
        }
        // Once its subviews are rebuilt the item is marked as not needing refresh.
        item.setIsNeedRefresh(false);
    }

}
