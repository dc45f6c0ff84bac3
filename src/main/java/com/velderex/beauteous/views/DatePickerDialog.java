/*
 * Shows a date picker in a full-width dialog at the bottom of the screen and hands the chosen
 * year, month and day to a DateSelectListener. The constructor inflates the layout, limits the
 * range to a fixed lower bound and the current time, and wires the cancel and confirm buttons to
 * DialogCancelListener and DialogConfirmListener. Those listeners read the package-private
 * datePicker and listener fields directly, so setOnDateSetListener must be called before the user
 * taps confirm.
 */
package com.velderex.beauteous.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class DatePickerDialog extends Dialog {

    private View contentView;
    DatePicker datePicker;
    private TextView tipView;
    DateSelectListener listener;

    public DatePickerDialog(Context context) {
        super(context,R.style.transparentFrameWindowStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = getLayoutInflater().inflate(R.layout.dialog_date_picker_time, null);
        datePicker = (DatePicker) contentView.findViewById(R.id.datepicker);
        // Blocking descendant focus keeps the picker's inner fields from taking focus.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        tipView = (TextView) contentView.findViewById(R.id.text_tip);

        // Hides the calendar so only the picker's other controls show; setDate2 still writes the
        // date through this hidden calendar view.
        datePicker.getCalendarView().setVisibility(View.GONE);
        datePicker.setMinDate(-1893438000000L);
        // The upper bound is read once, at construction, so a dialog built earlier keeps that
        // earlier moment as its maximum.
        datePicker.setMaxDate(System.currentTimeMillis());
        TextView cancel = (TextView) contentView.findViewById(R.id.pickcitycancle);
        TextView confirm = (TextView) contentView.findViewById(R.id.pickcityconfirm);
        cancel.setOnClickListener(new DialogCancelListener(this));
        confirm.setOnClickListener(new DialogConfirmListener(this));
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        
        // show full width at the bottom of the screen
        Window window = this.getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        window.setWindowAnimations(R.style.dialog_up_down_anim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        wlp.y = size.y;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wlp);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // Exceptions thrown by the framework's dismiss are printed and swallowed rather than
        // passed to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Exceptions from showing are handled the same way as in dismiss.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void setDate(long time){
        setDate2(time);
    }

    public void setDate2(long time){
    	// If the calendar view throws on the given time, the date falls back to the current
    	// moment.
    	try {
    		datePicker.getCalendarView().setDate(time);
		} catch (Exception e) {
			e.printStackTrace();
			datePicker.getCalendarView().setDate(System.currentTimeMillis());
		}
    }
    
    /**
     * An empty or null tip hides the tip view, and any other text shows it.
     */
    public void setTip(String tip){
        tipView.setText(tip);
        if(TextUtils.isEmpty(tip)){
            tipView.setVisibility(View.GONE);
        }else{
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnDateSetListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public static interface DateSelectListener {
        /**
         * month is 1-based because the confirm listener adds one to DatePicker's 0-based month, so
         * March arrives as 3.
         */
        void onDateSet(int year, int month, int day);
    }
}
