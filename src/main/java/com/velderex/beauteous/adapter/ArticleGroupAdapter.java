/*
 * Fills the rows of an article group list from one of two lists, chosen by the constructor: a
 * plain list of groups, or a list of items that each wrap a group (the form used with type 31).
 * When the wrapped list is set, it is used for both the row count and the row data. Each row's
 * buttons and tap area share one click listener and carry the row position as their tag. The
 * listener finds the tapped row from that tag, because getItem returns null.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ArticleGroupItem;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ArticleGroupAdapter extends BaseAdapter {
    /**
     * Shared by every button and the row tap area. getView copies it onto the views when it binds
     * them, so it must be set before rows are drawn.
     */
    View.OnClickListener itemClickListener;
    Context context;
    ArrayList<ArticleGroupObject> articleGroups=null;
    ArrayList<ArticleGroupItem> items;
    /**
     * Only 31 changes the row layout. It stays 0 with the two-argument constructor, which gives
     * full rows with buttons.
     */
    int type;
    public ArticleGroupAdapter(Context context, ArrayList<ArticleGroupObject> articleGroups){
        this.context=context;
        this.articleGroups=articleGroups;
    }

    /** Rows of article groups to pick (type 31, the quote picker): no row buttons. */
    public ArticleGroupAdapter(Context context, ArrayList<ArticleGroupItem> items, int type){
        this.context=context;
        this.items=items;
        this.type=type;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // The wrapped list is used whenever it is non-null, matching the choice made in getView.
        // With neither list set the count is 0.
        if (items != null) {
            return items.size();
        }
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
            view = LayoutInflater.from(context).inflate(R.layout.layout_case_group, null);
        }
        // Must pick the same list as getCount, or a position could index a list of a different
        // size.
        ArticleGroupObject articleGroupItem = items != null ? items.get(positon).getArticleGroupObject() : articleGroups.get(positon);
        TextView titleTextView=(TextView) view.findViewById(R.id.text_title);
        TextView textDateTextview=(TextView) view.findViewById(R.id.text_date);
        TextView textPicturNumTextView=(TextView) view.findViewById(R.id.text_picturenum);
        MDLDraweeView imageView=(MDLDraweeView) view.findViewById(R.id.imageview);
        // The title, date, page count and image are filled only when the group has an operation
        // record; otherwise they are cleared.
        if (type == 31) {
            // a group to quote: its title and when it was published
            titleTextView.setText(articleGroupItem.getTitle());
            textDateTextview.setText(AppUtils.formatDateOnly(articleGroupItem.getPublishTime()));
            textPicturNumTextView.setText(context.getString(R.string.text_page_num)+"  "+articleGroupItem.getArticleGroupNum().getArticleNum());
        } else if(articleGroupItem.getOperation()!=null){
            titleTextView.setText(articleGroupItem.getTitle());
            textDateTextview.setText(context.getString(R.string.text_last_operation_time)+"  "+AppUtils.formatDateOnly(articleGroupItem.getOperation().getOperationTime()));
            int articleNum=articleGroupItem.getArticleGroupNum().getArticleNum();
            textPicturNumTextView.setText(context.getString(R.string.text_page_num)+"  "+articleNum);
            // Hidden first because a recycled row may still show the last group's image. It is
            // shown again only when this group has at least one photo, and then only the first
            // photo is loaded.
            imageView.setVisibility(View.INVISIBLE);
            ArrayList<PicObject> pictures=articleGroupItem.getPhotoes();
            if (pictures.size()>0){
                imageView.setVisibility(View.VISIBLE);
                imageView.loadUri(pictures.get(0).getUrl());
            }
        } else {
            titleTextView.setText("");
            textDateTextview.setText("");
            textPicturNumTextView.setText("");
            imageView.setVisibility(View.INVISIBLE);
        }
        View articlePublishButton=view.findViewById(R.id.button_article_publish);
        // Views are recycled, so the position tag is rewritten on every bind rather than only when
        // the row is inflated.
        articlePublishButton.setTag(positon);
        articlePublishButton.setOnClickListener(itemClickListener);

        View deleteButton=view.findViewById(R.id.button_delete);
        deleteButton.setTag(positon);
        deleteButton.setOnClickListener(itemClickListener);

        View editButton=view.findViewById(R.id.button_edit);
        editButton.setTag(positon);
        editButton.setOnClickListener(itemClickListener);

        // a tap on the row opens the group; the quote picker's list takes its rows' taps itself
        if (type != 31) {
            View enterView=view.findViewById(R.id.linear_enter);
            enterView.setTag(positon);
            enterView.setOnClickListener(itemClickListener);
        }
        // Type 31 hides all three buttons with GONE, so they take no space even though they were
        // given the listener above.
        int buttons = type == 31 ? View.GONE : View.VISIBLE;
        articlePublishButton.setVisibility(buttons);
        deleteButton.setVisibility(buttons);
        editButton.setVisibility(buttons);
        return view;
    }
}
