/*
 * Fills the views of article, operation-group, commodity and tag cells from data-model objects,
 * using context, screenSize, isCurrentUser and the picture and rich-text helpers inherited from
 * ArticleItemBinder. Each bind method takes a holder whose views were already looked up and sets
 * text, visibility and images. Clickable views get a fresh CellTag with a type code, often with a
 * group, index and hashCode, plus the shared listener, so one listener can tell which view was
 * tapped. Item lists, tag lists and commodities store a hashCode in a view tag and skip rebuilding
 * when the same data is bound again.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ArticleBeautyObject;
import com.velderex.beauteous.datamodels.ArticleGroupNumObject;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;
import app.ui.util.log.Logger;

import java.util.ArrayList;

public class ArticleCellBinder extends ArticleItemBinder {

    public ArticleCellBinder(Context context) {
        super(context);
    }

    public void bindGroupFooter(GroupHeaderHolder holder, UserInfoObject user, ArticleGroupObject group, int action, View.OnClickListener listener) {
        // Group type 1 shows a diary count; any other type shows formatted comment and view
        // counts. Without a count object the text stays empty.
        boolean op = group.getType() == 1;
        String countInfo = "";
        if (op) {
            ArticleGroupNumObject num = group.getArticleGroupNum();
            if (num != null) {
                countInfo = context.getString(R.string.article_group_diary_count, num.getArticleNum());
            }
        } else {
            ArticleGroupNumObject num = group.getArticleGroupNum();
            if (num != null) {
                String commentInfo = AppUtils.formatCountText(context, num.getAllCommentNum());
                String viewInfo = AppUtils.formatCountText(context, num.getViewNum());
                countInfo = context.getString(R.string.article_group_comment_view_count, commentInfo, viewInfo);
            }
        }
        holder.timeText.setText(countInfo);
        // Bind the action button
        holder.actionButton.setVisibility(View.VISIBLE);
        // The owner of a type-1 group gets an edit button with tag type 15, and the method returns
        // early, so action is ignored in that case.
        if (op && isCurrentUser(user.getUserid())) {
            holder.actionButton.setText(R.string.article_cell_edit_project);
            holder.actionButton.setBackgroundResource(R.drawable.base_normal_round_btn_selector);
            holder.actionButton.setTextColor(Color.WHITE);
            holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.actionButton.setOnClickListener(listener);
            CellTag tag = new CellTag();
            tag.type = 15;
            holder.actionButton.setTag(tag);
            return;
        }
        // Everyone else sees the follow state from action, tagged type 32 so the listener can tell
        // it from the edit button.
        bindActionButton(holder.actionButton, action);
        CellTag tag = new CellTag();
        tag.type = 32;
        holder.actionButton.setTag(tag);
        holder.actionButton.setOnClickListener(listener);
    }

    /**
     * Bind the action button for the given state; other states hide it.
     *
     * @param btn the button to bind
     */
    protected void bindActionButton(TextView btn, int action) {
        // action 1 shows the followed style in grey with the following icon, 0 shows the white
        // follow style, and any other value hides the button.
        if (action == 1) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(R.string.article_cell_followed);
            btn.setBackgroundResource(R.drawable.sns_cancel_follow_selector);
            Logger.setTextColor(context, R.color.color_9b9b9b, btn);
            btn.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.sns_user_following), null, null, null);
        } else if (action == 0) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(R.string.article_cell_follow);
            btn.setBackgroundResource(R.drawable.base_normal_round_btn_selector);
            btn.setTextColor(Color.WHITE);
            btn.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.sns_user_follow), null, null, null);
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    public void bindActionState(GroupHeaderHolder holder, UserInfoObject user, int action, View.OnClickListener listener) {
        // The time line is hidden here, while bindGroupFooter writes counts into the same view.
        holder.timeText.setVisibility(View.GONE);
        // Bind the action button
        if (isCurrentUser(user.getUserid())) {
            // self
            holder.actionButton.setVisibility(View.GONE);
        } else {
            // Only other users get a follow button; it carries the same type 32 tag as in
            // bindGroupFooter.
            bindActionButton(holder.actionButton, action);
            CellTag tag = new CellTag();
            tag.type = 32;
            holder.actionButton.setTag(tag);
            holder.actionButton.setOnClickListener(listener);
        }
    }

    public void bindGroupTitle(TitleHolder holder, ArticleGroupObject group) {
        String title = group.getOtitle();
        group.getIshighlight();
        holder.titleText.setText(title);
        // INVISIBLE keeps the icon's layout space whether or not the group is highlighted
        // (getIshighlight equal to 1).
        holder.image.setVisibility(group.getIshighlight() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void bindArticleTitle(TitleHolder holder, ArticleObject article) {
        ArticleGroupObject group = article.getArticleGroup();
        // An article without a group gets a null title and a hidden highlight icon.
        String title = group == null ? null : group.getOtitle();
        holder.titleText.setText(title);
        if (group != null) {
            holder.image.setVisibility(group.getIshighlight() == 1 ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.image.setVisibility(View.INVISIBLE);
        }
    }

    public void bindOperation(
            DetailHolder holder, ArticleGroupObject group, LayoutInflater inflater, View.OnClickListener listener) {
        // operation object
        OperationObject op = group.getOperation();
        ArrayList<ItemObject> items = op.getItems();
        // An empty or null item list hides the item section and clears the flow layout; otherwise
        // bindItemList rebuilds it only when the list hash changed.
        if (items == null || items.isEmpty()) {
            holder.sectionA.setVisibility(View.GONE);
            holder.tagLayout.removeAllViews();
        } else {
            holder.sectionA.setVisibility(View.VISIBLE);
            bindItemList(holder.tagLayout, items, inflater, listener);
        }
        // avatarView is shown only for groups whose getIshighlight is 1.
        holder.avatarView.setVisibility(group.getIshighlight() == 1 ? View.VISIBLE : View.INVISIBLE);
        int opTime = op.getOperationTime();
        holder.timeText.setText(AppUtils.formatDateOnly((long) opTime));
        // self decides below whether a missing before photo becomes an add-photo slot.
        boolean self = isCurrentUser(group.getUser().getUserid());
        // hospital
        HospitalPageObject hospital = op.getHospital();
        // The hospital row appears only with a non-empty name; approved hospitals (getApprove not
        // 0) are clickable with tag type 27, others get a transparent background and their tag and
        // listener cleared so a recycled row keeps no earlier click target.
        if (hospital != null && !TextUtils.isEmpty(hospital.getHospitalName())) {
            holder.hospitalLayout.setVisibility(View.VISIBLE);
            holder.hospitalText.setText(hospital.getHospitalName());
            if (hospital.getApprove() != 0) {
                holder.hospitalApproveIcon.setVisibility(View.VISIBLE);
                holder.hospitalLayout.setBackgroundResource(R.drawable.color_selector_transparent_fafafa);
                CellTag tag = new CellTag();
                tag.type = 27;
                tag.hash = hospital.hashCode();
                holder.hospitalLayout.setTag(tag);
                holder.hospitalLayout.setOnClickListener(listener);
            } else {
                // transparent
                holder.hospitalLayout.setBackgroundColor(0);
                holder.hospitalApproveIcon.setVisibility(View.INVISIBLE);
                holder.hospitalLayout.setTag(null);
                holder.hospitalLayout.setOnClickListener(null);
            }
        } else {
            holder.hospitalText.setText("");
            holder.hospitalLayout.setVisibility(View.GONE);
            holder.hospitalApproveIcon.setVisibility(View.INVISIBLE);
        }
        // doctor
        DoctorPageObject doctor = op.getDoctor();
        // The doctor row follows the same pattern with tag type 26, and shows the position text
        // only for approved doctors that have one.
        if (doctor != null && !TextUtils.isEmpty(doctor.getDoctorName())) {
            holder.doctorLayout.setVisibility(View.VISIBLE);
            holder.doctorNameText.setText(doctor.getDoctorName());
            if (doctor.getApprove() != 0) {
                holder.doctorApproveIcon.setVisibility(View.VISIBLE);
                holder.doctorLayout.setBackgroundResource(R.drawable.color_selector_transparent_fafafa);
                String position = doctor.getPosition();
                if (TextUtils.isEmpty(position)) {
                    holder.positionText.setText("");
                    holder.positionText.setVisibility(View.INVISIBLE);
                } else {
                    holder.positionText.setText(position);
                    holder.positionText.setVisibility(View.VISIBLE);
                }

                CellTag tag = new CellTag();
                tag.type = 26;
                tag.hash = doctor.hashCode();
                holder.doctorLayout.setTag(tag);
                holder.doctorLayout.setOnClickListener(listener);
            } else {
                holder.doctorApproveIcon.setVisibility(View.INVISIBLE);
                // transparent
                holder.doctorLayout.setBackgroundColor(0);
                holder.positionText.setText("");
                holder.positionText.setVisibility(View.INVISIBLE);
                holder.doctorLayout.setTag(null);
                holder.doctorLayout.setOnClickListener(null);
            }
        } else {
            holder.doctorApproveIcon.setVisibility(View.INVISIBLE);
            holder.doctorLayout.setVisibility(View.GONE);
        }
        // pictures
        ArrayList<PicObject> before = op.getBeforePhotoes();
        ArrayList<PicObject> after = op.getAfterPhotoes();
        boolean noneBefore = before == null || before.isEmpty();
        boolean noneAfter = after == null || after.isEmpty();
        // With neither before nor after photos the photo block is hidden and the method stops
        // here, so no image view is touched.
        if (noneAfter && noneBefore) {
            // none of them
            holder.photoLayout.setVisibility(View.GONE);
            return;
        }
        // at least one picture
        holder.photoLayout.setVisibility(View.VISIBLE);
        // With no before photos, the owner gets an add-picture slot tagged type 15, the same code
        // as the edit button in bindGroupFooter, while others see a count of 1 and the default
        // before photo.
        if (noneBefore) {
            if (self) {
                // Self doesn't set before photos
                holder.beforeCountText.setVisibility(View.INVISIBLE);
                holder.beforeCountLabel.setVisibility(View.INVISIBLE);
                holder.beforeImage.setImageResource(R.drawable.sns_add_pic_selector);
                CellTag tag = new CellTag();
                tag.type = 15;
                holder.beforeImage.setTag(tag);
                holder.beforeImage.setOnClickListener(listener);
            } else {
                holder.beforeCountText.setVisibility(View.VISIBLE);
                holder.beforeCountLabel.setVisibility(View.VISIBLE);
                holder.beforeCountText.setText("1");
                // show the default picture
                PicObject defaultBefore = op.getDefaultBeforePhoto();
                // Without a default photo a placeholder is shown and clicks are removed. The
                // after photo below is still bound.
                if (defaultBefore == null) {
                    // Clearing the listener keeps a tap on the placeholder from reaching the
                    // listener with a tag left over from a recycled row.
                    holder.beforeImage.showPlaceholder();
                    holder.beforeImage.setOnClickListener(null);
                } else {
                // Images are sized at half the screen width, for example 540 by 540 on a
                // 1080-pixel-wide screen, and 540 is also the size handed to addSizeSuffix.
                holder.beforeImage.setImageSize(screenSize.x / 2, screenSize.x / 2);
                holder.beforeImage.loadUri(BitmapUtil.addSizeSuffix(defaultBefore.getUrl(), screenSize.x / 2));
                CellTag tag = new CellTag();
                tag.type = 29;
                tag.hash = defaultBefore.hashCode();
                holder.beforeImage.setTag(tag);
                holder.beforeImage.setOnClickListener(listener);
                }
            }
        } else {
            // With real before photos the count is the list size and the first photo is shown,
            // tagged type 17 with group 0.
            holder.beforeCountText.setVisibility(View.VISIBLE);
            holder.beforeCountLabel.setVisibility(View.VISIBLE);
            holder.beforeCountText.setText("" + before.size());
            // show the first one
            PicObject firstBefore = op.getBeforePhotoes().get(0);
            holder.beforeImage.setImageSize(screenSize.x / 2, screenSize.x / 2);
            holder.beforeImage.loadUri(BitmapUtil.addSizeSuffix(firstBefore.getUrl(), screenSize.x / 2));
            CellTag tag = new CellTag();
            tag.type = 17;
            tag.group = 0;
            tag.hash = firstBefore.hashCode();
            holder.beforeImage.setTag(tag);
            holder.beforeImage.setOnClickListener(listener);
        }
        // The after image is bound only when after photos exist; the count text is the size of
        // that list.
        if (!noneAfter) {
            holder.afterCountText.setVisibility(View.VISIBLE);
            holder.afterCountText.setVisibility(View.VISIBLE);
            holder.afterCountText.setText("" + after.size());
            // show the group's after photo, or the first one if it has none
            PicObject defaultPhoto = group.getAfterPhoto();
            // The group's own after photo is shown when set; otherwise the first entry of the
            // operation's after list.
            PicObject firstPhoto = defaultPhoto == null ? op.getAfterPhotoes().get(0) : defaultPhoto;
            holder.afterImage.setImageSize(screenSize.x / 2, screenSize.x / 2);
            holder.afterImage.loadUri(BitmapUtil.addSizeSuffix(firstPhoto.getUrl(), screenSize.x / 2));
            CellTag tag = new CellTag();
            tag.type = 30;
            // The tag hash comes from the whole after list, not from the single photo shown.
            tag.hash = after.hashCode();
            holder.afterImage.setTag(tag);
            holder.afterImage.setOnClickListener(listener);
        }
    }

    public void bindTextContent(ArticleTextHolder holder, ArticleObject articleObject) {
        int articleType = articleObject.getType();
        // Type 1 articles show the post-operation day text in tagText; other types hide it.
        if (articleType == 1) {
            // Beauty article
            holder.tagText.setVisibility(View.VISIBLE);
            bindAfterOpTime(holder.tagText, articleObject.getArticleBeauty());
        } else {
            holder.tagText.setVisibility(View.GONE);
        }
        // show rich text here
        bindRichText(articleObject.getContent(), holder.richContent);
    }

    protected void bindAfterOpTime(TextView view, ArticleBeautyObject articleBeauty) {
        //Bind the text for this article
        int opTime = articleBeauty.getAfterOpTime();
        // A positive value such as 30 fills the days string with 30; zero or negative shows the
        // before-operation text.
        if (opTime > 0) {
            view.setText(context.getString(R.string.article_beauty_after_op_days, opTime));
        } else {
            view.setText(R.string.article_beauty_before_op);
        }
    }

    /**
     * Bind views for normal article
     *
     * @param holder   the cell views
     * @param position the position of this cell
     * @param article  the article object
     */
    public void bindArticleContent(
            ArticleHolder holder, int position, ArticleObject article,
            boolean noBefore, boolean isFirst, boolean isLast, View.OnClickListener listener) {
        // article text
        bindRichText(article.getContent(), holder.contentView);
        // before/after article
        if (noBefore) {
            // noBefore hides the name line and clears its text; otherwise it carries the
            // post-operation day text from bindAfterOpTime.
            holder.nameView.setVisibility(View.GONE);
            // only show the text
            holder.nameView.setText(null);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            // bind the operation time
            bindAfterOpTime(holder.nameView, article.getArticleBeauty());
        }
        // photoes of this article
        ArrayList<PicObject> photos = article.getPhotoes();
        if (photos == null || photos.isEmpty()) {
            // No photos hides the footer; otherwise up to three thumbnails are shown and
            // statusView shows the total only above three.
            holder.footerLayout.setVisibility(View.GONE);
        } else {
            holder.footerLayout.setVisibility(View.VISIBLE);
            int totalCount = photos.size();
            // For 5 photos statusView shows 5, divider3 is visible and the first three thumbnails
            // are bound; for 2 photos statusView is empty and only imageView1 and imageView2 are
            // bound.
            if (totalCount <= 3) {
                holder.divider3.setVisibility(View.INVISIBLE);
                holder.statusView.setText("");
                holder.statusView.setVisibility(View.INVISIBLE);
            } else {
                holder.divider3.setVisibility(View.VISIBLE);
                holder.statusView.setText("" + totalCount);
                holder.statusView.setVisibility(View.VISIBLE);
            }
            // bind the images
            MDLDraweeView[] numImages = {holder.imageView1, holder.imageView2, holder.imageView3};
            int imageCount = totalCount > numImages.length ? numImages.length : totalCount;
            // Dividers sit between thumbnails: with 1 image both are invisible, with 2 only
            // divider1 shows, with 3 both show.
            if (imageCount < 3) {
                holder.divider2.setVisibility(View.INVISIBLE);
                holder.divider1.setVisibility(imageCount == 1 ? View.INVISIBLE : View.VISIBLE);
            } else {
                // image count is 3
                holder.divider2.setVisibility(View.VISIBLE);
                holder.divider1.setVisibility(View.VISIBLE);
            }
            // show photo thumbnails
            for (int i = 0; i < imageCount; i++) {
                // Each thumbnail tag carries type 1, the row position as group and the photo
                // index, so the listener can find the tapped photo.
                MDLDraweeView imageView = numImages[i];
                PicObject picture = photos.get(i);
                bindPic(imageView, picture);
                // bind the data for MDLDraweeView
                CellTag tag = new CellTag();
                tag.type = 1;
                tag.group = position;
                tag.index = i;
                tag.hash = photos.get(i).hashCode();
                imageView.setTag(tag);
                imageView.setOnClickListener(listener);
            }
        }
        // show time and comment count
        holder.timeView.setText(AppUtils.formatRelativeTime(context, article.getCreateTime()));
        int comments = article.getArticleNum().getCommentNum();
        // Zero comments shows the bare label; a positive count appends the formatted count after a
        // space.
        if (comments > 0) {
            String text = AppUtils.formatCountText(context, comments);
            holder.countView.setText(context.getString(R.string.article_cell_comment_label) + " " + text);
        } else {
            holder.countView.setText(context.getString(R.string.article_cell_comment_label));
        }
        // The comment count view is clickable with tag type 9 for this row.
        CellTag tag = new CellTag();
        tag.type = 9;
        tag.group = position;
        tag.hash = article.hashCode();
        holder.countView.setTag(tag);
        holder.countView.setOnClickListener(listener);
        // Bind the owner-only button
        boolean self = isCurrentUser(article.getUserid());
        // The header layout is visible and clickable with tag type 10 only for the article's
        // owner; for others it is invisible and its listener removed.
        if (self) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            CellTag headerTag = new CellTag();
            headerTag.type = 10;
            headerTag.group = position;
            headerTag.hash = article.hashCode();
            holder.headerLayout.setTag(headerTag);
            holder.headerLayout.setOnClickListener(listener);
        } else {
            holder.headerLayout.setVisibility(View.INVISIBLE);
            holder.headerLayout.setOnClickListener(null);
        }
        // Bind dividers
        if (isFirst) {
            // isFirst is checked first, so an article that is both first and last shows only the
            // first divider.
            holder.lastDivider.setVisibility(View.INVISIBLE);
            holder.firstDivider.setVisibility(View.VISIBLE);
        } else if (isLast) {
            holder.lastDivider.setVisibility(View.VISIBLE);
            holder.firstDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.lastDivider.setVisibility(View.INVISIBLE);
            holder.firstDivider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Bind the see-more row shown below the loaded articles; its text comes from the layout.
     *
     * @param summaryView the row view
     */
    public void bindSummaryView(View summaryView) {
        summaryView.setVisibility(View.VISIBLE);
    }

    /**
     * Bind hint info for empty state.
     *
     * @param headerView the header view
     */
    public void bindEmptyHint(View headerView) {
        // The header must contain a TextView with id text_comment, the same view that
        // bindCountHint writes.
        TextView titleText = (TextView) headerView.findViewById(R.id.text_comment);
        titleText.setText(R.string.article_comment_empty_title);
    }

    /**
     * Bind count hint info.
     *
     * @param header the header view
     * @param count  the true count info of the list
     */
    public void bindCountHint(View header, int count) {
        TextView titleText = (TextView) header.findViewById(R.id.text_comment);
        // A positive count such as 12 fills the count title with 12; zero or negative falls back
        // to the same empty title as bindEmptyHint.
        if (count > 0) {
            titleText.setText(context.getString(R.string.article_comment_count_title, count));
        } else {
            titleText.setText(R.string.article_comment_empty_title);
        }
    }

    /**
     * Bind data for article header.
     *
     * @param holder the label holder
     * @param object the data
     */
    public void bindArticleHeader(ArticleFooterHolder holder, ArticleObject object, boolean isMyComment) {
        holder.titleText.setText(AppUtils.formatRelativeTime(context, object.getCreateTime()));
        // Show share or like button only.
        if(isMyComment) {
            // Exactly one of share and like is visible, share for the caller's own comment; both
            // use INVISIBLE so their space stays. The highlight view below depends on the article
            // owner, not on isMyComment.
            holder.shareView.setVisibility(View.VISIBLE);
            holder.likeView.setVisibility(View.INVISIBLE);
        } else {
            holder.shareView.setVisibility(View.INVISIBLE);
            holder.likeView.setVisibility(View.VISIBLE);
        }
        // show highlight icon if self
        holder.highlightView.setVisibility(isCurrentUser(object.getUserid()) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Bind data for picture displaying.
     *
     * @param holder the picture holder
     * @param object the data
     */
    public void bindPicture(ArticleImageHolder holder, PicObject object) {
        holder.divider.setVisibility(View.GONE);
        // picture with content
        int maxWidth = screenSize.x - SystemUtils2.dpToPx(context, 24.0F);
        // The picture may use the screen width minus 24dp; if dpToPx turns 24dp into 72px on a
        // 1080-pixel screen, bindSizedPic gets 1008.
        bindSizedPic(holder.imageView, object, maxWidth);
        String desc = object.getDesc();
        // An empty description hides the text view and clears it so a recycled cell shows no
        // earlier text.
        if (TextUtils.isEmpty(desc)) {
            holder.contentText.setText(null);
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            bindRichText(desc, holder.contentText);
        }
    }

    public void bindCommodity(CommodityHolder holder, CommodityObject commodity) {
        // titleText's tag holds the hashCode of the commodity last bound; when it matches, the
        // whole bind is skipped.
        Integer tag = (Integer) holder.titleText.getTag();
        // check the data source
        int hash = commodity.hashCode();
        // A first bind or a different hash rebinds cover, title, hospital and price and stores the
        // new hash; the Integer is unboxed, so the comparison is by value.
        if (tag == null || tag != hash) {
            holder.titleText.setTag(hash);
            // picture
            PicObject cover = commodity.getCover();
            // Without a cover the image is cleared so a recycled cell keeps no earlier picture.
            if (cover != null) {
                holder.coverImage.loadUri(cover.getUrl());
            } else {
                holder.coverImage.clearImage();
            }
            // title
            holder.titleText.setText(commodity.getTitle());
            // hospital
            HospitalPageObject hopitalObj = commodity.getHospital();
            if(hopitalObj != null) {
                holder.hospitalText.setText(hopitalObj.getHospitalName());
            } else {
                holder.hospitalText.setText("");
            }
            // price
            double minPrice = DeviceInfoUtils.centsToYuan(commodity.getSalePriceCent());
            // Equal minimum and maximum sale prices show one price; otherwise the minimum is shown
            // with the from suffix, for example 9900 and 19900 cents show the converted 9900 plus
            // the suffix.
            if (minPrice == DeviceInfoUtils.centsToYuan((double) commodity.getSalePriceMaxCent())) {
                holder.priceText.setText(context.getString(
                        R.string.price_yuan_format, AppUtils.formatMoney(minPrice)));
            } else {
                holder.priceText.setText(context.getString(
                        R.string.price_yuan_format,
                        AppUtils.formatMoney(minPrice) + context.getString(R.string.price_from_suffix)));
            }
        }
    }

    public void bindTags(RecyclerHolder holder, ArticleGroupObject group, LayoutInflater inflater, View.OnClickListener listener) {
        // tags
        Integer tag = (Integer) holder.recyclerView.getTag();
        ArrayList<TagObject> tags = group.getTags();
        int tagHash = tags.hashCode();
        // The recycler gets a new horizontal layout manager and TagAdapter only when the tag
        // list's hash differs from the one stored in its tag; ArrayList hashes follow element
        // hashes, so an equal list built anew is not rebuilt.
        if (tag == null || tag != tagHash) {
            holder.recyclerView.removeAllViews();
            holder.recyclerView.setTag(tagHash);
            LinearLayoutManager layoutManager = new LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(layoutManager);
            TagAdapter adapter = new TagAdapter(inflater, tags);
            adapter.clickListener = listener;
            holder.recyclerView.setAdapter(adapter);
        }
    }

    public void bindItemList(FlowLayout flowLayout, ArrayList<ItemObject> items, LayoutInflater inflater, View.OnClickListener listener) {
        Integer tag = (Integer) flowLayout.getTag();
        int hashCode = items.hashCode();
        // The flow layout's tag holds the hash of the item list last rendered; a changed hash
        // removes all chips and inflates one per item.
        if (tag == null || tag != hashCode) {
            flowLayout.removeAllViews();
            flowLayout.setTag(hashCode);
            for (int i = 0, size = items.size(); i < size; i++) {
                ItemObject item = items.get(i);
                View container = inflater.inflate(R.layout.item_article_detail_item, flowLayout, false);
                TextView titleText = (TextView) container.findViewById(R.id.text_title);
                titleText.setText(item.getItemName());
                // Each chip is tagged type 2 with its list index in group and the item hash.
                CellTag cellTag = new CellTag();
                cellTag.type = 2;
                cellTag.hash = item.hashCode();
                cellTag.group = i;
                container.setTag(cellTag);
                container.setOnClickListener(listener);
                flowLayout.addView(container);
            }
        }
    }

    public void bindItems(FlowLayoutHolder holder, LayoutInflater inflater, ArticleObject article, View.OnClickListener clickListener) {
        ArticleGroupObject articleGroup = article.getArticleGroup();
        OperationObject op = articleGroup == null ? null : articleGroup.getOperation();
        ArrayList<ItemObject> items = op == null ? null : op.getItems();
        // A missing group, operation or item list clears the flow layout; otherwise bindItemList
        // renders the items.
        if(items == null || items.isEmpty()) {
            holder.flowLayout.removeAllViews();
        } else {
            bindItemList(holder.flowLayout, items, inflater, clickListener);
        }
    }

}
