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

        container = convertView.findViewById(2131165921);
        avatar = (MDLHeaderDraweeView) convertView.findViewById(2131165551);
        nameText = (TextView) convertView.findViewById(2131166185);
        locationText = (TextView) convertView.findViewById(2131165997);
        floorText = (TextView) convertView.findViewById(2131166184);
        contentText = (RichTextView) convertView.findViewById(2131166021);
        referGroupView = convertView.findViewById(2131165917);

        picView = (MDLDraweeView) convertView.findViewById(R.id.image_pic);
        titleView = (TextView) convertView.findViewById(R.id.text_title);

    }
}
