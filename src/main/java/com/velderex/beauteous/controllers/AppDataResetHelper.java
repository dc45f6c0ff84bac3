/*
 * Static helpers that wipe and rebuild locally stored app state. resetAllData saves the chosen
 * environment type, points the API URLs at it and logs out a stored user. It then removes cached
 * data from several preference files and re-initialises signatures, the article cache, the
 * analytics database and push, and finally empties the popup cache and the statistics directory.
 * The other methods read bundled asset JSON into item-type and nav-bar objects, save the nav bar
 * under the same preference key that resetAllData removes, run the logout-side cleanup, and queue
 * a request to the logout URL.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.HomeNavBarObject;
import com.velderex.beauteous.datamodels.ItemTypesObjectNew;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.response.MDLInfoResponse;
import com.velderex.beauteous.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class AppDataResetHelper {
	
	public static void resetAllData(Context context, int envType) {
		// Committed synchronously before the host is switched, so the stored environment matches
		// the one in use.
		context.getSharedPreferences("Debug", 0).edit().putInt("KEY_ENVIRONMENT_TYPE", envType).commit();
		ApiUrls.setHostEnvironment(envType);
		ArticleController.clearCache(context);
		// The do/while(false) lets the break skip the logout steps when no user is stored; the
		// same pattern groups the later blocks.
		do { // 清楚用户信息
			UserInfoStore userSession = new UserInfoStore(context);
			if (!userSession.hasUserInfo()) {
				break;
			}
			userSession.logout();
			LikesCache.clearAll(context);
			PushController.clearAfterLogout(context);
			ArticleController.clearCache(context);
			ChatManager.getInstance().logout();
		} while (false);
		do { // 清除App升级信息
			// The whole AppUpdateInfo file is cleared, unlike the files below where only the
			// listed keys are removed.
			SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("AppUpdateInfo", 0);
			prefs.edit().clear().commit();
		} while (false);
		do { // 清除数据库更新及签名信息
			SharedPreferences prefs = context.getSharedPreferences("DoctorAndHospitalInfo", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("KEY_SIGN_NEW");
			editor.remove("KEY_DB_VERSION");
			editor.remove("KEY_DB_UPDATE_ID");
			editor.remove("KEY_HOSPITAL_APTITUDE");
			editor.commit();
		} while (false);

		do { // 清除项目列表更新及签名信息
			SharedPreferences prefs = context.getSharedPreferences("ProjectTypeData", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("KEY_SIGN_NEW");
			editor.remove("KEY_DATA_NEW");
			editor.remove("KEY_NAV_BAR_SIGN");
			editor.remove("KEY_NAVBAR_DATA");
			editor.remove("KEY_NAVBAR_COLLECT_DATA");
			editor.commit();
		} while (false);

		do { // 清除程序城市列表更新及签名信息
			SharedPreferences prefs = context.getSharedPreferences("AreaInfo", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("KEY_SIGN");
			editor.remove("KEY_SIGN_DOCTOR");
			editor.remove("KEY_SIGN_ECOMMERCE");
			editor.remove("KEY_AREA_INFO");
			editor.remove("KEY_AREA_INFO_FOR_DOCTORS");
			editor.remove("KEY_AREA_INFO_FOR_ECOMMERCE");
			editor.commit();
		} while (false);

		do { // 电商城市列表更新及签名信息
			SharedPreferences prefs = context.getSharedPreferences("ecommerce_sp", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("KEY_COMMODITY_SERVICE_SIGN");
			editor.remove("KEY_COMMODITY_SERVICE_DATA");
			editor.remove("KEY_EC_TAB_ITEMS_SIGN");
			editor.remove("KEY_EC_TAB_ITEMS_INFO");
			editor.commit();
		} while (false);

		do { // 清除效果树数据签名
			SharedPreferences prefs = context.getSharedPreferences("item_effect_tree_sp", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("KEY_ITEM_EFFECT_SIGN");
			editor.remove("KEY_ITEM_EFFECT_TREE_DATA");
			editor.commit();
		}while (false);

		do { // 清除首页文章等信息
			SharedPreferences prefs = context.getSharedPreferences("MDL_INFO_SP_NAME", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
		}while (false);
		
		// Runs after every preference block above, so these steps re-initialise from the emptied
		// state.
		AppHelper.syncSignatures(context);
		ArticleController.initCache(context);
		AnalyticsHelper.updateDatabaseIfNeeded(context);
		PushController.initPush(context);
		
		NewerPopupManager npm = NewerPopupManager.getInstance(context);
		// 清除尖货浮层的更新时长
		npm.getPrefs().edit().clear().commit();
		// 清除尖货浮层的图片
		npm.clearCacheFiles();
		
		// 清除统计文件记录
		do {
			String appStatisticPathStr = AppStatisticsController.getStatDirPath(AppStatisticsController.getInstance(context).statUserInfoFilePath);
			File appStatisticPath = new File(appStatisticPathStr);
			// A missing path or a plain file ends the block without deleting anything.
			if (!appStatisticPath.exists() || !appStatisticPath.isDirectory()) {
				break;
			}
			File[] files = appStatisticPath.listFiles();
			// listFiles returns null on an I/O error, which would otherwise throw in the loop.
			if (files == null) {
				break;
			}
			for (File file : files) {
				// Only direct children are removed and the result is ignored; File.delete fails on
				// a non-empty subdirectory.
				file.delete();
			}
		} while (false);
	}

	/**
	 * 读取全部项目列表
	 */
	public static ItemTypesObjectNew loadItemTypes(Context context) {
		// Returns null when the asset text is empty; otherwise returns the parsed response's
		// items.
		String jsonstr = AppUtils.readAssetFile("all_item", context);
		if (!TextUtils.isEmpty(jsonstr)) {
			MDLInfoResponse response = com.velderex.beauteous.json.AppUtils.fromJson(jsonstr, MDLInfoResponse.class);
			return response.getObj().getItems();
		}
		return null;
	}

	public static void logoutCleanup(Context mContext) {
		new UserInfoStore(mContext).logout();
		LikesCache.clearAll(mContext);
		PushController.clearAfterLogout(mContext);
		ArticleController.clearCache(mContext);
		// Push is set up again after the logged-out state is cleared, which is also a closing step
		// of resetAllData.
		PushController.initPush(mContext);
	}

	public static void runHomeTask(final Context context, final Runnable runBeforeTask) {
		// The same runBeforeTask is given to both the success callback and the error callback;
		// prepare() is called before the request goes to the shared queue.
		ApiRequest request = new ApiRequest(context, ApiUrls.getLogoutUrl(), new RunnableSuccessCallback(runBeforeTask),
				new RunnableErrorCallback(runBeforeTask));
		request.prepare();
		RequestManager.instance.addRequest(request);
	}

	public static HomeNavBarObject loadNavBar(Context context) {
		String jsonstr = AppUtils.readAssetFile("navbar_info", context);
		MDLInfoResponse response = com.velderex.beauteous.json.AppUtils.fromJson(jsonstr, MDLInfoResponse.class);
		HomeNavBarObject infoObject = response.getObj().getEffects();
		if (infoObject != null) {
			ArrayList<EffectObject> list = infoObject.getData();
			if (list != null) {
				for (int i = 0, size = list.size(); i < size; i++) {
					EffectObject e = list.get(i);
					// Only the first five entries are marked collected: for seven effects, indexes
					// 0 to 4 get true and indexes 5 and 6 get false.
					if (i < 5) {
						e.setIsCollected(true);
					} else {
						e.setIsCollected(false);
					}
				}
			}
		}
		// The marked list is written back to preferences before it is returned; saveNavBar skips a
		// null object.
		saveNavBar(context, infoObject);
		return infoObject;
	}

	public static void saveNavBar(Context context, HomeNavBarObject infoObject) {
		if (infoObject == null) {
			return;
		}
		// Stored under KEY_NAVBAR_COLLECT_DATA in ProjectTypeData, one of the keys resetAllData
		// removes.
		SharedPreferences preferences = context.getSharedPreferences("ProjectTypeData", 0);
		String jsonData = com.velderex.beauteous.json.AppUtils.toJsonString(infoObject);
		preferences.edit().putString("KEY_NAVBAR_COLLECT_DATA", jsonData).commit();
	}

}
