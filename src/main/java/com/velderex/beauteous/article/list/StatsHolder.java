/*
 * Holds three text views found under text_time, text_reply and text_delete, the ids ArticleHolder
 * binds as timeView, countView and headerLayout.
 */
package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;
import com.velderex.beauteous.R;

class StatsHolder extends BaseCardHolder {

    TextView leftText, middleText, rightText;

    public StatsHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View convertView) {
        leftText = (TextView) convertView.findViewById(R.id.text_time);
        middleText = (TextView) convertView.findViewById(R.id.text_reply);
        rightText = (TextView) convertView.findViewById(R.id.text_delete);
    }
}
