/*
 * Renders a chat-style detail list in a ListView where each PrivicyDetailItem's type picks a
 * layout and a sequence of bind steps. Type 6 is a time line; types 0 to 2 use the left text and
 * image layouts, types 3 to 5 the right ones, which also bind a send-failed status icon, and whose
 * image layouts get a rounded bubble background once at inflation. getItemViewType returns the
 * item type itself, so a recycled view always comes from the same case branch. Clickable views
 * carry an ActionTag and the shared click listener, text views use the long-click listener, and
 * built text spans are cached by content hash until clearCache.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.PrivicyDetailItem;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.BubbleTextView;
import com.velderex.beauteous.views.LinkMovementHelper;
import com.velderex.beauteous.views.RoundedDrawable;
import com.velderex.beauteous.views.fresco.MDLBubbleDraweeView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class PrivacyDetailAdapter extends BaseAdapter {
    private ArrayList<PrivicyDetailItem> items;
    private Context context;
    /**
     * Keyed by the hashCode of a message's content; filled in bindTextItem and emptied only
     * through clearCache.
     */
    private SpannedCache spanCache = new SpannedCache();
    private View.OnClickListener clickListener;
    /**
     * Filled once in the constructor from the default display; image and avatar sizes are
     * fractions of its x.
     */
    protected Point screenSize;
    private View.OnLongClickListener longClickListener;

    public PrivacyDetailAdapter(Context context, ArrayList<PrivicyDetailItem> items) {
        this.context = context;
        this.items = items;
        this.screenSize = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Seven types cover the values 0 to 6 handled in getView; ListView requires every value
        // getItemViewType returns to lie below this count.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Because each type has its own recycle pool, a convertView entering a case branch was
        // inflated by that same branch.
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = items.get(position).getType();

        switch (itemType) {
            case 6:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.detail_item_time, parent, false);
                }

                PrivicyDetailItem privicyDetailItem=items.get(position);
                TextView tv=(TextView)convertView.findViewById(R.id.tv_timeLine);
                tv.setText(AppUtils.formatSmartDate(privicyDetailItem.getTimeLine()));

                break;
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.detail_item_left_text, parent, false);

                }

                // Each branch binds the header first, then the status icon for types 3 to 5, then
                // the content.
                bindHeader(position, convertView);
                bindTextItem(position, convertView, false);
                break;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.detail_item_left_image, parent, false);
                }

                bindHeader(position, convertView);
                bindSmallImageItem(position, convertView, true);

                break;
            case 2:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.detail_item_left_image, parent, false);
                }

                bindHeader(position, convertView);
                bindLargeImageItem(position, convertView, true);

                break;
            case 3:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.detail_item_right_text, parent, false);
                }

                bindHeader(position, convertView);
                bindStatus(position, convertView);
                bindTextItem(position, convertView, true);

                break;
            case 4:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.detail_item_right_image, parent, false);
                    // The bubble background is set only at inflation; recycled type 4 and 5 views
                    // keep it because they never come back under another type.
                    setupBubbleBackground(convertView);

                }

                bindHeader(position, convertView);
                bindStatus(position, convertView);
                bindSmallImageItem(position, convertView, false);

                break;
            case 5:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.detail_item_right_image, parent, false);
                    setupBubbleBackground(convertView);
                }

                bindHeader(position, convertView);
                bindStatus(position, convertView);
                bindLargeImageItem(position, convertView, false);

                break;
            default:
                break;
        }


        return convertView;
    }


    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void clearCache() {
        if (spanCache != null) {
            spanCache.clearCache();
        }
    }

    protected void setupBubbleBackground(View rootView) {
        // ARGB value giving roughly half-transparent black.
        int bgColor = 0x7F000000;
        RoundedDrawable drawable = new RoundedDrawable(context, bgColor);
        drawable.setShapeType(1);
        drawable.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int apiLevel = Build.VERSION.SDK_INT;
        // This is the same bubble view that bindImageItem shows or hides as the sending indicator.
        View bubbleView = rootView.findViewById(R.id.bubble);
        bubbleView.setBackground(drawable);
    }

    private void bindLargeImageItem(int position, View itemView, boolean isLeft) {
        // On a 1080-pixel screen this gives 540 by 405, a 4:3 landscape box.
        int width = screenSize.x / 2;
        int height = (width * 3) / 4;

        bindImageItem(position, itemView, width, height, isLeft);
    }

    private void bindSmallImageItem(int position, View itemView, boolean isLeft) {
        // On a 1080-pixel screen this gives 360 by 480, a 3:4 portrait box.
        int width = screenSize.x / 3;
        int height = (width * 4) / 3;

        bindImageItem(position, itemView, width, height, isLeft);
    }

    private void bindImageItem(int position, View parent, int width, int height, boolean isLeft) {

        PrivicyDetailItem item = items.get(position);
        ViewGroup bubbleVG = (ViewGroup) parent.findViewById(R.id.layout);
        // The layout's params are edited in place; a layout without params keeps its own size.
        ViewGroup.LayoutParams layoutParams = bubbleVG.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        View sendingIndicator = parent.findViewById(R.id.bubble);

        MDLBubbleDraweeView imageView = (MDLBubbleDraweeView) parent.findViewById(R.id.detail_img);
        imageView.setImageSize(width, height);

        // isLeft is true for types 1 and 2, giving radius 0 and a white border; types 4 and 5 get
        // radius 1 and a light grey border.
        if (isLeft) {
            imageView.setBorderRadius(0);
            imageView.setBorderColor(Color.WHITE);
        } else {
            imageView.setBorderRadius(1);
            imageView.setBorderColor(0xFFEEEEEE);
        }
        // A local image bean takes precedence and is loaded as a file URI from its path; otherwise
        // the remote photo URL is used.
        if (item.getObject().getmImageBean() != null) {


            String url = BitmapUtil.toFileUri(item.getObject().getmImageBean().getImagePath());
            imageView.loadUri(url);
        } else {

            imageView.loadUri(item.getObject().getPhoto().getUrl());
        }

        // Failed sends are dimmed to 0.6, and the explicit 1.0 resets recycled views that were
        // dimmed before.
        if (item.getObject().isSendFail()) {
            imageView.setAlpha(0.6f);
        } else {
            imageView.setAlpha(1.0f);
        }

        // INVISIBLE rather than GONE keeps the bubble's space, so the row doesn't shift when
        // sending ends.
        sendingIndicator.setVisibility(item.getObject().isSending() ? View.VISIBLE : View.INVISIBLE);

        // Code 12 marks a local image and code 13 a remote photo, letting the shared click
        // listener tell them apart.
        if (item.getObject().getmImageBean() != null) {

            bubbleVG.setTag(new ActionTag(12, -1, item));
        } else {
            bubbleVG.setTag(new ActionTag(13, -1, item));
        }

        bubbleVG.setOnClickListener(clickListener);
    }

    private void bindTextItem(int position, View itemView, boolean isLeft) {

        PrivicyDetailItem item = items.get(position);
        BubbleTextView textView = (BubbleTextView) itemView.findViewById(R.id.content);

        String text = item.getObject().getContent();

        // The cached entry is reused whichever side later shows the same text, so its link color
        // is the one chosen when it was first built.
        int hash = text.hashCode();
        Spanned spanned = spanCache.getSpanned(hash);

        if (spanned == null) {
            // isLeft is true for type 3 rows, which get white links, and false for type 0 rows,
            // which get 0xFFFF5660.
            int linkColor = isLeft ? Color.WHITE : 0xFFFF5660;

            Spannable spannable = DeepLinkRouter.linkifyUrls(text, linkColor, true);

            // Built with this view's line height, which the cached span then keeps for later rows.
            spanned = AppUtils.buildExpressionText(context, spannable, textView.getLineHeight());

            spanCache.putSpanned(hash, spanned);
        }

        // The tag carries the item's own type, 0 or 3, so the long-click handler knows which side
        // was pressed.
        textView.setTag(new ActionTag(item.getType(), -1, item));
        textView.setOnLongClickListener(longClickListener);
        textView.setMovementMethod(LinkMovementHelper.getInstance());

        textView.setText(spanned);

        if (item.getObject().isSendFail()) {
            textView.setAlpha(0.6f);
        } else {
            textView.setAlpha(1.0f);
        }

    }


    private void bindHeader(int position, View itemView) {
        PrivicyDetailItem item = items.get(position);
        UserInfoObject userInfo = item.getmHeadObject();
        MDLDraweeView avatar = (MDLDraweeView) itemView.findViewById(R.id.avatar);
        // Rows without user info show the placeholder, and their avatar opens no profile, even in a
        // recycled view.
        if (userInfo == null) {
            // Returning early skips the tag as well, so a recycled avatar keeps its old tag but
            // has no listener to deliver it.
            avatar.loadUri(null);
            avatar.setOnClickListener(null);
            return;
        }

        int width = screenSize.x;
        // On a 1080-pixel screen the avatar is requested at 360 by 360.
        avatar.setImageSize(width / 3, width / 3);
        avatar.loadUri(userInfo.getHeadUrl());

        avatar.setTag(new ActionTag(15, -1, item));
        avatar.setOnClickListener(clickListener);


    }

    private void bindStatus(int position, View itemView) {
        PrivicyDetailItem item = items.get(position);

        ImageView status = (ImageView) itemView.findViewById(R.id.status);
        // INVISIBLE keeps the icon's space when the send succeeded; tapping a shown icon reaches
        // the listener with code 14.
        status.setVisibility(item.getObject().isSendFail() ? View.VISIBLE : View.INVISIBLE);

        status.setTag(new ActionTag(14, -1, item));
        status.setOnClickListener(clickListener);
    }
}
