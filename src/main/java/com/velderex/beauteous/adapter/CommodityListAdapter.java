/*
 * Binds orders to list rows with title, hospital, cover, sale and original prices, an optional
 * policy block, a status block, and optional favor and cashback blocks. getView hides or resets
 * each optional part first, then shows it only when the order's fields call for it, since recycled
 * rows would otherwise keep the previous order's state. Clickable views get an ItemTag holding an
 * action code and row position, and all share the one listener from setClickListener, which reads
 * the tag to tell actions and rows apart. Default texts and colors are cached in view tags on
 * first binding and restored on later ones.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.PolicyOrderObject;
import com.velderex.beauteous.datamodels.ecommerce.PolicyProductObject;
import com.velderex.beauteous.datamodels.ecommerce.PriceObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;
import common.core.app.log.Logger;

import java.util.ArrayList;

public class CommodityListAdapter extends BaseAdapter
{
    /**
     * The constructor replaces this empty default with the caller's list, which getCount and
     * getView index directly, so that list must be non-null.
     */
    ArrayList<OrderObject> orders = new ArrayList<OrderObject>();

    View.OnClickListener clickListener;

    /**
     * Display width in pixels, read once in the constructor; a third of it bounds the cover size.
     */
    int screenWidth;

    Context context;

    public CommodityListAdapter(Context context, ArrayList<OrderObject> items)
    {
        this.context = context;
        this.orders = items;

        Point displaySize = new Point();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(displaySize);
        screenWidth = displaySize.x;

        SystemUtils2.dpToPx(context, 108);
        context.getResources().getDimensionPixelSize(R.dimen.common_text_size_5_level);
    }

    /**
     * getView attaches whatever listener is set at bind time, so rows bound before this call keep
     * the old one until they are bound again.
     */
    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount()
    {
        return orders.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder itemViewHolder;
        // The holder is built once per inflated row and stored as its tag, so recycled rows skip
        // the findViewById calls.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.commodity_item, null);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.container = convertView.findViewById(R.id.topTips_container);
            itemViewHolder.hospitalText = (TextView) convertView.findViewById(R.id.hospital);
            itemViewHolder.payButton = convertView.findViewById(R.id.pay_button);
            itemViewHolder.payButtonText = (TextView) convertView.findViewById(R.id.pay_button_text);
            itemViewHolder.payContainer = convertView.findViewById(R.id.pay_container);
            itemViewHolder.payLabel = (TextView) convertView.findViewById(R.id.cancel_text);
            itemViewHolder.refundContainer = convertView.findViewById(R.id.refund_container);
            itemViewHolder.coverImage = (MDLDraweeView) convertView.findViewById(R.id.image);
            itemViewHolder.titleText = (TextView) convertView.findViewById(R.id.text_title);
            itemViewHolder.priceText = (TextView) convertView.findViewById(R.id.text_price);
            itemViewHolder.priceDivider = convertView.findViewById(R.id.price_divider);
            itemViewHolder.salePriceText = (TextView) convertView.findViewById(R.id.sale_price);
            itemViewHolder.origPriceText = (TextView) convertView.findViewById(R.id.orig_price);
            itemViewHolder.moneyText = (TextView) convertView.findViewById(R.id.money);
            itemViewHolder.policyContainer = convertView.findViewById(R.id.policy_layout);
            itemViewHolder.statusContainer = convertView.findViewById(R.id.status_layout);
            itemViewHolder.favorContainer = convertView.findViewById(R.id.favor_layout);
            itemViewHolder.cashbackContainer = convertView.findViewById(R.id.cashback_layout);

            convertView.setTag(itemViewHolder);
        }
        else
        {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        OrderObject order = orders.get(position);
        // Hidden first on every bind and shown only for status 2 with non-empty top tips, so a
        // reused row never keeps another order's tips.
        itemViewHolder.container.setVisibility(View.GONE);
        if(order.getStatus() == 2 && !TextUtils.isEmpty(order.getTopTips())) {
        	itemViewHolder.container.setVisibility(View.VISIBLE);
        	((TextView)itemViewHolder.container.findViewById(R.id.topTips_text)).setText(order.getTopTips());
        }
        
        // Reset first; with a pay button, detail types 0 and 1 show it with the pay text, while
        // any other detail type leaves it hidden but still tagged with action 0. Without a pay
        // button, a refund button with status 0 or -1 reuses the same view with the refund text
        // and action 3.
        itemViewHolder.payButton.setVisibility(View.GONE);
        if (order.getPayBtn() != null)
        {
            switch (order.getPayBtn().getDetailType())
            {
                case 0:
                    itemViewHolder.payButton.setVisibility(View.VISIBLE);
                    itemViewHolder.payButtonText.setText(R.string.immediately_pay);
                    itemViewHolder.payContainer.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    itemViewHolder.payButton.setVisibility(View.VISIBLE);
                    itemViewHolder.payButtonText.setText(R.string.immediately_pay);
                    itemViewHolder.payContainer.setVisibility(View.VISIBLE);
                    break;
            }
            
            itemViewHolder.payButton.setTag(new ItemTag(0, position));
            itemViewHolder.payButton.setOnClickListener(clickListener);
        }
        else if (order.getRefundBtn() != null
                && (order.getRefundBtn().getStatus() == 0 || order.getRefundBtn()
                        .getStatus() == -1))
        {
            itemViewHolder.payButton.setVisibility(View.VISIBLE);
            itemViewHolder.payButtonText.setText(R.string.refund_process_back);
            itemViewHolder.payButton.setTag(new ItemTag(3, position));
            itemViewHolder.payButton.setOnClickListener(clickListener);
        }
        
        // Status 2 gives the pay container a fixed 72 dp width with a 12 dp left margin and shows
        // its label with action 4; other statuses set a 0 dp width and hide the label. These are
        // RelativeLayout params with right-aligned and vertically centered rules, replacing the
        // layout's own params on every bind, so the container's parent must be a RelativeLayout.
        if(order.getStatus() == 2) {
        	RelativeLayout.LayoutParams paramsLabel = new RelativeLayout.LayoutParams(SystemUtils2.dpToPx(context, 72), RelativeLayout.LayoutParams.WRAP_CONTENT);
        	paramsLabel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        	paramsLabel.addRule(RelativeLayout.CENTER_VERTICAL);
        	paramsLabel.setMargins(SystemUtils2.dpToPx(context, 12), 0, 0, 0);
        	itemViewHolder.payContainer.setPadding(0, SystemUtils2.dpToPx(context, 6), 0, SystemUtils2.dpToPx(context, 6));
        	itemViewHolder.payContainer.setLayoutParams(paramsLabel);
        	itemViewHolder.payLabel.setVisibility(View.VISIBLE);
        	itemViewHolder.payContainer.setTag(new ItemTag(4, position));
        	itemViewHolder.payLabel.setText(R.string.refund_complete_all);
            itemViewHolder.payContainer.setOnClickListener(clickListener);
        } else {
        	RelativeLayout.LayoutParams paramsLabel = new RelativeLayout.LayoutParams(SystemUtils2.dpToPx(context, 0), RelativeLayout.LayoutParams.WRAP_CONTENT);
        	paramsLabel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        	paramsLabel.addRule(RelativeLayout.CENTER_VERTICAL);
        	itemViewHolder.payContainer.setPadding(0, SystemUtils2.dpToPx(context, 6), 0, SystemUtils2.dpToPx(context, 6));
        	itemViewHolder.payContainer.setLayoutParams(paramsLabel);
        	itemViewHolder.payLabel.setVisibility(View.GONE);
        }

        // getSku and its getStock must be non-null; both feed the hospital, prices and cover
        // below.
        StockInfoObject stockInfoObj = order.getSku();
        CommodityObject commodity = stockInfoObj.getStock();

        itemViewHolder.titleText.setText(DeepLinkRouter.getOrderDisplayName(order));
        itemViewHolder.priceText.setText(DeepLinkRouter.buildOrderTitle(this.context, order));

        // A missing hospital or an empty name shows a single space, so the previous row's hospital
        // is overwritten.
        if (commodity.getHospital() == null || TextUtils.isEmpty(commodity.getHospital().getHospitalName()))
        {
            itemViewHolder.hospitalText.setText(" ");
        }
        else
        {
            itemViewHolder.hospitalText.setText(commodity.getHospital().getHospitalName());
        }

        int salePrice = stockInfoObj.getSalePrice();
        int origPrice = stockInfoObj.getOrigPrice();

        // Prices are the raw ints appended to the price symbol, e.g. 1999 shows as the symbol
        // followed by 1999, with no further formatting.
        itemViewHolder.origPriceText.setText(context.getString(R.string.price_symbol) + origPrice);
        itemViewHolder.salePriceText.setText(context.getString(R.string.price_symbol) + salePrice);

        // Without a cover the placeholder is shown; with one, the image is sized against a third
        // of the screen width, e.g. 1080 px gives 360 px bounds, before the URL goes to
        // Logger.loadImage.
        PicObject photoObj = commodity.getCover();
        if (photoObj != null)
        {
            int dimW = screenWidth / 3;
            Point dimension = BitmapUtil.computeTargetSize(photoObj.getW(), photoObj.getH(), screenWidth, dimW, dimW);
            itemViewHolder.coverImage.setImageSize(dimension.x, dimension.y);

            String url = photoObj.getUrl();
            Logger.loadImage(screenWidth, 1, url, itemViewHolder.coverImage);
        }
        else
        {
            itemViewHolder.coverImage.showPlaceholder();
        }

        PolicyOrderObject policyOrder = order.getPolicyOrder();
        if (policyOrder != null)
        {
            itemViewHolder.policyContainer.setVisibility(View.VISIBLE);

            TextView priceText = (TextView) itemViewHolder.policyContainer.findViewById(R.id.price);
            TextView statusText = (TextView) itemViewHolder.policyContainer.findViewById(R.id.status);
            TextView titleText = (TextView) itemViewHolder.policyContainer.findViewById(R.id.title);

            PolicyProductObject policyProduct = order.getPolicyOrder().getPolicyProduct();
            priceText.setText(AppUtils.formatYuan(policyOrder.getMoney()));
            titleText.setText(policyProduct.getProductName());

            // The first bind stores the price text's original colors in its tag and every bind
            // restores them, so a row greyed for policy status -3 does not stay grey when reused
            // for another policy.
            if (priceText.getTag() == null)
            {
                priceText.setTag(priceText.getTextColors());
            }
            priceText.setTextColor((ColorStateList) priceText.getTag());

            // Policy status -1 colors the status color_e8714f, -3 colors both status and price
            // color_9b9b9b, and any other status blanks the status text.
            if (policyOrder.getStatus() == -1)
            {
                statusText.setText(context.getString(R.string.pay_policy_ok));
                Logger.setTextColor(context, R.color.color_e8714f, statusText);
            }
            else if (policyOrder.getStatus() == -3)
            {
                statusText.setText(context.getString(R.string.refund_policy_ok));
                Logger.setTextColor(context, R.color.color_9b9b9b, statusText);
                Logger.setTextColor(context, R.color.color_9b9b9b, priceText);
            }
            else
            {
                statusText.setText("");
            }
        }
        else
        {
            itemViewHolder.policyContainer.setVisibility(View.GONE);
        }

        View statusLayout = itemViewHolder.statusContainer;
        TextView statusText = (TextView) statusLayout.findViewById(R.id.text_status);
        TextView centTile = (TextView) statusLayout.findViewById(R.id.text_status_cent_title);
        TextView centText = (TextView) statusLayout.findViewById(R.id.text_status_cent);

        statusText.setText(order.getStatusDesc());
        centText.setText(AppUtils.formatYuan(order.getMoneyCent()));
        // Same tag cache for the label's default text, restored on each bind; when prices exist,
        // the first entry's title plus a full-width colon replaces it and that entry's content
        // replaces the formatted total.
        if (centTile.getTag() == null)
        {
            centTile.setTag(centTile.getText());
        }
        centTile.setText((CharSequence) centTile.getTag());

        ArrayList<PriceObject> prices = order.getPrices();
        if (prices != null && !prices.isEmpty())
        {
            PriceObject priceObj = prices.get(0);
            centTile.setText(priceObj.getTitle() + "：");
            centText.setText(priceObj.getContent());

        }
        // Order statuses 0, 2 and 4 color the status text color_e8714f; every other status uses
        // color_9b9b9b. Every status sets a color, so no cache is needed here.
        switch (order.getStatus())
        {
            case 0:
            {
                Logger.setTextColor(context, R.color.color_e8714f, statusText);
            }
                break;

            case 2:
            {
                Logger.setTextColor(context, R.color.color_e8714f, statusText);
            }
                break;

            case 4:
            {
                Logger.setTextColor(context, R.color.color_e8714f, statusText);
            }
                break;

            default:
            {
                Logger.setTextColor(context, R.color.color_9b9b9b, statusText);
            }
                break;
        }

        View favorLayout = itemViewHolder.favorContainer;
        // The favor block appears only for pay button detail type 2. With a positive favor, the
        // text shows the pre-discount total and the discount, e.g. moneyCent 10000 and favorCent
        // 500 pass 10500 and 500 to formatCentsToYuan; otherwise it shows just the formatted order
        // money.
        if (order.getPayBtn() != null && order.getPayBtn().getDetailType() == 2)
        {
            favorLayout.setVisibility(View.VISIBLE);
            TextView favorCentText = (TextView) favorLayout.findViewById(R.id.favor_cent_text);
            if (order.getPayBtn().getFavorCent() > 0)
            {
                favorCentText.setText(context
                        .getString(R.string.final_pay_to_pay,
                        		AppUtils.formatCentsToYuan(order.getMoneyCent()+order.getPayBtn().getFavorCent())
                        ,AppUtils.formatCentsToYuan(order.getPayBtn().getFavorCent())));
            }
            else
            {
                favorCentText.setText(AppUtils.formatYuan(order.getMoneyCent()));
            }
        }
        else
        {
            favorLayout.setVisibility(View.GONE);
        }

        View cashbackLayout = itemViewHolder.cashbackContainer;
        if (order.getCashbackBtn() != null && order.getCashbackBtn().getCashbackStatus() == 1)
        {
            cashbackLayout.setVisibility(View.VISIBLE);
            TextView cashbackXianjin = (TextView) cashbackLayout.findViewById(R.id.cashback_xianjin);
            int favorCent = order.getCashbackBtn().getFavor();
            // The layout's default cashback text is cached in the tag on first bind and restored
            // each time, then replaced only when the favor amount is positive.
            if (cashbackXianjin.getTag() == null)
            {
                cashbackXianjin.setTag(cashbackXianjin.getText());
            }
            cashbackXianjin.setText((CharSequence) cashbackXianjin.getTag());
            if (favorCent > 0)
            {
                cashbackXianjin.setText(context.getString(R.string.you_have) + context.getString(R.string.cashback_cent_content, favorCent));
            }
        }
        else
        {
            cashbackLayout.setVisibility(View.GONE);
        }

        // Tags and the listener go on these containers on every bind, even when hidden, so the
        // position always matches the current row; the favor block shares action 0 with the pay
        // button.
        itemViewHolder.refundContainer.setTag(new ItemTag(1, position));
        itemViewHolder.refundContainer.setOnClickListener(clickListener);
        
        itemViewHolder.cashbackContainer.setTag(new ItemTag(2, position));
        itemViewHolder.cashbackContainer.setOnClickListener(clickListener);
        
        itemViewHolder.favorContainer.setTag(new ItemTag(0, position));
        itemViewHolder.favorContainer.setOnClickListener(clickListener);

        // Orders of type 1 hide the divider, the money text and the price text set above; all
        // other types show them.
        itemViewHolder.priceDivider.setVisibility(order.getType() == 1 ? View.GONE : View.VISIBLE);
        itemViewHolder.moneyText.setVisibility(order.getType() == 1 ? View.GONE : View.VISIBLE);
        itemViewHolder.priceText.setVisibility(order.getType() == 1 ? View.GONE : View.VISIBLE);

        return convertView;
    }

    /**
     * View references for one row, filled once after inflation and kept in the row's tag.
     */
    class ItemViewHolder
    {
        TextView hospitalText;
        View payButton;
        TextView payButtonText;
        View refundContainer;
        MDLDraweeView coverImage;
        TextView titleText;
        TextView priceText;
        View priceDivider;
        TextView origPriceText;
        TextView salePriceText;
        TextView moneyText;
        View policyContainer;
        View statusContainer;
        View favorContainer;
        View cashbackContainer;
        View container;
        View payContainer;
		TextView payLabel;
    }

    /**
     * Click tag read by the shared listener: type is the action code set in getView (0 pay or
     * favor, 1 refund container, 2 cashback, 3 refund through the pay button, 4 pay container at
     * status 2) and position is the row index.
     */
    public class ItemTag
    {
        public ItemTag(int t, int p)
        {
            type = t;
            position = p;
        }

        public int type;
        public int position;
    }
}
