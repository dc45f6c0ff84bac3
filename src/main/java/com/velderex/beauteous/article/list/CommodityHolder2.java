/*
 * Holds the views of a card with user name, reply target, content text, quoted block, picture,
 * title, price and separator lines, each found once in bind.
 */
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

        headerLine = convertView.findViewById(R.id.area_top);
        nameText = (TextView) convertView.findViewById(R.id.text_user_name);
        // toSeparator is text_reply and priceView is text_time, the ids StatsHolder reads as
        // middleText and leftText.
        toSeparator = convertView.findViewById(R.id.text_reply);
        toNameText = (TextView) convertView.findViewById(R.id.text_reply_user_name);
        contentText = (RichTextView) convertView.findViewById(R.id.text_content);
        referGroupView = convertView.findViewById(R.id.relative_quote_content);

        picView = (MDLDraweeView) convertView.findViewById(R.id.image_pic);
        titleView = (TextView) convertView.findViewById(R.id.text_title);
        priceView = (TextView) convertView.findViewById(R.id.text_time);

        topLine = convertView.findViewById(R.id.line_top);
        bottomLine = convertView.findViewById(R.id.line_end);
        // bottomSpacer takes line_middle, the id ArticleHolder keeps as firstDivider.
        bottomSpacer = convertView.findViewById(R.id.line_middle);
        contentContainer = convertView.findViewById(R.id.area_center);
    }
}
