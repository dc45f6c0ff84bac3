/*
 * Renders one coupon list row. getView or getDefaultView inflates a row view or reuses one, stores
 * its CouponViewHolder in holder and records the display mode, then applyStyle colours the row for
 * that mode. bindCoupon fills in the coupon's text and bindClickListeners wires the use and claim
 * buttons. Both read the mode and holder left by the last view call. Because these two fields are
 * shared, each row must be bound right after its own getView or getDefaultView call and before the
 * next row's call.
 */
package com.velderex.beauteous.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter3.ItemPosition;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;
import core.common.util.log.Logger;

public class CouponRenderer {

    /**
     * Display mode of the row returned last. Values 0 to 6 have their own branches, and any other
     * value takes the default branches.
     */
    int mode;
    /**
     * In modes 0 and 6, bindCoupon hides the divider when the coupon's type equals this value.
     */
    int couponType = 1;

    /**
     * Used for inflation, colour lookup and dp-to-pixel conversion.
     */
    Context context;

    /**
     * Holder of the view returned last. bindCoupon and bindClickListeners write into this holder,
     * so it must match the row being bound.
     */
    CouponViewHolder holder;

    public CouponRenderer(Context context) {
        this.context = context;
    }

    /**
     * rendererLevel becomes the mode. A new view gets a fresh holder. A recycled view must carry a
     * CouponViewHolder as its tag, or the cast throws ClassCastException.
     */
    public View getView(int rendererLevel, View convertView, ViewGroup parent) {
        mode = rendererLevel;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
            holder = new CouponViewHolder(convertView);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        // The style is reapplied on every call, recycled views included, so colours left from a
        // row shown in another mode are overwritten.
        applyStyle(rendererLevel);
        return convertView;
    }

    /**
     * Works like getView, but inflates the dialog layout and always uses mode 5, so later bind
     * calls take their mode-5 branches.
     */
    public View getDefaultView(View convertView, ViewGroup parent) {
        mode = 5;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_list_for_dialog, parent, false);
            holder = new CouponViewHolder(convertView);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        applyStyle(mode);
        return convertView;
    }

    // sets backgrounds and text colours for the given display mode
    protected void applyStyle(int mode) {
        // case 3 shares its body with default, so any value outside 0 to 6, such as 7 or -1, gets
        // the grey look. Cases 4 to 6 still match their own labels even though they come after
        // default. Modes 0, 4 and 6 share the orange style, and selectImage is visible only in
        // mode 4.
        switch (mode) {
            case 0:
                holder.backgroundView.setCouponBackground(R.drawable.ec_coupon_water_mark);
                holder.backgroundView.setFillColor(context.getResources().getColor(R.color.color_ff8360));
                holder.lineView.setLineColor(context.getResources().getColor(R.color.color_ff8360));
                Logger.applyTextColor(context, R.color.color_white, holder.priceText);
                Logger.applyTextColor(context, R.color.color_white, holder.tipText);
                Logger.applyTextColor(context, R.color.color_white, holder.limitText);
                Logger.applyTextColor(context, R.color.color_4a4a4a, holder.titleText);
                Logger.applyTextColor(context, R.color.color_9b9b9b, holder.expiredText);
                Logger.applyTextColor(context, R.color.color_9b9b9b, holder.useForText);
                holder.selectImage.setVisibility(View.GONE);
                break;
            case 1:
                holder.backgroundView.setCouponBackground(R.drawable.ec_coupon_water_mark_2);
                holder.backgroundView.setFillColor(context.getResources().getColor(R.color.color_fbb19c));
                holder.lineView.setLineColor(context.getResources().getColor(R.color.color_fbb19c));
                Logger.applyTextColor(context, R.color.color_65_white, holder.priceText);
                Logger.applyTextColor(context, R.color.color_65_white, holder.tipText);
                Logger.applyTextColor(context, R.color.color_65_white, holder.limitText);
                Logger.applyTextColor(context, R.color.color_c8c8c8, holder.titleText);
                Logger.applyTextColor(context, R.color.color_c8c8c8, holder.expiredText);
                Logger.applyTextColor(context, R.color.color_c8c8c8, holder.useForText);
                holder.selectImage.setVisibility(View.GONE);
                break;
            case 2:
                holder.backgroundView.setCouponBackground(R.drawable.ec_coupon_water_mark_2);
                holder.backgroundView.setFillColor(context.getResources().getColor(R.color.color_c8c8c8));
                holder.lineView.setLineColor(context.getResources().getColor(R.color.color_c8c8c8));
                Logger.applyTextColor(context, R.color.color_65_white, holder.priceText);
                Logger.applyTextColor(context, R.color.color_65_white, holder.tipText);
                Logger.applyTextColor(context, R.color.color_65_white, holder.limitText);
                Logger.applyTextColor(context, R.color.color_c8c8c8, holder.titleText);
                Logger.applyTextColor(context, R.color.color_c8c8c8, holder.expiredText);
                Logger.applyTextColor(context, R.color.color_c8c8c8, holder.useForText);
                holder.selectImage.setVisibility(View.GONE);
                break;
            case 3:
            default:
                holder.backgroundView.setCouponBackground(R.drawable.ec_coupon_water_mark_2);
                holder.backgroundView.setFillColor(context.getResources().getColor(R.color.color_c8c8c8));
                holder.lineView.setLineColor(context.getResources().getColor(R.color.color_c8c8c8));
                Logger.applyTextColor(context, R.color.color_65_white, holder.priceText);
                Logger.applyTextColor(context, R.color.color_65_white, holder.tipText);
                Logger.applyTextColor(context, R.color.color_65_white, holder.limitText);
                Logger.applyTextColor(context, R.color.color_c8c8c8, holder.titleText);
                Logger.applyTextColor(context, R.color.color_c8c8c8, holder.expiredText);
                Logger.applyTextColor(context, R.color.color_c8c8c8, holder.useForText);
                holder.selectImage.setVisibility(View.GONE);
                break;
            case 4:
                holder.backgroundView.setCouponBackground(R.drawable.ec_coupon_water_mark);
                holder.backgroundView.setFillColor(context.getResources().getColor(R.color.color_ff8360));
                holder.lineView.setLineColor(context.getResources().getColor(R.color.color_ff8360));
                Logger.applyTextColor(context, R.color.color_white, holder.priceText);
                Logger.applyTextColor(context, R.color.color_white, holder.tipText);
                Logger.applyTextColor(context, R.color.color_white, holder.limitText);
                Logger.applyTextColor(context, R.color.color_4a4a4a, holder.titleText);
                Logger.applyTextColor(context, R.color.color_9b9b9b, holder.expiredText);
                Logger.applyTextColor(context, R.color.color_9b9b9b, holder.useForText);
                holder.selectImage.setVisibility(View.VISIBLE);
                break;
            // Mode 5 sets no background drawable, no useForText colour and no selectImage
            // visibility, so those keep whatever the dialog layout gives them.
            case 5:
                holder.backgroundView.setFillColor(context.getResources().getColor(R.color.color_ff8360));
                holder.lineView.setLineColor(context.getResources().getColor(R.color.color_ff8360));
                Logger.applyTextColor(context, R.color.color_white, holder.priceText);
                Logger.applyTextColor(context, R.color.color_white, holder.tipText);
                Logger.applyTextColor(context, R.color.color_white, holder.limitText);
                Logger.applyTextColor(context, R.color.color_4a4a4a, holder.titleText);
                Logger.applyTextColor(context, R.color.color_9b9b9b, holder.expiredText);
                break;
            case 6:
                holder.backgroundView.setCouponBackground(R.drawable.ec_coupon_water_mark);
                holder.backgroundView.setFillColor(context.getResources().getColor(R.color.color_ff8360));
                holder.lineView.setLineColor(context.getResources().getColor(R.color.color_ff8360));
                Logger.applyTextColor(context, R.color.color_white, holder.priceText);
                Logger.applyTextColor(context, R.color.color_white, holder.tipText);
                Logger.applyTextColor(context, R.color.color_white, holder.limitText);
                Logger.applyTextColor(context, R.color.color_4a4a4a, holder.titleText);
                Logger.applyTextColor(context, R.color.color_9b9b9b, holder.expiredText);
                Logger.applyTextColor(context, R.color.color_9b9b9b, holder.useForText);
                holder.selectImage.setVisibility(View.GONE);
                break;
        }
    }

    public void bindCoupon(CouponObject coupon) {
        // The length of the formatted price picks the size. Five or more characters get a smaller
        // font and other top padding. In mode 5, a five-character price gets 24sp with 10dp
        // padding, while a four-character price gets 30sp with 5dp. Other modes use 32sp with
        // 22dp, or 40sp with 15dp.
        String price = AppUtils.formatCentsToYuan(coupon.getBillsCent());
        if(price.length()>=5) {
            if(mode == 5) {
                holder.priceText.setPadding(0, SystemUtils2.dpToPx(context, 10.0F), 0, 0);
                holder.priceText.setTextSize(24);
            }else{
                holder.priceText.setPadding(0, SystemUtils2.dpToPx(context, 22.0F), 0, 0);
                holder.priceText.setTextSize(32);
            }
        }else{
            if(mode == 5) {
                holder.priceText.setPadding(0, SystemUtils2.dpToPx(context, 5.0F), 0, 0);
                holder.priceText.setTextSize(30);
            }else{
                holder.priceText.setPadding(0, SystemUtils2.dpToPx(context, 15.0F), 0, 0);
                holder.priceText.setTextSize(40);
            }
        }
        holder.priceText.setText(price);
        holder.titleText.setText(coupon.getName());
        holder.tipText.setText(coupon.getTriggerBillsDesc());
        holder.expiredText.setText(coupon.getExpiredTimeDesc());

        // Modes 0 and 6 show the divider unless the coupon's type equals couponType. Mode 1 always
        // shows it. Modes 2 to 4 switch to the plain button background and hide the divider. Mode
        // 5 and unknown modes leave these views as they were.
        switch (mode) {
            case 0:
            case 6:
                holder.useForText.setVisibility(View.VISIBLE);
                holder.useForText.setText(coupon.getUseForDesc());
                holder.useButton.setBackgroundResource(R.drawable.ec_coupon_list_bg_selector);
                holder.dividerView.setVisibility(View.VISIBLE);
                if (coupon.getType() == couponType) {
                    holder.dividerView.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.useForText.setVisibility(View.VISIBLE);
                holder.useForText.setText(coupon.getUseForDesc());
                holder.useButton.setBackgroundResource(R.drawable.ec_coupon_list_bg_selector);
                holder.dividerView.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
                holder.useForText.setVisibility(View.VISIBLE);
                holder.useForText.setText(coupon.getUseForDesc());
                holder.useButton.setBackgroundResource(R.drawable.ec_coupon_list_bg);
                holder.dividerView.setVisibility(View.GONE);
                break;
            case 5:
            default:

        }

        // Modes 0 and 4 show the remaining-days badge only when its text is non-empty; otherwise
        // INVISIBLE keeps its space. Modes 1 to 3 show a fixed state string on a matching
        // background. Mode 5 leaves the badge alone, and mode 6 or any other value hides it with
        // GONE.
        switch (mode) {
            case 0:
            case 4:
                if (TextUtils.isEmpty(coupon.getRemainDayDesc())) {
                    holder.remainDayText.setVisibility(View.INVISIBLE);
                } else {
                    holder.remainDayText.setBackgroundResource(R.drawable.rect_ff8360);
                    holder.remainDayText.setVisibility(View.VISIBLE);
                    holder.remainDayText.setText(coupon.getRemainDayDesc());
                }
                break;
            case 1:
                holder.remainDayText.setBackgroundResource(R.drawable.rect_fbb19c);
                holder.remainDayText.setVisibility(View.VISIBLE);
                holder.remainDayText.setText(R.string.coupon_state_not_started);
                break;
            case 2:
                holder.remainDayText.setBackgroundResource(R.drawable.rect_c8c8c8);
                holder.remainDayText.setVisibility(View.VISIBLE);
                holder.remainDayText.setText(R.string.coupon_state_used);
                break;
            case 3:
                holder.remainDayText.setBackgroundResource(R.drawable.rect_c8c8c8);
                holder.remainDayText.setVisibility(View.VISIBLE);
                holder.remainDayText.setText(R.string.coupon_state_expired);
                break;
            case 5:
                break;
            default:
                holder.remainDayText.setVisibility(View.GONE);
                break;

        }

        // Only mode 4 shows selectImage, so only in that mode is its icon switched to match the
        // coupon's selection flag.
        if(mode == 4) {
            if(coupon.isSelect()) {
                holder.selectImage.setImageResource(R.drawable.base_set_selected);
            }else{
                holder.selectImage.setImageResource(R.drawable.base_set_select);
            }
        }

    }

    /**
     * In modes 0, 1 and 6, both buttons are tagged with data so the shared listener can tell which
     * item was tapped. Other modes remove the listeners, so a recycled view stops reacting to taps
     * meant for an earlier row; its tags stay as they were.
     */
    public void bindClickListeners(ItemPosition data, View.OnClickListener listener) {
        if (mode == 0 || mode == 1 || mode == 6 ) {
            holder.useButton.setTag(data);
            holder.useButton.setOnClickListener(listener);

            holder.claimButton.setTag(data);
            holder.claimButton.setOnClickListener(listener);
        } else {
            holder.useButton.setOnClickListener(null);
            holder.claimButton.setOnClickListener(null);
        }
    }
}
