/*
 * Binds article-group records into several feed card layouts: four article card variants,
 * before/after photo items, single-photo items and block items. Each public bind method sets the
 * container's click tag, then calls shared private helpers for title and summary, photos or cover,
 * author or user, hospital location, counts, time and dividers. The inherited viewType and enabled
 * fields change helper behaviour. Click tags use code 200 for the group container, 201 for photos,
 * 204 for user and hospital views, and 205 for block containers.
 */
package com.velderex.beauteous.articles;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.adapter.TagAdapter;
import com.velderex.beauteous.datamodels.ArticleGroupNumObject;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.holder.feed.ImageCardHolder;
import com.velderex.beauteous.holder.feed.ProductCardHolder;
import com.velderex.beauteous.holder.feed.ProductInfoHolder;
import com.velderex.beauteous.holder.feed.ShopCardHolder;
import com.velderex.beauteous.holder.feed.ShopHolder;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;
import common.core.app.log.Logger;

import java.util.ArrayList;

public class ArticleGroupAdapter extends ItemBinder {

    public ArticleGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    /**
     * Photo-card variant with an author row: the author's name goes to priceView and the location
     * to originalPriceView. The position only affects the divider.
     */
    public void bindArticleD(ProductCardHolder mCardHolder, ArticleGroupObject groas, int position) {
        if (groas == null) {
            return;
        }
        setGroupClick(mCardHolder.container, groas);
        setTitleAndSummary(mCardHolder.titleView, mCardHolder.subtitleView, groas);
        bindPhotos(mCardHolder, groas);
        bindAuthor(mCardHolder.headerImageView, mCardHolder.priceView, mCardHolder.originalPriceView, groas);
        setCountText(mCardHolder.tagView, groas);
        setIndexVisibility(mCardHolder.divider, position);
    }

    /**
     * With a listener, the tag has code 200, index -1 and the group as value. Without one, the
     * listener is cleared but any earlier tag stays on the view.
     */
    public void setGroupClick(ViewGroup mViewGroup, ArticleGroupObject article) {
        if (clickListener != null) {
            ActionTag tag = new ActionTag(200, -1, article);
            mViewGroup.setTag(tag);
            mViewGroup.setOnClickListener(clickListener);
        } else {
            mViewGroup.setOnClickListener(null);
        }
    }

    /**
     * Same photo card as bindArticleD, but salesView shows the relative time in place of the
     * author row.
     */
    public void bindArticleE(ProductCardHolder mCardHolder, ArticleGroupObject groas, int position) {

        if (groas == null) {
            return;
        }
        setGroupClick(mCardHolder.container, groas);
        setTitleAndSummary(mCardHolder.titleView, mCardHolder.subtitleView, groas);
        bindPhotos(mCardHolder, groas);
        setTimeText(mCardHolder.salesView, groas);
        setCountText(mCardHolder.tagView, groas);
        setIndexVisibility(mCardHolder.divider, position);

    }

    /**
     * Cover-card variant with an author row. bindCover sizes the image by the screen width.
     */
    public void bindArticleC(ProductInfoHolder mCardHolder, ArticleGroupObject groas, int position) {
        if (groas == null) {
            return;
        }

        setGroupClick(mCardHolder.container, groas);
        setTitleAndSummary(mCardHolder.titleView, mCardHolder.subtitleView, groas);
        bindCover(mCardHolder, groas);
        bindAuthor(mCardHolder.headerImageView, mCardHolder.priceView, mCardHolder.originalPriceView, groas);
        setCountText(mCardHolder.tagView, groas);
        setIndexVisibility(mCardHolder.divider, position);

    }

    /**
     * Cover-card variant that shows the relative time in salesView instead of the author row.
     */
    public void bindArticleF(ProductInfoHolder mCardHolder, ArticleGroupObject groas, int position) {
        if (groas == null) {
            return;
        }

        setGroupClick(mCardHolder.container, groas);

        setTitleAndSummary(mCardHolder.titleView, mCardHolder.subtitleView, groas);
        bindCover(mCardHolder, groas);
        setTimeText(mCardHolder.salesView, groas);
        setCountText(mCardHolder.tagView, groas);
        setIndexVisibility(mCardHolder.divider, position);
    }

    /**
     * Type 1 groups show both the article count and the formatted view count; every other type
     * shows only the view count. getArticleGroupNum must be non-null.
     */
    private void setCountText(TextView countText, ArticleGroupObject article) {
        int groupType = article.getType();
        ArticleGroupNumObject articleCount = article.getArticleGroupNum();
        if (groupType == 1) {
            String articleCountStr = AppUtils.formatCountText(this.context, articleCount.getViewNum());
            countText.setText(this.context.getString(R.string.article_group_count_and_views, articleCount.getArticleNum(), articleCountStr));
        } else {

            String countStr = AppUtils.formatCountText(this.context, articleCount.getViewNum());
            countText.setText(this.context.getString(R.string.article_group_view_count, countStr));
        }

    }

    /**
     * Groups with ishighlight 1 get bestIconTag prefixed to the title. Only viewType 9, 31 or 10
     * runs title and summary through buildHighlightText with caching; other view types set the raw
     * strings.
     */
    private void setTitleAndSummary(TextView titleText, TextView summaryText, ArticleGroupObject article) {
        String title;
        if (article.getIshighlight() == 1) {
            title = TagTextView.bestIconTag + article.getTitle();
        } else {
            title = article.getTitle();
        }
        if (viewType == 9 || viewType == 31 || viewType == 10) {
            String content = article.getSummary();
            Spanned result;
            int hash = title.hashCode();
            Spanned value = controller.get(hash);
            if (value == null) {
                result = AppUtils.buildHighlightText(context, title);
                controller.put(hash, result);
            } else {
                result = value;
            }

            // The summary's hashCode is taken, so the summary must be non-null here. Title and
            // summary share the same cache, so equal strings reuse one Spanned.
            int hash2 = content.hashCode();
            Spanned value2 = controller.get(hash2);
            Spanned summray;

            if (value2 == null) {
                summray = AppUtils.buildHighlightText(context, content);
                controller.put(hash2, summray);
            } else {
                summray = value2;
            }
            titleText.setText(result);
            summaryText.setText(summray);

        } else {
            titleText.setText(title);
            summaryText.setText(article.getSummary());
        }

    }

    /**
     * getPhotoes must be non-null. Only the first photo is shown; the badge shows how many photos
     * there are.
     */
    private void bindPhotos(ProductCardHolder mCardHolder, ArticleGroupObject article) {
        int itemHeight;
        ArrayList<PicObject> photos = article.getPhotoes();
        // With no photos, the image, icon, count badge and footer divider are hidden together, so
        // none of them keeps a previous card's content.
        if (photos.isEmpty()) {
            mCardHolder.imageView.setVisibility(View.GONE);
            mCardHolder.iconView.setVisibility(View.GONE);
            mCardHolder.badgeText.setVisibility(View.GONE);
            mCardHolder.footerDivider.setVisibility(View.GONE);
        } else {
            mCardHolder.imageView.setVisibility(View.VISIBLE);
            mCardHolder.iconView.setVisibility(View.VISIBLE);
            mCardHolder.badgeText.setVisibility(View.VISIBLE);
            mCardHolder.footerDivider.setVisibility(View.VISIBLE);

            PicObject photo = photos.get(0);
            itemHeight = photo.getH();
            int itemWidth0 = photo.getW();
            // The display size comes from the first photo's width and height, the screen width and
            // the fixed arguments 210 and 180.
            Point targetSize = BitmapUtil.computeTargetSize(itemWidth0, itemHeight, screenSize.x, 210, 180);
            mCardHolder.badgeText.setText(String.valueOf(photos.size()));
            mCardHolder.imageView.setImageSize(targetSize.x, targetSize.y);
            Logger.loadImage(screenSize.x, 1, photo.getUrl(), mCardHolder.imageView);

        }
        // The photo tag (code 201) carries the whole photo list with second index 0. It is set
        // even when the list is empty and the image is hidden.
        if (clickListener != null) {
            ActionTag tag = new ActionTag(201, -1, photos);
            tag.setSecondIndex(0);
            mCardHolder.imageView.setTag(tag);
            mCardHolder.imageView.setOnClickListener(clickListener);
        }
    }

    /**
     * Only the first photo is used. The image view is always sized screenSize.x on both sides;
     * the container is resized only when the group has an extend object.
     */
    private void bindCover(ProductInfoHolder mCardHolder, ArticleGroupObject article) {

        ArrayList<PicObject> photos = article.getPhotoes();
        int len = photos.size();
        // With no photos the whole extra container is hidden, and the image view is not touched.
        if (len == 0) {
            mCardHolder.extraContainer.setVisibility(View.GONE);
        } else {

            int width = screenSize.x;
            mCardHolder.extraContainer.setVisibility(View.VISIBLE);
            mCardHolder.imageView.setImageSize(width, width);
            String uri = photos.get(0).getUrl();
            mCardHolder.imageView.loadUri(uri);
            if (article.getExtend() != null) {
                int height = photos.get(0).getH();
                int width0 = photos.get(0).getW();
                // Container width is screenSize.x minus main_padding on both sides, and its
                // height keeps the photo's aspect ratio. For example, w = 1020 and an 800×600
                // photo give hh = 600 * 1020 / 800 = 765. A zero width or height in the photo
                // falls back to a square.
                int w = screenSize.x - context.getResources().getDimensionPixelSize(R.dimen.main_padding) * 2;
                int hh = w;
                if (height != 0 && width0 != 0) {
                    hh = height * w / width0;
                }
                // Null LayoutParams leave the container at its current size.
                ViewGroup.LayoutParams layout = mCardHolder.extraContainer.getLayoutParams();
                if (layout != null) {
                    layout.width = w;
                    layout.height = hh;
                }
            }
        }
    }

    /**
     * getUser must be non-null. The avatar is sized screenSize.x / 5 per side, e.g. 216 for
     * 1080. The third view shows the location prefixed by " · ", or nothing when province and city
     * join to empty.
     */
    private void bindAuthor(MDLHeaderDraweeView headerImageView, TextView authorNameView, TextView timeText, ArticleGroupObject article) {
        UserInfoObject user = article.getUser();
        int auth_width = screenSize.x;
        headerImageView.setImageSize(auth_width / 5, auth_width / 5);
        headerImageView.loadUri(user.getHeadUrl());

        authorNameView.setText(user.getNickname());

        String cityInfo = AppUtils.joinUnlessContained(user.getProvince(), user.getCity());
        if (!TextUtils.isEmpty(cityInfo)) {
            timeText.setText(" · " + cityInfo);
        } else {
            timeText.setText("");
        }
        // The author tag (code 204) carries the group's own user object and goes on all three
        // views. With viewType 10 no author listeners are set.
        if (clickListener != null && viewType != 10) {
            ActionTag tag = new ActionTag(204, -1, user);
            headerImageView.setTag(tag);
            authorNameView.setTag(tag);
            timeText.setTag(tag);
            headerImageView.setOnClickListener(clickListener);
            authorNameView.setOnClickListener(clickListener);
            timeText.setOnClickListener(clickListener);
        }

    }

    /**
     * Dividers are handled only when enabled is false: position 0 hides the divider and every
     * later position shows it. When enabled is true the divider is left as it was.
     */
    private void setIndexVisibility(View dividerView, int position) {
        if (!enabled) {
            if (position == 0) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * viewType 0 and 11 show the comment time, every other view type the publish time, both
     * through formatRelativeTime.
     */
    private void setTimeText(TextView timeText, ArticleGroupObject article) {
        if (viewType != 0 && viewType != 11) {
            timeText.setText(AppUtils.formatRelativeTime(context, article.getPublishTime()));

        } else {
            timeText.setText(AppUtils.formatRelativeTime(context, article.getCommentTime()));
        }
    }

    /**
     * Binds a before/after card: user, two square photos side by side, tags, hospital, theme text
     * and comment and view counts. listItem supplies the top-margin and middle-line flags. size is
     * the number of items, used to find the last position.
     */
    public void bindBeforeAfterItem(ShopHolder mCardHolder, ArticleGroupObject batims,
                                    int position, LayoutBaseItem listItem, int size, boolean showMiddle) {

        if (batims == null) {
            return;
        }
        boolean showTopMargin = listItem.getShowTopMargin();
        boolean showMiddleLine = listItem.getShowMiddleLine();//为true显示中间线
        setGroupClick(mCardHolder.container, batims);

        UserInfoObject user = batims.getUser();

        // The highlight icon needs both ishighlight 1 and showMiddle. INVISIBLE keeps its space in
        // the layout.
        mCardHolder.iconView.setVisibility(batims.getIshighlight() == 1 && showMiddle ? View.VISIBLE : View.INVISIBLE);
        bindUser(mCardHolder.headerImageView, mCardHolder.titleView, user);
        // Each of the two photos takes half of screenSize.x after 12dp margins on both sides and
        // a 1dp gap. At 1080 and density 3 this is (1080 - 72 - 3) / 2 = 502 with integer
        // division.
        int width = (screenSize.x - SystemUtils2.dpToPx(context, 12.0F) * 2 - SystemUtils2.dpToPx(context, 1.0F)) / 2;
        // Both photo views get this width as their layout width, layout height and requested image
        // size. Null LayoutParams are skipped.
        ViewGroup.LayoutParams layout0 = mCardHolder.imageView.getLayoutParams();
        ViewGroup.LayoutParams layout1 = mCardHolder.coverImageView.getLayoutParams();
        if (layout0 != null) {
            layout0.width = width;
            layout0.height = width;
        }
        if (layout1 != null) {
            layout1.width = width;
            layout1.height = width;
        }
        mCardHolder.imageView.setImageSize(width, width);
        mCardHolder.coverImageView.setImageSize(width, width);
        PicObject beforePic = batims.getBeforePhoto();
        PicObject afterPic = batims.getAfterPhoto();

        // A missing photo shows its placeholder and hides its paired label with INVISIBLE:
        // salesView for the before photo, priceView for the after photo.
        if (beforePic == null) {
            mCardHolder.salesView.setVisibility(View.INVISIBLE);
            mCardHolder.coverImageView.showPlaceholder();
        } else {
            mCardHolder.salesView.setVisibility(View.VISIBLE);
            Logger.loadImage(screenSize.x, 1, beforePic.getUrl(), mCardHolder.coverImageView);
        }

        if (afterPic == null) {
            mCardHolder.priceView.setVisibility(View.INVISIBLE);
            mCardHolder.imageView.showPlaceholder();
        } else {
            mCardHolder.priceView.setVisibility(View.VISIBLE);
            Logger.loadImage(screenSize.x, 1, afterPic.getUrl(), mCardHolder.imageView);
        }
        // getTags must be non-null. The first bind attaches a horizontal TagAdapter. Later binds
        // reuse that adapter, replace its tags and swap it back without removing existing views.
        ArrayList<TagObject> tags = batims.getTags();
        if (tags.isEmpty()) {
            mCardHolder.recyclerView.setVisibility(View.GONE);
        } else {
            mCardHolder.recyclerView.setVisibility(View.VISIBLE);
            if (mCardHolder.recyclerView.getAdapter() == null) {
                TagAdapter tagAdapter = new TagAdapter(context, tags);
                LinearLayoutManager back = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                mCardHolder.recyclerView.setLayoutManager(back);
                tagAdapter.setClickListener(clickListener);
                mCardHolder.recyclerView.setAdapter(tagAdapter);
            } else {
                TagAdapter tagAdapter = (TagAdapter) mCardHolder.recyclerView.getAdapter();
                tagAdapter.setTags(tags);
                mCardHolder.recyclerView.swapAdapter(tagAdapter, false);
            }
        }
        bindHospital(batims, mCardHolder.footerDivider, mCardHolder.subtitleView);
        //主题标签
        String theme = batims.getType() == 1 ? batims.getSummary() : batims.getTitle();
        mCardHolder.tagView.setText(theme);
        ArticleGroupNumObject articleNum = batims.getArticleGroupNum();
        // The comment count goes to footerText and the view count to badgeText, both through
        // formatCountText. getArticleGroupNum must be non-null.
        mCardHolder.footerText.setText(AppUtils.formatCountText(context, articleNum.getAllCommentNum()));
        mCardHolder.badgeText.setText(AppUtils.formatCountText(context, articleNum.getViewNum()));
        mCardHolder.divider.setVisibility(showTopMargin ? View.VISIBLE : View.GONE);
        // With showMiddleLine, the last item shows the bottom divider and every other item the top
        // divider; without it both are INVISIBLE. E.g. size 3: positions 0 and 1 show the top
        // divider, position 2 the bottom one.
        mCardHolder.bottomDivider.setVisibility(position == size - 1 && showMiddleLine ? View.VISIBLE : View.INVISIBLE);
        mCardHolder.topDivider.setVisibility(position != size - 1 && showMiddleLine ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Single-photo variant of bindBeforeAfterItem. The highlight icon depends only on ishighlight,
     * and show drives the top divider. The middle dividers depend on position and size alone.
     */
    public void bindPhotoItem(ShopCardHolder mCardHolder, ArticleGroupObject batims, int position, boolean show, int size) {
        if (batims == null) {
            return;
        }
        setGroupClick(mCardHolder.container, batims);
        UserInfoObject user = batims.getUser();
        mCardHolder.iconView.setVisibility(batims.getIshighlight() == 1 ? View.VISIBLE : View.INVISIBLE);

        bindUser(mCardHolder.headerImageView, mCardHolder.titleView, user);
        bindHospital(batims, mCardHolder.footerDivider, mCardHolder.subtitleView);

        //主题标签
        mCardHolder.priceView.setText(batims.getType() == 1 ? batims.getSummary() : batims.getTitle());
        //设置图片
        ArrayList<PicObject> photos = batims.getPhotoes();
        // Only the first photo's URL is loaded. No photos hides tagContainer.
        if (photos.size() == 0) {
            mCardHolder.tagContainer.setVisibility(View.GONE);
        } else {
            int b_width = screenSize.x;
            mCardHolder.tagContainer.setVisibility(View.VISIBLE);
            String uri = photos.get(0).getUrl();
            mCardHolder.imageView.loadUri(uri);

        }
        RecyclerView recyclerView = mCardHolder.recyclerView;
        ArrayList<TagObject> tags = batims.getTags();
        if (tags.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (recyclerView.getAdapter() == null) {
                TagAdapter tagAdapter = new TagAdapter(context, tags);
                LinearLayoutManager back = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(back);
                tagAdapter.setClickListener(clickListener);
                recyclerView.setAdapter(tagAdapter);
            } else {
                TagAdapter tagAdapter = (TagAdapter) recyclerView.getAdapter();
                tagAdapter.setTags(tags);
                recyclerView.swapAdapter(tagAdapter, false);
            }
        }

        ArticleGroupNumObject articleNum = batims.getArticleGroupNum();
        mCardHolder.salesView.setText(AppUtils.formatCountText(context, articleNum.getAllCommentNum()));
        mCardHolder.tagView.setText(AppUtils.formatCountText(context, articleNum.getViewNum()));
        mCardHolder.divider.setVisibility(show ? View.VISIBLE : View.GONE);
        // The last position shows the bottom divider and every other position the top divider,
        // e.g. size 2 gives top at 0 and bottom at 1.
        mCardHolder.bottomDivider.setVisibility(position == size - 1 ? View.VISIBLE : View.INVISIBLE);
        mCardHolder.topDivider.setVisibility(position != size - 1 ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * The item's object is cast to BlockItemObject. Nothing is bound when it or its article group
     * is null.
     */
    public void bindBlockItem(ImageCardHolder holder, int position, LayoutBaseItem item, int totalNum) {
        BlockItemObject blockItem = (BlockItemObject) item.getmObject();
        if (blockItem == null) {
            return;
        }
        ArticleGroupObject articleGroup = blockItem.getArticleGroup();
        if (articleGroup == null) {
            return;
        }
        boolean showTopMargin = item.getShowTopMargin();
        boolean showMiddleMargin = item.getShowBottomLine();
        // Bind action.
        ViewGroup containerView = holder.container;
        // Code 205 with the article group marks a block-item tap. Without a listener, the
        // container listener is cleared.
        if (clickListener != null) {
            ActionTag tag = new ActionTag(205, -1,
                    articleGroup);
            containerView.setTag(tag);
            containerView.setOnClickListener(clickListener);
        } else {
            containerView.setOnClickListener(null);
        }

        // View controls.
        holder.divider.setVisibility(showTopMargin ? View.VISIBLE : View.GONE);
        // Bind data.
        PicObject cover = blockItem.getCover();
        // The cover is requested at 160×120 dp converted to pixels; a null cover shows the
        // placeholder instead.
        if (cover == null) {
            holder.imageView.showPlaceholder();
        } else {
            int width = SystemUtils2.dpToPx(context, 160.0F);
            int height = SystemUtils2.dpToPx(context, 120.0F);
            holder.imageView.setImageSize(width, height);
            holder.imageView.loadUri(cover.getUrl());
        }
        holder.titleView.setText(blockItem.getTitle());
        holder.subtitleView.setText(blockItem.getSummary());
        // The visit doctor is preferred over the group's user: a doctor shows avatar, name and
        // position, and a user shows avatar and nickname only. With neither, the avatar
        // placeholder and an empty name appear.
        DoctorPageObject doctor = blockItem.getVisitDoctor();
        UserInfoObject user = articleGroup.getUser();
        String name = "";
        holder.headerImageView.setImageSize(screenSize.x / 5, screenSize.x / 5);
        if (doctor != null) {
            holder.headerImageView.loadUri(doctor.getHeadUrl());
            name = doctor.getDoctorName();
            holder.salesView.setText(doctor.getPosition());
            holder.salesView.setVisibility(View.VISIBLE);
        } else if (user != null) {
            holder.headerImageView.loadUri(user.getHeadUrl());
            name = user.getNickname();
            holder.salesView.setVisibility(View.GONE);
        } else {
            holder.headerImageView.showPlaceholder();
            holder.salesView.setVisibility(View.GONE);
        }
        holder.priceView.setText(name);

        // The footer divider shows on the last item or whenever showBottomLine is set; e.g. with
        // totalNum 4, position 3 always shows it.
        holder.footerDivider.setVisibility(
                position == totalNum - 1 || showMiddleMargin ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the operation hospital's short name, else its full name. When both are empty, or there
     * is no operation or hospital, the icon and text are hidden with INVISIBLE.
     */
    private void bindHospital(ArticleGroupObject group, View leftIcon, TextView locationNameText) {
        OperationObject operas = group.getOperation();
        if (operas == null) {
            leftIcon.setVisibility(View.INVISIBLE);
            locationNameText.setVisibility(View.INVISIBLE);
        } else {
            HospitalPageObject hospital = operas.getHospital();
            if (hospital != null) {
                String shortName = hospital.getShortName();
                String nh = hospital.getHospitalName();
                //location info
                if (!TextUtils.isEmpty(shortName)) {
                    leftIcon.setVisibility(View.VISIBLE);
                    locationNameText.setVisibility(View.VISIBLE);
                    locationNameText.setText(shortName);

                } else if (!TextUtils.isEmpty(nh)) {
                    leftIcon.setVisibility(View.VISIBLE);
                    locationNameText.setVisibility(View.VISIBLE);
                    locationNameText.setText(nh);
                } else {
                    leftIcon.setVisibility(View.INVISIBLE);
                    locationNameText.setVisibility(View.INVISIBLE);
                }
                // The hospital tap is sent as code 204 with a new UserInfoObject holding the
                // hospital id as user id and type 2. Listeners are set even when the icon and text
                // are invisible.
                if (clickListener != null) {
                    UserInfoObject user = new UserInfoObject();
                    user.setUserid(hospital.getHospitalId());
                    user.setType(2);
                    ActionTag tag = new ActionTag(204, -1, user);
                    leftIcon.setTag(tag);
                    locationNameText.setTag(tag);
                    leftIcon.setOnClickListener(clickListener);
                    locationNameText.setOnClickListener(clickListener);

                } else {
                    leftIcon.setOnClickListener(null);
                    locationNameText.setOnClickListener(null);
                }
            } else {
                leftIcon.setVisibility(View.INVISIBLE);
                locationNameText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * newObj must be non-null. The avatar is sized screenSize.x / 5 per side.
     */
    private void bindUser(MDLHeaderDraweeView headerImageView, TextView userNameText, UserInfoObject newObj) {
        int width = screenSize.x;
        headerImageView.setImageSize(width / 5, width / 5);
        headerImageView.loadUri(newObj.getHeadUrl());
        userNameText.setText(newObj.getNickname());
        // The click tag carries a new UserInfoObject with only the user id and type copied from
        // newObj, while bindAuthor passes the group's user object itself.
        if (clickListener != null) {
            UserInfoObject nUser = new UserInfoObject();
            nUser.setUserid(newObj.getUserid());
            nUser.setType(newObj.getType());
            ActionTag tag = new ActionTag(204, -1,
                    nUser);
            headerImageView.setTag(tag);
            userNameText.setTag(tag);
            headerImageView.setOnClickListener(clickListener);
            userNameText.setOnClickListener(clickListener);
        } else {
            headerImageView.setOnClickListener(null);
            userNameText.setOnClickListener(null);
        }
    }
}
