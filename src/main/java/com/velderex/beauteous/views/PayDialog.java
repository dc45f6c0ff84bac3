/*
 * Shows a commodity's skus as buttons, the chosen sku's price and a full-pay or booking switch.
 * Callers set the server time and commodity data, may preselect a sku with setStockInfo, then call
 * updateViews to build the buttons. The fields payInfo and payWay are the shared state that
 * updatePrice and updatePayWay read. A sku tap runs selectSku, which may swap in the flash-sale
 * sku, forces full pay when booking is off, reports the pick and rebuilds every view.
 */
package com.velderex.beauteous.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.presenter.CommodityPresenter;
import com.velderex.beauteous.presenter.CommodityPresenter.CommodityData;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * 规格选择: bottom sheet listing the commodity's skus, with full payment or booking. Picking a sku
 * reports it through onStockChanged; the confirm button hands the chosen sku, with its pay way, to
 * onConfirm.
 */
public class PayDialog extends Dialog {

    /**
     * The chosen sku (the flash-sale sku while a sale runs); null until one is picked.
     */
    StockInfoObject payInfo;

    /**
     * true pays in full, false books with the deposit.
     */
    boolean payWay = true;

    /**
     * Told of each sku pick through onStockChanged; while null, picks are not reported.
     */
    SpecDialogListener confirmListener;

    /**
     * Read only in selectSku, by CommodityPresenter.getSkStatus; it stays 0 until setServerTime is
     * called.
     */
    private long serverTime;
    /**
     * Source of the sku list; while it is null, updateViews leaves the sku area empty but still
     * refreshes price and pay way.
     */
    private CommodityData commodityData;

    private View contentView;
    private TextView priceView;
    private TextView skuDescView;
    private FlowLayout skuLayout;
    private TextView fullPayButton;
    private TextView bookButton;

    public PayDialog(Context context) {
        super(context, R.style.mdlCommonDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the layout params passed to setContentView decide its
        // size.
        contentView = getLayoutInflater().inflate(R.layout.activity_sku_choose_dialog, null);
        priceView = (TextView) contentView.findViewById(R.id.price);
        skuDescView = (TextView) contentView.findViewById(R.id.sku_desc);
        skuLayout = (FlowLayout) contentView.findViewById(R.id.flow_skus);
        fullPayButton = (TextView) contentView.findViewById(R.id.fullPayBtn);
        bookButton = (TextView) contentView.findViewById(R.id.bookBtn);
        contentView.findViewById(R.id.image_close).setOnClickListener(new PayCloseListener(this));
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new PayCancelListener(this));
        contentView.findViewById(R.id.confirm).setOnClickListener(new PayConfirmListener(this));
        fullPayButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Also refreshes the price, which switches to the sale price in updatePrice.
                payWay = true;
                updatePayWay();
            }
        });
        bookButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The book button is visible only while payInfo allows booking, so this branch is
                // reached only for such a sku.
                payWay = false;
                updatePayWay();
            }
        });
        setContentView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // full width at the bottom of the screen
        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        window.setWindowAnimations(R.style.dialog_up_down_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The display height in pixels from getSize pushes the window as far down as the window
        // manager allows.
        wl.y = size.y;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Hands the edited attributes back to the dialog so the new position and size are applied.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
    }

    /**
     * onStockChanged fires on every sku tap, including a tap on the sku already chosen.
     */
    public interface SpecDialogListener {
        void onConfirm(StockInfoObject stock);

        void onStockChanged(StockInfoObject stock);
    }

    public void setListener(SpecDialogListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Server time in seconds; decides whether the flash-sale sku applies.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Takes effect only on the next updateViews call.
     */
    public void setCommodityData(CommodityData commodityData) {
        this.commodityData = commodityData;
    }

    /**
     * Nothing is redrawn here; updateViews must follow to show the change.
     */
    public void setStockInfo(StockInfoObject stockInfo) {
        this.payInfo = stockInfo;
        if (stockInfo != null) {
            // With bookEnabled 1 and isPayFullWay false, booking is preselected; with bookEnabled
            // 0, full pay is chosen whatever isPayFullWay says. A null stock leaves payWay as it
            // was.
            payWay = stockInfo.isPayFullWay() || stockInfo.getBookEnabled() != 1;
        }
    }

    /**
     * Rebuilds the sku buttons and shows the chosen sku's price and pay way.
     */
    public void updateViews() {
        // Every call rebuilds from scratch, so the repeated calls from selectSku never stack
        // duplicate buttons.
        skuLayout.removeAllViews();
        ArrayList<StockInfoObject> skus = commodityData == null || commodityData.skusInfo == null ? null
                : commodityData.skusInfo.getSkus();
        if (skus != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (final StockInfoObject sku : skus) {
                TextView skuView = (TextView) inflater.inflate(R.layout.item_sku_select_content, skuLayout, false);
                skuView.setText(sku.getStandard());
                // A sku whose saleEnabled is not 1 is shown disabled, so touches on it do not
                // produce clicks and it cannot be picked.
                skuView.setEnabled(sku.getSaleEnabled() == 1);
                // Matched through isSameSku, so the plain sku stays highlighted after selectSku
                // has swapped in its flash-sale sku.
                skuView.setSelected(payInfo != null && isSameSku(sku, payInfo));
                skuView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // Each listener captures its own final loop variable, so a tap always
                        // picks the sku that button shows.
                        selectSku(sku);
                    }
                });
                skuLayout.addView(skuView);
            }
        }
        updatePrice();
        updatePayWay();
    }

    /**
     * True when chosen is this sku or its flash-sale sku. For example, if chosen has skuId 7 and
     * sku's flash sku also has skuId 7, sku counts as chosen.
     */
    private boolean isSameSku(StockInfoObject sku, StockInfoObject chosen) {
        return sku.getSkuId() == chosen.getSkuId()
                || (sku.getSkSku() != null && sku.getSkSku().getSkuId() == chosen.getSkuId());
    }

    /**
     * During a running flash sale a sku with a flash sku is bought as that flash sku.
     */
    private void selectSku(StockInfoObject sku) {
        // Without commodityData or skusInfo no sale is checked, and the plain sku is used.
        boolean inSk = commodityData != null && commodityData.skusInfo != null
                && CommodityPresenter.getSkStatus(serverTime, commodityData.skusInfo.getSk()) == 2;
        payInfo = inSk && sku.getSkSku() != null ? sku.getSkSku() : sku;
        // Keeps a booking choice made for an earlier sku from showing a deposit price for a sku
        // that cannot be booked; when booking is allowed, the previous payWay is kept.
        if (payInfo.getBookEnabled() != 1) {
            payWay = true;
        }
        if (confirmListener != null) {
            confirmListener.onStockChanged(payInfo);
        }
        // Full rebuild moves the selection highlight and refreshes price and pay way.
        updateViews();
    }

    private void updatePrice() {
        // With no sku chosen, both texts are cleared instead of showing a stale price.
        if (payInfo == null) {
            priceView.setText("");
            skuDescView.setText("");
            return;
        }
        // payWay picks the value: true shows getSalePriceCent, false shows getBookPriceCent, each
        // formatted by AppUtils.formatPrice.
        priceView.setText(AppUtils.formatPrice(payWay ? payInfo.getSalePriceCent() : payInfo.getBookPriceCent()));
        skuDescView.setText(payInfo.getStandard());
    }

    private void updatePayWay() {
        // Without a chosen sku the book button is hidden.
        boolean bookable = payInfo != null && payInfo.getBookEnabled() == 1;
        bookButton.setVisibility(bookable ? View.VISIBLE : View.GONE);
        fullPayButton.setSelected(payWay);
        bookButton.setSelected(!payWay);
        // Called last so the price follows a pay-way change; updateViews therefore updates the
        // price twice.
        updatePrice();
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is printed and swallowed, so callers never see
        // it fail.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Same as dismiss: a failing show, such as one on a window that is already gone, is
        // printed and swallowed.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
