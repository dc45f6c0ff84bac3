/*
 * Holds the views of a group header row, looked up by id in bind: avatar, name, an ImageView found
 * as image_approve, the sub-title timeText and the action button. ArticleCellBinder writes count
 * text into timeText or hides it, and sets the action button's label, style, CellTag and listener.
 */
package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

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
        avatar = (MDLHeaderDraweeView) view.findViewById(R.id.image_user_icon);
        nameText = (TextView) view.findViewById(R.id.text_user_name);
        genderIcon = (ImageView) view.findViewById(R.id.image_approve);
        timeText = (TextView) view.findViewById(R.id.text_sub_title);
        actionButton = (TextView) view.findViewById(R.id.text_btn);
        container = view.findViewById(R.id.container);
    }
}
