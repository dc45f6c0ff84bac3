/*
 * Builds and recycles list rows for article and comment lists. Each public method takes the
 * parent, a possibly recycled view and a ListItem; it inflates its layout when the view is null,
 * otherwise it reuses the view and the holder stored as its tag, then fills it through
 * articleBinder or articleHeaderBinder. Clickable parts get a fresh CellTag holding a type code,
 * item.position as group, item.subPosition as index and the bound object's hashCode. They are
 * wired to the shared itemClickListener or itemLongClickListener, which this class reads but never
 * assigns. The viewType given at construction only decides whether reply cards show floor numbers.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ItemViewFactory {

    /**
     * Fixed per factory; bindCommentReplyItem shows the floor number whenever this is non-zero.
     */
    protected int viewType;
    protected LayoutInflater inflater;
    protected View.OnClickListener itemClickListener;
    protected View.OnLongClickListener itemLongClickListener;

    ArticleCellBinder articleHeaderBinder;
    ArticleViewBinder articleBinder;

    /**
     * Row builder from a separate package, used only by bindLayoutItem for commodity rows.
     */
    com.velderex.beauteous.adapter3.ItemViewFactory itemBinder;

    public ItemViewFactory(Context context, int viewType) {
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
        articleHeaderBinder = new ArticleCellBinder(context);
        articleBinder = new ArticleViewBinder(context);
        itemBinder = new com.velderex.beauteous.adapter3.ItemViewFactory(context);
    }

    /**
     * Returns null here, so bindUser in this class never fills the avatar or name and tags the
     * container without a hash.
     */
    protected UserInfoObject currentUserOf(ListItem item) {
        return null;
    }

    protected void bindUser(GroupHeaderHolder holder, ListItem item) {
        UserInfoObject user = currentUserOf(item);
        if (user != null) {
            // The avatar side is a quarter of the screen width measured by articleHeaderBinder,
            // 270 px on a 1080 px screen.
            int size = articleHeaderBinder.screenSize.x / 4;
            holder.avatar.setImageSize(size, size);
            holder.avatar.loadUri(user.getHeadUrl());
            holder.nameText.setText(user.getNickname());

            int drawable = AppHelper.getUserTypeIcon(user.getType(), user.getApprove());
            // A -1 result means no icon for this user type; the bitmap is cleared as well as
            // hidden, so a recycled header drops its earlier icon.
            if (drawable != -1) {
                holder.genderIcon.setVisibility(View.VISIBLE);
                holder.genderIcon.setImageResource(drawable);
            } else {
                holder.genderIcon.setVisibility(View.GONE);
                holder.genderIcon.setImageBitmap(null);
            }
        }
        // The tag and click listener are set even when there is no user, so the container is
        // always clickable with type 0.
        CellTag tag = new CellTag();
        if (user != null) {
            tag.hash = user.hashCode();
        }
        tag.type = 0;
        holder.container.setTag(tag);
        holder.container.setOnClickListener(itemClickListener);
    }

    public View inflateDetailView(ViewGroup parent, View convertView) {
        View detailView = convertView;
        if (detailView == null) {
            detailView = inflater.inflate(R.layout.view_test, parent, false);
        }
        return detailView;
    }

    public View inflateUserView(ViewGroup parent, View convertView) {
        View userView = convertView;
        if (userView == null) {
            userView = inflater.inflate(R.layout.article_group_header_fragment, parent, false);
        }
        return userView;
    }

    public View inflateFooterView(ViewGroup parent, View convertView) {
        View footerView = convertView;

        if (footerView == null) {
            footerView = inflater.inflate(R.layout.view_article_list_footer, parent, false);
        }

        return footerView;
    }

    public View inflateDividerView(ViewGroup parent, View convertView) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.divider_layout, parent, false);
        }
        return view;
    }

    public View inflateMoreView(ViewGroup parent, View convertView) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.view_category_list_title, parent, false);
        }
        // The title text is reset on every call. The tag goes on the inner item_container rather
        // than the root, and that container is the part that receives clicks.
        TextView text = (TextView) view.findViewById(R.id.text_title);
        text.setText(R.string.comment_additional_article);

        CellTag tag = new CellTag();
        tag.type = 8;

        View itemContainer = view.findViewById(R.id.item_container);
        itemContainer.setTag(tag);
        itemContainer.setOnClickListener(itemClickListener);
        return view;
    }

    public View bindCommentCount(ViewGroup parent, View convertView, ListItem item) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.view_comment_count, parent, false);
        }

        ArticleGroupObject articleGroup = item.articleGroup;
        // A missing group counts as 0 comments, so the footer condition then depends only on this
        // being the last row.
        int articleGroupCommentNum = articleGroup != null ? articleGroup.getArticleGroupNum()
                .getCommentNum() : 0;
        int total = item.comments.size();
        // True only on the last loaded comment when at least as many comments are loaded as the
        // group reports. With 5 loaded of 5 and position 4 the result is true and the dividers are
        // hidden; with 5 loaded of 8 it is false.
        boolean showFooter = item.position == total - 1 && total >= articleGroupCommentNum;
        articleBinder.bindDividers(view, showFooter);
        return view;
    }

    public View bindPhotoItem(ViewGroup parent, View convertView, ListItem item) {
        View view = convertView;
        ArticleImageHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.view_photo_item, parent, false);
            holder = new ArticleImageHolder(view);
        } else {
            holder = (ArticleImageHolder) view.getTag();
        }

        // item.position picks the comment and item.subPosition picks its photo; both must be in
        // range for the loaded lists.
        CommentObject comment = item.comments.get(item.position);
        PicObject pic = comment.getPhotoes().get(item.subPosition);
        articleBinder.bindPicItem(holder, pic);

        // Tags go on the image and text subviews, not on the root, because the root's tag holds
        // the holder that is read back on reuse.
        CellTag tag = new CellTag();
        tag.group = item.position;
        tag.index = item.subPosition;
        tag.type = 16;
        tag.hash = pic.hashCode();
        holder.imageView.setTag(tag);
        holder.imageView.setOnClickListener(itemClickListener);

        // A second tag object is used for the long-press target so the two views carry separate
        // type codes: 16 for the image click and 11 for the text long press.
        tag = new CellTag();
        tag.type = 11;
        tag.group = item.position;
        tag.index = item.subPosition;
        tag.hash = pic.hashCode();
        holder.contentText.setTag(tag);
        holder.contentText.setOnLongClickListener(itemLongClickListener);

        return view;
    }

    public View bindCommentItem(ViewGroup parent, View convertView, ListItem item) {
        View view = convertView;
        CommodityHolder2 holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.view_sub_comment_item, parent, false);
            holder = new CommodityHolder2(view);
        } else {
            holder = (CommodityHolder2) view.getTag();
        }

        CommentObject comment = item.comments.get(item.position);
        ArrayList<CommentObject> subComments = comment.getSubComments();
        CommentObject subComment = subComments.get(item.subPosition);

        // The top line shows only on the first sub-comment and the bottom line only on the last; a
        // single sub-comment gets both.
        boolean showTopLine = item.subPosition == 0;
        boolean showBottomLine = item.subPosition == subComments.size() - 1;
        articleBinder.bindCommentItemView(holder, subComment, showTopLine, showBottomLine);

        CellTag tag = new CellTag();
        tag.type = 13;
        tag.group = item.position;
        tag.index = item.subPosition;
        tag.hash = subComment.hashCode();
        holder.nameText.setTag(tag);
        holder.nameText.setOnClickListener(itemClickListener);

        // The reply-target name is clickable only when a target user exists; otherwise its
        // listener is cleared so a recycled row does not keep an old one.
        if (subComment.getTouser() != null) {
            tag = new CellTag();
            tag.type = 14;
            tag.group = item.position;
            tag.index = item.subPosition;
            tag.hash = subComment.hashCode();
            holder.toNameText.setTag(tag);
            holder.toNameText.setOnClickListener(itemClickListener);
        } else {
            holder.toNameText.setOnClickListener(null);
        }

        // This check must come after bindCommentItemView, because the bindArticleGroup call inside
        // it makes referGroupView visible only when the sub-comment refers to an article group.
        if (holder.referGroupView.getVisibility() == View.VISIBLE) {
            tag = new CellTag();
            tag.type = 19;
            tag.group = item.position;
            tag.index = item.subPosition;
            tag.hash = subComment.hashCode();
            holder.referGroupView.setTag(tag);
            holder.referGroupView.setOnClickListener(itemClickListener);
        } else {
            holder.referGroupView.setOnClickListener(null);
        }

        tag = new CellTag();
        tag.type = 12;
        tag.group = item.position;
        tag.index = item.subPosition;
        // The depth goes in extra, so the click and long-press handlers on the content area
        // receive the nesting level.
        tag.extra = item.depth;
        tag.hash = subComment.hashCode();
        holder.contentContainer.setTag(tag);
        holder.contentContainer.setOnClickListener(itemClickListener);
        holder.contentContainer.setOnLongClickListener(itemLongClickListener);

        return view;
    }

    public View bindUserItem(ViewGroup parent, View convertView, ListItem listItem) {
        View view = convertView;
        GroupHeaderHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.view_group_header, parent, false);
            holder = new GroupHeaderHolder(view);
        } else {
            holder = (GroupHeaderHolder) view.getTag();
        }
        bindUser(holder, listItem);
        return view;
    }

    public View bindLayoutItem(ViewGroup parent, View iconView, ListItem item) {
        int size = item.commodities.size();
        // Only the last commodity gets the bottom line; with 3 commodities, position 2 is flagged.
        // size is passed on so the delegate knows the list length.
        boolean showBottomSpacer = item.position == size - 1;
        LayoutBaseItem<Object> layoutItem = new LayoutBaseItem<Object>();
        layoutItem.setShowBottomLine(showBottomSpacer);
        layoutItem.setmObject(item.commodities.get(item.position));
        return itemBinder.getSimpleItemView(parent, iconView, item.position, layoutItem, size);
    }

    public View bindArticleGroupItem(ViewGroup parent, View iconView, ListItem item) {
        View view = iconView;
        RecyclerHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.recyclerview, parent, false);
            holder = new RecyclerHolder(view);
        } else {
            holder = (RecyclerHolder) view.getTag();
        }

        // All filling and tag clicks are left to articleHeaderBinder.bindTags, which receives the
        // inflater and the shared click listener.
        articleHeaderBinder.bindTags(holder, item.articleGroup, inflater, itemClickListener);
        return view;
    }

    public View bindArticleItem(ViewGroup parent, View iconView, ListItem item) {
        View view = iconView;
        ArticleTextHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.view_article_item, parent, false);
            holder = new ArticleTextHolder(view);
        } else {
            holder = (ArticleTextHolder) view.getTag();
        }
        ArticleObject object = item.articles.get(item.position);
        // Content is bound before the tag is set. Type 21 goes on richContent for long presses
        // only; no click listener is attached.
        articleHeaderBinder.bindTextContent(holder, object);

        CellTag tag = new CellTag();
        tag.type = 21;
        tag.group = item.position;
        tag.hash = object.hashCode();
        holder.richContent.setTag(tag);
        holder.richContent.setOnLongClickListener(itemLongClickListener);

        return view;
    }

    public View bindArticlePhotoItem(ViewGroup parent, View iconView, ListItem item) {
        View view = iconView;
        ArticleImageHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.view_photo_item, parent, false);
            holder = new ArticleImageHolder(view);
        } else {
            holder = (ArticleImageHolder) view.getTag();
        }

        ArticleObject article = item.articles.get(item.position);
        PicObject pic = article.getPhotoes().get(item.subPosition);

        // Same layout and holder as bindPhotoItem, but filled by articleHeaderBinder.bindPicture
        // and tagged with types 1 and 22 instead, so the handlers can tell article photos from
        // comment photos.
        articleHeaderBinder.bindPicture(holder, pic);

        CellTag tag = new CellTag();
        tag.type = 1;
        tag.group = item.position;
        tag.index = item.subPosition;
        tag.hash = pic.hashCode();
        holder.imageView.setTag(tag);
        holder.imageView.setOnClickListener(itemClickListener);

        tag = new CellTag();
        tag.type = 22;
        tag.group = item.position;
        tag.index = item.subPosition;
        tag.hash = pic.hashCode();
        holder.contentText.setTag(tag);
        holder.contentText.setOnLongClickListener(itemLongClickListener);

        return view;
    }

    public View bindReplyUserItem(ViewGroup parent, View convertView, ListItem item) {
        View view = convertView;
        StatsHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.view_comment_header, parent, false);
            holder = new StatsHolder(view);
        } else {
            holder = (StatsHolder) view.getTag();
        }

        CommentObject comment = item.comments.get(item.position);

        // Own comments set deletedFlag, which shows rightText; only then does rightText get a type
        // 7 tag and listener, and otherwise its listener is removed.
        boolean isCurrentUser = articleBinder.isCurrentUser(comment.getUser().getUserid());
        articleBinder.bindCommentHeader(holder, comment, isCurrentUser, true);

        CellTag tag = new CellTag();
        tag.type = 5;
        tag.group = item.position;
        // The middle text is always shown, because replyFlag is passed as true, and it is tagged
        // type 5 with the item's depth in extra.
        tag.extra = item.depth;
        tag.hash = comment.hashCode();
        holder.middleText.setTag(tag);
        holder.middleText.setOnClickListener(itemClickListener);
        if (isCurrentUser) {
            tag = new CellTag();
            tag.type = 7;
            tag.group = item.position;
            tag.hash = comment.hashCode();
            holder.rightText.setTag(tag);
            holder.rightText.setOnClickListener(itemClickListener);
        } else {
            holder.rightText.setOnClickListener(null);
        }
        return view;
    }

    public View bindCommentReplyItem(ViewGroup parent, View iconView, ListItem item) {
        View view = iconView;
        HeaderHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.view_comment_item, parent, false);
            holder = new HeaderHolder(view);
        } else {
            holder = (HeaderHolder) view.getTag();
        }

        CommentObject object = item.comments.get(item.position);
        // viewType != 0 decides the floor number; CommentViewFactory passes 2, so the floor shows
        // there.
        articleBinder.bindReplyItem(holder, object, viewType != 0);
        CellTag tag = new CellTag();
        tag.type = 3;
        tag.group = item.position;
        tag.hash = object.hashCode();
        holder.container.setTag(tag);
        holder.container.setOnClickListener(itemClickListener);

        // The referenced-group view is wired only when the comment has an article group, which
        // matches bindArticleGroup hiding that view when there is none.
        if (object.getReferArticleGroup() != null) {
            tag = new CellTag();
            tag.type = 18;
            tag.group = item.position;
            tag.hash = object.hashCode();
            holder.referGroupView.setTag(tag);
            holder.referGroupView.setOnClickListener(itemClickListener);
        }
        tag = new CellTag();
        tag.type = 23;
        tag.group = item.position;
        tag.hash = object.hashCode();
        holder.contentText.setTag(tag);
        holder.contentText.setOnLongClickListener(itemLongClickListener);
        return view;
    }

    public View bindArticleEntryItem(ViewGroup parent, View iconView, ListItem item) {
        View view = iconView;
        ArticleFooterHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.view_article_header, parent, false);
            holder = new ArticleFooterHolder(view);
        } else {
            holder = (ArticleFooterHolder) view.getTag();
        }

        ArticleObject object = item.articles.get(item.position);

        // The divider flag is set only for the last article in the list.
        boolean showDivider = item.position == item.articles.size() - 1;
        articleHeaderBinder.bindArticleHeader(holder, object, showDivider);

        // Visibility is read after bindArticleHeader, so the listener is attached only when that
        // call leaves the highlight view showing.
        if (holder.highlightView.getVisibility() == View.VISIBLE) {
            CellTag tag = new CellTag();
            tag.type = 10;
            tag.group = item.position;
            tag.hash = object.hashCode();
            holder.highlightView.setTag(tag);
            holder.highlightView.setOnClickListener(itemClickListener);
        } else {
            holder.highlightView.setOnClickListener(null);
        }

        return view;
    }

    public View bindCommentFooter(ViewGroup parent, View convertView, ListItem item,
            boolean showFooter) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.view_article_comment_header, parent, false);
        }

        CommentObject object = item.comments.get(item.position);

        // The count shown is the comment's total minus the sub-comments already listed, for
        // example 12 - 3 = 9. When every reply is already shown the result is 0 and the add-new
        // text appears.
        int count = object.getCommentNum().getCommentNum() - object.getSubComments().size();
        articleBinder.bindCommentCountView(view, count, showFooter);

        CellTag tag = new CellTag();
        tag.type = 4;
        tag.group = item.position;
        tag.hash = object.hashCode();
        // The root carries the tag here because this row has no holder.
        view.setTag(tag);
        view.setOnClickListener(itemClickListener);
        return view;
    }
}
