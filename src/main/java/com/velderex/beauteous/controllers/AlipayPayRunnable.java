/*
 * Runnable that hands the order string to the payment SDK's PayTask, wraps the returned string in
 * PayResult and posts it to the given Handler as a message with what 0 and the PayResult as obj.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayPayRunnable implements Runnable {

	final Activity activity;

	final String orderInfo;

	final Handler handler;

	AlipayPayRunnable(Activity activity, String orderInfo, Handler handler) {
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			PayTask payTask = new PayTask(activity);
			String result = payTask.a(orderInfo);
			PayResult payResult = new PayResult(result);
			String log = "onWXPayResult : " + payResult.getResultStatus();
			Message message = new Message();
			message.what = 0;
			message.obj = payResult;
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
