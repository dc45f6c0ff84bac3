/*
 * A bottom-anchored dialog with two action rows and a cancel row, using
 * CommonDialog.ButtonClickListener as its callback type. The constructor inflates the layout,
 * wires all three rows to one click listener, and sizes the window to full width and content
 * height with an up/down animation. The tv_delete row reports onNegativeClick and the tv_block row
 * reports onPositiveClick. Neither action row dismisses the dialog, so a caller that wants it
 * closed must call dismiss itself. The cancel row and touches outside the dialog close it.
 */
package com.velderex.beauteous.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class BottomActionDialog extends Dialog {
    private View contentView;
    private TextView titleView;
    private TextView messageView;
    /**
     * Read when a click happens. If it is null, the two action rows do nothing.
     */
    private CommonDialog.ButtonClickListener listener;
    private View.OnClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_delete) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            } else if (id == R.id.tv_block) {
                if (listener != null) {
                    listener.onPositiveClick();
                }
            } else if (id == R.id.btn_cancel) {
                dismiss();
            }
        }
    };

    public BottomActionDialog(Context context) {
        super(context, R.style.mdlCommonDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = getLayoutInflater().inflate(R.layout.dialog_list_common, null);
        // titleView holds the tv_delete row (the negative action) and messageView holds the
        // tv_block row (the positive action). setNegativeText and setPositiveText write to them in
        // that order.
        titleView = (TextView) contentView.findViewById(R.id.tv_delete);
        messageView = (TextView) contentView.findViewById(R.id.tv_block);
        titleView.setOnClickListener(clickListener);
        messageView.setOnClickListener(clickListener);
        View cancelView = contentView.findViewById(R.id.btn_cancel);
        cancelView.setOnClickListener(clickListener);
        setContentView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        Point size = new Point();
        Display display = wm.getDefaultDisplay();
        display.getSize(size);
        window.setWindowAnimations(R.style.dialog_up_down_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // The window's y offset is set to the display height measured just above, and is paired
        // with the up/down animation style.
        lp.y = size.y;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Takes a string resource id, not text; the same applies to setPositiveText.
     */
    public void setNegativeText(int title) {
        titleView.setText(title);
    }

    public void setPositiveText(int content) {
        messageView.setText(content);
    }

    @Override
    public void dismiss() {
        // An Exception from the platform dismiss is printed and swallowed, so it does not reach
        // the click handler or the caller. show below does the same.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallowing the back key's down press stops the dialog's default back handling from
        // starting, so back does not close it. Outside touches still close it because of
        // setCanceledOnTouchOutside.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(CommonDialog.ButtonClickListener listener) {
        this.listener = listener;
    }
}
