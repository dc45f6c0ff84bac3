/*
 * Runs start-up checks. It compares the installed version code with the latest known update and
 * asks the listener to show a forced or optional update dialog. Otherwise it prepares user state,
 * syncs signatures and starts push. checkUpdate returns false only when a dialog was handed to a
 * listener; true means the remaining steps ran. initServices clears registered listeners and syncs
 * analytics database updates, and requestAppConfig queues a cacheable, low-priority config
 * request.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.LikesCache;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.PushController;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.utils.DeviceInfoUtils;

public class UpdateChecker {

    public interface UpdateListener {
        void onForceUpdate(final AppUpdateObject object) ;
        void onPopUpdate(final AppUpdateObject appUpdateObject);
    }

    Context context ;
    UpdateListener listener ;

    public UpdateChecker(Context context) {
        // Stores the application context, so the checker does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void initServices() {
        ListenerRegistry.clearAll();
        AnalyticsHelper.syncDatabaseUpdates(context);
    }

    public void clearListener() {
        this.listener = null ;
    }

    public void requestAppConfig() {
        JsonRequest request = new JsonRequest(
                context,
                ApiUrls.getMaddogUrl(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        String response = (String) o;
                    }
                }
        ) ;
        request.setShouldCache(true);
        request.setPriority(Request.Priority.LOW);
        RequestQueueHelper.addRequest(request) ;
    }

    /**
     * Example: installed version 10, latest version 12 with isForce 1, and a listener set:
     * onForceUpdate fires and false returns before any user-state step runs. With no listener, or
     * an update that is neither forced nor a pop, control falls through to the steps below.
     */
    public boolean checkUpdate() {
        AppUpdateController appUpdateController = new AppUpdateController(context) ;
        AppUpdateObject appUpdateObject = appUpdateController.getLatestUpdate() ;
        if (null != appUpdateObject) {
            if (DeviceInfoUtils.getVersionCode(context) < appUpdateObject.getVersionCode()) {
                if (appUpdateObject.getIsForce() == 1) {
                    //弹出强制升级对话框
                    if (null != listener) {
                        listener.onForceUpdate(appUpdateObject);
                        return false ;
                    }
                } else if (appUpdateObject.getPop() == 1) {
                    //弹出升级对话框
                    appUpdateController.savePopTime(appUpdateObject.getPopTime());
                    // The pop time is saved before the listener check, so it is recorded even when
                    // no dialog is shown.
                    if (null != listener) {
                        listener.onPopUpdate(appUpdateObject);
                        return false ;
                    }
                }
            }
        }

        UserInfoStore userInfoStore = new UserInfoStore(context);
        // Without stored user info, the session is cleared along with the likes, push and article
        // caches; with it, collected items are fetched.
        if (!userInfoStore.hasUserInfo()) {
            userInfoStore.logout();
            LikesCache.clearAll(context);
            PushController.clearAfterLogout(context);
            ArticleController.clearCache(context);
        } else {
            LikesCache.fetchCollected(context);
        }

        // Runs on every path that does not return early.
        AppHelper.syncSignatures(context);
        PushController.initPush(context);
        return true ;
    }
}
