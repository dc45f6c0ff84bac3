/*
 * Caches the app-init payload locally. The raw body is parsed into MDLInfoResponse. On success,
 * each section the response carries is written into a private SharedPreferences file: hospital
 * levels, item types, nav bar, three area lists, commodity services, stock items, config and the
 * effect tree. Most sections store their sign every time but replace their JSON data only when the
 * new list is non-empty. The nav bar section also carries the user's collected flags over from the
 * previously saved nav bar. On a failed response KEY_LAST_TIME in MDL_INFO_SP_NAME is set to 0,
 * the same reset LastTimeResetListener performs on a network error.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.android.volley.Response;
import com.velderex.beauteous.datamodels.AreaInfoObjectNew;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.HomeNavBarObject;
import com.velderex.beauteous.datamodels.HospitalLevels;
import com.velderex.beauteous.datamodels.ItemEffectTreeObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.ItemTypesObjectNew;
import com.velderex.beauteous.datamodels.MDLConfigObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityServices;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.MDLInfoContent;
import com.velderex.beauteous.response.MDLInfoResponse;
import com.velderex.beauteous.response.TabListItemObject;

import java.util.ArrayList;

/**
 * Volley success listener bound to one Context; every read and write below goes through that
 * Context's private SharedPreferences files.
 */
final class AppInitResponseListener implements Response.Listener {
    final Context context;

    AppInitResponseListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Object o) {
        // The response object is cast straight to String, so this listener only works on a request
        // that delivers the raw body; any other type throws ClassCastException here.
        String jsonBody = (String) o;
        String debugMessage = "response : " + jsonBody;
        String traceMessage = "response : " + jsonBody;
        MDLInfoResponse infoResponse = AppUtils.fromJson(jsonBody, MDLInfoResponse.class);
        // Only an ok response touches the caches; a failed one falls through to the else branch at
        // the end, which only resets KEY_LAST_TIME.
        if (infoResponse.isOk()) {
            MDLInfoContent mdlInfoContent = infoResponse.getObj();
            // 医院等级
            HospitalLevels hospitalLevels = mdlInfoContent.getHospitalLevels();
            if (hospitalLevels != null) {
                SharedPreferences hospitalPrefs = context.getSharedPreferences("DoctorAndHospitalInfo", Context.MODE_PRIVATE);
                String sign = hospitalLevels.getSign();
                SharedPreferences.Editor editor = hospitalPrefs.edit();
                // The sign is written even when the level list is empty, but KEY_HOSPITAL_APTITUDE
                // is only replaced for a non-empty list, so an empty payload leaves the older data
                // stored under the newer sign; both writes share one commit.
                editor.putString("KEY_SIGN_NEW", sign);
                if (hospitalLevels.getData() != null && !hospitalLevels.getData().isEmpty()) {
                    editor.putString("KEY_HOSPITAL_APTITUDE", AppUtils.toJsonString(hospitalLevels));
                }
                editor.commit();
            }
            // 项目小类
            ItemTypesObjectNew items = mdlInfoContent.getItems();
            if (items != null) {
                ArrayList<ItemObject> itemList = items.getData();
                SharedPreferences itemPrefs = context.getSharedPreferences("ProjectTypeData", Context.MODE_PRIVATE);
                // Same sign and data rule as hospital levels, but here data and sign use separate
                // editors and commits, with the data written first.
                if (itemList != null && !itemList.isEmpty()) {
                    String itemsJson = AppUtils.toJsonString(items);
                    itemPrefs.edit().putString("KEY_DATA_NEW", itemsJson).commit();
                }
                itemPrefs.edit().putString("KEY_SIGN_NEW", items.getSign()).commit();
            }
            // 导航条
            HomeNavBarObject effects = mdlInfoContent.getEffects();
            if (effects != null) {
                ArrayList<EffectObject> effectList = effects.getData();
                // The nav bar shares the "ProjectTypeData" file with the item types, under its own
                // keys.
                SharedPreferences navBarPrefs = context.getSharedPreferences("ProjectTypeData", Context.MODE_PRIVATE);
                if (effectList != null && !effectList.isEmpty()) {
                    String effectsJson = AppUtils.toJsonString(effects);
                    // The server list is stored unchanged under KEY_NAVBAR_DATA; the copy with
                    // merged collected flags is handed to AppDataResetHelper.saveNavBar further
                    // down.
                    navBarPrefs.edit().putString("KEY_NAVBAR_DATA", effectsJson).commit();
                    // Collected state comes from KEY_NAVBAR_COLLECT_DATA. A missing or unparseable
                    // value falls back to AppDataResetHelper.loadNavBar, whose data must be non-null.
                    String collectJson = context.getSharedPreferences("ProjectTypeData", Context.MODE_PRIVATE)
                            .getString("KEY_NAVBAR_COLLECT_DATA", null);
                    HomeNavBarObject collectedNavBar;
                    if (!TextUtils.isEmpty(collectJson)) {
                        try {
                            collectedNavBar = AppUtils.fromJson(collectJson, HomeNavBarObject.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            collectedNavBar = AppDataResetHelper.loadNavBar(context);
                        }
                    } else {
                        collectedNavBar = AppDataResetHelper.loadNavBar(context);
                    }
                    // carry the collected state over to the new nav bar entries
                    ArrayList<EffectObject> newEffects = effects.getData();
                    ArrayList<EffectObject> collectedEffects = collectedNavBar.getData();
                    // For each new entry, only collected saved entries are checked: a non-matching
                    // one sets the flag false, and a matching one sets it true and stops the scan.
                    // Example: saved collected ids 3 and 7, new id 7 ends true (false after 3,
                    // then true at 7), and new id 5 ends false. If no saved entry is collected,
                    // the flag keeps the value parsed from the server.
                    for (EffectObject effect : newEffects) {
                        long effectId = effect.getEffectId();
                        for (EffectObject collectedEffect : collectedEffects) {
                            long collectedEffectId = collectedEffect.getEffectId();
                            if (collectedEffect.getIsCollected()) {
                                if (collectedEffectId == effectId) {
                                    effect.setIsCollected(true);
                                    break;
                                }
                                effect.setIsCollected(false);
                            }
                        }
                    }
                    // Runs only when the new list is non-empty, so an empty nav bar leaves the
                    // previously saved collected state untouched.
                    AppDataResetHelper.saveNavBar(context, effects);
                }
                // The nav bar sign is stored whether or not the list was empty, in its own commit
                // after the data.
                navBarPrefs.edit().putString("KEY_NAV_BAR_SIGN", effects.getSign()).commit();
            }
            // 省市
            AreaInfoObjectNew cities = mdlInfoContent.getCities();
            if (cities != null) {
                // The three area sections all share the "AreaInfo" file under distinct keys. Each
                // stores its raw sign, but its data only after converting it with
                // toAreaInfoObject, and only when the list is non-empty.
                SharedPreferences.Editor editor = context.getSharedPreferences("AreaInfo", Context.MODE_PRIVATE).edit();
                editor.putString("KEY_SIGN", cities.getSign());
                if (cities.getData() != null && !cities.getData().isEmpty()) {
                    editor.putString("KEY_AREA_INFO", AppUtils.toJsonString(cities.toAreaInfoObject()));
                }
                editor.commit();
            }
            // 医院省市
            AreaInfoObjectNew citiesForHospital = mdlInfoContent.getCitiesForHospital();
            if (citiesForHospital != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("AreaInfo", Context.MODE_PRIVATE).edit();
                editor.putString("KEY_SIGN_DOCTOR", citiesForHospital.getSign());
                if (citiesForHospital.getData() != null && !citiesForHospital.getData().isEmpty()) {
                    editor.putString("KEY_AREA_INFO_FOR_DOCTORS",
                            AppUtils.toJsonString(citiesForHospital.toAreaInfoObject()));
                }
                editor.commit();
            }
            // 电商省市
            AreaInfoObjectNew citiesForEbiz = mdlInfoContent.getCitiesForEbiz();
            if (citiesForEbiz != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("AreaInfo", Context.MODE_PRIVATE).edit();
                editor.putString("KEY_SIGN_ECOMMERCE", citiesForEbiz.getSign());
                if (citiesForEbiz.getData() != null && !citiesForEbiz.getData().isEmpty()) {
                    editor.putString("KEY_AREA_INFO_FOR_ECOMMERCE",
                            AppUtils.toJsonString(citiesForEbiz.toAreaInfoObject()));
                }
                editor.commit();
            }
            //电商正品服务
            CommodityServices stockService = mdlInfoContent.getStockService();
            if (stockService != null) {
                // "ecommerce_sp" also holds the stock tab items below and the coupon key that
                // UserInfoStore.logout removes.
                SharedPreferences.Editor editor = context.getSharedPreferences("ecommerce_sp", Context.MODE_PRIVATE).edit();
                editor.putString("KEY_COMMODITY_SERVICE_SIGN", stockService.getSign());
                if (stockService.getData() != null && !stockService.getData().isEmpty()) {
                    editor.putString("KEY_COMMODITY_SERVICE_DATA", AppUtils.toJsonString(stockService));
                }
                editor.commit();
            }
            //电商正品项目列表
            TabListItemObject stockItems = mdlInfoContent.getStockItems();
            if (stockItems != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("ecommerce_sp", Context.MODE_PRIVATE).edit();
                editor.putString("KEY_EC_TAB_ITEMS_SIGN", stockItems.getSign());
                if (stockItems.getData() != null && !stockItems.getData().isEmpty()) {
                    editor.putString("KEY_EC_TAB_ITEMS_INFO", AppUtils.toJsonString(stockItems));
                }
                editor.commit();
            }
            // mdl config
            MDLConfigObject config = mdlInfoContent.getConfig();
            // config and config.getService() are dereferenced without a null check, so this block
            // relies on every ok response carrying both.
            SharedPreferences.Editor configEditor = context.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).edit();
            if (config.getTab() != null) {
                configEditor.putString("KEY_HOME_TABS_INFO", AppUtils.toJsonString(config.getTab()));
            } else {
                // An absent tab config overwrites the stored tabs with an empty string, so old
                // tabs are cleared rather than kept.
                configEditor.putString("KEY_HOME_TABS_INFO", "");
            }
            // All scalar settings and the tab info go out in a single commit through configEditor.
            configEditor.putLong("KEY_FEEDBACK_GID", config.getFeedbackGid())
                    .putBoolean("KEY_SOBOT_OPEN", config.isSobotOpen())
                    .putString("KEY_SOBOT_PHONE", config.getSobotClosePhone())
                    .putString("KEY_OFFICAL_WEIBO", config.getMdlWeibo())
                    .putString("KEY_PUBLIC_ACCOUNT", config.getMdlWeixin())
                    .putString("KEY_SERVER_PHONE", config.getMdlPhone())
                    .putString("KEY_SERVER_PHONE_DESC", config.getMdlPhoneDesc())
                    .putString("KEY_CARD_NO_KEY", config.getCardNoKey())
                    .putLong("KEY_PRIVICY_USER_ID", config.getService().getUserid())
                    .putString("KEY_PRIVICY_USER_NAME", config.getService().getNickname())
                    .putBoolean("KEY_ANDROID_SOBOT_OPEN", config.isThirdServiceOpenAndroid())
                    .putBoolean("KEY_ANDROID_MinProgrom_OPEN", config.isMinprogramOpen()).commit();

            // 功效树
            ItemEffectTreeObject itemEffectTree = mdlInfoContent.getItemEffectTree();
            if (itemEffectTree != null) {
                // Same sign and data rule as the other sections, in its own "item_effect_tree_sp"
                // file.
                SharedPreferences.Editor treeEditor = context.getSharedPreferences("item_effect_tree_sp", Context.MODE_PRIVATE).edit();
                treeEditor.putString("KEY_ITEM_EFFECT_SIGN", itemEffectTree.getSign());
                if (itemEffectTree.getData() != null && !itemEffectTree.getData().isEmpty()) {
                    treeEditor.putString("KEY_ITEM_EFFECT_TREE_DATA", AppUtils.toJsonString(itemEffectTree));
                }
                treeEditor.commit();
            }
        } else {
            // Clears the stored last-fetch time when the server reports failure.
            context.getSharedPreferences("MDL_INFO_SP_NAME", Context.MODE_PRIVATE).edit().putLong("KEY_LAST_TIME", 0).commit();
        }
    }
}
