/*
 * Keeps references to the parts of the group header card: the tag area with its flow layout, the
 * doctor and hospital rows, and the before and after pictures with their count texts.
 */
package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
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
    /**
     * tagLayout is cast to FlowLayout from R.id.flowlayout, the id RecyclerHolder casts to
     * RecyclerView, so a layout given to either holder must define that id with the matching
     * class.
     */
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
        sectionA = convertView.findViewById(R.id.tag_area);
        doctorLayout = convertView.findViewById(R.id.doctor_area);
        hospitalLayout = convertView.findViewById(R.id.hospital_area);
        photoLayout = convertView.findViewById(R.id.pics_area);

        tagLayout = (FlowLayout) convertView.findViewById(R.id.flowlayout);

        // timeText reads text_date, the id ArticleHolder keeps as nameView.
        timeText = (TextView) convertView.findViewById(R.id.text_date);
        doctorNameText = (TextView) convertView.findViewById(R.id.text_doctor);
        positionText = (TextView) convertView.findViewById(R.id.text_doctor_position);

        doctorApproveIcon = convertView.findViewById(R.id.image_doctor_arrow);
        hospitalText = (TextView) convertView.findViewById(R.id.text_hospital);
        hospitalApproveIcon = convertView.findViewById(R.id.image_hospital_arrow);

        beforeImage = (MDLDraweeView) convertView.findViewById(R.id.image_before_surgery_pic);
        // beforeCountLabel is the before-picture mask view, while beforeCountText and
        // afterCountText are the more-pictures texts.
        beforeCountLabel = convertView.findViewById(R.id.image_before_mask);
        beforeCountText = (TextView) convertView.findViewById(R.id.image_before_more_pic);
        afterImage = (MDLDraweeView) convertView.findViewById(R.id.image_after_surgery_pic);
        convertView.findViewById(R.id.image_after_mask);
        afterCountText = (TextView) convertView.findViewById(R.id.image_after_more_pic);

        // avatarView is the lightMask view, the same id TitleHolder keeps as image.
        avatarView = (ImageView) convertView.findViewById(R.id.lightMask);
    }
}
