/*
 * Holds the views of the three-picture article row that ArticleGroupDelegate.getArticleView
 * inflates and passes to bindArticleContent. bind looks each view up once from the row. Field
 * names and view ids do not follow one pattern, so the mapping in bind is the reference when the
 * layout changes.
 */
package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.RichTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

class ArticleHolder extends ArticleTextHolder {

    /**
     * These fields have no initializers, so the values bind assigns are not reset even if bind
     * runs during the superclass constructor.
     */
    public TextView nameView;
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

        // nameView reads text_date and headerLayout reads text_delete, ids that DetailHolder and
        // StatsHolder keep in other fields.
        nameView = (TextView) convertView.findViewById(R.id.text_date);

        contentView = (RichTextView) convertView.findViewById(R.id.text_content);

        timeView = (TextView) convertView.findViewById(R.id.text_time);
        countView = (TextView) convertView.findViewById(R.id.text_reply);

        headerLayout = convertView.findViewById(R.id.text_delete);

        convertView.findViewById(R.id.pic_area1);

        // divider1 and divider2 are the second and third picture areas, and divider3 below is the
        // mask view.
        divider1 = convertView.findViewById(R.id.pic_area2);
        divider2 = convertView.findViewById(R.id.pic_area3);

        statusView = (TextView) convertView.findViewById(R.id.text_more_pic);

        imageView1 = (MDLDraweeView) convertView.findViewById(R.id.image_content_pic1);
        imageView2 = (MDLDraweeView) convertView.findViewById(R.id.image_content_pic2);
        imageView3 = (MDLDraweeView) convertView.findViewById(R.id.image_content_pic3);

        // Shares its id with DetailHolder.photoLayout.
        footerLayout = convertView.findViewById(R.id.pics_area);

        lastDivider = convertView.findViewById(R.id.line_bottom);
        firstDivider = convertView.findViewById(R.id.line_middle);
        divider3 = convertView.findViewById(R.id.mask);

    }
}
