/*
 * Price entry field. An input filter limits text to a number with at most two decimals and no more
 * than 999999.99. A text watcher swaps between an empty style (hint, 15sp, no icon) and a filled
 * one (money icon, 22sp). The same watcher drops any pending message 123 and posts a new one 500
 * ms later, and the handler passes it to OnPriceSettledListener if one is set.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.velderex.beauteous.R;
import com.velderex.beauteous.utils.SystemUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ECPriceInputEditText extends EditText {
	Drawable moneyIcon;
	OnPriceSettledListener listener;

	public ECPriceInputEditText(Context context) {
		super(context);
		setupListeners();
	}
	
	protected void applyEmptyStyle() {
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		this.setCompoundDrawablePadding(0);
		this.setHint(R.string.price_input_hint);
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
	}
	
	protected void setupListeners() {
		moneyIcon = getResources().getDrawable(R.drawable.ec_icon_money);
		setFilters(new InputFilter[] {
				new PriceInputFilter()
		});
		addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					applyFilledStyle();
				} else {
					applyEmptyStyle();
				}
				// Cancelling first means a burst of keystrokes yields a single callback, 500 ms
				// after the last one.
				handler.removeMessages(123);
				Message msg = Message.obtain();
				msg.what = 123;
				handler.sendMessageDelayed(msg, 500);
			}
		});
	}
	
	public void setOnPriceChangeListener(OnPriceSettledListener listener) {
		this.listener = listener;
	}

	protected void applyFilledStyle() {
		this.setCompoundDrawablesWithIntrinsicBounds(moneyIcon, null, null,
				null);
		int padding = SystemUtils2.dpToPx(getContext(), 4);
		this.setCompoundDrawablePadding(padding);
		this.setHint("");
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
	}
	
	class PriceInputFilter implements InputFilter {
		Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			String sourceText = source.toString();
			String destText = dest.toString();
			String testText = "sourceText : " + sourceText
					+ " , destText : " + destText;
			// An empty source is a deletion; returning "" lets it through.
			if (TextUtils.isEmpty(sourceText))
				return "";
			Matcher matcher = numberPattern.matcher(source);

			if(destText.contains(".")){
				if(!matcher.matches()){
					return "";
				} else {
					if(".".equals(source)){
						return "";
					}
					// The distance from the dot is measured with dend. In "12.3" the end is 4 and
					// 4 - 2 = 2, so a digit is allowed. In "12.34" it is 5 - 2 = 3, so the
					// replaced range, empty for a plain insertion, is returned and nothing is
					// added.
					boolean beyond = (dend - destText.indexOf("."))>2;
					if (beyond) {
						return dest.subSequence(dstart, dend);
					}
				}
			} else {
				if(!matcher.matches()){
					return "";
				} else {
					boolean isEmpty = TextUtils.isEmpty(destText);
					if(".".equals(source) && isEmpty){
						return "0.";
					}
					//阻止0开头
					if("0".equals(source) && !isEmpty  && "0".equals(destText)){
						return "";
					}
				}
			}

			// The check appends the source to the end of the current text, so typing 9 after
			// 999999 tests 9999999, which is above the cap and refused.
			destText = destText + sourceText;
			double sumText = Double.parseDouble(destText);
			testText = "sumText : " + sumText;
			if (sumText > 999999.99) {
				return dest.subSequence(dstart, dend);
			} else {
				return sourceText;
			}

		}
	}
	public ECPriceInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupListeners();
	}
	
	public void setPriceValue(double priceValue) {
		this.setCompoundDrawablesWithIntrinsicBounds(moneyIcon, null, null, null);
		int padding = SystemUtils2.dpToPx(getContext(), 4);
		this.setCompoundDrawablePadding(padding);
		this.setHint("");
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		// setText runs the watcher, so the settled listener fires 500 ms later. The double prints
		// in Java's default form, for example 100.0.
		setText(priceValue + "");
	}
	
	public static interface OnPriceSettledListener {
		public void onPriceSettled();
	}
	
	/**
	 * Built with the constructing thread's looper, so messages are handled on that thread. Field
	 * initializers run before the constructor body, so it exists before setupListeners installs
	 * the watcher.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 123 && listener != null) {
				listener.onPriceSettled();
			}
			super.handleMessage(msg);
		}
	};
}
