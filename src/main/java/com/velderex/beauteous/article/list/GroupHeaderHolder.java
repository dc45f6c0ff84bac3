package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

/**
 * Header cell views for an article group: avatar, name, gender icon, count text and the action
 * button. The fields are filled by bind from the item view.
 */
class GroupHeaderHolder extends BaseCardHolder {
    public MDLHeaderDraweeView avatar;
    public TextView nameText;
    public ImageView genderIcon;
    public TextView timeText;
    public TextView actionButton;
    public View container;

    public GroupHeaderHolder(View view) {
        super(view);
    }

    @Override
    protected void bind(View view) {
        avatar = (MDLHeaderDraweeView) view.findViewById(2131165551);
        nameText = (TextView) view.findViewById(2131166185);
        genderIcon = (ImageView) view.findViewById(2131165487);
        timeText = (TextView) view.findViewById(2131166170);
        actionButton = (TextView) view.findViewById(2131166003);
        container = view.findViewById(R.id.container);
    }
}
