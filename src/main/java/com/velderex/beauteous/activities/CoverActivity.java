/*
 * Runs the launch screen: onCreate starts update checks, sizes the cover image, records the launch
 * and schedules a delayed navigation, and prefetches a cached splash ad's cover into the bitmap
 * cache when one exists. After the delay, the task in delayNavigation asks the UpdateChecker for
 * app config and an update verdict, then opens AdActivity with the cached ad or MainActivity. The
 * checker's listener shows either a dismissible update dialog, which ends in MainActivity on every
 * path, or a non-cancelable forced dialog, which only finishes the activity. onDestroy clears and
 * nulls the checker so a still-pending delayed task returns without navigating.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.velderex.beauteous.BeauteousApplication;
import com.velderex.beauteous.controllers.AppStatisticsController;
import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.presenter.UpdateChecker;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

import java.io.File;

public class CoverActivity extends BaseActivity
{
	/**
	 * Created only when signatureValid holds; it is null before that and after onDestroy, and the
	 * delayed navigation task treats null as a signal to stop.
	 */
	UpdateChecker adLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		SystemUtils2.prepare(this);
		// Runs before the brought-to-front check, so it fires on every creation, even when the
		// activity then finishes at once.
		AppUpdateController.checkUpdate(this, null, null);

		// The flag is set when the launch brought an existing task forward, such as tapping the
		// launcher icon while the app is already running; finishing here keeps the splash flow
		// from replaying on top of that task.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
		{
			finish();
			return;
		}

		// When false, the layout is never set and no navigation is scheduled.
		if (!signatureValid)
		{
			return;
		}
		adLoader = new UpdateChecker(this);
		adLoader.setUpdateListener(updateListener);
		adLoader.initServices();
		setContentView(R.layout.activity_cover);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ImageView) findViewById(R.id.image)).getLayoutParams();
		if (lp != null)
		{
			// Width is 163/200 of the screen width and height equals it, since 880/880 cancels; on
			// a 1080x1920 screen this gives 880x880 with a top margin of 230.
			lp.width = (screenConfig.x * 163) / 200;
			lp.height = (lp.width * 880) / 880;
			lp.topMargin = (screenConfig.y * 12) / 100;
		}

		BeauteousApplication app = (BeauteousApplication) getApplication();
		LocationClient locationClient = app.getLocationClient();
		if (null != locationClient)
		{
			locationClient.c();
			locationClient.a();
		}

		SystemUtils2.prepareLaunch(this);

		SharedPreferences prefs = getSharedPreferences("Debug", Context.MODE_PRIVATE);
		// A stored value below 220, including the default 0 when the key is absent, is raised to
		// 220, so later launches take the else branch.
		boolean update = prefs.getInt("KEY_CURRENT_CACHE_VERSION", 0) < 220;
		if (update)
		{
			prefs.edit().putInt("KEY_CURRENT_CACHE_VERSION", 220).commit();
		}
		if (update)
		{
			// Navigation is scheduled only from this callback, so the 3 second wait starts once
			// initNetwork runs it.
			AppUtils.initNetwork(this, new Runnable()
			{
				@Override
				public void run()
				{
					delayNavigation(3000L);
				}
			});
		}
		else
		{
			delayNavigation(3000L);
		}
		initPushService();

		// The cover file is named by the md5 of its URL inside the ad cache directory, and the
		// prefetch decodes it at screen size before the delayed task looks up the same ad again.
		BlockItemObject splashAd = HomeDataController.getCachedSplashAd(getBaseContext());
		if (splashAd != null)
		{
			String url = splashAd.getCover().getUrl();
			String cover_file = com.velderex.beauteous.json.AppUtils.md5(url);
			File adCacheDir = AppUtils.getCoverAdDir(getApplicationContext());
			File coverFile = new File(adCacheDir, cover_file);

			// warm the image cache with the cached splash cover, sized to the screen
			ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(coverFile.getAbsolutePath()));
			imageRequestBuilder.setProgressiveRenderingEnabled(false);
			imageRequestBuilder.setResizeOptions(new ResizeOptions(screenConfig.x, screenConfig.y));
			ImagePipelineFactory.getInstance().getImagePipeline().prefetchToBitmapCache(imageRequestBuilder.build(), null);
		}
	}
	UpdateChecker.UpdateListener updateListener = new UpdateChecker.UpdateListener()
	{
		@Override
		public void onForceUpdate(AppUpdateObject update)
		{
			showForceUpdateDialog(update);
		}

		@Override
		public void onPopUpdate(AppUpdateObject update)
		{
			showUpdateDialog(update);
		}
	};

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (adLoader != null)
		{
			adLoader.clearListener();
		}
		// The pending delayed runnable checks for null, so clearing the field here keeps
		// navigation from starting after the activity is destroyed.
		adLoader = null;
	}

	public void initPushService()
	{
		AppStatisticsController statisticsController = AppStatisticsController.getInstance(this);
		statisticsController.recordLaunch();
	}

	protected void goToMainActivity()
	{
		Intent mainIntent = new Intent(CoverActivity.this, MainActivity.class);
		startActivity(mainIntent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}

	protected void goToAdActivity(BlockItemObject ad)
	{
		Intent adIntent = new Intent(this, AdActivity.class);
		adIntent.putExtra("key_blockitemObject", ad);
		startActivity(adIntent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}

	/**
	 * Must run after setContentView, because it posts through the total_area view; onCreate calls
	 * it only after the layout is set.
	 */
	protected void delayNavigation(long delayMillis)
	{
		View contentText = findViewById(R.id.total_area);
		contentText.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (adLoader == null){
					return;
				}
				adLoader.requestAppConfig();
				// When this returns false, this task performs no navigation.
				boolean isGo = adLoader.checkUpdate();
				if (isGo)
				{
					BlockItemObject splashAd = HomeDataController.getCachedSplashAd(getBaseContext());
					if (splashAd != null)
					{
						goToAdActivity(splashAd);
					}
					else
					{
						goToMainActivity();
					}
				}
			}
		}, delayMillis);
	}

	/**
	 * Dismissible update prompt: cancel, the negative button and the positive button all end in
	 * goToMainActivity, and the positive button also starts a download when the network is up.
	 */
	private void showUpdateDialog(final AppUpdateObject update)
	{
		if (update == null)
		{
			return;
		}
		final CommonDialog commonDialog = new CommonDialog(getContext(), R.style.mdlCommonDialogStyle, 1);
		commonDialog.setCancelable(true);
		commonDialog.setCanceledOnTouchOutside(false);
		commonDialog.setTexts(getString(R.string.new_version_dialog_title), update.getUploadLog(), getString(R.string.new_version_dialog_cancel), getString(R.string.new_version_dialog_yes));
		commonDialog.setListener(new CommonDialog.ButtonClickAdapter()
		{
			@Override
			public void onPositiveClick()
			{
				if (AppUtils.isNetworkAvailable(getContext()))
				{
					// The download name joins the version and the current time in milliseconds
					// with an underscore.
					AppUpdateController.download(getContext(), update.getDlUrl(), DebugLog.builder("").append(update.getVersion()).append("_").append(System.currentTimeMillis()).toString());
					goToMainActivity();
				}
				else
				{
					showToast(R.string.error_has_not_network);
					// Without network, the toast gets one second on screen before moving on.
					View contentText = findViewById(R.id.image);
					contentText.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							goToMainActivity();
						}
					}, 1000);
				}
			}

			@Override
			public void onNegativeClick()
			{
				goToMainActivity();
			}
		});
		commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				goToMainActivity();
			}
		});
		commonDialog.show();
		update.setPop(0);
		new AppUpdateController(getContext()).reportUpdateShown(update);
	}

	/**
	 * 强制更新
	 */
	private void showForceUpdateDialog(final AppUpdateObject update)
	{
		// Back and outside touches cannot dismiss it, and its only handled button is the negative
		// one, labelled with force_update_btn; every path finishes the activity instead of opening
		// MainActivity.
		if (update == null)
		{
			return;
		}
		final CommonDialog commonDialog = new CommonDialog(getContext(), R.style.mdlCommonDialogStyle, 0);
		commonDialog.setCancelable(false);
		commonDialog.setCanceledOnTouchOutside(false);
		commonDialog.setTexts(getString(R.string.normalCommonDialog_title), getString(R.string.force_update_message), getString(R.string.force_update_btn), getString(R.string.normalCommonDialog_cancel_btn));
		commonDialog.setListener(new CommonDialog.ButtonClickAdapter()
		{
			@Override
			public void onNegativeClick()
			{
				if (AppUtils.isNetworkAvailable(getContext()))
				{
					AppUpdateController.download(getContext(), update.getDlUrl(), DebugLog.builder("").append(update.getVersion()).append("_").append(System.currentTimeMillis()).toString());
					// Finishing right after the download starts leaves the activity rather than
					// continuing to the main screen.
					finish();
				}
				else
				{
					showToast(R.string.error_has_not_network);
					View contentText = findViewById(R.id.image);
					contentText.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							finish();
						}
					}, 1000);
				}
			}
		});
		commonDialog.show();
	}
}
