/*
 * Shows a full-screen cover ad passed in the intent, then moves to the main screen in one of three
 * ways: the close control, a tap on the ad, or a timed skip after six seconds. The image is read
 * from a file in the cover-ad directory named by the md5 helper applied to the ad's URL, and the
 * show time is saved in shared preferences. The clicked flag stops a tap from launching the main
 * screen twice and cancels the effect of the timed skip.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.CoverAdView;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.io.File;

public class AdActivity extends BaseActivity {

	Handler handler = new Handler();
	private BlockItemObject adItem;
	private boolean clicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemUtils2.enableImmersiveStatusBar(this);

		adItem = (BlockItemObject) getIntent().getSerializableExtra("key_blockitemObject");
		// Without the ad object there is nothing to show, so the activity goes straight to the
		// main screen.
		if (adItem == null) {
			goToMain();
			finish();
			return;
		}
		CoverAdView adView = new CoverAdView(this);

		String url = adItem.getCover().getUrl();

		String name = com.velderex.beauteous.json.AppUtils.md5(url);
		File dir = AppUtils.getCoverAdDir(getApplicationContext());
		File f = new File(dir, name);
		adView.loadImage(f.getAbsolutePath());

		adView.setCloseListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				goToMain();
			}
		}, 2000L);

		adView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				if (!clicked) {
					clicked = true;
					AnalyticsHelper.trackEvent(AdActivity.this, "flush");
					Intent intent = new Intent(AdActivity.this, MainActivity.class);
					// Only the tap path forwards the ad object to MainActivity, under
					// KEY_AD_OBJECT. The close and timeout paths start it with no extras.
					intent.putExtra("KEY_AD_OBJECT", adItem);
					startActivity(intent);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					finish();
				}
			}
		});

		Context context = getBaseContext();
		if (null != context) {
			// Saves when the ad was last shown, under lastShowTime in the ad.fw preferences.
			// commit writes synchronously.
			context.getSharedPreferences("ad.fw", Context.MODE_PRIVATE)
					.edit()
					.putLong("lastShowTime", System.currentTimeMillis())
					.commit();
		}

		setContentView(adView);
		scheduleAutoSkip(6000L);
	}

	protected void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		this.finish();
	}

	protected void scheduleAutoSkip(final long time) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// If a close or a tap has already finished the activity, the timer must not start
				// MainActivity again.
				if (AdActivity.this.isFinishing()) {
					return;
				}
				if (!clicked) {
					goToMain();
				}
			}
		}, time);

	}

}
