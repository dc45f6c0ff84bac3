/*
 * Extends the item binder with comment and picture rows: pictures sized to the screen minus a
 * fixed margin, comment headers, reply cards with avatar, location and floor number, sub-comment
 * cells and the comment-count footer. Each method only sets text and visibility on views held by a
 * holder or found by id. Several reuse bindRichText and bindArticleGroup from the base class, so
 * they share its Spanned cache and its measured screen size.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

public class ArticleViewBinder extends ArticleItemBinder {

    public ArticleViewBinder(Context context) {
        super(context);
    }

    public void bindPicItem(ArticleImageHolder holder, PicObject object) {
        holder.divider.setVisibility(View.VISIBLE);

        // The picture width is the screen width less 54 dp; at 1080 px and density 3 that is 1080
        // - 162 = 918 px, from which bindSizedPic derives the height.
        int width = screenSize.x - SystemUtils2.dpToPx(context, 54.0F);
        bindSizedPic(holder.imageView, object, width);

        if (!TextUtils.isEmpty(object.getDesc())) {
            holder.contentText.setVisibility(View.VISIBLE);
            // The description is shown in plain mode; with no description the text is cleared as
            // well as hidden, so a recycled row shows nothing stale.
            holder.contentText.setRichTextEnabled(false);
            holder.contentText.setText(object.getDesc());
        } else {
            holder.contentText.setText(null);
            holder.contentText.setVisibility(View.GONE);
        }
    }

    public void bindCommentCountView(View commentCount, int count, boolean rightCount) {

        TextView tv = (TextView) commentCount.findViewById(R.id.text_comment_number);
        // Positive counts go through the comment_count format; zero or a negative count shows the
        // add-new-comment text instead.
        if (count > 0) {
            tv.setText(context.getString(R.string.comment_count, count));
        } else {
            tv.setText(R.string.comment_add_new);
        }

        // rightCount true hides both dividers; false shows them.
        if (rightCount) {
            commentCount.findViewById(R.id.divider222).setVisibility(View.GONE);
            commentCount.findViewById(R.id.divider233).setVisibility(View.GONE);
        } else {
            commentCount.findViewById(R.id.divider222).setVisibility(View.VISIBLE);
            commentCount.findViewById(R.id.divider233).setVisibility(View.VISIBLE);
        }
    }

    public void bindReplyItem(HeaderHolder holder, CommentObject object, boolean transform) {

        ArticleGroupObject articleGroup = object.getReferArticleGroup();
        bindArticleGroup(articleGroup, holder.referGroupView, holder.titleView, holder.picView);

        UserInfoObject user = object.getUser();

        MDLDraweeView avatar = holder.avatar;
        // The avatar side is a fifth of the screen width, 216 px on a 1080 px screen.
        int width = screenSize.x;
        int size = width / 5;
        avatar.setImageSize(size, size);
        avatar.loadUri(user.getHeadUrl());

        holder.nameText.setText(user.getNickname());

        // Province and city are merged by joinUnlessContained; an empty result clears the location
        // text, otherwise it is prefixed with " · " so it follows the name.
        String extra = AppUtils.joinUnlessContained(user.getProvince(), user.getCity());
        if (TextUtils.isEmpty(extra)) {
            holder.locationText.setText("");
        } else {
            holder.locationText.setText(" · " + extra);
        }

        bindRichText(object.getContent(), holder.contentText);

        // 楼层
        if (!transform) {
            // With transform false the floor view is INVISIBLE, so it still keeps its space in the
            // layout; true shows the floor number through floor_format.
            holder.floorText.setVisibility(View.INVISIBLE);
        } else {
            holder.floorText.setVisibility(View.VISIBLE);
            holder.floorText.setText(this.context.getString(R.string.floor_format,
                    object.getFloor()));
        }
    }

    public void bindCommentHeader(StatsHolder holder, CommentObject comment, boolean deletedFlag,
            boolean replyFlag) {
        holder.leftText.setText(AppUtils.formatRelativeTime(context, comment.getCreateTime()));

        // deletedFlag controls the right-hand text and replyFlag the middle text; the left text
        // always shows the relative creation time.
        if (deletedFlag)
            holder.rightText.setVisibility(View.VISIBLE);
        else
            holder.rightText.setVisibility(View.GONE);

        if (replyFlag)
            holder.middleText.setVisibility(View.VISIBLE);
        else
            holder.middleText.setVisibility(View.GONE);

    }
    
    public void bindDividers(View convertView, boolean showDividers) {
        View footDivider1 = convertView.findViewById(R.id.divider222);
        View footDivider2 = convertView.findViewById(R.id.divider233);

        // showDividers true hides both dividers and false shows them, the same mapping
        // bindCommentCountView uses for rightCount.
        if (showDividers) {
            footDivider1.setVisibility(View.GONE);
            footDivider2.setVisibility(View.GONE);
        } else {
            footDivider1.setVisibility(View.VISIBLE);
            footDivider2.setVisibility(View.VISIBLE);
        }
    }

    public void bindCommentItemView(CommodityHolder2 holder, CommentObject comment,
            boolean showHeaderLine, boolean showBottomLine) {
        // The header line and top line switch together, while the bottom line and bottom spacer
        // are opposites, so exactly one of those two is visible.
        if (showHeaderLine) {
            holder.headerLine.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.headerLine.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
        }

        if (showBottomLine) {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.bottomSpacer.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
            holder.bottomSpacer.setVisibility(View.VISIBLE);
        }

        bindRichText(comment.getContent(), holder.contentText);
        holder.priceView.setText(AppUtils.formatRelativeTime(context, comment.getCreateTime()));

        holder.nameText.setText(comment.getUser().getNickname());
        // With no target user the separator and name become INVISIBLE rather than GONE, which
        // keeps the name row's layout fixed, and the old name is cleared.
        if (comment.getTouser() != null) {
            holder.toSeparator.setVisibility(View.VISIBLE);
            holder.toNameText.setVisibility(View.VISIBLE);
            holder.toNameText.setText(comment.getTouser().getNickname());
        } else {
            holder.toSeparator.setVisibility(View.INVISIBLE);
            holder.toNameText.setVisibility(View.INVISIBLE);
            holder.toNameText.setText("");
        }

        // Bound last; ItemViewFactory.bindCommentItem reads referGroupView's visibility after this
        // call to decide whether to attach its click listener.
        ArticleGroupObject articleGroup = comment.getReferArticleGroup();
        bindArticleGroup(articleGroup, holder.referGroupView, holder.titleView, holder.picView);
    }
}
