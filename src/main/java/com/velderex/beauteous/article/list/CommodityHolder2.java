package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

class CommodityHolder2 extends BaseCardHolder {

    View badgeView;
    View ribbonView;
    TextView tagText;
    TextView hospitalText;
    MDLDraweeView picView;
    TextView titleView, priceView;
    TextView subPriceText;
    View divider, leftDivider, rightDivider;
    View borderView;
    View overlayView;

    public CommodityHolder2(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View convertView) {

        badgeView = convertView.findViewById(2131165199);
        tagText = (TextView) convertView.findViewById(2131166185);
        ribbonView = convertView.findViewById(2131166134);
        subPriceText = (TextView) convertView.findViewById(2131166135);
        hospitalText = (TextView) convertView.findViewById(2131166021);
        overlayView = convertView.findViewById(2131165917);

        picView = (MDLDraweeView) convertView.findViewById(R.id.image_pic);
        titleView = (TextView) convertView.findViewById(R.id.text_title);
        priceView = (TextView) convertView.findViewById(2131166174);

        leftDivider = convertView.findViewById(2131165668);
        rightDivider = convertView.findViewById(2131165658);
        divider = convertView.findViewById(2131165663);
        borderView = convertView.findViewById(2131165198);
    }
}
