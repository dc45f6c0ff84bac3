/*
 * All rows share one inflated layout with a user line, a text line and a picture, and getView
 * shows, fills and wires the parts each row type needs from the item and from the NoteDetailObject
 * set with it. Taps go through RowClick or small listeners that look up the registered listener
 * only when the tap comes, so listeners may be set after rows are drawn, and a tap with no
 * listener does nothing.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteDetailObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorContentItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorMoreItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorPicItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorReplyItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailPicItem;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

import java.util.ArrayList;

/**
 * A note's detail, rows as DiscussItemFactory builds them: 0 the note's title and author, 1 its
 * text, 2 one of its pictures, 3 its reply count; 6 a floor's author, number and text, 7 one of its
 * pictures; 9 the floor's reply count, 10 a reply ("author: text"), 15 the replies not shown, 11
 * their end. Taps go to the listener of their kind.
 */
public class DiscussDetailAdapter extends BaseAdapter {

    /** A tap on the note's own text. */
    public interface RowClickListener {
        /**
         * Called only for rows of type 1.
         */
        void onRowClick(DiscussDetailBaseItem item);
    }

    public interface UserClickListener {
        /**
         * The user shown on a type 0 or type 6 row; never null, since no listener is set for a
         * missing user.
         */
        void onUserClick(UserInfoObject user);
    }

    public interface FloorClickListener {
        /**
         * A floor's text row, type 6.
         */
        void onFloorClick(DiscussDetailFloorContentItem item);
    }

    public interface ReplyClickListener {
        /**
         * A reply row, type 10.
         */
        void onReplyClick(DiscussDetailFloorReplyItem item);
    }

    public interface MoreClickListener {
        /**
         * The floor of a type 15 row.
         */
        void onMoreClick(NoteFloorObject floor);
    }

    /** A picture among the note's (floor null) or a floor's pictures. */
    public interface PicClickListener {
        /**
         * index is the tapped picture's place in pictures found by indexOf, so -1 if it is missing
         * and the first match if it appears twice.
         */
        void onPicClick(ArrayList<PicObject> pictures, int index);
    }

    private final Context context;
    private ArrayList<DiscussDetailBaseItem> items;
    /**
     * Source of the note's own rows, types 0 to 3, and of the floor list searched for type 9;
     * while it is null, rows 0 to 3 show empty text or 0.
     */
    private NoteDetailObject detail;
    private RowClickListener rowListener;
    private UserClickListener userListener;
    private FloorClickListener floorListener;
    private ReplyClickListener replyListener;
    private MoreClickListener moreListener;
    private PicClickListener picListener;

    public DiscussDetailAdapter(Context context, ArrayList<DiscussDetailBaseItem> items, NoteDetailObject detail) {
        this.context = context;
        this.items = items;
        this.detail = detail;
    }

    /**
     * Replaces both references without refreshing; the list redraws after notifyDataSetChanged.
     */
    public void setData(ArrayList<DiscussDetailBaseItem> items, NoteDetailObject detail) {
        this.items = items;
        this.detail = detail;
    }

    /**
     * The overloads are chosen by the argument's static type; an object implementing several of
     * these interfaces needs a cast to pick one, and each kind needs its own call.
     */
    public void setListener(RowClickListener listener) {
        rowListener = listener;
    }

    public void setListener(UserClickListener listener) {
        userListener = listener;
    }

    public void setListener(FloorClickListener listener) {
        floorListener = listener;
    }

    public void setListener(ReplyClickListener listener) {
        replyListener = listener;
    }

    public void setListener(MoreClickListener listener) {
        moreListener = listener;
    }

    public void setListener(PicClickListener listener) {
        picListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DiscussDetailBaseItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One layout serves every row type, so each bind below resets the visibility, text and
        // click listeners left by the row the view showed before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_floor_row, parent, false);
        final DiscussDetailBaseItem item = getItem(position);
        TextView user = (TextView) view.findViewById(R.id.text_user);
        TextView content = (TextView) view.findViewById(R.id.text_content);
        MDLDraweeView picture = (MDLDraweeView) view.findViewById(R.id.image_pic);
        int type = item.getType();
        // The user line shows only on rows 0 and 6 and the picture only on rows 2 and 7; the text
        // line starts visible and empty, and some cases hide it.
        user.setVisibility(type == 0 || type == 6 ? View.VISIBLE : View.GONE);
        picture.setVisibility(type == 2 || type == 7 ? View.VISIBLE : View.GONE);
        content.setVisibility(View.VISIBLE);
        content.setText("");
        view.setOnClickListener(null);
        user.setOnClickListener(null);
        BeautifyAricleObject article = detail == null ? null : detail.getArticleAricleObject();
        switch (type) {
            case 0:
                bindUser(user, article == null ? null : article.getUser(), null);
                // The title line is hidden when there is no article or its title is empty.
                content.setVisibility(article == null || TextUtils.isEmpty(article.getTitle()) ? View.GONE : View.VISIBLE);
                content.setText(article == null ? "" : article.getTitle());
                break;
            case 1:
                content.setText(article == null ? "" : article.getContent());
                view.setOnClickListener(new RowClick(item));
                break;
            case 2:
                content.setVisibility(View.GONE);
                // The picture's index among the note's photos is found at tap time, in
                // bindPicture.
                bindPicture(picture, article == null ? null : article.getPhotoes(), ((DiscussDetailPicItem) item).getPicObject());
                break;
            case 3:
                content.setText(context.getString(R.string.discuss_floor_reply_num,
                        article == null || article.getArticleNum() == null ? 0 : article.getArticleNum().getCommentNum()));
                break;
            case 6:
                DiscussDetailFloorContentItem floorItem = (DiscussDetailFloorContentItem) item;
                bindUser(user, floorItem.getUserInfoObject(),
                        context.getString(R.string.discuss_floor_num, floorItem.getFloor_index()));
                content.setText(floorItem.getContent());
                view.setOnClickListener(new RowClick(item));
                break;
            case 7:
                content.setVisibility(View.GONE);
                DiscussDetailFloorPicItem floorPicture = (DiscussDetailFloorPicItem) item;
                bindPicture(picture, floorPicture.getFloorObject().getPhotoes(), floorPicture.getPicObject());
                break;
            case 9:
                NoteFloorObject floor = null;
                // Scans every floor and keeps the last one whose cid equals the row's
                // belong_floorId; with no match the count shows 0.
                for (NoteFloorObject each : detail.getListFloorObject()) {
                    floor = each.getCid() == item.getBelong_floorId() ? each : floor;
                }
                content.setText(context.getString(R.string.discuss_floor_reply_num,
                        floor == null || floor.getCommentNum() == null ? 0 : floor.getCommentNum().getCommentNum()));
                break;
            case 10:
                FloorFloorReplyObject reply = ((DiscussDetailFloorReplyItem) item).getFloorFloorObject();
                UserInfoObject author = reply.getUser();
                // The author's nickname and a full-width colon come before the reply; with no
                // author, only the reply text shows.
                content.setText((author == null ? "" : author.getNickname() + "：") + reply.getContent());
                view.setOnClickListener(new RowClick(item));
                break;
            case 15:
                content.setText(R.string.beautify_watch_all_floor);
                view.setOnClickListener(new RowClick(item));
                break;
            // Type 11 and any unknown type show no part at all, since the user line and the
            // picture were hidden above too.
            default:
                content.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    /**
     * floor, when given, follows the name after two spaces, as with the discuss_floor_num text on
     * floor rows. A click listener is set only for a known user; otherwise the one cleared in
     * getView stays null.
     */
    private void bindUser(TextView view, final UserInfoObject user, String floor) {
        String name = user == null || user.getNickname() == null ? "" : user.getNickname();
        view.setText(floor == null ? name : name + "  " + floor);
        if (user != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userListener != null) {
                        userListener.onUserClick(user);
                    }
                }
            });
        }
    }

    /**
     * picture must not be null. Its click listener is replaced on each bind, and the callback is
     * skipped when pictures is null, as for a note row with no article.
     */
    private void bindPicture(MDLDraweeView view, final ArrayList<PicObject> pictures, final PicObject picture) {
        view.setImageUrl(picture.getUrl());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picListener != null && pictures != null) {
                    picListener.onPicClick(pictures, pictures.indexOf(picture));
                }
            }
        });
    }

    /** A row's tap, handed to the listener of the row's kind. */
    private class RowClick implements View.OnClickListener {
        private final DiscussDetailBaseItem item;

        RowClick(DiscussDetailBaseItem item) {
            this.item = item;
        }

        /**
         * Dispatch goes by the item's type at tap time; a type whose listener is not set, or any
         * other type, does nothing.
         */
        @Override
        public void onClick(View v) {
            if (item.getType() == 1 && rowListener != null) {
                rowListener.onRowClick(item);
            } else if (item.getType() == 6 && floorListener != null) {
                // Each cast relies on the item's class matching its type, as getView also does.
                floorListener.onFloorClick((DiscussDetailFloorContentItem) item);
            } else if (item.getType() == 10 && replyListener != null) {
                replyListener.onReplyClick((DiscussDetailFloorReplyItem) item);
            } else if (item.getType() == 15 && moreListener != null) {
                moreListener.onMoreClick(((DiscussDetailFloorMoreItem) item).getFloorObject());
            }
        }
    }
}
