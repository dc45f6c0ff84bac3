/*
 * Positions are shifted by offset(): with an article set, position 0 is the article and position n
 * is comment n-1; without one, positions map straight onto the comment list. Every row uses the
 * same layout, filled with a writer's nickname and a text.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

import java.util.List;

/**
 * Rows of the older single content page: the article first (once known), then its comments. A
 * writer's name carries a UserTag for the click listener; a comment row carries one for the long
 * click listener, with type 1 and the comment's index as its count (the article's is type 0).
 */
public class ArticleContentAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArticleObject article;
    List<CommentObject> comments;
    View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;

    public ArticleContentAdapter(Context context, List<CommentObject> comments) {
        inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    /**
     * Only stores the article; the list changes only after notifyDataSetChanged.
     */
    public void setArticle(ArticleObject article) {
        this.article = article;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * 1 while an article is set, else 0; getCount, getItem and getView all depend on it.
     */
    int offset() {
        return article != null ? 1 : 0;
    }

    @Override
    public int getCount() {
        return offset() + comments.size();
    }

    @Override
    public Object getItem(int position) {
        return position < offset() ? article : comments.get(position - offset());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_single_content, parent, false);
        }
        boolean isArticle = position < offset();
        UserInfoObject user;
        String content;
        if (isArticle) {
            user = article.getUser();
            content = article.getContent();
        } else {
            CommentObject comment = comments.get(position - offset());
            user = comment.getUser();
            content = comment.getContent();
        }
        // A row gets no tag when its writer is missing. The last value is the comment's index,
        // e.g. position 3 with an article gives 2; on the article row it is 0 - 1 = -1.
        UserTag tag = user == null ? null
                : new UserTag((int) user.getUserid(), isArticle ? 0 : 1, user.getLevel(), position - offset());
        TextView name = (TextView) convertView.findViewById(R.id.text_user_name);
        name.setText(user != null ? user.getNickname() : "");
        name.setTag(tag);
        // The name's click listener is set on every row, the article's included.
        name.setOnClickListener(clickListener);
        ((TextView) convertView.findViewById(R.id.text_content)).setText(content);
        convertView.setTag(tag);
        // The long click listener is cleared on the article row, since a recycled view may still
        // carry it from a comment row.
        convertView.setOnLongClickListener(isArticle ? null : longClickListener);
        return convertView;
    }
}
