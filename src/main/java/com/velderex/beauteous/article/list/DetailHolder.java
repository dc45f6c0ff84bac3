package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

/**
 * Group header card filled by ArticleCellBinder.bindOperation. ArticleHolder.footerLayout uses the id
 * of photoLayout here.
 */
class DetailHolder extends BaseCardHolder {

    public View sectionA, doctorLayout, hospitalLayout, photoLayout;
    public TextView timeText, doctorNameText, positionText;
    public ImageView avatarView;
    public MDLDraweeView afterImage;
    public TextView hospitalText;
    public FlowLayout tagLayout;
    public View doctorApproveIcon;
    public View hospitalApproveIcon;
    public TextView afterCountText;
    public MDLDraweeView beforeImage;
    public View beforeCountLabel;
    public TextView beforeCountText;

    public DetailHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View convertView) {
        sectionA = convertView.findViewById(2131165987);
        doctorLayout = convertView.findViewById(2131165364);
        hospitalLayout = convertView.findViewById(2131165455);
        photoLayout = convertView.findViewById(2131165837);

        // Same id that FlowLayoutHolder reads as a FlowLayout and RecyclerHolder reads as a
        // RecyclerView.
        tagLayout = (FlowLayout) convertView.findViewById(2131165422);

        timeText = (TextView) convertView.findViewById(2131166029);
        doctorNameText = (TextView) convertView.findViewById(2131166034);
        positionText = (TextView) convertView.findViewById(2131166035);

        doctorApproveIcon = convertView.findViewById(2131165513);
        hospitalText = (TextView) convertView.findViewById(2131166057);
        hospitalApproveIcon = convertView.findViewById(2131165518);

        beforeImage = (MDLDraweeView) convertView.findViewById(2131165496);
        beforeCountLabel = convertView.findViewById(2131165494);
        beforeCountText = (TextView) convertView.findViewById(2131165495);
        afterImage = (MDLDraweeView) convertView.findViewById(2131165485);
        convertView.findViewById(2131165483);
        afterCountText = (TextView) convertView.findViewById(2131165484);

        // Same id TitleHolder reads as its image.
        avatarView = (ImageView) convertView.findViewById(2131165651);
    }
}
