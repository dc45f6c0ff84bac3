/*
 * Fills reused feed row holders from list items: bindCommodity draws a product row and bindAgent
 * draws a nearby-agent card with its stock list. Both cast item.getmObject() to their model and
 * use the inherited screen size for images. Only when a click listener was set do they tag views
 * with an ActionTag: 101 for a commodity, 102 for an agent and 100 for the stock toggle, each
 * carrying a value for the shared listener. Highlighted commodity titles go through the inherited
 * SpannedCache, and agent stock rows are rebuilt on every bind.
 */
package com.velderex.beauteous.articles;

import android.content.Context;
import android.graphics.Point;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.holder.feed.AgentViewHolder;
import com.velderex.beauteous.holder.feed.ArticleViewHolder;
import com.velderex.beauteous.response.NearAgentObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ShopItemBinder extends ItemBinder {

    public ShopItemBinder(Context c) {
        super(c);
    }

    /**
     * Returns early when the item holds no commodity or the commodity has no cover, which leaves
     * the holder showing whatever it was last bound with; otherwise it sets the row's image, texts
     * and visibilities from the commodity.
     */
    public void bindCommodity(ArticleViewHolder holder, LayoutBaseItem item) {
        final CommodityObject commodity = (CommodityObject) item.getmObject();
        if (commodity == null) {
            return;
        }
        boolean showBottomLine = item.getShowBottomLine();

        PicObject pic = commodity.getCover();
        if (pic == null) return;
        MDLDraweeView imgView = holder.imageView;
        imgView.setVisibility(View.VISIBLE);
        int h = pic.getH();
        int w = pic.getW();
        // The image view is sized from the cover's own width and height and the screen width, and
        // the loaded URL gets a size suffix derived from the screen width.
        Point ideal = BitmapUtil.computeTargetSize(w, h, screenSize.x, 240, 180);
        imgView.setImageSize(ideal.x, ideal.y);
        String small = BitmapUtil.addSizeSuffix(pic.getUrl(),
                BitmapUtil.scaleForLevel(screenSize.x, 1));
        imgView.loadUri(small);

        final HospitalPageObject hospital = commodity.getHospital();
        // Without a hospital the name is left empty and the rest of the row is still filled.
        String name = hospital == null ? "" : hospital.getHospitalName();
        int saleCount = commodity.getStockNum().getSaleNum();
        int hot = commodity.getIsNew();
        String prefix = "";
        // A new-flag of 1 puts the new icon tag first, and staging info appends the fan icon tag
        // after it, so a title can start with both tags, one or neither.
        if (hot == 1) {
            prefix = TagTextView.newIconTag;
        }
        if (commodity.getStagingInfo() != null) {
            prefix = new StringBuilder().append(prefix).append(TagTextView.fanIconTag).toString();
        }
        String title = new StringBuilder().append(prefix).append(commodity.getTitle()).toString();
        // Highlighted titles are cached by the hash of their text
        int key = title.hashCode();
        // The key covers the prefix too, so the same title with different tags is built and cached
        // separately.
        Spanned spannable = controller.getSpanned(key);
        if (spannable == null) {
            spannable = AppUtils.buildHighlightText(context, title);
            controller.putSpanned(key, spannable);
        }
        holder.titleView.setText(spannable);
        // The hospital name, or an empty string, is written into originalPriceView.
        holder.originalPriceView.setText(name);
        String sale = context.getString(R.string.shop_sold_count, Integer.valueOf(saleCount));
        holder.salesView.setText(sale);
        // INVISIBLE rather than GONE keeps the sales view's space when saleCount is 0.
        holder.salesView.setVisibility(saleCount == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.priceView.setText(String.valueOf(commodity.getSalePrice()));
        String old = context.getString(R.string.shop_original_price, Integer.valueOf(commodity.getOrigPrice()));
        // A single price leaves the subtitle empty; when the sale price differs from its max, e.g.
        // 100 and 150, the range suffix is shown.
        if (commodity.getSalePrice() == commodity.getSalePriceMax()) {
            holder.subtitleView.setText("");
        } else {
            holder.subtitleView.setText(context.getString(R.string.shop_price_range_suffix));
        }
        holder.footerView.setText(old);
        int original = commodity.getOrigPrice();
        int sale_price = commodity.getSalePrice();
        // extraContainer is hidden with its space kept when the original price equals the sale
        // price, e.g. 200 and 200.
        if (original == sale_price) {
            holder.extraContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.extraContainer.setVisibility(View.VISIBLE);
        }
        String tip = "";
        int status = commodity.getStatus();
        int soldOut = commodity.getSoldOut();
        // Status 2 and 4 always produce a tip, and status 3 only when soldOut is 1; any other case
        // leaves the tip empty and the label hidden.
        switch (status) {
            case 2:
                tip = context.getString(R.string.shop_status_upcoming);
                break;
            case 4:
                tip = context.getString(R.string.shop_status_off_shelf);
                break;
            case 3:
                if (soldOut == 1) {
                    tip = context.getString(R.string.shop_status_sold_out);
                }
                break;
        }
        holder.labelView.setVisibility(TextUtils.isEmpty(tip) ? View.INVISIBLE : View.VISIBLE);
        holder.labelView.setText(tip);
        holder.divider.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
        // Tag 101 carries the commodity; without a listener the container's tag and listener are
        // not touched here.
        if (clickListener != null) {
            ActionTag tag = new ActionTag(101,
                    -1, commodity);
            holder.container.setTag(tag);
            holder.container.setOnClickListener(clickListener);
        }
        ArrayList<String> tags = commodity.getSellLabels();
        // Holders are reused, so old labels are cleared before the current ones are inflated; an
        // empty label list hides the layout.
        holder.tagLayout.removeAllViews();
        holder.tagLayout.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        if (!tags.isEmpty()) {
            for (String tag : tags) {
                View tagItem = LayoutInflater.from(context).inflate(R.layout.item_purchase_label, null);
                ((TextView) tagItem.findViewById(R.id.label)).setText(tag);
                holder.tagLayout.addView(tagItem);
            }
        }
    }


    /**
     * Casts and dereferences without null checks, so the item must hold a NearAgentObject that has
     * a hospital. The cover view is sized to the full screen and then gets the hospital cover or a
     * placeholder.
     */
    public void bindAgent(AgentViewHolder holder, LayoutBaseItem item) {
        NearAgentObject nearAgent = (NearAgentObject) item.getmObject();
        HospitalPageObject hospital = nearAgent.getHospital();
        PicObject pObject = new PicObject();
        pObject.setUrl(hospital.getHeadUrl());
        holder.coverView.setImageSize(screenSize.x, screenSize.y);
        PicObject headPic = hospital.getCover();
        if (headPic != null) {
            holder.coverView.loadUri(headPic.getUrl());
        } else {
            holder.coverView.showPlaceholder();
        }

        hospital = nearAgent.getHospital();
        // Only approve == 1 shows the certified icon, and INVISIBLE keeps its space.
        Boolean certified = hospital.getApprove() == 1;
        holder.approvedIcon.setVisibility(certified ? View.VISIBLE : View.INVISIBLE);
        holder.distanceView.setText(nearAgent.getDistance());
        String name = hospital.getHospitalName();
        holder.nameView.setText(name);
        holder.typeView.setText(hospital.getType());
        holder.monthlySalesView.setText("月销售121单");
        holder.ratingView.setText("好评87%");
        ArrayList<CommodityObject> stockList = nearAgent.getStock();
        // More than SHORT_COUNT items shows the arrow and the more view, so 3 items show them and
        // 2 hide them; the toggle itself hides only when there is no stock.
        final int SHORT_COUNT = 2;
        final int stockCount = stockList.size();
        holder.expandArrow.setVisibility(stockCount > SHORT_COUNT ? View.VISIBLE : View.GONE);
        holder.moreView.setVisibility(stockCount > SHORT_COUNT ? View.VISIBLE : View.GONE);
        holder.stockToggle.setVisibility(stockCount == 0 ? View.GONE : View.VISIBLE);
        if (!stockList.isEmpty()) {
            // The toggle's tag carries the expanded state of the stock list
            ActionTag stockTag = (ActionTag) holder.stockToggle.getTag();
            // A missing tag, or one left by another agent, starts out as false, which shows only
            // the first rows.
            ActionTag agentTag = (ActionTag) holder.itemLayout.getTag();
            // itemLayout's tag is read before it is replaced further down with this agent's tag,
            // so an earlier state survives only when the holder is rebound to the same
            // NearAgentObject instance.
            if (stockTag == null || agentTag == null || agentTag.getValue() != nearAgent) {
                stockTag = new ActionTag(100, -1, Boolean.valueOf(false));
            }
            // A false value builds at most SHORT_COUNT rows with the down arrow, and true builds
            // every stock row with the up arrow; with 5 items that is 2 rows versus 5.
            Boolean folded = (Boolean) stockTag.getValue();
            int count = SHORT_COUNT;
            count = Math.min(count, stockCount);
            // Rows are rebuilt on every bind so a reused holder never keeps another agent's stock.
            holder.stockContainer.removeAllViews();
            if (!folded) {
                for (int i = 0; i < count; i++) {
                    View item_commodity = LayoutInflater.from(context).inflate(R.layout.item_agent_commodity, null, false);
                    ((TextView) item_commodity.findViewById(R.id.title)).setText(stockList.get(i).getTitle());
                    holder.stockContainer.addView(item_commodity);
                }
                holder.expandArrow.setImageResource(R.drawable.purchase_index_icon_down_selector);
            } else {
                for (int i = 0; i < stockCount; i++) {
                    View item_commodity = LayoutInflater.from(context).inflate(R.layout.item_agent_commodity, null, false);
                    ((TextView) item_commodity.findViewById(R.id.title)).setText(stockList.get(i).getTitle());
                    holder.stockContainer.addView(item_commodity);
                }
                holder.expandArrow.setImageResource(R.drawable.purchase_index_icon_up_selector);
            }
            // Without a click listener the toggle's tag is never stored, so the check above starts
            // again from false on every bind.
            if (clickListener != null) {
                holder.stockToggle.setTag(stockTag);
                holder.stockToggle.setOnClickListener(clickListener);
            }
        }
        // Tag 102 carries the agent, and it is what the same-agent check above compares against on
        // the next bind.
        if (clickListener != null) {
            ActionTag tag = new ActionTag(102,
                    -1, nearAgent);
            holder.itemLayout.setTag(tag);
            holder.itemLayout.setOnClickListener(clickListener);
        }
        holder.divider.setVisibility(item.getShowBottomLine() ? View.VISIBLE : View.GONE);
    }
}
