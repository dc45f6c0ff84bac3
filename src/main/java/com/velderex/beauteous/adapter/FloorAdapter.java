/*
 * Lays out one discussion floor as a flat list of typed rows, all drawn from the same row layout
 * by showing or hiding its user name, text and picture. The floor object supplies the author, the
 * text and the reply count, while each row item supplies its own picture or reply. Click listeners
 * and the image loader are set from outside, and each must be set before the rows are drawn to
 * take effect on them. A row that can be tapped carries its item as its tag, so a single listener
 * can tell which row was tapped.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorPicItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorReplyItem;

import java.util.List;

/**
 * A floor's detail: type 1 the floor's author and text, 2 one of its pictures, 3 the replies'
 * header with their count, 4 a reply ("author: text"), 5 the replies' end. The author, the
 * floor's text and a reply go to their listeners with the row's item as tag.
 */
public class FloorAdapter extends BaseAdapter {

    private final Context context;
    private final List<DiscussDetailBaseItem> items;
    private final NoteFloorObject floor;
    /**
     * May stay null; picture rows then stay visible but no image is loaded into them.
     */
    private ListLoadListener imageLoader;
    private View.OnClickListener userClickListener;
    private View.OnClickListener contentClickListener;
    private View.OnClickListener replyClickListener;

    public FloorAdapter(Context context, List<DiscussDetailBaseItem> items, NoteFloorObject floor) {
        this.context = context;
        this.items = items;
        this.floor = floor;
    }

    public void setImageLoader(ListLoadListener imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnUserClickListener(View.OnClickListener listener) {
        userClickListener = listener;
    }

    public void setOnContentClickListener(View.OnClickListener listener) {
        contentClickListener = listener;
    }

    public void setOnReplyClickListener(View.OnClickListener listener) {
        replyClickListener = listener;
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
        // All five row types share one layout, so any recycled row fits and every view's
        // visibility is reset below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_floor_row, parent, false);
        DiscussDetailBaseItem item = getItem(position);
        TextView user = (TextView) view.findViewById(R.id.text_user);
        TextView content = (TextView) view.findViewById(R.id.text_content);
        ImageView picture = (ImageView) view.findViewById(R.id.image_pic);
        // The name shows only on the floor row (type 1), the picture only on picture rows (type
        // 2), and the text on every row except pictures and the end marker. A type 5 row therefore
        // shows none of the three views.
        user.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        content.setVisibility(item.getType() == 2 || item.getType() == 5 ? View.GONE : View.VISIBLE);
        picture.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
        // A recycled row may still hold a content or reply listener from an earlier position.
        // Clearing it first leaves header, picture and end rows with nothing to tap.
        view.setOnClickListener(null);
        switch (item.getType()) {
            case 1:
                user.setText(floor.getUser() == null ? "" : floor.getUser().getNickname());
                // Unlike the row tags, the name's tag is the user object itself, or null when the
                // floor has no user.
                user.setTag(floor.getUser());
                user.setOnClickListener(userClickListener);
                content.setText(floor.getContent());
                view.setTag(item);
                view.setOnClickListener(contentClickListener);
                break;
            case 2:
                if (imageLoader != null) {
                    imageLoader.loadImage(picture, ((DiscussDetailFloorPicItem) item).getPicObject().getUrl());
                }
                break;
            case 3:
                content.setText(context.getString(R.string.discuss_floor_reply_num,
                        floor.getCommentNum() == null ? 0 : floor.getCommentNum().getCommentNum()));
                break;
            case 4:
                FloorFloorReplyObject reply = ((DiscussDetailFloorReplyItem) item).getFloorFloorObject();
                UserInfoObject author = reply.getUser();
                // With a known author the row reads "nickname：text", using a full-width colon.
                // With no author it shows just the text, for example "hi".
                content.setText((author == null ? "" : author.getNickname() + "：") + reply.getContent());
                view.setTag(item);
                view.setOnClickListener(replyClickListener);
                break;
            default:
                break;
        }
        return view;
    }
}
