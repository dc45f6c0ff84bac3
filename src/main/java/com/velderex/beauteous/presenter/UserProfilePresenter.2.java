package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UploadListener;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.JsonUtils;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.request.BaseErrorListener;
import com.velderex.beauteous.request.JsonRequest;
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
 * Profile editing. userInfo is the saved copy and tempUserInfo holds the edits; submitUserInfo
 * sends only the fields that differ. restoreState must run before any temp getter or setter,
 * because it creates tempUserInfo.
 */
public class UserProfilePresenter {
    UserProfileView view;
    private UserInfoObject tempUserInfo;
    private String photoPath;
    private String uploadImagePath;
    boolean changed = false;
    boolean uploading = false;
    /**
     * Shared by both requests. After the base handling, a toast is shown only while the view is
     * active.
     */
    BaseErrorListener errorListener = new BaseErrorListener() {
        @Override
        public void a(c.c.b.r error) {
            super.a(error);
            if (UserProfilePresenter.this.isViewFinishing()) {
                return;
            }
            UserProfilePresenter.this.hideLoading();
            UserProfilePresenter.this.showToast(R.string.error_network_exception);
        }
    };
    Context context;
    UserInfoStore userInfoStore;
    private UserInfoObject userInfo;

    public UserProfilePresenter(Context context) {
        this.context = context;
        userInfoStore = new UserInfoStore(context);
        userInfo = userInfoStore.getUserInfo();
    }

    public void reloadUserInfo() {
        userInfo = userInfoStore.getUserInfo();
    }

    /**
     * Any edit marks the profile dirty and notifies the view.
     */
    protected void markChanged() {
        changed = true;
        UserProfileView currentView = view;
        if (currentView != null) {
            currentView.onInfoChanged();
        }
    }

    /**
     * The getters on userInfo require hasUserInfo to be true.
     */
    public String getAreaText() {
        return AppUtils.formatArea(userInfo.getProvince(), userInfo.getCity());
    }

    public String getAgeText() {
        return AppUtils.formatAge((long) userInfo.getAge());
    }

    public String getHeadUrl() {
        return userInfo.getHeadUrl();
    }

    /**
     * Refreshes from the server, replaces userInfo and saves it. tempUserInfo is not touched.
     */
    public void requestUserInfo() {
        if (AppUtils.isNetworkAvailable(context)) {
            showLoading();
            JsonRequest request = new JsonRequest(context, ApiUrls.getUserHomePageUrl(),
                    new c.c.b.n.b_2() {
                @Override
                public void a(Object o) {
                    String s = (String) o;
                    // When the view is finishing, the whole update is skipped, including the
                    // store.
                    if (!UserProfilePresenter.this.isViewFinishing()) {
                        UserProfilePresenter.this.hideLoading();
                        UserHomePageResponse response = JsonUtils.fromJson(s, UserHomePageResponse.class);
                        if (response.isOk()) {
                            UserProfilePresenter.this.userInfo = response.getObj();
                            UserProfilePresenter presenter = UserProfilePresenter.this;
                            presenter.userInfoStore.saveUserInfo(presenter.userInfo);
                            UserProfileView currentView = UserProfilePresenter.this.view;
                            if (currentView != null) {
                                currentView.onUserInfoLoaded();
                            }
                        }
                    }
                }
            }, errorListener);
            RequestQueueHelper.requestQueue.a(request);
        } else {
            showToast(R.string.error_has_not_network);
        }
    }

    public String getLoginCodeText() {
        return AppUtils.formatLoginCode(userInfo.getLoginCode());
    }

    public UserInfoObject getStoredUserInfo() {
        return userInfoStore.getUserInfo();
    }

    public String getNickname() {
        return userInfo.getNickname();
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getSexText() {
        // Sex 1 maps to female; any other value, including 0, maps to male.
        return userInfo.getSex() == 1 ? context.getString(R.string.select_sex_female) : context.getString(R.string.select_sex_male);
    }

    public String getTempAreaText() {
        return AppUtils.formatArea(tempUserInfo.getProvince(), tempUserInfo.getCity());
    }

    public String getTempAgeText() {
        return AppUtils.formatAge((long) tempUserInfo.getAge());
    }

    /**
     * Age holds a birthday in epoch seconds (see setBirthday), so this converts to milliseconds;
     * for example, 1000 becomes 1000000.
     */
    public long getTempBirthdayMillis() {
        return tempUserInfo.getAge() * 1000L;
    }

    public String getTempOriginHeadUrl() {
        return tempUserInfo.getOriginHeadUrl();
    }

    public String getTempSexText() {
        return tempUserInfo.getSex() == 1 ? context.getString(R.string.select_sex_female) : context.getString(R.string.select_sex_male);
    }

    public UserInfoObject getTempUserInfo() {
        return tempUserInfo;
    }

    public String getUserId() {
        return String.valueOf(userInfo.getUserid());
    }

    // 按第三方登录来源返回对应资源 id，未知来源返回 -1
    public int getThirdOriginIcon() {
        int thirdOrigin = userInfo.getThirdOrigin();
        if (thirdOrigin != 0) {
            if (thirdOrigin != 1) {
                if (thirdOrigin != 2) {
                    return -1;
                }
                return 2131100271;
            }
            return 2131100270;
        }
        return 2131100269;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Having no view counts as finishing, so callbacks after detachView do nothing.
     */
    protected boolean isViewFinishing() {
        UserProfileView currentView = view;
        if (currentView != null) {
            return currentView.isFinishing();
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
        UserProfileView currentView = view;
        if (currentView != null) {
            currentView.finishPage();
        }
    }

    public void detachView() {
        view = null;
    }

    protected void showLoading() {
        UserProfileView currentView = view;
        if (currentView != null) {
            currentView.showLoading();
        }
    }

    protected void showToast(int resId) {
        UserProfileView currentView = view;
        if (currentView != null) {
            currentView.showToast(resId);
        }
    }

    public void setView(UserProfileView view) {
        this.view = view;
    }

    public void setUploadImagePath(String uploadImagePath) {
        this.uploadImagePath = uploadImagePath;
    }

    protected void hideLoading() {
        UserProfileView currentView = view;
        if (currentView != null) {
            currentView.hideLoading();
        }
    }

    /**
     * month must be 1-based to match the yyyy-MM-dd pattern. With default lenient parsing, month 0
     * rolls back to December of the previous year. The date is taken as local midnight in the
     * default time zone.
     */
    public void setBirthday(int year, int month, int day) {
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
        tempUserInfo.setAge(seconds);
        markChanged();
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * The keys must match restoreState. uploadImagePath and uploading are not saved.
     */
    public void saveState(Bundle bundle) {
        bundle.putString("photoPath", photoPath);
        bundle.putSerializable("temp", tempUserInfo);
        bundle.putBoolean("isChanged", changed);
    }

    /**
     * uploading stays true until a callback runs. On success while the view is finishing, the
     * early return leaves it true.
     */
    public void uploadHeadImage() {
        uploading = true;
        showLoading();
        AppHelper.uploadImage(context, uploadImagePath, new UploadListener() {
            @Override
            public void onUploadSuccess(String url) {
                if (UserProfilePresenter.this.isViewFinishing()) {
                    return;
                }
                UserProfilePresenter.this.hideLoading();
                UserProfilePresenter.this.tempUserInfo.setHeadUrl(url);
                UserProfilePresenter.this.markChanged();
                UserProfilePresenter.this.uploading = false;
            }

            @Override
            public void onUploadFailed(String message) {
                UserProfilePresenter.this.hideLoading();
                UserProfilePresenter.this.showToast(R.string.error_upload_fail_tip);
                UserProfilePresenter.this.uploading = false;
            }
        });
    }

    /**
     * With no bundle, edits start from the stored city, province, age, head URL and sex, and
     * userInfo must be non-null.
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
     * Sends userid, type and only the changed fields. With no changes, or with no network, the
     * page just finishes. changed is cleared before sending, so a failed save does not restore the
     * dirty flag.
     */
    public void submitUserInfo(boolean finishAfterSave) {
        if (AppUtils.isNetworkAvailable(this.context)) {
            showLoading();
            int modified = 0;
            changed = false;
            ApiRequest request = new ApiRequest(this.context, ApiUrls.getModifyUserInfoUrl(),
                    new c.c.b.n.b_2() {
                @Override
                public void a(Object o) {
                    String s = (String) o;
                    UserProfilePresenter.this.hideLoading();
                    UserHomePageResponse response = JsonUtils.fromJson(s, UserHomePageResponse.class);
                    if (response.isOk()) {
                        UserInfoObject obj = response.getObj();
                        UserProfilePresenter.this.userInfoStore.saveUserInfo(obj);
                    } else {
                        UserProfilePresenter presenter = UserProfilePresenter.this;
                        String message = response.getMessage();
                        UserProfileView currentView = presenter.view;
                        if (currentView != null) {
                            currentView.showError(message);
                        }
                    }
                    // This runs after both success and failure, so with finishAfterSave the page
                    // closes even after an error is shown.
                    if (finishAfterSave) {
                        UserProfilePresenter.this.finishView();
                    } else {
                        UserProfileView currentView = UserProfilePresenter.this.view;
                        if (currentView != null) {
                            currentView.onSaveFinished();
                        }
                    }
                }
            }, errorListener);
            JSONObject object = new JSONObject();
            try {
                object.put("userid", userInfo.getUserid());
                object.put("type", userInfo.getType());
                // A null saved head URL or city never counts as changed, so that field is not
                // sent.
                if (userInfo.getHeadUrl() != null && !userInfo.getHeadUrl().equals(tempUserInfo.getHeadUrl())) {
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
                // Province and city are sent together, but only a city difference triggers them; a
                // change to province alone is not sent.
                if (userInfo.getCity() != null && !userInfo.getCity().equals(tempUserInfo.getCity())) {
                    object.put("province", tempUserInfo.getProvince());
                    object.put("city", tempUserInfo.getCity());
                    modified = 1;
                }
                // This returns before the request is queued, and the JSON built so far is dropped.
                if (modified == 0) {
                    finishView();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.setJsonBody(object);
            request.I();
            RequestQueueHelper.requestQueue.a(request);
        } else {
            finishView();
        }
    }

    public void setSex(int sex) {
        tempUserInfo.setSex(sex);
        markChanged();
    }

    public void setArea(String province, String city) {
        tempUserInfo.setProvince(province);
        tempUserInfo.setCity(city);
        markChanged();
    }

    public interface UserProfileView {
        void hideLoading();

        void showError(String message);

        boolean isFinishing();

        void onSaveFinished();

        void showToast(int resId);

        void showLoading();

        void finishPage();

        void onInfoChanged();

        void onUserInfoLoaded();
    }
}
