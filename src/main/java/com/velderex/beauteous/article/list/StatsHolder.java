package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

class StatsHolder extends BaseCardHolder {

    TextView leftText, middleText, rightText;

    public StatsHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View convertView) {
        leftText = (TextView) convertView.findViewById(2131166174);
        middleText = (TextView) convertView.findViewById(2131166134);
        rightText = (TextView) convertView.findViewById(2131166030);
    }
}
