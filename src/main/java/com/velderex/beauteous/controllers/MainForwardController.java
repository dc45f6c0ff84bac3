/*
 * Static helpers that open app screens. Most apply a slide-in transition when the caller is an
 * Activity. Some add FLAG_ACTIVITY_NEW_TASK for other contexts, and the push entry points restrict
 * the intent to the app's own package.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velderex.beauteous.activities.AboutAppActivity;
import com.velderex.beauteous.activities.CoverActivity;
import com.velderex.beauteous.activities.HomeCardListActivity;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.MyHabbitActivity;
import com.velderex.beauteous.activities.RecommendAppActivity;
import com.velderex.beauteous.activities.SystemSettingActivity;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;

public class MainForwardController extends BaseForwardController{

	public static void toMainActivity(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}

	/**
	 * An Activity starts settings for a result with request code 10010 plus the transition. Any
	 * other context cannot get a result, so the screen starts in a new task.
	 */
	public static void toSetting(Context context) {
		Intent intent = new Intent(context, SystemSettingActivity.class);
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.startActivityForResult(intent, 10010);
			activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Follows toSetting's launch rules, passing MyHabbitActivity a title and request type 30.
	 */
	public static void toMyCollect(Context context) {
		Intent intent = new Intent(context, MyHabbitActivity.class);
		intent.putExtra("titleBar_title_key", context.getString(R.string.my_collect));
		intent.putExtra("request_type_key", 30);
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.startActivityForResult(intent, 10010);
			activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Starts first and applies the transition only for an Activity. A non-Activity context gets no
	 * new-task flag here.
	 */
	public static void toRecommendApp(Context context) {
		Intent intent = new Intent(context, RecommendAppActivity.class);
		context.startActivity(intent);
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}

	public static void toAboutApp(Context context) {
		Intent intent = new Intent(context, AboutAppActivity.class);
		context.startActivity(intent);
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}

	/**
	 * The group id is read from the "MDL_config" preferences, falling back to the built-in
	 * default, and opened as an article group.
	 */
	public static void toFeedback(Context context) {
		SharedPreferences sp = context.getSharedPreferences("MDL_config",Context.MODE_PRIVATE);
		long feedbackId = sp.getLong("KEY_FEEDBACK_GID", 565124);
		SNSForwardController.toArticleGroupDetails(context,feedbackId);
	}
	
	/**
	 * Card 100 passes effectId, and any other card passes url instead, so only one of the two is
	 * sent. The title extra is added only when non-empty.
	 */
	public static void toHomeCardList(Context context, int card, long effectId, String url, String title) {
		Intent intent = new Intent(context, HomeCardListActivity.class);
		intent.putExtra("HomeCardState", card);
		if (card == 100) {
			intent.putExtra("HomeCardEffectId", effectId);
		} else {
			intent.putExtra("HomeCardURL", url);
		}
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra("TITLE", title);
		}
		context.startActivity(intent);
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
		}
	}
	
	/**
	 * setPackage limits the intent to this app. From a push, setFlags makes the new-task flag the
	 * only flag.
	 */
	public static void toCoverActivity(Context context, boolean fromPush) {
		Intent intent = new Intent(context, CoverActivity.class);
		intent.setPackage(SystemUtils2.getPackageName(context));
		if (fromPush) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
	
	public static void toCoverActivityForPush(Context context) {
		toCoverActivity(context, true);
	}
	
	/**
	 * Copies every extra of the push intent so MainActivity receives the push data.
	 */
	public static void toMainActivityFromPush(Context context, Intent pushIntent) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtras(pushIntent);
		intent.setPackage(SystemUtils2.getPackageName(context));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
