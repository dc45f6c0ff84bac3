/*
 * Sets up the app's process-wide services when the application starts. Most setup runs only in the
 * main process: the Unicorn SDK, the location client, the host environment, the request queue,
 * Fresco, the cache, sharing, Glide and the log upload. Analytics setup and the debuggable/release
 * branch at the end run in every process. The location client must be created before
 * configureLocation and the callback registration use it. The callback writes the shared location
 * field, which getLocation reads and clearLocation resets.
 */
package com.velderex.beauteous;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ActivityStack;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ConsultForwardActivity;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.ThirdPartyShareManager;
import com.velderex.beauteous.controllers.cache.CacheManager;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

public class BeauteousApplication extends MultiDexApplication {

    private ActivityStack appController;

    /**
     * Public, and created only in the main process, so it stays null in any other process.
     */
    public LocationClient locationClient;
    public LocationCallback locationListener;
    /**
     * Latest fix stored by LocationCallback; null before the first callback and again after
     * clearLocation.
     */
    private BDLocation location;

    public LocationClient getLocationClient() {
        return locationClient;
    }

    public BDLocation getLocation() {
        return location;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The negated check is true only for the main process, so secondary processes skip all of
        // this block.
        if (!SystemUtils2.isNotMainProcess(getApplicationContext())) {
            // 初始化七鱼sdk
            Unicorn.init(this, "YOUR_QIYU_APP_KEY", buildUnicornOptions(),
                    new FrescoImageLoader(getApplicationContext()));

            // Must exist before configureLocation and the registration below, since both call into
            // this client.
            locationClient = new LocationClient(getApplicationContext());

            appController = ActivityStack.getInstance();
            appController.init(this);
            configureLocation();

            locationListener = new LocationCallback();
            locationClient.a(locationListener);

            // Debuggable builds use the host environment that AnalyticsHelper reports; release
            // builds are fixed to environment 0.
            if (SystemUtils2.isDebuggable(this)) {
                ApiUrls.setHostEnvironment(AnalyticsHelper.getEnvironmentType(this));
            } else {
                ApiUrls.setHostEnvironment(0);
            }

            RequestQueueHelper.init(this);
            // the image views draw through Fresco, which is set up once here
            com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
            CacheManager.init(this);

            AnalyticsHelper.updateDatabaseIfNeeded(this);
            ThirdPartyShareManager.init(this);
            Glide.get(this);

            AnalyticsHelper.uploadLogFile(this);
        }

        // Outside the main-process check, so analytics is set up in every process of the app.
        AnalyticsHelper.initAnalytics(this);

        if (!SystemUtils2.isDebuggable(this)) {
            c.i.a.b_2.a(true);

        } else {
            c.i.a.b_2.a(false);
            // Only debuggable builds install CrashLogHandler; it reads the current default handler
            // in its constructor, so it must be created before this call replaces it.
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(this));
        }
    }

    private void configureLocation() {
        // All settings go onto one option object, which is handed to the client in a single call
        // at the end.
        LocationClientOption option = new LocationClientOption();
        option.a(LocationClientOption.LocationMode.Hight_Accuracy);
        option.a("bd09ll");
        option.b(true);
        option.d(true);
        option.c(true);
        option.a(true);
        locationClient.a(option);
    }

    private YSFOptions buildUnicornOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = R.drawable.base_mdl_consulution_icon;
        // Tapping a status bar notification from the SDK opens ConsultForwardActivity.
        options.statusBarNotificationConfig.notificationEntrance = ConsultForwardActivity.class;
        options.savePowerConfig = new SavePowerConfig();

        options.onMessageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                // DeepLinkRouter gets the URL first; only when it returns false is the URL opened
                // in the web activity.
                if (!DeepLinkRouter.routeUrl(context, url, false)) {
                    BaseForwardController.toMDLWebActivity(context, url);
                }
            }
        };

        options.uiCustomization = new UICustomization();
        options.uiCustomization.hideAudio = true;
        options.uiCustomization.hideAudioWithRobot = true;
        return options;
    }

    /**
     * Once cleared, getLocation returns null until the next callback stores a new fix.
     */
    public void clearLocation() {
        location = null;
    }

    /**
     * Inner class so it can write the outer location field and reach locationClient; each callback
     * replaces the stored fix and then calls the client's d method.
     */
    public class LocationCallback implements BDLocationListener {
        @Override
        public void a(BDLocation bdLocation) {
            location = bdLocation;
            locationClient.d();
        }
    }
}
