/*
 * Modal loading dialog. The constructor builds a titleless window from a layout holding the icon
 * and message; show() starts an endless rotation of the icon and dismiss() stops it before
 * closing. showDialog and dismissDialog wrap those two calls so that any exception is printed
 * instead of thrown.
 */
package com.velderex.beauteous.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

/**
 * 公共loading: a turning icon with an optional message.
 */
public class LoadingDialog extends Dialog {

    private ImageView loadingImage;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.mdlCommonDialogStyle);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_global_loading_new, null);
        loadingImage = (ImageView) contentView.findViewById(R.id.image_loading);
        messageView = (TextView) contentView.findViewById(R.id.text_loading);
        setContentView(contentView);
        // Taps outside do not close it; cancelling by the back key keeps the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * An empty message hides the text line.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        // A null message counts as empty as well.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        // Started after super.show() so the view is attached; each show starts a fresh animation.
        super.show();
        // One turn a second until the dialog goes away.
        RotateAnimation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed even across repeats; the default interpolator would ease
        // in and out on every turn.
        rotation.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(rotation);
    }

    @Override
    public void dismiss() {
        // The animation is stopped before the window closes so the infinite repeat does not
        // outlive the dialog.
        loadingImage.clearAnimation();
        super.dismiss();
    }

    /**
     * As show(), but an exception from the window (e.g. a finishing activity) is printed and
     * swallowed.
     */
    public void showDialog() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            // Any exception from dismiss is printed and the call returns normally, as showDialog
            // does for show.
            e.printStackTrace();
        }
    }
}
