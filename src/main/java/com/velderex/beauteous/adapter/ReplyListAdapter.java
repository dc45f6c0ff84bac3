/*
 * Shows the user's own replies, each row holding the reply's text and, beneath it, what the reply
 * answered. Both lines are rebuilt from the reply object on every bind, and missing parts become
 * empty text instead of failing. Rows come from a single layout and are recycled as they are,
 * because both text views are set every time.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.mine.MyReplyBaseObject;

import java.util.List;

/**
 * My replies: each row the reply's text, under it what it answered (a comment, or the article's
 * title for a reply to an article).
 */
public class ReplyListAdapter extends BaseAdapter {

    private final Context context;
    private final List<MyReplyBaseObject> replies;

    public ReplyListAdapter(Context context, List<MyReplyBaseObject> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public MyReplyBaseObject getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_my_reply, parent, false);
        // An empty line stands in for a reply that has no comment.
        MyReplyBaseObject reply = getItem(position);
        ((TextView) view.findViewById(R.id.text_content)).setText(
                reply.getComment() == null ? "" : reply.getComment().getContent());
        FloorFloorReplyObject to = reply.getToComment();
        String answered;
        // The answered comment wins over the article, so a reply carrying both shows the comment.
        // For example, a comment by "Ann" saying "nice" is shown as "Ann：nice".
        if (to != null) {
            answered = (to.getUser() == null ? "" : to.getUser().getNickname() + "：") + to.getContent();
        } else {
            // Used only when there is no answered comment. If there is no article either, the line
            // is left empty.
            answered = reply.getToArticle() == null ? "" : reply.getToArticle().getTitle();
        }
        ((TextView) view.findViewById(R.id.text_reply_to)).setText(answered);
        return view;
    }
}
