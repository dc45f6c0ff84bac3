/*
 * Binds a ListView of messages in three layouts chosen by the item's type: comment messages (0),
 * system messages (1) and trade messages (2). Each layout is inflated once and keeps its views in
 * a holder stored in the view tag, and getView reads each row's values from its MsgLayoutItem.
 * Comment rows turn their text into expression spans and keep them in a SpannedCache, keyed by the
 * text's hash, until clearCache empties it. Clickable views get ActionTags with the message
 * payload and the one SafeClickListener from setOnItemClickListener. The display size read at
 * construction sizes avatars and system-message covers.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.MsgLayoutItem;
import com.velderex.beauteous.datamodels.mymsg.CommentMsgDetailObject;
import com.velderex.beauteous.datamodels.mymsg.CommentMsgObject;
import com.velderex.beauteous.datamodels.mymsg.MsgArticleObject;
import com.velderex.beauteous.datamodels.mymsg.MyMsgObjectNew;
import com.velderex.beauteous.datamodels.mymsg.SystemMsgObject;
import com.velderex.beauteous.datamodels.mymsg.TradeMsgObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;
import common.core.app.log.Logger;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

public class MsgListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MsgLayoutItem> messages;
    private SafeClickListener clickListener;
    /**
     * Holds expression spans built from comment text, keyed by String.hashCode of the raw text, so
     * a row scrolled back into view reuses its spans instead of rebuilding them.
     */
    private SpannedCache commentTextCache = new SpannedCache();
    /**
     * Default display size in pixels, read once in the constructor: a third of its width gives the
     * avatar edge, and its width (less padding) scales system covers.
     */
    protected Point screenSize;

    public MsgListAdapter(Context context, ArrayList<MsgLayoutItem> messages) {
        this.context = context;
        this.messages = messages;
        screenSize = new Point();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(screenSize);
    }


	/*
     * 设置listview单击事件
	 */

    public void setOnItemClickListener(SafeClickListener safeClickListener) {
        // Comment, system and trade rows all call setOnClickListener with this field on each bind,
        // so a later change reaches a row only when it is next bound.
        clickListener = safeClickListener;
    }


    @Override
    public int getCount() {
        if (messages != null) {
            return messages.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; row data is read straight from the messages list
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The layout item supplies the row type and the message; showPublish on the same item
        // controls the timestamp in system and trade rows.
        MsgLayoutItem item = messages.get(position);
        MyMsgObjectNew msgObject = item.getMsgObject();
        int type = item.getType();
        // Each case casts the recycled view's tag to its own holder type, so convertView must come
        // from a row of the same type.
        switch (type) {
            case 0:
                CommentMsgViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_comment_new, parent,
                            false);
                    holder = new CommentMsgViewHolder();
                    holder.container = (ViewGroup) convertView.findViewById(R.id.comment_container);
                    holder.avatarView = (MDLDraweeView) convertView.findViewById(R.id.avatar_image);
                    holder.nicknameView = (TextView) convertView
                            .findViewById(R.id.nickname_text);
                    holder.timeView = (TextView) convertView.findViewById(R.id.comment_time_text);
                    holder.contentView = (TextView) convertView
                            .findViewById(R.id.comment_text);
                    holder.titleView = (TextView) convertView
                            .findViewById(R.id.article_group_title);
                    convertView.setTag(holder);
                } else {
                    holder = (CommentMsgViewHolder) convertView.getTag();
                }
                // Comment rows are only rebound when a message object is present.
                if (msgObject != null) {

                    ArticleObject article = new ArticleObject();
                    int msgType = msgObject.getMsgType();
                    UserInfoObject fromUser = msgObject.getFromUser();
                    CommentMsgObject commentMsg = msgObject.getCommentMsg();
                    // -1 marks an id that was not found; a gid still at -1 later leaves the
                    // container and title without a click tag.
                    long cid = -1;
                    long gid = -1;
                    long replyId = -1;
                    long aid = -1;
                    String groupTitle = "";
                    CharSequence content = "";
                    // a message without its article or group is bound with the defaults above
                    switch (msgType) {
                        // Type 6 takes the group and the comment id from the comment itself; no
                        // article id or reply id is set.
                        case 6:
                            ArticleGroupObject articleGroup = commentMsg.getComment().getArticleGroup();
                            // A missing group keeps the defaults above, so the recycled row is
                            // still rebound in full.
                            if (articleGroup == null) break;
                            gid = articleGroup.getGid();
                            cid = commentMsg.getComment().getCid();
                            String text = commentMsg.getComment().getContent();
                            groupTitle = articleGroup.getTitle();
                            // Spans are looked up by the text's hash, and on a miss they are built
                            // with the content view's line height and stored, so later binds reuse
                            // them.
                            int hashcode = text.hashCode();
                            Spanned spanned = commentTextCache.getSpanned(hashcode);
                            if (spanned == null) {
                                SpannableString expressionText = AppUtils.buildExpressionText(context, text, holder.contentView.getLineHeight());
                                commentTextCache.putSpanned(hashcode, expressionText);
                                spanned = expressionText;
                            }
                            content = spanned;
                            break;
                        // Type 4 reads the parent comment: the title and gid come from the
                        // parent's article group, or else from the parent's own group, and with
                        // neither the defaults are bound. The cid is the parent's id and replyId
                        // is the new comment's id.
                        case 4:
                            CommentMsgDetailObject parentComment = commentMsg.getParent();
                            if (parentComment == null) break;
                            MsgArticleObject msgArticle = parentComment.getArticle();
                            ArticleGroupObject articleGroupObject = parentComment.getArticleGroup();
                            if (msgArticle != null) {
                                groupTitle = msgArticle.getArticleGroup().getTitle();
                                gid = msgArticle.getArticleGroup().getGid();
                            } else if (articleGroupObject != null) {
                                groupTitle = articleGroupObject.getTitle();
                                gid = articleGroupObject.getGid();
                            } else {
                                break;
                            }

                            cid = parentComment.getCid();
                            replyId = commentMsg.getComment().getCid();
                            String content_text = commentMsg.getComment().getContent();
                            int content_hashcode = content_text.hashCode();
                            Spanned content_spanned = commentTextCache.getSpanned(content_hashcode);
                            if (content_spanned == null) {
                                SpannableString content_expression = AppUtils.buildExpressionText(context, content_text, holder.contentView.getLineHeight());
                                content_spanned = content_expression;
                                commentTextCache.putSpanned(content_hashcode, content_expression);
                            }
                            content = content_spanned;
                            break;
                        // Type 8 takes the article: gid from its group, aid from the article, and
                        // cid from the comment.
                        case 8:
                            CommentMsgObject replyMsg = msgObject.getCommentMsg();
                            MsgArticleObject repliedArticle = replyMsg.getArticle();
                            if (repliedArticle == null) break;
                            gid = repliedArticle.getArticleGroup().getGid();
                            aid = repliedArticle.getAid();
                            cid = replyMsg.getComment().getCid();
                            String content_reply = replyMsg.getComment().getContent();
                            int content_hashcode_reply = content_reply.hashCode();
                            CharSequence content_spanned_reply = commentTextCache.getSpanned(content_hashcode_reply);
                            if (content_spanned_reply == null) {
                                SpannableString reply_expression = AppUtils.buildExpressionText(context, content_reply, holder.contentView.getLineHeight());
                                content_spanned_reply = reply_expression;
                                commentTextCache.putSpanned(content_hashcode_reply, reply_expression);
                            }
                            content = content_spanned_reply;
                            // The title is read again through the message's article, the same
                            // object checked above.
                            groupTitle = replyMsg.getArticle().getArticleGroup().getTitle();
                            break;
                    }
                    // The article is filled for every message type, even with all ids at -1;
                    // type_diff carries the message type to the click handler.
                    article.setAid(aid);
                    article.setGid(gid);
                    article.setCid(cid);
                    article.setReplyId(replyId);
                    article.setType_diff(msgType);
                    // With a 1080 px screen the avatar is asked for at 360 x 360.
                    int imageSize = screenSize.x / 3;
                    holder.avatarView.setImageSize(imageSize, imageSize);
                    holder.avatarView.loadUri(fromUser.getHeadUrl());
                    holder.nicknameView.setText(fromUser.getTagNickname());
                    holder.timeView.setText(AppUtils.formatRelativeTime(context, msgObject.getCreateTime()));
                    holder.contentView.setText(content);
                    String title = context.getString(R.string.article_msg_title, groupTitle);
                    holder.titleView.setText(title);
                    // Listeners are set every bind, even when null, so a recycled row always gets
                    // the current listener.
                    holder.avatarView.setOnClickListener(clickListener);
                    holder.container.setOnClickListener(clickListener);
                    holder.titleView.setOnClickListener(clickListener);
                    holder.avatarView.setTag(new ActionTag(0, -1, fromUser));
                    // For example, a type 6 message with no group keeps gid -1, so both container
                    // and title tags are null; otherwise they carry the article with action codes
                    // 1 and 4.
                    holder.container.setTag(gid == -1 ? null : new ActionTag(1, -1, article));
                    holder.titleView.setTag(gid == -1 ? null : new ActionTag(4, -1, article));
                }
                break;
            case 2:
                TradeMsgViewHolder tradeHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_trade_new, parent,
                            false);
                    tradeHolder = new TradeMsgViewHolder();
                    tradeHolder.timeView = (TextView) convertView.findViewById(R.id.time_text);
                    tradeHolder.imageView = (MDLDraweeView) convertView.findViewById(R.id.image_pic);
                    tradeHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    tradeHolder.contentView = (TextView) convertView.findViewById(R.id.content);
                    tradeHolder.contentLayout = (ViewGroup) convertView.findViewById(R.id.layout_content);
                    tradeHolder.actionLayout = (ViewGroup) convertView.findViewById(R.id.layout_action);
                    convertView.setTag(tradeHolder);
                } else {
                    tradeHolder = (TradeMsgViewHolder) convertView.getTag();
                }
                // Trade rows read the trade payload; the time, text, image and tags are only
                // rebound when it is present.
                TradeMsgObject tradeMsg = msgObject.getTradeMsg();
                if (tradeMsg != null) {
                    OrderObject order = tradeMsg.getOrder();
                    // GONE rather than INVISIBLE, so a row without the timestamp takes up no space
                    // for it.
                    tradeHolder.timeView.setVisibility(messages.get(position).getShowPublish() ? View.VISIBLE : View.GONE);
                    tradeHolder.timeView.setText(AppUtils.formatSmartDate(msgObject.getCreateTime()));
                    tradeHolder.titleView.setText(tradeMsg.getMsg());
                    // Text supplied with the message wins; otherwise a line is built from the
                    // order.
                    if (!TextUtils.isEmpty(tradeMsg.getContent())) {
                        tradeHolder.contentView.setText(tradeMsg.getContent());
                    } else {
                        Context tContext = context;
                        String payMsg;
                        // Order type 1 shows the bare name. Other orders append the success string
                        // for detail type 0, 1 or 2 to the name, and any other detail type falls
                        // back to the name alone.
                        if (order.getType() == 1) {
                            payMsg = order.getName();
                        } else {
                            int detailType = order.getDetailType();
                            String orderName = order.getName();
                            switch (detailType) {
                                case 0:
                                    payMsg = Logger.newBuilder(orderName).append(tContext.getString(R.string.pay_success)).toString();
                                    break;
                                case 1:
                                    payMsg = Logger.newBuilder(orderName).append(tContext.getString(R.string.recharge_success)).toString();
                                    break;
                                case 2:
                                    payMsg = Logger.newBuilder(orderName).append(tContext.getString(R.string.shipping_success)).toString();
                                    break;
                                default:
                                    payMsg = orderName;
                                    break;
                            }
                        }
                        tradeHolder.contentView.setText(payMsg);
                    }
                    // A missing order photo shows the placeholder, so a recycled row drops its
                    // previous picture.
                    PicObject picObject = order.getPhoto();
                    if (picObject != null) {
                        tradeHolder.imageView.loadUri(picObject.getUrl());
                    } else {
                        tradeHolder.imageView.showPlaceholder();
                    }

                    // Content and action layouts carry the same tag, so a tap on either hands the
                    // listener the same trade message.
                    tradeHolder.contentLayout.setTag(new ActionTag(2, -1, tradeMsg));
                    tradeHolder.actionLayout.setTag(new ActionTag(2, -1, tradeMsg));
                    tradeHolder.contentLayout.setOnClickListener(clickListener);
                    tradeHolder.actionLayout.setOnClickListener(clickListener);
                }
                break;
            case 1:
                SystemMsgViewHolder systemHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_system_new, parent,
                            false);
                    systemHolder = new SystemMsgViewHolder();
                    systemHolder.timeView = (TextView) convertView.findViewById(R.id.time_text);
                    systemHolder.contentLayout = (ViewGroup) convertView.findViewById(R.id.layout_content);
                    systemHolder.imageView = (MDLDraweeView) convertView.findViewById(R.id.image_pic);
                    systemHolder.contentView = (TextView) convertView.findViewById(R.id.content);
                    systemHolder.actionLayout = (ViewGroup) convertView.findViewById(R.id.layout_action);
                    convertView.setTag(systemHolder);
                } else {
                    systemHolder = (SystemMsgViewHolder) convertView.getTag();
                }
                // Unlike trade rows, the time is bound before the system payload is checked.
                systemHolder.timeView.setVisibility(messages.get(position).getShowPublish() ? View.VISIBLE : View.GONE);
                systemHolder.timeView.setText(AppUtils.formatSmartDate(msgObject.getCreateTime()));
                SystemMsgObject systemMsg = msgObject.getSysMsg();
                if (systemMsg != null) {
                    PicObject cover = systemMsg.getCover();
                    // Hidden covers take no space, and the placeholder below still resets the
                    // recycled drawee.
                    systemHolder.imageView.setVisibility(cover != null ? View.VISIBLE : View.GONE);
                    if (cover != null) {
                        int screenW = screenSize.x;
                        // Doubled so the main padding is removed from both sides of the screen
                        // width.
                        int padding = context.getResources().getDimensionPixelSize(R.dimen.main_padding) * 2;
                        int w = cover.getW();
                        int h = cover.getH();
                        // Fallback dimensions used when the cover reports 0, so the height
                        // calculation never divides by zero.
                        int targetW = 1012;
                        int targetH = 608;
                        if (w != 0) {
                            targetW = w;
                        }
                        if (h != 0) {
                            targetH = h;
                        }
                        String imageUrl = cover.getUrl();
                        // Example: screen 1080 and main_padding 30 give screenW 1020; a cover with
                        // no size uses the fallback, giving height 608 * 1020 / 1012 = 612 after
                        // integer division.
                        screenW -= padding;

                        ViewGroup.LayoutParams layoutParams = systemHolder.imageView.getLayoutParams();
                        if (null != layoutParams) {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            // The multiplication is done before the division so integer division
                            // loses less precision, and the view keeps the cover's aspect ratio at
                            // the padded width.
                            layoutParams.height = targetH * screenW / targetW;

                        }
                        MDLDraweeView draweeView = systemHolder.imageView;
                        if (layoutParams != null) {
                            // The decode size uses the full screen width with the scaled height,
                            // which is slightly wider than the padded view.
                            draweeView.setImageSize(screenSize.x, layoutParams.height);
                        }
                        draweeView.loadUri(imageUrl);
                    } else {
                        systemHolder.imageView.showPlaceholder();
                    }
                    systemHolder.contentView.setText(systemMsg.getMsg());
                    systemHolder.contentLayout.setOnClickListener(clickListener);
                    systemHolder.actionLayout.setOnClickListener(clickListener);
                    // Both layouts carry the system message with action code 3 for the shared
                    // listener.
                    systemHolder.contentLayout.setTag(new ActionTag(3, -1, systemMsg));
                    systemHolder.actionLayout.setTag(new ActionTag(3, -1, systemMsg));
                }
                break;
        }
        return convertView;
    }

    /**
     * Drops all cached spans; the field is set at construction and never reassigned here, so the
     * check does not fail in practice.
     */
    public void clearCache() {
        if (commentTextCache != null) {
            commentTextCache.clearCache();
        }
    }

    /**
     * Filled once per inflated comment row and read back from the view tag on recycle.
     */
    static class CommentMsgViewHolder {
        MDLDraweeView avatarView;
        TextView nicknameView, timeView, contentView;
        TextView titleView;
        ViewGroup container;
    }

    /**
     * Holder for system rows; the cover's layout params are changed on each bind.
     */
    static class SystemMsgViewHolder {
        TextView timeView, contentView;
        MDLDraweeView imageView;
        ViewGroup actionLayout, contentLayout;
    }

    /**
     * Holder for trade rows; both layouts are given click tags.
     */
    static class TradeMsgViewHolder {
        TextView timeView, titleView;
        TextView contentView;
        MDLDraweeView imageView;
        ViewGroup contentLayout;
        ViewGroup actionLayout;
    }

}
