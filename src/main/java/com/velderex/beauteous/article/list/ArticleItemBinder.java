/*
 * Binds article data into Android views: text and rich text become Spanned values cached by
 * content hash, pictures are sized from the screen width before their URL is loaded, and a
 * referenced article group is shown as a title plus its first photo. The constructor measures the
 * default display once into screenSize, which bindPic, bindSizedPic and the subclass's sizing
 * methods all read. The Spanned cache and the user store are created per binder, so each binder
 * instance keeps its own cache.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.graphics.Point;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import common.core.app.log.Logger;
import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.RichTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

import java.util.ArrayList;

public class ArticleItemBinder {
    protected Context context;
    /**
     * Display size in pixels, filled once in the constructor; a later rotation or resize is not
     * reflected here.
     */
    protected Point screenSize;

    protected UserInfoStore userController;

    protected SpannedCache spannedCache;

    public ArticleItemBinder(Context context) {
        this.context = context;
        screenSize = new Point();
        userController = new UserInfoStore(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(screenSize);

        spannedCache = new SpannedCache();
    }

    /**
     * True only when a stored user exists and its id equals uid; with no stored user the result is
     * false.
     */
    protected boolean isCurrentUser(long uid) {
        UserInfoObject user = userController.getUserInfo();
        return user != null && uid == user.getUserid();
    }

    public void bindText(String text, TextView textView) {

        // The cache key is the text's hashCode, so binding the same text again reuses the Spanned
        // built the first time, including one built against that first view's line height.
        int key = text.hashCode();

        Spanned spanned = spannedCache.getSpanned(key);

        if (spanned == null) {
            spanned = AppUtils.buildExpressionText(context, text, textView.getLineHeight());
            spannedCache.putSpanned(key, spanned);
        }
        textView.setText(spanned);
    }

    public void bindRichText(String text, RichTextView textView) {

        int key = text.hashCode();

        Spanned spanned = spannedCache.getSpanned(key);

        if (spanned == null) {
            spanned = RichTextView.toSpanned(text, null, null);
            spannedCache.putSpanned(key, spanned);
        }
        // Rich text mode is switched on at every bind because a recycled view keeps whatever mode
        // it last had.
        textView.setRichTextEnabled(true);
        textView.setText(spanned);

    }

    public void bindPic(MDLDraweeView pictureView, PicObject object) {

        // Both bounds are a third of the screen width; a 1080 px wide screen gives a 360 by 360
        // box that computeTargetSize fits the picture's own width and height into.
        int width = screenSize.x / 3;
        int maxWidth = width;
        int maxHeight = width;
        Point size = BitmapUtil.computeTargetSize(object.getW(), object.getH(), screenSize.x, maxWidth, maxHeight);
        pictureView.setVisibility(View.VISIBLE);
        pictureView.setImageSize(size.x, size.y);

        String imageURIStr = object.getUrl();

        Logger.loadImage(screenSize.x, 1, imageURIStr, pictureView);
    }

    public void bindSizedPic(MDLDraweeView pictureView, PicObject object, int width) {
        int imageWidth = object.getW();
        int imageHeight = object.getH();

        ViewGroup.LayoutParams params = pictureView.getLayoutParams();
        if (params != null) {
            // A zero width or height is replaced by the target width; when both are zero the
            // picture comes out square at that width.
            if (imageWidth == 0)
                imageWidth = width;
            if (imageHeight == 0)
                imageHeight = width;
            // The height keeps the aspect ratio at the given width: an 800 by 600 picture at width
            // 1026 gets 600 * 1026 / 800 = 769 after integer division, then is capped at 4000 px.
            int height = imageHeight * width / imageWidth;
            int maxHeight = 4000;
            if (height > maxHeight) {
                height = maxHeight;
            }
            params.height = height;
        }

        pictureView.setVisibility(View.VISIBLE);
        // params.height is the value just computed, so the requested image size matches the layout
        // slot.
        pictureView.setImageSize(width, params.height);
        pictureView.setTapToRetryEnabled(true);

        pictureView.loadUri(object.getUrl());
        pictureView.requestLayout();
    }

    public void bindArticleGroup(ArticleGroupObject group, View referGroupView,
            TextView titleView, MDLDraweeView picView) {
        // A null group hides the whole block and leaves the title and picture views untouched.
        if (group == null) {
            referGroupView.setVisibility(View.GONE);
        } else {
            referGroupView.setVisibility(View.VISIBLE);

            titleView.setText(group.getTitle());

            ArrayList<PicObject> photoes = group.getPhotoes();
            // Only the first photo is shown. With no photos, picView is hidden.
            if (photoes != null && !photoes.isEmpty()) {
                PicObject object = photoes.get(0);
                bindPic(picView, object);
            } else {
                picView.setVisibility(View.GONE);
            }
        }
    }

}
