package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.views.RichTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

class ArticleHolder extends ArticleTextHolder {

    public TextView nameView;
    /**
     * ArticleGroupDelegate puts the row's long-click tag on this view, not on the whole row.
     */
    public RichTextView contentView;
    public TextView timeView;
    public TextView countView;
    public View headerLayout;
    public View footerLayout;
    public View firstDivider;
    public View lastDivider;
    public TextView statusView;
    public MDLDraweeView imageView1;
    public MDLDraweeView imageView2;
    public MDLDraweeView imageView3;
    public View divider1;
    public View divider2;
    public View divider3;

    public ArticleHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View convertView) {

        nameView = (TextView) convertView.findViewById(2131166029);

        contentView = (RichTextView) convertView.findViewById(2131166021);

        timeView = (TextView) convertView.findViewById(2131166174);
        countView = (TextView) convertView.findViewById(2131166134);

        headerLayout = convertView.findViewById(2131166030);

        convertView.findViewById(2131165808);

        divider1 = convertView.findViewById(2131165809);
        divider2 = convertView.findViewById(2131165810);

        statusView = (TextView) convertView.findViewById(2131166091);

        // The three image slots keep a fixed order by field number.
        imageView1 = (MDLDraweeView) convertView.findViewById(2131165509);
        imageView2 = (MDLDraweeView) convertView.findViewById(2131165510);
        imageView3 = (MDLDraweeView) convertView.findViewById(2131165511);

        // Shares its id with DetailHolder.photoLayout.
        footerLayout = convertView.findViewById(2131165837);

        lastDivider = convertView.findViewById(2131165656);
        firstDivider = convertView.findViewById(2131165663);
        divider3 = convertView.findViewById(2131165734);

    }
}
