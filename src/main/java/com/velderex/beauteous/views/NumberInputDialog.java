/*
 * Dialog that asks for a whole number from 1 up to a maximum, with a fade animation and the
 * keyboard requested after a delay. setMaxCount should be called before confirming, because
 * maxCount starts at 0 and every entry would then be rejected as out of range. Both cancel and a
 * valid confirm fade the content out for 200 ms before dismissing, and onConfirm runs only after
 * that dismissal.
 */
package com.velderex.beauteous.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.qiyukf.unicorn.R;

public class NumberInputDialog extends Dialog {

    private Button leftButton;
    private Button rightButton;
    private View contentView;
    EditText inputField;
    /**
     * Inclusive upper bound; it stays 0 until setMaxCount is called.
     */
    private int maxCount;
    private OnNumberInputListener listener;
    private TextView messageView;

    private View.OnClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.left_btn) {
                if (listener != null) {
                    listener.onCancel();
                }

                // The fade and the delayed dismiss both use 200 ms so the dialog closes as the
                // fade ends, and onCancel is sent before the fade starts.
                contentView.animate().alpha(0.0f).setDuration(200);
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
            }
            else if (id == R.id.right_btn) {
                String input = inputField.getText().toString();
                try {
                    // Integer.valueOf throws for empty, non-numeric or beyond-int text, and the
                    // catch below turns that into the invalid-input toast.
                    final int count = Integer.valueOf(input);
                    // Example with maxCount 10: 0 and 11 show the out-of-range toast and keep the
                    // dialog open, while 10 goes on to confirm.
                    if (count <=0 || count > maxCount) {
                        AppUtils.showToastRes(
                                getContext(),
                                R.string.number_input_out_of_range,
                                Gravity.BOTTOM);
                        return;
                    }
                    // count is final so the delayed runnable can capture it.
                    contentView.animate().alpha(0.0f).setDuration(200);
                    contentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Dismissing first hides the keyboard before the listener sees the
                            // value.
                            dismiss();
                            if (listener != null) {
                                listener.onConfirm(count);
                            }
                        }
                    }, 200);

                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToastRes(
                            getContext(),
                            R.string.number_input_invalid,
                            Gravity.BOTTOM);
                }
            }
        }
    };

    public NumberInputDialog(Context context) {
        super(context, R.style.mdlCommonDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = getLayoutInflater().inflate(R.layout.dialog_article_comment_skip, null);
        leftButton = (Button)contentView.findViewById(R.id.left_btn);
        rightButton =  (Button)contentView.findViewById(R.id.right_btn);
        inputField = (EditText) contentView.findViewById(R.id.number_edittext);

        // Requests the keyboard for inputField 350 ms after construction, through
        // ShowKeyboardRunnable.
        inputField.postDelayed(new ShowKeyboardRunnable(this), 350);
        messageView  = (TextView) contentView.findViewById(R.id.message_text);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        WindowManager wm = window.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        window.setWindowAnimations(R.style.dialog_fade_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);
        // Touches outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        try {
            // The keyboard is hidden before dismissing and again in the catch, so it closes even
            // when the framework dismiss throws.
            InputViewUtils.hideKeyboard(getContext(), inputField);
            super.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
            InputViewUtils.hideKeyboard(getContext(), inputField);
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

    /**
     * Also shows the limit in the message text, using a string resource with the value as its
     * format argument.
     */
    public void setMaxCount(int maxCountValue) {
        this.maxCount = maxCountValue;
        String s = getContext().getString(R.string.number_input_max_tip, maxCountValue);
        messageView.setText(s);
    }

    public void setListener(OnNumberInputListener listener) {
        this.listener = listener;
    }

    public  interface  OnNumberInputListener {
        void onCancel();
        void onConfirm(int value);
    }

}
