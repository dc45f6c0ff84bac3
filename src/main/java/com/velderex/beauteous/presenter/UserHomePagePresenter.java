/*
 * Loads one user's home page and reports whether it belongs to a normal user or to a shop.
 * readIntent must succeed before loadUserHomePage, because the load reads the user id from the
 * stored user. Requests are tagged per presenter instance, so a new load cancels the previous one
 * still in flight. Every listener call is skipped while no listener is set.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.UserHomePageResponse;

import lib.core.util.log.Logger;

public class UserHomePagePresenter {
    /**
     * Contains this instance's hash code, so cancelling by this tag affects only requests from
     * this presenter.
     */
    final String                  tag;
    Context                       context;
    UserHomeView                  listener;
    UserInfoObject                userInfo;
    
    public UserHomePagePresenter(Context context){
        // Only the application context is kept, so the presenter does not hold on to the Activity
        // that created it.
        this.context = context.getApplicationContext();
        tag = Logger.buildTag("UserHomePagePresenter").append(hashCode()).toString();
    }
    
    public void setListener(UserHomeView listener) {
        this.listener = listener;
    }
    
    /**
     * Returns false when the intent has no user under KEY_USER_INFO_OBJECT. In that case
     * loadUserHomePage must not be called.
     */
    public boolean readIntent(Intent intent){
        userInfo = (UserInfoObject) intent.getSerializableExtra("KEY_USER_INFO_OBJECT");
        if(null!=userInfo){
            return true;
        }else{
            return false;
        }
    }

    public void loadUserHomePage() {
        if(listener!=null){
            listener.onLoadStart();
        }
        boolean hasNetwork = com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context);
        if(hasNetwork){
            // Cancels any earlier load from this presenter before starting a new one, so only the
            // newest response reaches the listener.
            RequestQueueHelper.cancelRequests(tag);
            final Context ctx = context;
            final UserInfoObject user = userInfo;
            UserInfoStore userInfoStore = new UserInfoStore(ctx);
            boolean isUserLogin = userInfoStore.hasUserInfo();
            
            String url = null;
            // A logged-in user viewing their own id gets the "my homepage" URL. Any other user id,
            // or a visitor who is not logged in, gets the public URL for that id.
            if (isUserLogin) {
                UserInfoObject userInfoObject = userInfoStore.getUserInfo();
                long loginUserId = userInfoObject.getUserid();
                if (loginUserId == user.getUserid()) {
                    url = ApiUrls.getMyHomepageUrl();
                } else {
                    url = ApiUrls.getUserHomeUrl(user.getUserid());
                }
            } else {
                url = ApiUrls.getUserHomeUrl(user.getUserid());
            }
            
            Response.Listener responseListener = new Response.Listener() {

                @Override
                public void onResponse(Object o) {
                    String response = (String) o;
                    if(listener!=null){
                        listener.onLoadFinish();
                        UserHomePageResponse responseObj = AppUtils.fromJson(response, UserHomePageResponse.class);
                        if(responseObj.isOk()){
                            UserInfoObject obj = responseObj.getObj();
                            // The loaded user replaces the user read from the intent, so the next
                            // load uses the server's user id.
                            userInfo = obj;
                            // Type 1 is shown as a shop. Every other type is shown as a user.
                            if(userInfo.getType()!=1){
                                if(listener!=null){
                                    listener.onUserLoaded(userInfo);
                                }
                            }else{
                                if(listener!=null){
                                    listener.onShopLoaded(userInfo);
                                }
                            }
                        }else{
                            listener.onLoadFailed();
                        }
                    }
                }
            };
            // Network errors end the loading state and report failure, the same as when no network
            // is available.
            ErrorListener errListener = new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    if(listener!=null){
                        listener.onLoadFinish();
                        listener.onLoadFailed();
                    }
                }
            };
            JsonRequest request = new JsonRequest(ctx, url, responseListener, errListener);
            request.setTag(tag);
            RequestQueueHelper.requestQueue.add(request);
        }else{
            if(listener!=null){
                listener.onLoadFinish();
                listener.onLoadFailed();
            }
        }
    }
    
    public static interface UserHomeView {
        void onLoadStart();
        void onLoadFinish();
        void onLoadFailed();
        void onUserLoaded(UserInfoObject object);
        void onShopLoaded(UserInfoObject object);
    }
}
