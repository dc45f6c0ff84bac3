package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.activities.BaseViewTags;
import com.velderex.beauteous.datamodels.ArticleGroupObject;

import java.util.ArrayList;

/**
 * The articles of a category (CategoryArticleActivity): each row shows an article's title and
 * summary, and carries an ItemTag (BaseViewTags.ARTICLE_ITEM, its position) for the click listener.
 */
public class ArticleAdapter extends BaseAdapter {

    final Context context;
    final ArrayList<ArticleGroupObject> items;
    View.OnClickListener itemClickListener;

    public ArticleAdapter(Context context, ArrayList<ArticleGroupObject> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ArticleGroupObject getArticle(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_article, parent, false);
            convertView.setOnClickListener(itemClickListener);
        }
        ArticleGroupObject article = items.get(position);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(article.getTitle());
        ((TextView) convertView.findViewById(R.id.text_content)).setText(article.getSummary());
        convertView.setTag(new ItemTag(BaseViewTags.ARTICLE_ITEM, position));
        return convertView;
    }
}
