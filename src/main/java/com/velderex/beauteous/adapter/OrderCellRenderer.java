/*
 * Fills the views of one order row from an OrderListAdapter.OrderItem. It covers a status header,
 * a full product body or a compact simple body, a voucher block, an order info footer and a list
 * of price detail rows. The screen width is read once in the constructor and used to size the
 * product cover image. Each clickable child gets a ViewTag, which pairs an action number with the
 * item's rowIndex, and is handed the shared public clickListener as it is when the bind runs; the
 * voucher view uses longClickListener instead. Both the product and the simple body end by
 * appending price rows through bindPrices.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.PolicyOrderObject;
import com.velderex.beauteous.datamodels.ecommerce.PriceObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.VoucherItemObject;
import com.velderex.beauteous.datamodels.ecommerce.VoucherObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

import log.Logger;

public class OrderCellRenderer {
    /**
     * Display size in pixels, filled once by the constructor; later size changes are not picked
     * up.
     */
    Point screenSize = new Point();

    /**
     * Copy of screenSize.x; used as the cover load size and, halved, as the cover's target height.
     */
    int screenWidth;

    /**
     * Used to inflate price rows and to resolve colors, drawables and strings.
     */
    Context context;

    public OrderCellRenderer(Context context) {
        this.context = context;
        WindowManager vm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // getSize writes the default display's width and height into screenSize.
        vm.getDefaultDisplay().getSize(screenSize);
        screenWidth = screenSize.x;

        // the returned array is not used
        context.getResources().getStringArray(R.array.orderFilters);

    }

    /**
     * Inflates one order_price_list_item for each PriceObject and appends it to containerView
     * without clearing what is already there. A null price list hides the container instead.
     */
    protected void bindPrices(LinearLayout containerView, OrderListAdapter.OrderItem item, boolean isSimpleMode) {
        ArrayList<PriceObject> priceObjects = item.order.getPrices();
        if (priceObjects == null) {
            containerView.setVisibility(View.GONE);
        } else {
            int i = 0;
            for (PriceObject priceObject : priceObjects) {
                View detailView = LayoutInflater.from(context).inflate(R.layout.order_price_list_item, null);
                // Only the first row is affected, since i is 0 just once. In full mode
                // (isSimpleMode false) its top divider is hidden; in simple mode the divider
                // stays.
                if (i++ == 0) {
                    if (!isSimpleMode)
                        detailView.findViewById(R.id.top_line).setVisibility(View.GONE);
                }

                TextView titleView = (TextView) detailView.findViewById(R.id.text_1);
                TextView contentView = (TextView) detailView.findViewById(R.id.text_2);
                ImageView arrowView = (ImageView) detailView.findViewById(R.id.img_right);

                titleView.setText(priceObject.getTitle());
                // Sets the content style by price type. Type 0 is black at 14sp, type 1 is the
                // accent color at 16sp, and any other type is grey at 16sp. Unit 2 passed to
                // setTextSize is TypedValue.COMPLEX_UNIT_SP.
                if (priceObject.getType() == 0) {
                    contentView.setTextColor(context.getResources().getColor(R.color.color_black));
                    contentView.setTextSize(2,14);
                } else if (priceObject.getType() == 1) {
                    contentView.setTextColor(context.getResources().getColor(R.color.color_e8714f));
                    contentView.setTextSize(2,16);
                } else {
                    contentView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                    contentView.setTextSize(2,16);
                }

                // The unit image shows for any titleType other than 0.
                if (priceObject.getTitleType() == 0) {
                    detailView.findViewById(R.id.image_unit).setVisibility(View.GONE);
                } else {
                    detailView.findViewById(R.id.image_unit).setVisibility(View.VISIBLE);
                }

                // Function 1 turns the row into a tappable cell with a cell background, an arrow
                // and a type 0 tag carrying the row index. Because this runs after the type
                // branch, its 14sp overrides the 16sp that types 1 and other set above.
                if (priceObject.getFunction() == 1) {
                    arrowView.setVisibility(View.VISIBLE);
                    detailView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_cell_bg));
                    ViewTag tag = new ViewTag(0, ((OrderListAdapter.OrderItem) item).rowIndex);
                    detailView.setTag(tag);
                    detailView.setOnClickListener(clickListener);
                    contentView.setTextSize(2,14);
                }  else {
                    arrowView.setVisibility(View.GONE);
                }

                contentView.setText(priceObject.getContent());
                containerView.addView(detailView);
            }
        }
    }

    /**
     * Tags the view with action 15 and the row index, so the shared click listener can tell which
     * order it came from.
     */
    public void bindTagAction(View view, OrderListAdapter.OrderItem item) {
        ViewTag tag = new ViewTag(15, ((OrderListAdapter.OrderItem) item).rowIndex);
        view.setTag(tag);
        view.setOnClickListener(clickListener);
    }


    /**
     * Shares a layout with bindVoucherOrder. This method shows orderStatus and hides
     * voucherStatus, and bindVoucherOrder does the opposite, so whichever binds last decides which
     * block is visible.
     */
    public void bindOrderStatus(View view, OrderListAdapter.OrderItem item) {
        view.findViewById(R.id.voucherStatus).setVisibility(View.GONE);
        view.findViewById(R.id.orderStatus).setVisibility(View.VISIBLE);

        ImageView iconView = (ImageView) view.findViewById(R.id.image_icon);
        TextView titleView = (TextView) view.findViewById(R.id.textTitle);
        TextView desTextView = (TextView) view.findViewById(R.id.textTips);

        OrderObject orderObject = item.order;

        titleView.setText(orderObject.getStatusDesc());
        desTextView.setText(orderObject.getStatusTips());

        // Only statuses 0, 1 and 3 set an icon; any other status leaves the icon the view already
        // had.
        if(orderObject.getStatus() == 0) {
            iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.order_dai_icon));
        } else if (orderObject.getStatus() == 1) {
            iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.order_ding_icon));
        } else if (orderObject.getStatus() == 3) {
            iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.order_chenggong_icon));
        }
    }

    /**
     * Binds the full product body: hospital name, product name, title, full and sale prices, cover
     * image, optional insurance block and the price rows.
     */
    public void bindProductOrder(View view, OrderListAdapter.OrderItem item) {
        TextView hospitalNameView = (TextView) view.findViewById(R.id.text_hospital);
        TextView productNameView = (TextView) view.findViewById(R.id.textProduct);
        TextView descView = (TextView) view.findViewById(R.id.text_title);
        TextView pricefullView = (TextView) view.findViewById(R.id.textPriceFull);
        TextView priceSaleView = (TextView) view.findViewById(R.id.textSale);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageCover);
        LinearLayout policyView = (LinearLayout) view.findViewById(R.id.layoutInsurance);
        LinearLayout priceDetailView = (LinearLayout) view.findViewById(R.id.layoutPriceDetail);

        // Tapping the hospital name sends action 2 and tapping the cover image sends action 14,
        // each with the row index.
        hospitalNameView.setTag(new ViewTag(2, item.rowIndex));
        hospitalNameView.setOnClickListener(clickListener);
        imageView.setTag(new ViewTag(14, item.rowIndex));
        imageView.setOnClickListener(clickListener);

        View serviceView = view.findViewById(R.id.footer_contact);
        // When item.count is 0, the contact footer becomes clickable as action 7 on a flat
        // background. Otherwise its listener is removed and it gets the stroke background, so a
        // recycled view never keeps a stale listener.
        if (item.count == 0) {
            serviceView.setTag(new ViewTag(7, item.rowIndex));
            serviceView.setOnClickListener(clickListener);
            serviceView.setBackgroundColor(context.getResources().getColor(R.color.color_fafafa));
        } else {
            serviceView.setOnClickListener(null);
            serviceView.setBackgroundResource(R.drawable.common_cell_stroke);
        }


        MDLDraweeView coverView = (MDLDraweeView) view.findViewById(R.id.image);

        OrderObject order = item.order;
        // Assumes the order has a sku and that the sku has a stock, since both are dereferenced
        // without the null checks that bindSimpleOrder makes.
        StockInfoObject si = order.getSku();
        CommodityObject ci = si.getStock();

        if(ci.getHospital() != null && !TextUtils.isEmpty(ci.getHospital().getHospitalName())) {
            hospitalNameView.setText(ci.getHospital().getHospitalName());
        } else {
            // A missing hospital or an empty name falls back to a single space rather than an
            // empty string.
            hospitalNameView.setText(" ");
        }

        PicObject pic = ci.getCover();
        if (pic != null) {
            // The target height is half the screen width; for example, a 1080 px wide screen gives
            // 540. The pixel size returned by BitmapUtil.getScaledSize is set on the view before
            // the image load starts.
            int height = screenWidth / 2;
            Point size = BitmapUtil.getScaledSize(pic.getW(), pic.getH(), screenSize.x, height, height);

            coverView.setImageSize(size.x, size.y);
            String uri = pic.getUrl();
            int tsize = screenWidth;

            Logger.loadImage(tsize, 1, uri, coverView);
        } else {
            // With no cover, the view shows its placeholder instead of loading an image.
            coverView.showPlaceholder();
        }

        HospitalPageObject hospital = ci.getHospital();

        TextUtils.isEmpty((hospital == null ? " " : hospital.getHospitalName()));

        productNameView.setText(DeepLinkRouter.getProductName(context, order));
        descView.setText(DeepLinkRouter.getOrderTitle(order));

        // Prices are whole numbers from the sku and are appended to the s_sale_price label text as
        // they are, with no formatting. The insurance money below goes through
        // AppUtils.formatPrice instead.
        int pricesale = si.getSalePrice();
        int pricefull = si.getOrigPrice();
        if(pricefull == pricesale) {
            pricefullView.setText(context.getString(R.string.s_sale_price) + pricefull);
        } else {
            pricefullView.setText(context.getString(R.string.s_sale_price) + pricefull);
        }
        priceSaleView.setText(context.getString(R.string.s_sale_price) + pricesale);

        // The insurance block is made visible only when the order carries a policy order; its
        // name, formatted money and status text come from that policy order.
        if (item.order.getPolicyOrder() != null) {
            policyView.setVisibility(View.VISIBLE);
            TextView productName = (TextView) policyView.findViewById(R.id.order_insurance_name);
            TextView productPrice = (TextView) policyView.findViewById(R.id.order_insurance_price);
            TextView productStatus = (TextView) policyView.findViewById(R.id.order_insurance_status);
            PolicyOrderObject policyOrder = item.order.getPolicyOrder();
            productName.setText(policyOrder.getPolicyProduct().getProductName());
            productPrice.setText(AppUtils.formatPrice(policyOrder.getMoney()));

            // Policy status -1 shows "refunded" in the accent color, and -3 shows "refunding" with
            // both price and status greyed. Any other status clears the status text.
            if (policyOrder.getStatus() == -1) {
                productStatus.setText(context.getString(R.string.refunded));
                Logger.setTextColor(context, R.color.color_e8714f, productStatus);

            } else if (policyOrder.getStatus() == -3) {
                productStatus.setText(context.getString(R.string.refunding));

                Logger.setTextColor(context, R.color.color_9b9b9b, productPrice);
                Logger.setTextColor(context, R.color.color_9b9b9b, productStatus);
            } else {
                productStatus.setText("");
            }
        }



        // Full mode, so the first price row's top divider is hidden.
        bindPrices(priceDetailView, (OrderListAdapter.OrderItem)item, false);
    }

    /**
     * Binds the compact order body: hospital name, order name, sale price formatted from cents, an
     * optional policy price and the price rows.
     */
    public void bindSimpleOrder(View view, OrderListAdapter.OrderItem item) {
        TextView hospitalNameView = (TextView) view.findViewById(R.id.text_hospital);
        TextView descView = (TextView) view.findViewById(R.id.textDesc);
        TextView priceSaleView = (TextView) view.findViewById(R.id.text_money);
        View serviceView = view.findViewById(R.id.policyFlage);

        hospitalNameView.setTag(new ViewTag(2, item.rowIndex));
        hospitalNameView.setOnClickListener(clickListener);

        OrderObject order = item.order;
        StockInfoObject si = order.getSku();
        CommodityObject ci = si.getStock();

        // Unlike bindProductOrder, this checks for a null stock, and it turns a null hospital or
        // an empty name into a single space.
        if (ci != null) {
            HospitalPageObject hospital = ci.getHospital();
            String hospitalName = hospital == null ? " " : hospital.getHospitalName();
            hospitalNameView.setText(TextUtils.isEmpty(hospitalName) ? " " : hospitalName);
        }


        priceSaleView.setText(AppUtils.formatPrice(si.getSalePriceCent()));

        descView.setText(order.getName());
        // With a policy order its money is shown; without one, both the policy flag and the policy
        // view are hidden.
        if (order.getPolicyOrder() != null) {
            TextView productPrice = (TextView) view.findViewById(R.id.policyPrice);
            productPrice.setText(AppUtils.formatPrice(order.getPolicyOrder().getMoney()));
        } else {
            serviceView.setVisibility(View.GONE);
            view.findViewById(R.id.policyView).setVisibility(View.GONE);
        }

        // Simple mode keeps the top divider on the first price row.
        bindPrices((LinearLayout)view.findViewById(R.id.layoutPriceDetail), (OrderListAdapter.OrderItem)item, true);
    }

    /**
     * Binds the voucher block: status text and tips, voucher code, a status icon and the first
     * voucher item's title and value.
     */
    public void bindVoucherOrder(View view, OrderListAdapter.OrderItem item) {
        view.findViewById(R.id.orderStatus).setVisibility(View.GONE);
        view.findViewById(R.id.voucherStatus).setVisibility(View.VISIBLE);

        ImageView tagImage = (ImageView) view.findViewById(R.id.image_tag);
        TextView tagTextView = (TextView) view.findViewById(R.id.textTag);
        TextView couponTextView = (TextView) view.findViewById(R.id.textCouponTitle);
        TextView valueView = (TextView) view.findViewById(R.id.textCouponValue);
        TextView codeView = (TextView) view.findViewById(R.id.text_id);
        TextView tagTips = (TextView) view.findViewById(R.id.textTagTips);

        OrderObject order = item.order;
        VoucherObject voucherObject = order.getVoucher();

        tagTextView.setText(order.getStatusDesc());
        codeView.setText(voucherObject.getCode());
        tagTips.setText(order.getStatusTips());

        // Sets the defaults first: grey code and tag text and an INVISIBLE divider, which keeps
        // its space. The status branches below then only change what differs.
        Logger.setTextColor(context, R.color.color_c8c8c8, codeView);
        tagTextView.setTextColor(context.getResources().getColor(R.color.color_c8c8c8));
        view.findViewById(R.id.line).setVisibility(View.INVISIBLE);

        int status = order.getStatus();

        // Status 2 colors both code and tag in the accent color, 3 shows the divider, and 4 colors
        // only the tag. Statuses 2 through 6 each set their own icon; any other status keeps the
        // icon already in place.
        if (status == 2) {
            tagImage.setImageDrawable(context.getResources().getDrawable(R.drawable.order_dai_icon2));
            Logger.setTextColor(context, R.color.color_e8714f, codeView);
            Logger.setTextColor(context, R.color.color_e8714f, tagTextView);
        } else if (status == 3) {
            tagImage.setImageDrawable(context.getResources().getDrawable(R.drawable.order_ding_icon2));
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        } else if (status == 5) {
            tagImage.setImageDrawable(context.getResources().getDrawable(R.drawable.order_yiding_icon));
        } else if (status == 4) {
            tagImage.setImageDrawable(context.getResources().getDrawable(R.drawable.order_yitui_icon));
            Logger.setTextColor(context, R.color.color_e8714f, tagTextView);
        } else if (status == 6) {
            tagImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ec_icon_refunded));
        }

        // The whole view gets a type 9 tag whose index is fixed at 0, not the row index, and goes
        // to longClickListener.
        view.setTag(new ViewTag(9, 0));
        view.setOnLongClickListener(longClickListener);

        ArrayList<VoucherItemObject> itemObjects = voucherObject.getItems();
        // Only the first voucher item is shown, its title followed by a full-width colon; with no
        // items, both texts keep their previous content.
        if (itemObjects != null && !itemObjects.isEmpty()) {
            VoucherItemObject vci0 = itemObjects.get(0);
            couponTextView.setText(vci0.getTitle() + "：");
            valueView.setText(vci0.getValue());
        }
    }

    /**
     * Click payload for tagged views: type is the action number (0, 2, 7, 9, 14 or 15 in this
     * class) and index is the row index it applies to.
     */
    public static class ViewTag {
        public int type;
        public int index;

        public ViewTag(int type, int index) {
            this.type = type;
            this.index = index;
        }
    }

    /**
     * Set by the owner. Each bind call passes the value current at that moment to the views, so
     * assigning a listener later does not reach rows already bound.
     */
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;


    public void bindEmptyOrder(View view, OrderListAdapter.OrderItem item) {
        TextView orderTip = (TextView) view.findViewById(R.id.order_tip);
        OrderObject order = item.order;
    }

    /**
     * Binds the footer with the order id, creation time and, if present, the third-party order
     * type.
     */
    public void bindOrderInfo(View view, OrderListAdapter.OrderItem item) {
        TextView orderNumberView = (TextView) view.findViewById(R.id.text_id);
        TextView createTimeView = (TextView) view.findViewById(R.id.create_time);
        TextView thirdpartView = (TextView) view.findViewById(R.id.order_type);

        OrderObject order = item.order;
        String type = order.getThirdpartTypeDesc();
        // A null description hides the whole type row; any non-null value, even an empty one,
        // shows it.
        if (type == null) {
            view.findViewById(R.id.layoutType).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.layoutType).setVisibility(View.VISIBLE);
            thirdpartView.setText(type);
        }

        // Concatenating with "" turns the order id into text for setText.
        orderNumberView.setText("" + order.getOrderId());
        createTimeView.setText(AppUtils.formatTime(order.getCreateTime()));
    }
}
