/*
 * Static helpers shared across screens. They read and write SharedPreferences entries (location
 * JSON, home tabs, cached user fields, sync timestamps), build requests and hand them to
 * RequestQueueHelper.instance, launch camera and image-picker activities with request codes 100
 * and 101, and show dialogs whose callbacks are small wrapper classes. The stored user's account
 * type drives several branches: type 3 carries doctor data, type 2 hospital data, and type 1 the
 * plain profile, both in reportUserInfo and in showForbidDialogIfNeeded. Many of the later public
 * methods only forward to earlier ones under another name. No instance state is held; all state
 * lives in preferences or in the objects passed in.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.velderex.beauteous.activities.LocalImageChooseActivity;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HomeTabsObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.upload.PicUploadTask;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.views.AreaSelectDialog;
import com.velderex.beauteous.views.ChoosePictureDialog;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.DatePickerDialog;
import com.qiyukf.unicorn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields; all of its methods are static.
 */
public class AppHelper {
    public AppHelper() {
        super();
    }

    /**
     * Stores the location as JSON under KEY_BD_LOCATION_INFO in the LocationInfo file, the same
     * entry loadLocationInfo reads. A null info leaves the stored value untouched. commit() writes
     * synchronously, so the value is on disk when the method returns.
     */
    public static void saveLocationInfo(Context context, MDLLocationInfo info) {
        if(info != null) {
            SharedPreferences pref = context.getSharedPreferences("LocationInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            String temp = AppUtils.toJsonString(info);
            editor.putString("KEY_BD_LOCATION_INFO", temp);
            editor.commit();
        }
    }

    /**
     * Returns null when nothing was saved, because the default is the empty string; otherwise
     * returns the JSON parsed back by AppUtils.fromJson.
     */
    public static MDLLocationInfo loadLocationInfo(Context context) {
        String temp = context.getSharedPreferences("LocationInfo", Context.MODE_PRIVATE).getString("KEY_BD_LOCATION_INFO", "");
        return TextUtils.isEmpty(temp) ? null : AppUtils.fromJson(temp, MDLLocationInfo.class);
    }

    /**
     * Uses the same empty-means-null rule, reading the home tab data from the MDL_config file.
     */
    public static HomeTabsObject loadHomeTabs(Context context) {
        String temp = context.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getString("KEY_HOME_TABS_INFO", "");
        return TextUtils.isEmpty(temp) ? null : AppUtils.fromJson(temp, HomeTabsObject.class);
    }

    /**
     * Reads KEY_LAST_LOCATION_INFO, which is a separate entry from the one saveLocationInfo
     * writes, although it sits in the same LocationInfo file.
     */
    public static MDLLocationInfo loadLastLocation(Context context) {
        String temp = context.getSharedPreferences("LocationInfo", Context.MODE_PRIVATE).getString("KEY_LAST_LOCATION_INFO", "");
        return TextUtils.isEmpty(temp) ? null : AppUtils.fromJson(temp, MDLLocationInfo.class);
    }

    /**
     * Builds a new UserInfoObject from two MDL_config entries only. Missing entries give user id 0
     * and an empty nickname, and no other fields are set here.
     */
    public static UserInfoObject getUserInfoFromPrefs(Context context) {
        UserInfoObject info = new UserInfoObject();
        info.setUserid(context.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getLong("KEY_PRIVICY_USER_ID", 0L));
        info.setNickname(context.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getString("KEY_PRIVICY_USER_NAME", ""));
        return info;
    }

    /**
     * Defaults to true, so the feature counts as enabled until the flag is stored as false.
     */
    public static boolean isSobotEnabled(Context context) {
        return context.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getBoolean("KEY_ANDROID_SOBOT_OPEN", true);
    }

    /**
     * Passes the forbid-publish article messages to showForbidDialogIfNeeded, which decides which
     * account types see a dialog and which get true.
     */
    public static boolean isPublishForbidden(Context context) {
        return AppHelper.showForbidDialogIfNeeded(context, R.string.forbid_doctor_publish_article, R.string.forbid_hospital_publish_article);
    }

    /**
     * Sends the stored user's profile to the person-info update URL, with a body chosen by account
     * type. It returns early without any request when no user info is stored. Responses go to
     * NoOpResponseCallback.
     */
    public static void reportUserInfo(Context context) {
        UserInfoStore store = new UserInfoStore(context);
        if(!store.hasUserInfo()) {
            return;
        }

        UserInfoObject userInfo = store.getUserInfo();
        String url = ApiUrls.getPersonInfoUpdateUrl();
        NoOpResponseCallback listener = new NoOpResponseCallback();
        ErrorListener errorListener = new ErrorListener();
        ApiRequest request = new ApiRequest(context.getApplicationContext(), url, listener, errorListener);

        // Stays null for any type other than 1, 2 or 3, and the request is still signed and queued
        // with that null body.
        JSONObject bodyJson = null;
        int type = userInfo.getType();
        switch(type) {
            // Type 1 sends only userid and headUrl.
            case 1: {
                bodyJson = new JSONObject();

                try {
                    ArrayList<ItemObject> beautifyWhere = userInfo.getBeautifyWhere();
                    ArrayList<ItemObject> wantWhere = userInfo.getWantWhere();

                    AppUtils.toJsonString(beautifyWhere);
                    AppUtils.toJsonString(wantWhere);

                    bodyJson.put("userid", userInfo.getUserid());
                    bodyJson.put("headUrl", userInfo.getHeadUrl());
                }catch(JSONException e) {
                    // A JSONException is only printed; the partly filled body is still sent.
                    e.printStackTrace();
                }

                break;
            }

            // Type 3 sends the doctor profile, including the id and name of the hospital the
            // doctor belongs to.
            case 3: {
                bodyJson = new JSONObject();

                try {
                    DoctorPageObject doctor = userInfo.getDoctor();
                    // The places list is serialized with AppUtils and parsed back into a
                    // JSONArray, so it is sent as a nested array rather than as a quoted string.
                    String strPlaces = AppUtils.toJsonString(doctor.getPlace());
                    JSONArray jsonPlaces = new JSONArray(strPlaces);

                    bodyJson.put("doctorId", doctor.getDoctorId());
                    bodyJson.put("hospitalId", doctor.getHospitalId());
                    bodyJson.put("headUrl", doctor.getHeadUrl());
                    bodyJson.put("doctorName", doctor.getDoctorName());
                    bodyJson.put("sex", doctor.getSex());
                    bodyJson.put("province", doctor.getProvince());
                    bodyJson.put("city", doctor.getCity());
                    bodyJson.put("hospitalName", doctor.getHospitalName());
                    bodyJson.put("position", doctor.getPosition());
                    bodyJson.put("place", jsonPlaces);
                    bodyJson.put("workTime", doctor.getWorkTime());
                    bodyJson.put("introduction", doctor.getIntroduction());
                }catch(JSONException e) {
                    e.printStackTrace();
                }

                break;
            }

            // Type 2 sends the hospital profile fields.
            case 2: {
                bodyJson = new JSONObject();
                try {
                    HospitalPageObject hospital = userInfo.getHospital();

                    bodyJson.put("hospitalId", hospital.getHospitalId());
                    bodyJson.put("headUrl", hospital.getHeadUrl());
                    bodyJson.put("hospitalName", hospital.getHospitalName());
                    bodyJson.put("type", hospital.getType());
                    bodyJson.put("buildTime", hospital.getBuildTime());
                    bodyJson.put("province", hospital.getProvince());
                    bodyJson.put("city", hospital.getCity());
                    bodyJson.put("address", hospital.getAddress());
                    bodyJson.put("businessHours", hospital.getBusinessHours());
                    bodyJson.put("introduction", hospital.getIntroduction());
                }catch(JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
        }

        // The body is set before sign() runs, so signing happens on the completed request.
        request.setBody(bodyJson);
        request.sign();
        RequestQueueHelper.instance.add(request);
    }

    // 如果离上次调用超过1分钟，则发起网络请求同步数据
    public static void syncSignatures(Context context) {
        // A missing timestamp reads as 0, so the first call after install always syncs.
        long lastTime = context.getSharedPreferences("MDL_INFO_SP_NAME", Context.MODE_PRIVATE).getLong("KEY_LAST_TIME", 0);
        long now = System.currentTimeMillis();

        // Example: with the last sync at 1,000,000 ms and now at 1,045,000 ms, the difference is
        // 45,000, which is below 60,000, so nothing happens. At 1,060,000 ms the difference
        // reaches 60,000 and the sync runs.
        if(now - lastTime >= 1000 * 60) {
            // The new time is saved before the request is sent, so a second call within the minute
            // is skipped even while this request is still pending.
            context.getSharedPreferences("MDL_INFO_SP_NAME", Context.MODE_PRIVATE).edit().putLong("KEY_LAST_TIME", now).commit();

            // Each param is a locally stored sign for one cached data set, read from its own
            // preference file, with an empty string when absent. configSign is always sent empty.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("itemSign", context.getSharedPreferences("ProjectTypeData", Context.MODE_PRIVATE).getString("KEY_SIGN_NEW", ""));
            params.put("hospitalLevelSign", context.getSharedPreferences("DoctorAndHospitalInfo", Context.MODE_PRIVATE).getString("KEY_SIGN_NEW", ""));
            params.put("citySign", context.getSharedPreferences("AreaInfo", Context.MODE_PRIVATE).getString("KEY_SIGN", ""));
            params.put("cityForHospitalSign", context.getSharedPreferences("AreaInfo", Context.MODE_PRIVATE).getString("KEY_SIGN_DOCTOR", ""));
            params.put("cityForEbizSign", context.getSharedPreferences("AreaInfo", Context.MODE_PRIVATE).getString("KEY_SIGN_ECOMMERCE", ""));
            params.put("stockServiceSign", context.getSharedPreferences("ecommerce_sp", Context.MODE_PRIVATE).getString("KEY_COMMODITY_SERVICE_SIGN", ""));
            params.put("effectsSign", context.getSharedPreferences("ProjectTypeData", Context.MODE_PRIVATE).getString("KEY_NAV_BAR_SIGN", ""));
            params.put("stockItemsSign", context.getSharedPreferences("ecommerce_sp", Context.MODE_PRIVATE).getString("KEY_EC_TAB_ITEMS_SIGN", ""));
            params.put("configSign", "");
            params.put("itemEffectSign", context.getSharedPreferences("item_effect_tree_sp", Context.MODE_PRIVATE).getString("KEY_ITEM_EFFECT_SIGN", ""));
            // The installed app version code is sent as a string.
            params.put("version", String.valueOf(DeviceInfoUtils.getVersionCode(context)));
            // Success goes to AppInitResponseListener and errors to LastTimeResetListener, both
            // built with this context.
            JsonRequest request = new JsonRequest(context, ApiUrls.getLoadDataUrl(), params, new AppInitResponseListener(context), new LastTimeResetListener(context));
            request.setShouldCache(true);
            // Low priority lets the shared Volley queue dispatch higher-priority requests ahead of
            // this one.
            request.setPriority(Request.Priority.LOW);
            RequestQueueHelper.instance.add(request);
        }
    }

    /**
     * Returns the stored card number, or a fixed default string when none is stored.
     */
    public static String getCardNo(Context context) {
        return context.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getString("KEY_CARD_NO_KEY", "CARD_NO_KEY_PLACEHOLDER");
    }

    /**
     * Shows the picture-source dialog; the chosen option reaches the caller through listener.
     */
    public static void showCommonDialog(Context context, ChoosePictureDialog.OnPictureChosenListener listener) {
        ChoosePictureDialog dialog = new ChoosePictureDialog(context, R.style.mdlCommonDialogStyle);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * Starts the camera so it writes a JPEG, named by the current time in milliseconds, under
     * DCIM/MDL. Returns that file's absolute path for the caller to keep until the result for
     * request code 100 arrives. Returns null when activity is null or external storage is not
     * mounted.
     */
    public static String takePictureFromActivity(Activity activity) {
        if(activity == null) {
            return null;
        }

        String mdlpath = null;
        String sdcardState = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED; the output file has to live on
        // external storage.
        if(sdcardState.equals("mounted")) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/MDL");
            if(!picDir.exists()) {
                picDir.mkdirs();
            }
            File picFile = new File(picDir, System.currentTimeMillis()+".jpg");
            mdlpath = picFile.getAbsolutePath();
            // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera app where to
            // write the full-size image.
            intent.putExtra("output", Uri.fromFile(picFile));

            // If the camera cannot be started, a toast is shown, but the path prepared above is
            // still returned.
            try {
                activity.startActivityForResult(intent, 100);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }catch(Exception e) {
                Toast.makeText(activity, R.string.tip_cannot_open_camera, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }else {
            Toast.makeText(activity, R.string.tip_no_sdcard, Toast.LENGTH_LONG).show();
        }

        return mdlpath;
    }

    /**
     * Fragment counterpart of takePictureFromActivity. It saves into the public Pictures
     * directory, plays no transition, and returns an empty string rather than null when f is null
     * or storage is not mounted.
     */
    public static String takePictureFromFragment(Fragment f) {
        if(f == null) {
            return "";
        }

        String sdcardPath = "";
        String sdcardState = Environment.getExternalStorageState();
        if(sdcardState.equals("mounted")) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if(!directory.exists()) {
                directory.mkdirs();
            }

            File f2 = new File(directory, System.currentTimeMillis()+".jpg");
            sdcardPath = f2.getAbsolutePath();
            intent.putExtra("output", Uri.fromFile(f2));

            try {
                f.startActivityForResult(intent, 100);
            }catch(Exception e) {
                // Toasts only when the fragment is still attached, since a detached fragment has
                // no activity to show them on.
                if(f.getActivity() != null) {
                    Toast.makeText(f.getActivity(), R.string.tip_cannot_open_camera, Toast.LENGTH_LONG).show();
                }

                e.printStackTrace();
            }
        }else {
            if(f.getActivity() != null) {
                Toast.makeText(f.getActivity(), R.string.tip_no_sdcard, Toast.LENGTH_LONG).show();
            }
        }

        return sdcardPath;
    }

    /**
     * Opens the picker with choose type 1.
     */
    public static void openImagePicker(Fragment f, int maxCount) {
        AppHelper.startImagePicker(f, maxCount, 1);
    }

    /**
     * Launches LocalImageChooseActivity with the selection limit and choose type as extras; the
     * result comes back to the fragment with request code 101. A null fragment does nothing.
     */
    public static void startImagePicker(Fragment f, int maxCount, int type) {
        if(f == null) {
            return;
        }

        Intent intent = new Intent(f.getActivity(), LocalImageChooseActivity.class);
        intent.putExtra("KEY_MAX_SELECT_NUM", maxCount);
        intent.putExtra("KEY_TYPE_CHOOSE", type);
        f.startActivityForResult(intent, 101);
    }

    /**
     * Activity variant with the same extras and request code 101, plus a fade-in transition.
     */
    public static void startImagePickerFromActivity(Activity a, int maxCount, int type) {
        if(a == null) {
            return;
        }

        Intent intent = new Intent(a, LocalImageChooseActivity.class);
        intent.putExtra("KEY_MAX_SELECT_NUM", maxCount);
        intent.putExtra("KEY_TYPE_CHOOSE", type);
        a.startActivityForResult(intent, 101);
        a.overridePendingTransition(R.anim.fade_in, R.anim.do_nothing);
    }

    /**
     * Shows a date picker preset to expectedTimestamp, with tipText as its tip; the chosen date
     * goes to listener.
     */
    public static void showCountdownDialog(Context context, String tipText, DatePickerDialog.DateSelectListener listener, long expectedTimestamp) {
        DatePickerDialog dialog = new DatePickerDialog(context);
        dialog.setTip(tipText);
        dialog.setOnDateSetListener(listener);
        dialog.setDate(expectedTimestamp);
        dialog.show();
    }

    /**
     * Opens the area picker with no preselection; KeyValueCallback adapts the dialog's callback to
     * the caller's PairCallback.
     */
    public static void showChoiceDialog(Context context, PairCallback listener) {
        AreaSelectDialog dialog = new AreaSelectDialog(context);
        KeyValueCallback wrapper = new KeyValueCallback(listener);
        dialog.listener = wrapper;
        dialog.show();
    }

    /**
     * Works like showChoiceDialog, but seeds the dialog with area and item and calls
     * restoreSelection before show. Results go through KeyValueCallbackRelay.
     */
    public static void showConfirmChoiceDialog(Context context, String area, String item, PairCallback listener) {
        AreaSelectDialog dialog = new AreaSelectDialog(context, area, item);
        dialog.restoreSelection();
        KeyValueCallbackRelay wrapper = new KeyValueCallbackRelay(listener);
        dialog.listener = wrapper;
        dialog.show();
    }

    /**
     * Uploads the file at filePath with a PicUploadTask; HeadUrlUploadCallback, built with context
     * and listener, receives the outcome.
     */
    public static void executeRequest(Context context, String filePath, LogFileListener listener) {
        PicUploadTask task = new PicUploadTask(context);
        task.setFilePath(filePath);
        HeadUrlUploadCallback callback = new HeadUrlUploadCallback(context, listener);
        task.setCallback(callback);
        task.execute(new Void[0]);
    }

    /**
     * Returns true only for a stored user of type 1. Type 2 shows a non-cancelable dialog with
     * hospitalRes and type 3 one with doctorRes, each with a confirm text and a listener that does
     * nothing, and both return false. No stored user, or any other type, also returns false.
     */
    public static boolean showForbidDialogIfNeeded(Context context, int doctorRes, int hospitalRes) {
        boolean result = false;
        UserInfoStore store = new UserInfoStore(context);
        if(store.hasUserInfo()) {
            UserInfoObject user = store.getUserInfo();
            int type = user.getType();
            switch(type) {
                case 2: {
                    String title = context.getString(R.string.forbid_dialog_title);
                    String message = context.getString(hospitalRes);
                    String ok = context.getString(R.string.common_dialog_confirm);
                    CommonDialog dialog = new CommonDialog(context, R.style.mdlCommonDialogStyle, 0);
                    dialog.setCancelable(false);
                    dialog.setTexts(title, message, ok, null);
                    dialog.setListener(new NoOpDialogListener());
                    dialog.show();
                    break;
                }

                case 3: {
                    String title = context.getString(R.string.forbid_dialog_title);
                    String message = context.getString(doctorRes);
                    String ok = context.getString(R.string.common_dialog_confirm);
                    CommonDialog dialog = new CommonDialog(context, R.style.mdlCommonDialogStyle, 0);
                    dialog.setCancelable(false);
                    dialog.setTexts(title, message, ok, null);
                    dialog.setListener(new NoOpDialogListener());
                    dialog.show();
                    break;
                }

                case 1: {
                    result = true;
                    break;
                }

                default: {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns true after showing the login prompt when no user info is stored, and false when a
     * user is present. A null or empty tip falls back to the default message.
     */
    public static boolean requireLogin(Context context, String tip) {
        UserInfoStore store = new UserInfoStore(context);
        if(!store.hasUserInfo()) {
            if(TextUtils.isEmpty(tip)) {
                tip = context.getString(R.string.not_login_tip_default);
            }

            String title = context.getString(R.string.not_login_dialog_title);
            String cancel = context.getString(R.string.not_login_dialog_cancel);
            String ok = context.getString(R.string.not_login_dialog_ok);
            CommonDialog dialog = new CommonDialog(context, R.style.mdlCommonDialogStyle, 1);
            // ClearDataDialogCallback receives the button presses of this dialog.
            dialog.setListener(new ClearDataDialogCallback(context));
            dialog.setTexts(title, tip, cancel, ok);
            dialog.show();
            return true;
        }

        return false;
    }

    /**
     * Maps a user level to its badge drawable. Negative levels give level_v1, levels 1 through 14
     * give their own icon, and 0 or anything above 14 falls to level_v15. For example, 7 gives
     * level_v7 and 20 gives level_v15.
     */
    public static int getLevelIcon(int level) {
        if(level < 0) {
            return R.drawable.level_v1;
        }

        int result = -1;
        switch(level) {
            case 1: {
                result = R.drawable.level_v1;
                break;
            }
            case 2: {
                result = R.drawable.level_v2;
                break;
            }
            case 3: {
                result = R.drawable.level_v3;
                break;
            }
            case 4: {
                result = R.drawable.level_v4;
                break;
            }
            case 5: {
                result = R.drawable.level_v5;
                break;
            }
            case 6: {
                result = R.drawable.level_v6;
                break;
            }
            case 7: {
                result = R.drawable.level_v7;
                break;
            }
            case 8: {
                result = R.drawable.level_v8;
                break;
            }
            case 9: {
                result = R.drawable.level_v9;
                break;
            }
            case 10: {
                result = R.drawable.level_v10;
                break;
            }
            case 11: {
                result = R.drawable.level_v11;
                break;
            }
            case 12: {
                result = R.drawable.level_v12;
                break;
            }
            case 13: {
                result = R.drawable.level_v13;
                break;
            }
            case 14: {
                result = R.drawable.level_v14;
                break;
            }
            default: {
                result = R.drawable.level_v15;
                break;
            }
        }

        return result;
    }

    // -1 when the type has no icon
    public static int getUserTypeIcon(int mainType, int subType) {
        // Doctors (3) and hospitals (2) get their icon for any non-zero subType. Type 1 maps
        // subType 1, 2 and 3 to the crown, mdl and specialist icons. For example, (2, 0) and (1,
        // 4) both stay -1.
        int result = -1;
        switch(mainType) {
            case 3: {
                if(subType != 0) {
                    result = R.drawable.list_icon_doctor;
                }

                break;
            }

            case 2: {
                if(subType != 0) {
                    result = R.drawable.list_icon_hospital;
                }

                break;
            }

            case 1: {
                if(subType == 1) {
                    result = R.drawable.list_icon_crown;
                }else if(subType == 2) {
                    result = R.drawable.list_icon_mdl;
                }else if(subType == 3) {
                    result = R.drawable.list_icon_specialist;
                }

                break;
            }
        }

        return result;
    }

    /**
     * Same as requireLogin: true when the login dialog was shown.
     */
    public static boolean promptLoginIfNeeded(Context context, String tip) {
        return requireLogin(context, tip);
    }

    /**
     * The full consult screen is open when the third-party service is enabled.
     */
    public static boolean hasConsultAccess(Context context) {
        return isSobotEnabled(context);
    }

    /**
     * The service user private consult messages go to (user id 0 when none is configured).
     */
    public static UserInfoObject getConsultUser(Context context) {
        return getUserInfoFromPrefs(context);
    }

    /**
     * True for a normal user; doctors and hospitals get the forbid dialog.
     */
    public static boolean canPublish(Context context) {
        return isPublishForbidden(context);
    }

    /**
     * Forwards to showCommonDialog, as the next two methods also do, so all three show the same
     * picture-source dialog.
     */
    public static void showPictureChoiceDialog(Context context, ChoosePictureDialog.OnPictureChosenListener listener) {
        showCommonDialog(context, listener);
    }

    public static void showAvatarPicker(Context context, ChoosePictureDialog.OnPictureChosenListener listener) {
        showCommonDialog(context, listener);
    }

    /**
     * Overloads the area-picker showChoiceDialog by listener type; this overload shows the
     * picture-source dialog instead.
     */
    public static void showChoiceDialog(Context context, ChoosePictureDialog.OnPictureChosenListener listener) {
        showCommonDialog(context, listener);
    }

    /**
     * Forwards to startImagePickerFromActivity unchanged.
     */
    public static void toImagePicker(Activity a, int maxCount, int type) {
        startImagePickerFromActivity(a, maxCount, type);
    }
}
