/*
 * Backs a profile editing screen: it reads the user from UserInfoStore, lets the screen change the
 * picture, birthday, sex and area, and sends the changes to the server. Results reach the screen
 * only through the attached ProfileView; once detachView clears it, Volley and upload callbacks
 * find isViewFinishing true and mostly do nothing. The expected order is attachView, restoreState,
 * then edits, uploadPhoto and saveProfile, with saveState when the screen may be recreated.
 * Network replies are parsed into UserHomePageResponse, and a good reply's user is written back to
 * the store.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.LogFileListener;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.request.BaseErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.UserHomePageResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile editing. userInfo is the saved copy and tempUserInfo holds the edits; saveProfile
 * sends only the fields that differ. restoreState must run before any temp getter or setter,
 * because it creates tempUserInfo.
 */
public class UserProfilePresenter3 {
    /**
     * The screen that gets callbacks; null before attachView and after detachView, so every use
     * goes through a null check.
     */
    ProfileView view;
    private UserInfoObject tempUserInfo;
    /**
     * The local picture path; kept only so the screen can read it back and so it survives
     * saveState and restoreState.
     */
    private String photoPath;
    /**
     * The file uploadPhoto sends; set through setUploadFilePath before uploadPhoto runs.
     */
    private String uploadImagePath;
    /**
     * Set by every edit through markChanged, cleared when saveProfile starts, and carried across
     * recreation under the key "isChanged".
     */
    boolean changed = false;
    /**
     * True while uploadPhoto waits for the upload result.
     */
    boolean uploading = false;
    /**
     * Shared by loadUserInfo and saveProfile: after the base logging it hides the loading state
     * and shows the network error, unless no view is attached.
     */
    BaseErrorListener errorListener = new BaseErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            if (UserProfilePresenter3.this.isViewFinishing()) {
                return;
            }
            UserProfilePresenter3.this.hideLoading();
            UserProfilePresenter3.this.showErrorRes(R.string.error_network_exception);
        }
    };
    Context context;
    UserInfoStore userInfoStore;
    /**
     * Loaded once in the constructor and replaced by loadUserInfo or refreshUserInfo; saveProfile
     * compares the edits against it.
     */
    private UserInfoObject userInfo;

    public UserProfilePresenter3(Context context) {
        this.context = context;
        userInfoStore = new UserInfoStore(context);
        userInfo = userInfoStore.getUserInfo();
    }

    public void refreshUserInfo() {
        userInfo = userInfoStore.getUserInfo();
    }

    protected void markChanged() {
        changed = true;
        ProfileView currentView = view;
        if (currentView != null) {
            currentView.onChanged();
        }
    }

    public String getProvinceCity() {
        return AppUtils.formatArea(userInfo.getProvince(), userInfo.getCity());
    }

    public String getAgeText() {
        return AppUtils.formatAge((long) userInfo.getAge());
    }

    public String getHeadUrl() {
        return userInfo.getHeadUrl();
    }

    /**
     * With no network it only shows an error and sends nothing; otherwise it fetches the user's
     * home page data with a plain GET.
     */
    public void loadUserInfo() {
        if (AppUtils.isNetworkAvailable(context)) {
            showLoading();
            JsonRequest request = new JsonRequest(context, ApiUrls.getUserHomePageUrl(),
                    new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    // JsonRequest hands the reply over as text, so the raw listener casts it.
                    String s = (String) o;
                    if (!UserProfilePresenter3.this.isViewFinishing()) {
                        UserProfilePresenter3.this.hideLoading();
                        UserHomePageResponse response = com.velderex.beauteous.json.AppUtils.fromJson(s, UserHomePageResponse.class);
                        // A reply that is not ok only hides the loading state; the user stays as
                        // it was.
                        if (response.isOk()) {
                            UserProfilePresenter3.this.userInfo = response.getObj();
                            UserProfilePresenter3 presenter = UserProfilePresenter3.this;
                            presenter.userInfoStore.saveUserInfo(presenter.userInfo);
                            ProfileView currentView = UserProfilePresenter3.this.view;
                            if (currentView != null) {
                                currentView.onInfoLoaded();
                            }
                        }
                    }
                }
            }, errorListener);
            RequestQueueHelper.requestQueue.add(request);
        } else {
            showErrorRes(R.string.error_has_not_network);
        }
    }

    public String getLoginCode() {
        return AppUtils.formatLoginCode(userInfo.getLoginCode());
    }

    /**
     * Reads the store each time rather than returning the userInfo field, so it reflects what
     * saveProfile last stored.
     */
    public UserInfoObject getUserInfo() {
        return userInfoStore.getUserInfo();
    }

    public String getNickname() {
        return userInfo.getNickname();
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * Sex 1 gives the female text; every other value, 0 included, gives the male text.
     */
    public String getSexText() {
        return userInfo.getSex() == 1 ? context.getString(R.string.select_sex_female) : context.getString(R.string.select_sex_male);
    }

    public String getEditLocation() {
        return AppUtils.formatArea(tempUserInfo.getProvince(), tempUserInfo.getCity());
    }

    public String getEditAgeText() {
        return AppUtils.formatAge((long) tempUserInfo.getAge());
    }

    /**
     * Age holds a birthday in epoch seconds (see setBirthDate), so this converts to milliseconds;
     * for example, 1000 becomes 1000000.
     */
    public long getEditAgeMillis() {
        return tempUserInfo.getAge() * 1000L;
    }

    public String getOriginHeadUrl() {
        return tempUserInfo.getOriginHeadUrl();
    }

    public String getEditSexText() {
        return tempUserInfo.getSex() == 1 ? context.getString(R.string.select_sex_female) : context.getString(R.string.select_sex_male);
    }

    public UserInfoObject getEditUser() {
        return tempUserInfo;
    }

    public String getUserIdText() {
        return String.valueOf(userInfo.getUserid());
    }

    // 按第三方登录来源返回对应资源 id，未知来源返回 -1
    public int getThirdOriginIcon() {
        int thirdOrigin = userInfo.getThirdOrigin();
        // Origins 0, 1 and 2 each have their own drawable; any other value, such as 3, gives -1.
        if (thirdOrigin != 0) {
            if (thirdOrigin != 1) {
                if (thirdOrigin != 2) {
                    return -1;
                }
                return R.drawable.my_info_weibo;
            }
            return R.drawable.my_info_wechat;
        }
        return R.drawable.my_info_qq;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * A missing view counts as finishing, so late replies after detachView are dropped.
     */
    protected boolean isViewFinishing() {
        ProfileView currentView = view;
        if (currentView != null) {
            return currentView.isDetached();
        }
        return true;
    }

    public boolean isUploading() {
        return uploading;
    }

    public boolean hasUserInfo() {
        return userInfo != null;
    }

    protected void finishView() {
        ProfileView currentView = view;
        if (currentView != null) {
            currentView.onSaveSuccess();
        }
    }

    public void detachView() {
        view = null;
    }

    protected void showLoading() {
        ProfileView currentView = view;
        if (currentView != null) {
            currentView.showLoading();
        }
    }

    protected void showErrorRes(int resId) {
        ProfileView currentView = view;
        if (currentView != null) {
            currentView.showErrorRes(resId);
        }
    }

    public void attachView(ProfileView view) {
        this.view = view;
    }

    public void setUploadFilePath(String uploadImagePath) {
        this.uploadImagePath = uploadImagePath;
    }

    protected void hideLoading() {
        ProfileView currentView = view;
        if (currentView != null) {
            currentView.hideLoading();
        }
    }

    /**
     * Builds a text date and parses it in the default time zone; the lenient parser accepts
     * unpadded parts such as 2000-1-1.
     */
    public void setBirthDate(int year, int month, int day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date;
        try {
            date = format.parse(year + "-" + month + "-" + day);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        // 以秒为单位保存生日时间戳
        int seconds = (int) (date.getTime() / 1000L);
        // Worked example: 2000-1-1 at UTC parses to 946684800000 ms and is stored as 946684800
        // seconds.
        tempUserInfo.setAge(seconds);
        markChanged();
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * The keys must match those restoreState reads.
     */
    public void saveState(Bundle bundle) {
        bundle.putString("photoPath", photoPath);
        bundle.putSerializable("temp", tempUserInfo);
        bundle.putBoolean("isChanged", changed);
    }

    /**
     * The reply comes back through LogFileListener, not through the shared errorListener.
     */
    public void uploadPhoto() {
        uploading = true;
        showLoading();
        AppHelper.executeRequest(context, uploadImagePath, new LogFileListener() {
            @Override
            public void onUploadSuccess(String url) {
                // After the screen has gone the uploaded URL is not kept in tempUserInfo.
                if (UserProfilePresenter3.this.isViewFinishing()) {
                    return;
                }
                UserProfilePresenter3.this.hideLoading();
                UserProfilePresenter3.this.tempUserInfo.setHeadUrl(url);
                UserProfilePresenter3.this.markChanged();
                UserProfilePresenter3.this.uploading = false;
            }

            @Override
            public void onUploadFailure(String message) {
                UserProfilePresenter3.this.hideLoading();
                UserProfilePresenter3.this.showErrorRes(R.string.error_upload_fail_tip);
                UserProfilePresenter3.this.uploading = false;
            }
        });
    }

    /**
     * A null bundle means a fresh start: the edit copy takes province, city, age, picture and sex
     * from userInfo, so userInfo must already be loaded (see hasUserInfo).
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            photoPath = bundle.getString("photoPath");
            tempUserInfo = (UserInfoObject) bundle.getSerializable("temp");
            changed = bundle.getBoolean("isChanged");
        } else {
            tempUserInfo = new UserInfoObject();
            tempUserInfo.setCity(userInfo.getCity());
            tempUserInfo.setProvince(userInfo.getProvince());
            tempUserInfo.setAge(userInfo.getAge());
            tempUserInfo.setHeadUrl(userInfo.getHeadUrl());
            tempUserInfo.setSex(userInfo.getSex());
        }
    }

    /**
     * Without network it just closes the screen through finishView; nothing is saved and the edits
     * are dropped.
     */
    public void saveProfile(boolean finishAfterSave) {
        if (AppUtils.isNetworkAvailable(this.context)) {
            showLoading();
            int modified = 0;
            // Cleared before the reply arrives, so a failed save no longer counts as unsaved
            // edits.
            changed = false;
            ApiRequest request = new ApiRequest(this.context, ApiUrls.getModifyUserInfoUrl(),
                    new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    String s = (String) o;
                    UserProfilePresenter3.this.hideLoading();
                    UserHomePageResponse response = com.velderex.beauteous.json.AppUtils.fromJson(s, UserHomePageResponse.class);
                    // The returned user goes to the store only; the userInfo field keeps its old
                    // copy until refreshUserInfo.
                    if (response.isOk()) {
                        UserInfoObject obj = response.getObj();
                        UserProfilePresenter3.this.userInfoStore.saveUserInfo(obj);
                    } else {
                        UserProfilePresenter3 presenter = UserProfilePresenter3.this;
                        String message = response.getMessage();
                        ProfileView currentView = presenter.view;
                        if (currentView != null) {
                            currentView.showMessage(message);
                        }
                    }
                    // Either way, including after a failure message, the screen is told the save
                    // ended.
                    if (finishAfterSave) {
                        UserProfilePresenter3.this.finishView();
                    } else {
                        ProfileView currentView = UserProfilePresenter3.this.view;
                        if (currentView != null) {
                            currentView.onSaveDone();
                        }
                    }
                }
            }, errorListener);
            JSONObject object = new JSONObject();
            try {
                // The user id and type go with every save so the server knows which account to
                // change.
                object.put("userid", userInfo.getUserid());
                object.put("type", userInfo.getType());
                // Compares null-safely; for example a saved null picture and an edited URL counts
                // as a change.
                if (userInfo.getHeadUrl() == null ? tempUserInfo.getHeadUrl() != null : !userInfo.getHeadUrl().equals(tempUserInfo.getHeadUrl())) {
                    object.put("headUrl", tempUserInfo.getHeadUrl());
                    modified = 1;
                }
                if (userInfo.getAge() != tempUserInfo.getAge()) {
                    object.put("age", tempUserInfo.getAge());
                    modified = 1;
                }
                if (userInfo.getSex() != tempUserInfo.getSex()) {
                    object.put("sex", tempUserInfo.getSex());
                    modified = 1;
                }
                // Province is sent only alongside a city change: if the city stays the same, a
                // changed province is not sent.
                if (userInfo.getCity() == null ? tempUserInfo.getCity() != null : !userInfo.getCity().equals(tempUserInfo.getCity())) {
                    object.put("province", tempUserInfo.getProvince());
                    object.put("city", tempUserInfo.getCity());
                    modified = 1;
                }
                // Example: only sex differs, 0 saved and 1 edited, so the body is userid, type and
                // sex 1; if nothing differs the screen closes with no request sent.
                if (modified == 0) {
                    finishView();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSON body makes JsonRequest send the request as a POST.
            request.setJsonBody(object);
            request.I();
            RequestQueueHelper.requestQueue.add(request);
        } else {
            finishView();
        }
    }

    public void setEditSex(int sex) {
        tempUserInfo.setSex(sex);
        markChanged();
    }

    public void setEditLocation(String province, String city) {
        tempUserInfo.setProvince(province);
        tempUserInfo.setCity(city);
        markChanged();
    }

    public interface ProfileView {
        void hideLoading();

        void showMessage(String message);

        boolean isDetached();

        void onSaveDone();

        void showErrorRes(int resId);

        void showLoading();

        void onSaveSuccess();

        void onChanged();

        void onInfoLoaded();
    }
}
