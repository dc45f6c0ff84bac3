package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

class HeaderHolder extends BaseCardHolder {

    TextView countText, tagText;
    TextView dateText, hospitalText;
    MDLHeaderDraweeView headerPic;
    TextView titleView;
    View headerContainer;
    View overlayView;
    MDLDraweeView picView;

    public HeaderHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View convertView) {

        headerContainer = convertView.findViewById(2131165921);
        headerPic = (MDLHeaderDraweeView) convertView.findViewById(2131165551);
        tagText = (TextView) convertView.findViewById(2131166185);
        countText = (TextView) convertView.findViewById(2131165997);
        dateText = (TextView) convertView.findViewById(2131166184);
        hospitalText = (TextView) convertView.findViewById(2131166021);
        overlayView = convertView.findViewById(2131165917);

        picView = (MDLDraweeView) convertView.findViewById(R.id.image_pic);
        titleView = (TextView) convertView.findViewById(R.id.text_title);

    }
}
