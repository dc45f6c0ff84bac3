package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * Lists case groups, each row with publish, delete and edit buttons that all report to a single
 * itemClickListener.
 */
public class ArticleGroupAdapter extends BaseAdapter {
    View.OnClickListener itemClickListener;
    Context context;
    ArrayList<ArticleGroupObject> articleGroups=null;
    public ArticleGroupAdapter(Context context, ArrayList<ArticleGroupObject> articleGroups){
        this.context=context;
        this.articleGroups=articleGroups;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return (articleGroups!=null)? articleGroups.size():0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int positon, View view, ViewGroup parent) {
        if (view == null) {
            // The row is inflated with no parent, so the layout params on the root of
            // layout_case_group are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.layout_case_group, null);
        }
        ArticleGroupObject articleGroupItem = articleGroups.get(positon);
        TextView titleTextView=(TextView) view.findViewById(R.id.text_title);
        TextView textDateTextview=(TextView) view.findViewById(R.id.text_date);
        TextView textPicturNumTextView=(TextView) view.findViewById(R.id.text_picturenum);
        MDLDraweeView imageView=(MDLDraweeView) view.findViewById(R.id.imageview);
        // The title, date, page count and image are filled only when the group has an operation
        // record.
        if(articleGroupItem.getOperation()!=null){
            titleTextView.setText(articleGroupItem.getTitle());
            textDateTextview.setText(context.getString(R.string.text_last_operation_time)+"  "+AppUtils.formatDateOnly(articleGroupItem.getOperation().getOperationTime()));
            int articleNum=articleGroupItem.getArticleGroupNum().getArticleNum();
            textPicturNumTextView.setText(context.getString(R.string.text_page_num)+"  "+articleNum);
            // The image is hidden until a first photo is found, so a group without photos shows no
            // stale picture.
            imageView.setVisibility(View.INVISIBLE);
            ArrayList<PicObject> pictures=articleGroupItem.getPhotoes();
            if (pictures.size()>0){
                imageView.setVisibility(View.VISIBLE);
                imageView.loadUri(pictures.get(0).getUrl());
            }
        }
        View articlePublishButton=view.findViewById(R.id.button_article_publish);
        // Each button carries the row position as an Integer tag. The shared listener tells the
        // actions apart by view and finds the row from the tag.
        articlePublishButton.setTag(positon);
        articlePublishButton.setOnClickListener(itemClickListener);

        View deleteButton=view.findViewById(R.id.button_delete);
        deleteButton.setTag(positon);
        deleteButton.setOnClickListener(itemClickListener);

        View editButton=view.findViewById(R.id.button_edit);
        editButton.setTag(positon);
        editButton.setOnClickListener(itemClickListener);
        return view;
    }
}
