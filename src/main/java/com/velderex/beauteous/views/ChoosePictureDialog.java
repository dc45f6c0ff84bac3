/*
 * Picture-source dialog with camera, photo library and cancel buttons, which reports the choice to
 * OnPictureChosenListener as an index. The constructor calls inflateContent, sets the window's
 * animation, position and size, then calls bindClicks. Subclasses may override both protected
 * hooks, but bindClicks looks up the three button ids in contentView, so any replacement layout
 * must contain them.
 */
package com.velderex.beauteous.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.qiyukf.unicorn.R;

public class ChoosePictureDialog extends Dialog {

    protected OnPictureChosenListener listener;

    protected View contentView;

    /**
     * Camera reports 0, photos report 1 and cancel reports nothing; every click then cancels the
     * dialog, with or without a listener.
     */
    View.OnClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_openCamera) {
                if (listener != null) {
                    listener.onPictureChosen(0);
                }
            }
            else if (id == R.id.btn_openPhotos) {
                if (listener != null) {
                    listener.onPictureChosen(1);
                }
            }

            cancel();
        }
    };
    public ChoosePictureDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must run before bindClicks, which finds the buttons inside contentView.
        inflateContent();
        Window window = this.getWindow();
        WindowManager wm = window.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        window.setWindowAnimations(R.style.dialog_up_down_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is the display height taken from getSize above, and x stays 0.
        wl.y = size.y;
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);
        // Touching outside the window cancels the dialog.
        this.setCanceledOnTouchOutside(true);
        bindClicks();
    }

    /**
     * Can be called after construction, because the click listener reads the field on every click.
     */
    public void setListener(OnPictureChosenListener listener) {
        this.listener = listener;
    }


    public interface OnPictureChosenListener {
        void onPictureChosen(int index);
    }


    protected void inflateContent() {
        contentView = getLayoutInflater().inflate(R.layout.dialog_choose_picture, null);
        setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void dismiss() {
        // Exceptions from the framework dismiss are printed and swallowed; show below does the
        // same.
        try {
            super.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindClicks() {
        contentView.findViewById(R.id.btn_openPhotos).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_openCamera).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
    }
}
