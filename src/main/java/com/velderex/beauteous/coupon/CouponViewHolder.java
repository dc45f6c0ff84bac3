/*
 * Holds the views of one coupon row, found by ID in bind. CouponRenderer reads and styles them
 * directly through these package-private fields.
 */
package com.velderex.beauteous.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter3.BaseViewHolder;
import com.velderex.beauteous.views.CouponBgView;
import com.velderex.beauteous.views.ECLineView;
import com.qiyukf.unicorn.R;

public class CouponViewHolder extends BaseViewHolder {
    TextView priceText;
    TextView tipText;
    TextView titleText;
    TextView limitText;
    TextView expiredText;
    TextView useForText;
    TextView remainDayText;

    View useButton;
    View claimButton;
    View dividerView;

    /**
     * These must be the custom view types, because CouponRenderer calls their colour and
     * background setters.
     */
    ECLineView lineView;
    CouponBgView backgroundView;
    ImageView selectImage;

    public CouponViewHolder(View convertView) {
        super(convertView);
    }

    /**
     * The fields stay null until bind runs. A missing ID leaves its field null, and a view of
     * another type makes the cast throw ClassCastException.
     */
    @Override
    protected void bind(View itemView) {
        priceText = (TextView) itemView.findViewById(R.id.btn_price);
        limitText = (TextView) itemView.findViewById(R.id.text_limit);
        tipText = (TextView) itemView.findViewById(R.id.text_tip);
        titleText = (TextView) itemView.findViewById(R.id.text_title);
        expiredText = (TextView) itemView.findViewById(R.id.text_expired_time);

        useForText = (TextView) itemView.findViewById(R.id.text_use_for);
        remainDayText = (TextView) itemView.findViewById(R.id.btn_remain_day);

        useButton = itemView.findViewById(R.id.btn_use_now);
        claimButton = itemView.findViewById(R.id.btn_claim_now);

        dividerView = itemView.findViewById(R.id.divider);

        lineView = (ECLineView) itemView.findViewById(R.id.line);
        backgroundView = (CouponBgView) itemView.findViewById(R.id.container);

        selectImage = (ImageView) itemView.findViewById(R.id.image_select);
    }
}
