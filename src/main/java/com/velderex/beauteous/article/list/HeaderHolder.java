/*
 * Holds a card's user block and post content: avatar, name, area, floor, rich content text, and a
 * quoted block with its picture and title, all found once in bind.
 */
package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.views.RichTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

class HeaderHolder extends BaseCardHolder {

    TextView locationText, nameText;
    TextView floorText;
    RichTextView contentText;
    MDLHeaderDraweeView avatar;
    TextView titleView;
    View container;
    View referGroupView;
    MDLDraweeView picView;

    public HeaderHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View convertView) {

        container = convertView.findViewById(R.id.relative_user);
        avatar = (MDLHeaderDraweeView) convertView.findViewById(R.id.image_user_icon);
        nameText = (TextView) convertView.findViewById(R.id.text_user_name);
        locationText = (TextView) convertView.findViewById(R.id.text_area);
        floorText = (TextView) convertView.findViewById(R.id.text_user_floor);
        contentText = (RichTextView) convertView.findViewById(R.id.text_content);
        // The quote views use relative_quote_content, image_pic and text_title, the same ids
        // CommodityHolder2 reads.
        referGroupView = convertView.findViewById(R.id.relative_quote_content);

        picView = (MDLDraweeView) convertView.findViewById(R.id.image_pic);
        titleView = (TextView) convertView.findViewById(R.id.text_title);

    }
}
