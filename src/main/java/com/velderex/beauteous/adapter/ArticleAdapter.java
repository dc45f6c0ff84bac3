/*
 * One adapter serves two lists through a List<?>: ArticleGroupObject elements are drawn from an
 * inflated layout, and BeautifyAdapterItem elements are built in code, either as a square photo or
 * as a padded TextView whose text is chosen by the item's type. getItemViewType picks the row kind
 * and getView dispatches on it, so the list may hold only these two classes; any other element
 * fails a cast.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.activities.BaseViewTags;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the diary detail (BeautifyDetailActivity): 0 the writer, 1 the text, 2 a photo (index),
 * 17 the date, 16 the comment count, 3, 13 and 14 spacers, 4 the write-a-comment row, 6 the
 * floors' title; per floor (index) 7 its writer and number, 8 a photo (subIndex), 9 its text,
 * 11 a reply (subIndex) and 15 the count of all its replies. Every row carries its item as tag and
 * goes to the click and long click listeners.
 * The articles of a category (CategoryArticleActivity) are rows of ArticleGroupObject: each shows an
 * article's title and summary, and carries an ItemTag (BaseViewTags.ARTICLE_ITEM, its position).
 */
public class ArticleAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Holds the caller's list itself, so changes made to it show once notifyDataSetChanged is
     * called.
     */
    private final List<?> items;
    /**
     * Loads remote photo URLs; while it is null, only local files are shown.
     */
    private ListLoadListener imageLoader;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public ArticleAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    public void setImageLoader(ListLoadListener imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Another name for setOnItemClickListener.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        setOnItemClickListener(listener);
    }

    public ArticleGroupObject getArticle(int position) {
        return (ArticleGroupObject) items.get(position);
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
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
    public int getViewTypeCount() {
        // Three row kinds, returned by getItemViewType as 0 text, 1 photo and 2 category.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ArticleGroupObject) {
            return 2;
        }
        int type = ((BeautifyAdapterItem) items.get(position)).type;
        // Item types 2 (a diary photo) and 8 (a floor photo) are photo rows; every other type,
        // spacers included, is a text row.
        return type == 2 || type == 8 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 2) {
            return categoryRow(position, convertView, parent);
        }
        BeautifyAdapterItem item = (BeautifyAdapterItem) items.get(position);
        View row = getItemViewType(position) == 1 ? photoRow(item, convertView, parent) : textRow(item, convertView);
        // The tag and both listeners are set again on every bind, since a recycled row may have
        // shown another item.
        row.setTag(item);
        row.setOnClickListener(clickListener);
        row.setOnLongClickListener(longClickListener);
        return row;
    }

    View photoRow(BeautifyAdapterItem item, View convertView, ViewGroup parent) {
        MDLDraweeView photo = convertView instanceof MDLDraweeView ? (MDLDraweeView) convertView : new MDLDraweeView(context);
        // Before the list is laid out its width is 0, so the screen width is used instead; the
        // photo is a square of that width, e.g. 1080 by 1080 pixels.
        int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        photo.setLayoutParams(new AbsListView.LayoutParams(width, width));
        // Type 2 takes the diary header's photo at index; type 8 takes photo subIndex of floor
        // index.
        PicObject pic = item.type == 2 ? item.detailObject.getmHeader().getArticle().getPhotoes().get(item.index)
                : item.detailObject.getmFloorObjects().get(item.index).getPhotoes().get(item.subIndex);
        // A URL starting with "/" is a local file path and is loaded directly; other URLs need the
        // image loader and are skipped without one.
        if (pic.getUrl().startsWith("/")) {
            photo.loadFile(pic.getUrl());
        } else if (imageLoader != null) {
            imageLoader.loadImage(photo, pic.getUrl());
        }
        return photo;
    }

    View textRow(BeautifyAdapterItem item, View convertView) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp in pixels: at density 3 the padding is 36, giving 36 left and right and 18 top and
        // bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        BeautifyAricleObject article = item.detailObject.getmHeader().getArticle();
        // Only types 7 to 15 look up the floor, so cases 7, 9, 11 and 15 rely on index pointing
        // into the floor list.
        NoteFloorObject floor = item.type >= 7 && item.type <= 15 ? item.detailObject.getmFloorObjects().get(item.index) : null;
        switch (item.type) {
            case 0:
                text.setText(nickname(article.getUser()));
                break;
            case 1:
                text.setText(article.getContent());
                break;
            case 17:
                // createTime counts seconds and Date takes milliseconds, hence the factor of 1000.
                text.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(article.getCreateTime() * 1000)));
                break;
            case 16:
                int comments = article.getArticleNum() == null ? 0 : article.getArticleNum().getCommentNum();
                text.setText(context.getString(R.string.article_comment_count_title, comments));
                break;
            case 4:
                text.setText(R.string.write_comment);
                break;
            case 6:
                text.setText(R.string.article_comment_list_title);
                break;
            case 7:
                text.setText(nickname(floor.getUser()) + "  " + context.getString(R.string.discuss_floor_num, floor.getFloor()));
                break;
            case 9:
                text.setText(floor.getContent());
                break;
            case 11:
                FloorFloorReplyObject reply = floor.getSubComments().get(item.subIndex);
                String writer = nickname(reply.getUser());
                if (reply.getTouser() != null) {
                    // With a target user, the writer part gets the hint_reply text naming that
                    // user, before the full-width colon and the reply.
                    writer += context.getString(R.string.hint_reply, nickname(reply.getTouser()));
                }
                text.setText(writer + "：" + reply.getContent());
                break;
            case 15:
                // Prefers the floor's count object; when it is null, falls back to the number of
                // replies loaded with the floor.
                int replies = floor.getCommentNum() == null ? floor.getSubComments().size() : floor.getCommentNum().getCommentNum();
                text.setText(context.getString(R.string.discuss_floor_reply_num, replies));
                break;
            // Spacer types 3, 13 and 14, and any other type, get an empty text row.
            default:
                text.setText("");
                break;
        }
        return text;
    }

    View categoryRow(int position, View convertView, ViewGroup parent) {
        // The click listener is attached only when a row is first inflated, so it must be set
        // before the list first draws; recycled rows keep the one they were made with.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_article, parent, false);
            convertView.setOnClickListener(clickListener);
        }
        ArticleGroupObject article = getArticle(position);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(article.getTitle());
        ((TextView) convertView.findViewById(R.id.text_content)).setText(article.getSummary());
        // The tag is renewed on each bind because a recycled row now shows a different position.
        convertView.setTag(new ItemTag(BaseViewTags.ARTICLE_ITEM, position));
        return convertView;
    }

    /**
     * Gives an empty string for a missing user or nickname, so joined texts never show "null".
     */
    String nickname(UserInfoObject user) {
        return user == null || user.getNickname() == null ? "" : user.getNickname();
    }
}
