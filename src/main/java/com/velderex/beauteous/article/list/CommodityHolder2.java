package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.views.RichTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

class CommodityHolder2 extends BaseCardHolder {

    View headerLine;
    View toSeparator;
    TextView nameText;
    RichTextView contentText;
    MDLDraweeView picView;
    TextView titleView, priceView;
    TextView toNameText;
    View bottomSpacer, topLine, bottomLine;
    View contentContainer;
    View referGroupView;

    public CommodityHolder2(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View convertView) {

        headerLine = convertView.findViewById(2131165199);
        nameText = (TextView) convertView.findViewById(2131166185);
        toSeparator = convertView.findViewById(2131166134);
        toNameText = (TextView) convertView.findViewById(2131166135);
        contentText = (RichTextView) convertView.findViewById(2131166021);
        referGroupView = convertView.findViewById(2131165917);

        picView = (MDLDraweeView) convertView.findViewById(R.id.image_pic);
        titleView = (TextView) convertView.findViewById(R.id.text_title);
        priceView = (TextView) convertView.findViewById(2131166174);

        topLine = convertView.findViewById(2131165668);
        bottomLine = convertView.findViewById(2131165658);
        bottomSpacer = convertView.findViewById(2131165663);
        contentContainer = convertView.findViewById(2131165198);
    }
}
