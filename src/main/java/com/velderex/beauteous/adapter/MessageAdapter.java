package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.datamodels.DialogMsgsObject;
import com.velderex.beauteous.datamodels.DialogPrvmsgsObject;
import com.velderex.beauteous.datamodels.PrivicyMsgObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.DialogMsgLayoutItem;
import com.velderex.beauteous.datamodels.mymsg.MyMsgObjectNew;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * Lists two kinds of conversation rows. Items of type 1 are private messages with a user. All
 * other types are fixed dialogs chosen by their dialog type.
 */
public class MessageAdapter extends BaseAdapter {

    private ArrayList<DialogMsgLayoutItem> items;

    private Context context;

    /** 屏幕尺寸 */
    Point screenSize = new Point();

    private SpannedCache spanCache = new SpannedCache();

    public MessageAdapter(Context context, ArrayList<DialogMsgLayoutItem> items) {
        this.context = context;
        this.items = items;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen size is read once at construction. The avatar size below is derived from its
        // width.
        screenSize = size;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position below getCount.
        DialogMsgLayoutItem item = items.get(position);
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHolder holder;
        if (convertView == null) {

            // Inflated with the parent for its layout params but not attached, since the list
            // attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_msg, parent, false);

            holder = new MessageHolder();
            holder.avatar = (MDLDraweeView) convertView.findViewById(R.id.img_avatar);
            holder.countView = (TextView) convertView.findViewById(R.id.text_tip);
            holder.nickname = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.text_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.text_right);
            holder.topDivider = convertView.findViewById(R.id.divider);
            holder.bottomDivider = convertView.findViewById(R.id.divider_bottom);

            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        DialogMsgLayoutItem item = items.get(position);
        // Type 1 is a private message.
        if (item.getType() == 1) {
            // 私信
            DialogPrvmsgsObject dialogPrvmsgsObject = item.getDialogPrvmsgObject();
            if (dialogPrvmsgsObject != null) {
                PrivicyMsgObject privicyMsgObject = dialogPrvmsgsObject.getPrvmsg();
                if (privicyMsgObject != null) {
                    UserInfoObject userInfo = dialogPrvmsgsObject.getToUser();
                    int num = dialogPrvmsgsObject.getNum();
                    int type = privicyMsgObject.getType();

                    if (userInfo != null) {

                        // The avatar is requested at a third of screen width. For example, a 1080
                        // px wide screen gives 360 px.
                        int avatarSize = screenSize.x / 3;

                        holder.avatar.setImageSize(avatarSize, avatarSize);
                        holder.avatar.loadUri(userInfo.getHeadUrl());
                        holder.avatar.setVisibility(View.VISIBLE);

                        // INVISIBLE hides the badge for zero or less but keeps its space in the
                        // layout.
                        holder.countView.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
                        // Counts below 99 show as digits; 99 and above show "N". For example, 98
                        // shows "98" and 150 shows "N".
                        if (num < 99) {
                            holder.countView.setText(String.valueOf(num));
                        } else {
                            holder.countView.setText("N");
                        }

                        holder.nickname.setText(userInfo.getTagNickname());
                        holder.timeView.setText(AppUtils.formatRelativeTime(context, dialogPrvmsgsObject.getCreateTime()));
                        // Only message type 1 shows its text content. Other types show one fixed
                        // string.
                        if (type == 1) {
                            String text = privicyMsgObject.getContent();
                            // Built spans are cached by the text's hash, so repeated text need not
                            // be rebuilt on every bind. Building uses the content view's line
                            // height.
                            int key = text.hashCode();
                            Spanned spanned = spanCache.getSpanned(key);
                            if (spanned == null) {
                                spanned = AppUtils.buildExpressionText(context, text, holder.contentView.getLineHeight());
                                spanCache.putSpanned(key, spanned);
                            }
                            holder.contentView.setText(spanned);
                        } else {
                            holder.contentView.setText(context.getString(R.string.msg_private_image));
                        }
                        // Dividers are set only once the row has been fully bound.
                        updateDividers(holder, position);
                    }
                }
            }

        } else {
            DialogMsgsObject dialogMsgsObject = item.getDialogMsgObject();
            if (dialogMsgsObject != null) {
                MyMsgObjectNew myMsgObjectNew = dialogMsgsObject.getMessage();
                if (myMsgObjectNew != null) {
                    // Time is made visible first because case 3 hides it, and this view may be
                    // recycled from such a row.
                    holder.timeView.setVisibility(View.VISIBLE);

                    // -1 marks a dialog type outside 0 to 3. The binding below is skipped for it.
                    int avatar = -1;
                    String nickname = "";
                    String text = "";

                    switch (dialogMsgsObject.getDialogType()) {
                        case 0:
                            avatar = R.drawable.fans_comment_icon;
                            nickname = context.getString(R.string.msg_type_comment);
                            // Each case reads only the sub-message that matches its dialog type.
                            text = myMsgObjectNew.getCommentMsg().getComment().getContent();
                            break;
                        case 1:
                            avatar = R.drawable.mdl_official_icon;
                            nickname = context.getString(R.string.msg_type_official);
                            text = myMsgObjectNew.getSysMsg().getMsg();
                            break;
                        case 2:
                            avatar = R.drawable.transaction_notice_icon;
                            nickname = context.getString(R.string.msg_type_trade);
                            text = myMsgObjectNew.getTradeMsg().getMsg();
                            break;

                        // Case 3 shows a fixed text and hides the time, though the time text is
                        // still set below.
                        case 3:
                            avatar = R.drawable.hospital_messages_icon;
                            nickname = context.getString(R.string.private_msg_title);
                            text = context.getString(R.string.msg_private_new);
                            holder.timeView.setVisibility(View.INVISIBLE);
                            break;

                        default:
                            break;
                    }

                    if (avatar != -1) {
                        holder.avatar.setVisibility(View.VISIBLE);
                        holder.avatar.loadResourceId(avatar);
                        holder.nickname.setText(nickname);
                        holder.timeView.setText(AppUtils.formatRelativeTime(context, myMsgObjectNew.getCreateTime()));

                        int num = dialogMsgsObject.getNum();
                        holder.countView.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
                        if (num < 99) {
                            holder.countView.setText(String.valueOf(num));
                        } else {
                            holder.countView.setText("N");
                        }

                        // Same hash-keyed span cache as for private messages.
                        int key = text.hashCode();
                        Spanned spanned = spanCache.getSpanned(key);
                        if (spanned == null) {
                            spanned = AppUtils.buildExpressionText(context, text, holder.contentView.getLineHeight());
                            spanCache.putSpanned(key, spanned);
                        }
                        holder.contentView.setText(spanned);

                        updateDividers(holder, position);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * 更新分割线
     */
    protected void updateDividers(MessageHolder holder, int position) {
        // The last row shows only the bottom divider. The other rows show the top divider and set
        // the bottom one to GONE so it takes no space.
        if (position == items.size() - 1) {
            holder.topDivider.setVisibility(View.INVISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
        }
    }

    static class MessageHolder {
        MDLDraweeView avatar;
        TextView nickname;
        TextView timeView;
        TextView contentView;
        TextView countView;
        View topDivider;
        View bottomDivider;
    }

}
