/*
 * A centered confirmation dialog with a title, a scrollable message and one or two buttons;
 * BottomActionDialog also uses its callback interface. The constructor builds everything, so init
 * has nothing left to do. Texts are then set through setTexts or setContent, and the listener
 * through any of three setters that all store the same field. A left-button click calls
 * onNegativeClick and a right-button click calls onPositiveClick. Either click then dismisses the
 * dialog, whether or not a listener is set.
 */
package com.velderex.beauteous.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

/**
 * 公共提示弹框
 */

public class CommonDialog extends Dialog {
    private View contentView;
    private TextView titleView;
    private TextView messageView;
    private Button leftButton;
    private Button rightButton;
    private View dividerView;
    private int buttonMode;
    /**
     * Set through setListener, setButtonListener or setOnBtnClickListener. The last call wins.
     */
    private ButtonClickListener listener;
    private View.OnClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.left_btn) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
                dismiss();
            } else if (id == R.id.right_btn) {
                if (listener != null) {
                    listener.onPositiveClick();
                }
                dismiss();
            }
        }
    };

    /**
     * 左右按钮监听
     */
    public interface ButtonClickListener {
        /**
         * 右按钮点击
         */
        void onPositiveClick();

        /**
         * 左按钮点击
         */
        void onNegativeClick();
    }

    /**
     * A no-op implementation, so a caller can override only the callback it needs, for example
     * just onPositiveClick.
     */
    public static class ButtonClickAdapter implements ButtonClickListener {
        @Override
        public void onPositiveClick() {

        }

        @Override
        public void onNegativeClick() {

        }
    }

    public CommonDialog(Context context) {
        // Uses the shared dialog style and buttonMode 1, which gives the two-button layout.
        this(context, R.style.mdlCommonDialogStyle, 1);
    }

    /**
     * mode is the theme resource passed to Dialog, not a button setting. buttonMode 0 gives one
     * button, and every other value gives two.
     */
    public CommonDialog(Context context, int mode, int buttonMode) {
        super(context, mode);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.buttonMode = buttonMode;
        contentView = getLayoutInflater().inflate(R.layout.dialog_common_scene, null);
        titleView = (TextView) contentView.findViewById(R.id.title);
        messageView = (TextView) contentView.findViewById(R.id.content);

        leftButton = (Button) contentView.findViewById(R.id.left_btn);
        rightButton = (Button) contentView.findViewById(R.id.right_btn);
        dividerView = contentView.findViewById(R.id.line_vertal);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        // Lets a long message be scrolled within its own TextView.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        setContentView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 0 表示只显示一个按钮
        if (this.buttonMode == 0) {
            dividerView.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            // With the right button and the divider gone, the left button takes the single-button
            // background. Its clicks still report onNegativeClick.
            leftButton.setBackgroundResource(R.drawable.common_dialog_one_btn_selector);
        } else {
            leftButton.setBackgroundResource(R.drawable.common_dialog_left_btn_selector);
            rightButton.setBackgroundResource(R.drawable.common_dialog_right_btn_selector);
        }

        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        Point size = new Point();
        Display display = wm.getDefaultDisplay();
        display.getSize(size);
        // Unlike BottomActionDialog, no x/y offset is set here: only full width, content height
        // and a fade animation.
        window.setWindowAnimations(R.style.dialog_fade_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // An Exception from the platform call is printed and swallowed. show below does the same.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The older screens' first call; the constructor has already built the dialog.
     */
    public void init() {
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public void setButtonListener(ButtonClickListener listener) {
        setListener(listener);
    }

    public void setOnBtnClickListener(ButtonClickListener listener) {
        setListener(listener);
    }

    /**
     * 设置文字: the positive text goes to the right button, the negative text to the left one.
     */
    public void setContent(String title, String message, String positiveText, String negativeText) {
        // The arguments are reordered for setTexts. For example, setContent("T", "M", "OK",
        // "Cancel") puts "Cancel" on the left button and "OK" on the right.
        setTexts(title, message, negativeText, positiveText);
    }

    /**
     * 设置文字
     *
     * @param title    标题文字
     * @param message  内容文字
     * @param leftBtn  左按钮文字
     * @param rightBtn 右按钮文字
     */
    public void setTexts(String title, String message, String leftBtn, String rightBtn) {
        // Each view receives its string exactly as given.
        titleView.setText(title);
        messageView.setText(message);
        leftButton.setText(leftBtn);
        rightButton.setText(rightBtn);
    }

    public void hideTitle() {
        // Only the title view is hidden, and nothing here shows it again.
        titleView.setVisibility(View.GONE);
    }
}
