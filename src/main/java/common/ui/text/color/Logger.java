/*
 * A single static helper that sets a TextView's colour from a colour resource resolved through the
 * context.
 */
package common.ui.text.color;

import android.content.Context;
import android.widget.TextView;

/**
 * 文字颜色
 */
public class Logger {

    public static void applyTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }
}
