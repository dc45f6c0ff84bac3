package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

/**
 * Group header card filled by ItemBinder.bindGroupDetail. Its footerLayout uses a different id
 * than ArticleHolder.footerLayout, whose id is sectionD here.
 */
class DetailHolder extends BaseCardHolder {

    public View sectionA, sectionB, sectionC, sectionD;
    public TextView nameText, subtitleText, countText;
    public ImageView avatarView;
    public MDLDraweeView avatarImage;
    public TextView dateText;
    public FlowLayout tagLayout;
    public View footerLayout;
    public View shareLayout;
    public TextView lastText;
    public MDLDraweeView imageView1;
    public View imageContainer;
    public TextView imageCountText;

    public DetailHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View convertView) {
        sectionA = convertView.findViewById(2131165987);
        sectionB = convertView.findViewById(2131165364);
        sectionC = convertView.findViewById(2131165455);
        sectionD = convertView.findViewById(2131165837);

        // Same id that FlowLayoutHolder reads as a FlowLayout and RecyclerHolder reads as a
        // RecyclerView.
        tagLayout = (FlowLayout) convertView.findViewById(2131165422);

        nameText = (TextView) convertView.findViewById(2131166029);
        subtitleText = (TextView) convertView.findViewById(2131166034);
        countText = (TextView) convertView.findViewById(2131166035);

        footerLayout = convertView.findViewById(2131165513);
        dateText = (TextView) convertView.findViewById(2131166057);
        shareLayout = convertView.findViewById(2131165518);

        imageView1 = (MDLDraweeView) convertView.findViewById(2131165496);
        imageContainer = convertView.findViewById(2131165494);
        imageCountText = (TextView) convertView.findViewById(2131165495);
        avatarImage = (MDLDraweeView) convertView.findViewById(2131165485);
        convertView.findViewById(2131165483);
        lastText = (TextView) convertView.findViewById(2131165484);

        // Same id TitleHolder reads as its image.
        avatarView = (ImageView) convertView.findViewById(2131165651);
    }
}
