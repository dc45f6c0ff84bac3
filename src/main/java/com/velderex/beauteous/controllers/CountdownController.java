package com.velderex.beauteous.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.velderex.beauteous.R;

/**
 * 验证码按钮倒计时：start 后每秒回调一次 onCountdownTick，数到 0 或 cancel 时回调 onCountdownFinish。
 * 默认实现在倒计时期间禁用按钮并显示剩余秒数。
 */
public class CountdownController {

	protected Context context;
	/**
	 * Length of the next countdown, in seconds.
	 */
	protected int countSeconds = 60;
	protected int remainSeconds;
	protected TextView control;
	protected boolean running = false;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable tickRunnable = new Runnable() {
		@Override
		public void run() {
			remainSeconds--;
			if (remainSeconds <= 0) {
				running = false;
				onCountdownFinish(control);
			} else {
				onCountdownTick(control, remainSeconds);
				handler.postDelayed(this, 1000);
			}
		}
	};

	public CountdownController(Context context) {
		this.context = context;
	}

	public CountdownController(Context context, int seconds) {
		this.context = context;
		this.countSeconds = seconds;
	}

	public void setCountSeconds(int seconds) {
		this.countSeconds = seconds;
	}

	public void setSeconds(int seconds) {
		setCountSeconds(seconds);
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isCounting() {
		return isRunning();
	}

	/**
	 * Starts counting down on the given view. A countdown already running is restarted.
	 */
	public void start(TextView textView) {
		handler.removeCallbacks(tickRunnable);
		control = textView;
		remainSeconds = countSeconds;
		running = true;
		onCountdownStart(textView);
		onCountdownTick(textView, remainSeconds);
		handler.postDelayed(tickRunnable, 1000);
	}

	/**
	 * Stops a running countdown and resets the view at once.
	 */
	public void cancel() {
		handler.removeCallbacks(tickRunnable);
		if (running) {
			running = false;
			onCountdownFinish(control);
		}
	}

	protected void onCountdownStart(TextView control) {
		control.setEnabled(false);
	}

	protected void onCountdownTick(TextView control, int seconds) {
		control.setText(context.getString(R.string.code_countdown, seconds));
	}

	protected void onCountdownFinish(TextView control) {
		updateCountText(control);
	}

	/**
	 * Makes the view clickable again; subclasses set its idle text.
	 */
	protected void updateCountText(TextView textView) {
		textView.setEnabled(true);
	}
}
