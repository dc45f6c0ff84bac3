/*
 * Builds the rows of a user, doctor or hospital profile page, and loads province-to-city area data
 * from SharedPreferences, falling back to bundled asset files. It also fetches a splash ad, caches
 * its JSON and cover image, and reads them back. The profile builders append
 * DoctorAndHospitalLayoutItem rows to a caller-owned list, and the caller's order of calls sets
 * the order of the rows. The splash ad path runs in order: fetchSplashAd writes ad_cover.fw and
 * starts a thread for cacheAdCover, and getCachedSplashAd returns a block only when both that JSON
 * and a readable cover image are on disk. The shared state lives in the "AreaInfo", "ad.fw",
 * "guide" and "ecommerce_sp" preference files and in the ad cache directories.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.AreaInfoObject;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.ExpandObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.DoctorAndHospitalLayoutItem;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.MDLInfoResponse;
import com.velderex.beauteous.response.SplashAdResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static and the class has no fields, so methods share state only through
 * preferences, files and RequestQueueHelper.requestQueue.
 */
public class HomeDataController {

    /**
     * Uses the JSON helper in the json package, which is not the utils AppUtils imported above;
     * both classes are used throughout this file.
     */
    private static AreaInfoObject parseAreaInfo(String result) {
        return com.velderex.beauteous.json.AppUtils.fromJson(result, AreaInfoObject.class);
    }

    /**
     * Reads KEY_AREA_INFO and parses it, or falls back to the bundled asset when the stored value
     * is missing or empty. Any Exception or OutOfMemoryError, including one thrown by the asset
     * fallback, is printed and turned into a null return, so callers must handle null.
     */
    public static AreaInfoObject getAreaInfo2(Context context) {
        try {
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences("AreaInfo",
                            Context.MODE_PRIVATE);
            String areaInfoStr =
                    sharedPreferences.getString("KEY_AREA_INFO", "");
            if (TextUtils.isEmpty(areaInfoStr)) {
                return loadCitiesAreaInfo(context);
            }
            return parseAreaInfo(areaInfoStr);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Follows the same stored-value-then-asset pattern with KEY_AREA_INFO_FOR_ECOMMERCE and the
     * ec_area_info asset, converting getCitiesForEbiz. Unlike getAreaInfo2 it catches nothing, so
     * a parse failure or a missing part of the response reaches the caller, including
     * findMatchingProvince and findMatchingCity.
     */
    public static AreaInfoObject getEcommerceAreaInfo(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("AreaInfo",
                        Context.MODE_PRIVATE);
        String areaInfoStr =
                sharedPreferences.getString("KEY_AREA_INFO_FOR_ECOMMERCE", "");
        if (TextUtils.isEmpty(areaInfoStr)) {
            String source = AppUtils.readAssetFile("ec_area_info", context);
            MDLInfoResponse rsp = com.velderex.beauteous.json.AppUtils.fromJson(source, MDLInfoResponse.class);
            return rsp.getObj().getCitiesForEbiz().toAreaInfoObject();
        } else {
            return parseAreaInfo(areaInfoStr);
        }
    }

    /**
     * Parses the area_info asset as an MDLInfoResponse and converts its city data. Errors are not
     * caught here; getAreaInfo2 relies on its own try block to absorb them.
     */
    public static AreaInfoObject loadCitiesAreaInfo(Context context) {
        String source = AppUtils.readAssetFile("area_info", context);
        MDLInfoResponse rsp = com.velderex.beauteous.json.AppUtils.fromJson(source, MDLInfoResponse.class);
        return rsp.getObj().getCities().toAreaInfoObject();
    }

    /**
     * Mirrors getAreaInfo2 but uses KEY_AREA_INFO_FOR_DOCTORS and the doctor asset. It also
     * returns null after printing any exception or out-of-memory error.
     */
    public static AreaInfoObject getDoctorAreaInfo(Context context) {
        try {
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences("AreaInfo",
                            Context.MODE_PRIVATE);
            String areaInfoStr =
                    sharedPreferences.getString("KEY_AREA_INFO_FOR_DOCTORS", "");
            if (TextUtils.isEmpty(areaInfoStr)) {
                return loadDoctorAreaInfo(context);
            }
            return parseAreaInfo(areaInfoStr);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the doc_area_info asset and converts getCitiesForHospital, not getCities, so doctor
     * filters get the hospital city set.
     */
    public static AreaInfoObject loadDoctorAreaInfo(Context context) {
        String source = AppUtils.readAssetFile("doc_area_info", context);
        MDLInfoResponse rsp = com.velderex.beauteous.json.AppUtils.fromJson(source, MDLInfoResponse.class);
        return rsp.getObj().getCitiesForHospital().toAreaInfoObject();
    }

    /**
     * Appends a commodity section: one header row of type 5 and at most two rows of type 6.
     * Nothing at all is added when stockInfo is null or empty.
     */
    private static void addStockItems(Context context, ArrayList<DoctorAndHospitalLayoutItem>
            items, ArrayList<CommodityObject> stockInfo, UserInfoObject infoObject) {
        if (stockInfo != null && stockInfo.size() > 0) {
            int stockNumber = 0;
            // The count comes from the object that matches the user type: 1 uses the user counts,
            // 3 the doctor counts and 2 the hospital counts. A null infoObject or any other type
            // leaves it at 0. For a matching type, the nested count object is dereferenced without
            // a check.
            if (infoObject != null) {
                int type = infoObject.getType();
                if (type == 1) {
                    stockNumber = infoObject.getUserNum().getStockNum();
                } else if (type == 3) {
                    stockNumber = infoObject.getDoctor().getDoctorNum().getStockNum();
                } else if (type == 2) {
                    stockNumber = infoObject.getHospital().getHospitalNum().getStockNum();
                }
            }

            DoctorAndHospitalLayoutItem item = new DoctorAndHospitalLayoutItem();
            item.setType(5);
            item.setLeftTitle(context.getString(R.string.section_commodities_title));
            // The header shows the full stock count, while the rows below show at most two items.
            // Its ActionTag of type 8 carries the whole user info, and each row's tag of type 9
            // carries one commodity.
            item.setRightTitle(context.getString(R.string.section_all_commodities_count, stockNumber));
            item.setmObject(infoObject);
            item.setActionTag(new ActionTag(8, -1, infoObject));
            items.add(item);

            // The row count is the stock number capped at 2 and at the list size. For example, 5 gives 2 rows, 1 gives
            // 1 row, and 0 gives no rows, though the header is still added.
            int maxNum = Math.min(2, stockInfo.size());
            int num = stockNumber < maxNum ? stockNumber : maxNum;

            DoctorAndHospitalLayoutItem layoutItem;
            for (int i = 0; i < num; i++) {
                layoutItem = new DoctorAndHospitalLayoutItem();
                layoutItem.setType(6);
                layoutItem.setActionTag(new ActionTag(9,
                                -1, stockInfo.get(i)));
                // isEnd is true only on the last row appended. For example, num 2 marks index 1
                // and leaves index 0 false.
                if (i == num - 1) {
                    layoutItem.isEnd = true;
                } else {
                    layoutItem.isEnd = false;
                }
                items.add(layoutItem);
            }
        }
    }

    /**
     * Appends hospital rows in a fixed order: scene row (12), address row (9), summary row (10),
     * then the commodity section. infoObject is dereferenced at once, so it must be non-null, and
     * a missing hospital page adds nothing.
     */
    public static void addHospitalItems(ArrayList<DoctorAndHospitalLayoutItem> items,
                                        Context context, UserInfoObject infoObject) {
        HospitalPageObject hospitalPageObject =
                                     infoObject.getHospital();
        if(hospitalPageObject == null){
            return;
        }

        int isSceneOpen = hospitalPageObject.getSceneEnabled();
        ArrayList<CommodityObject> stocks = hospitalPageObject.getStocks();
        // The scene row is added only when getSceneEnabled returns exactly 1, and it carries no
        // object or action tag.
        if(isSceneOpen == 1){
            DoctorAndHospitalLayoutItem doctorAndHospitalLayoutItem = new DoctorAndHospitalLayoutItem();
            doctorAndHospitalLayoutItem.setType(12);
            items.add(doctorAndHospitalLayoutItem);
        }
        // 地址
        if(!TextUtils.isEmpty(hospitalPageObject.getAddress())) {
            DoctorAndHospitalLayoutItem doctorAndHospitalLayoutItem = new DoctorAndHospitalLayoutItem();
            doctorAndHospitalLayoutItem.setType(9);
            doctorAndHospitalLayoutItem.setmObject(infoObject);
            items.add(doctorAndHospitalLayoutItem);
        }

        // 简介，超过三行时可展开
        if(!TextUtils.isEmpty(hospitalPageObject.getSummary())) {
            DoctorAndHospitalLayoutItem doctorAndHospitalLayoutItem = new DoctorAndHospitalLayoutItem();
            doctorAndHospitalLayoutItem.setType(10);
            doctorAndHospitalLayoutItem.setActionTag(
                    new ActionTag(6, -1, infoObject.getUserid()));
            doctorAndHospitalLayoutItem.setmObject(infoObject);
            // The summary is measured with the level-5 text size, 15dp side paddings and 3dp extra
            // padding, so these values must match the layout that displays it, or the line count
            // used for the state will be off.
            int contentTextSize = context.getResources().getDimensionPixelSize(R.dimen.common_text_size_5_level);
            int padding = SystemUtils2.dpToPx(context, 3);
            int paddingLeftAndRight = SystemUtils2.dpToPx(context, 15);
            int lineCount = AppUtils.countLines(context, infoObject.getHospital().getSummary(),
                    paddingLeftAndRight, paddingLeftAndRight, contentTextSize, 1.0f, padding);
            ActionTag actionTag = doctorAndHospitalLayoutItem.getActionTag();
            // For example, a summary measured at 4 lines sets state 1, and one of exactly 3 lines
            // sets state 0.
            int scanState = lineCount > 3 ? 1 :
                            0;
            actionTag.setState(scanState);
            items.add(doctorAndHospitalLayoutItem);
        }

        addStockItems(context, items, stocks, infoObject);

    }

    /**
     * Appends doctor rows in order: skill/license row (1), experience row (2), hospital header (3)
     * with one row per hospital (4), then the commodity section. infoObject and getHospitals() are
     * dereferenced without checks, and a missing doctor page adds nothing.
     */
    public static void addDoctorItems(ArrayList<DoctorAndHospitalLayoutItem> items,
                                      Context context, UserInfoObject infoObject) {
        DoctorPageObject doctorPageObject = infoObject.getDoctor();
        if(doctorPageObject == null){
            return;
        }

        ArrayList<HospitalPageObject> hospitals = doctorPageObject.getHospitals();
        ArrayList<CommodityObject> stocks = doctorPageObject.getStocks();

        // 擅长
        if (!TextUtils.isEmpty(infoObject.getDoctor().getSkill())
                || !TextUtils.isEmpty(infoObject.getDoctor().getLicense())) {
            // The row appears when either skill or license is non-empty. Its ExpandObject is
            // always marked not expandable, and the tag type -1 only carries that object.
            DoctorAndHospitalLayoutItem item = new DoctorAndHospitalLayoutItem();
            item.setType(1);
            item.setmObject(infoObject);
            ExpandObject expandObject = new ExpandObject();
            int paddingLeftRight = SystemUtils2.dpToPx(context, 13.0f);
            int paddingTop = SystemUtils2.dpToPx(context, 13.0f);
            int contentTextSize = context.getResources().getDimensionPixelSize(R.dimen.common_text_size_3_level);
            int contentPadding = SystemUtils2.dpToPx(context, 3);
            boolean isExpandAble = false;
            int lineCount = AppUtils.countLines(context,
                    infoObject.getDoctor().getSkill(), paddingLeftRight, paddingTop, contentTextSize, 1.0f,
                    contentPadding);
            expandObject.setmExpandAble(isExpandAble);
            ActionTag tag =
                    new ActionTag(-1, -1, expandObject);
            item.setActionTag(tag);
            items.add(item);
        }

        // 简介
        if (!TextUtils.isEmpty(infoObject.getDoctor().getExperience())) {
            DoctorAndHospitalLayoutItem item = new DoctorAndHospitalLayoutItem();
            item.setType(2);
            item.setmObject(infoObject);
            ExpandObject expandObject = new ExpandObject();
            int contentPadding = SystemUtils2.dpToPx(context, 15);
            int paddingTop = SystemUtils2.dpToPx(context, 15);
            int bottomPadding = SystemUtils2.dpToPx(context, 3);
            int contentTextSize = context.getResources().getDimensionPixelSize(R.dimen.common_text_size_5_level);
            int lineCount = AppUtils.countLines(context,
                    infoObject.getDoctor().getExperience(), contentPadding, paddingTop,
                    contentTextSize, 1.0f, bottomPadding);
            // The experience row becomes expandable only past three lines. For example, 3 measured
            // lines gives false and 4 gives true.
            expandObject.setmExpandAble(lineCount > 3);
            ActionTag tag =
                    new ActionTag(-1, -1, expandObject);
            item.setActionTag(tag);
            items.add(item);
        }

        // 所属医院列表
        if (hospitals.size() > 0) {
            DoctorAndHospitalLayoutItem item = new DoctorAndHospitalLayoutItem();
            item.setType(3);
            items.add(item);

            int num = hospitals.size();
            DoctorAndHospitalLayoutItem layoutItem;
            for (int i = 0; i < num; i++) {
                HospitalPageObject object = hospitals.get(i);
                layoutItem = new DoctorAndHospitalLayoutItem();
                layoutItem.setType(4);
                layoutItem.setActionTag(new ActionTag(2, -1, object));
                if (i == num - 1) {
                    layoutItem.isEnd = true;
                } else {
                    layoutItem.isEnd = false;
                }
                items.add(layoutItem);
            }
        }

        // 商品
        addStockItems(context, items, stocks, infoObject);

    }

    /**
     * Picks the article count by user type: 1 returns the general count, 3 the doctor article
     * count and 2 the hospital article count. A null object or an unknown type gives 0.
     */
    public static int getArticleNum2(UserInfoObject infoObject) {
        if (infoObject != null) {
            int type = infoObject.getType();
            if (type == 1) {
                return infoObject.getUserNum().getGeneralNum();
            } else if (type == 3) {
                return infoObject.getDoctor().getDoctorNum().getArticleNum();
            } else if (type == 2) {
                return infoObject.getHospital().getHospitalNum().getArticleNum();
            }
        }

        return 0;
    }

    /**
     * Appends a case header row of type 5 with ActionTag(5, -1), then at most three rows of type
     * 7, each tagged 3 with its group. For example, 5 groups give 3 rows and 2 groups give 2.
     * articleGroupObjects must be non-null, and an empty list adds nothing, header included.
     */
    public static void addArticleItems(Context context,
                                       ArrayList<DoctorAndHospitalLayoutItem> items,
                                       ArrayList<ArticleGroupObject> articleGroupObjects,
                                       UserInfoObject infoObject) {

        if (articleGroupObjects.size() > 0) {

            // The header count comes from getCaseNum2, so it follows the case counters of the
            // matching user type.
            int articleNum = getCaseNum2(infoObject);

            int num = articleGroupObjects.size() > 3 ? 3 : articleGroupObjects.size();

            DoctorAndHospitalLayoutItem doctorAndHospitalLayoutItem =
                    new DoctorAndHospitalLayoutItem();
            doctorAndHospitalLayoutItem.setType(5);
            doctorAndHospitalLayoutItem.setLeftTitle(context.getString(R.string.section_cases_title));
            doctorAndHospitalLayoutItem.setRightTitle(context.getString(R.string.section_all_articles_count, articleNum));
            doctorAndHospitalLayoutItem.setActionTag(new ActionTag(5,
                    -1));
            items.add(doctorAndHospitalLayoutItem);

            DoctorAndHospitalLayoutItem item;
            for (int i = 0; i < num; i++) {
                ArticleGroupObject object = articleGroupObjects.get(i);
                item = new DoctorAndHospitalLayoutItem();
                item.setActionTag(
                        new ActionTag(3, -1, object));
                item.setType(7);
                if (i == num - 1) {
                    item.isEnd = true;
                } else {
                    item.isEnd = false;
                }

                items.add(item);
            }
        }
    }

    /**
     * Stores the guide version as an int under the guide's own key in the "guide" preferences;
     * commit writes synchronously. A null context or guide object is ignored without writing.
     */
    public static void saveGuideState(Context mContext, GuideVersion guideVersionObject) {
        if(guideVersionObject == null || mContext == null){
            return;
        }

        SharedPreferences sharedPreferences = mContext.getSharedPreferences
                ("guide", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(guideVersionObject.key, guideVersionObject.version);
        editor.commit();
    }

    /**
     * Each call starts a new thread for the payment runnable and returns at once. The runnable
     * receives the activity, order string and handler, and this method waits for nothing.
     */
    public static void runInBackground(final Activity mActivity, final String orderInfo,
            final Handler mHandler) {
        AlipayPayRunnable payRunnable = new AlipayPayRunnable(mActivity, orderInfo, mHandler);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Picks the case count by user type: 1 returns the beautify count, 3 the doctor case count and
     * 2 the hospital case count. A null object or any other type gives 0.
     */
    public static int getCaseNum2(UserInfoObject infoObject) {
        if (infoObject != null) {
            int type = infoObject.getType();
            if (type == 1) {
                return infoObject.getUserNum().getBeautifyNum();
            } else if (type == 3) {
                return infoObject.getDoctor().getDoctorNum().getCaseNum();
            } else if (type == 2) {
                return infoObject.getHospital().getHospitalNum().getCaseNum();
            }
        }

        return 0;
    }

    /**
     * Does nothing without a network. Otherwise it queues a request whose listener, on an ok
     * response, overwrites ad_cover.fw with the raw JSON and starts a thread that caches the cover
     * image.
     */
    public static void fetchSplashAd(final Context context) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        String url = ApiUrls.getStartAdUrl();
        HashMap<String, String> params = new HashMap<String, String>();
        final MDLLocationInfo locationInfo = AppHelper.loadLocationInfo(context);
        if (locationInfo != null) {
            String provinceName = locationInfo.getProvince();
            String cityName = locationInfo.getCity();
            String provinceKey = "";
            String cityKey = "";
            if (!TextUtils.isEmpty(provinceName)) {
                provinceKey = findMatchingProvince(provinceName, context);
                if (!TextUtils.isEmpty(provinceKey) && !TextUtils.isEmpty(cityName)) {
                    // findMatchingCity scans the cities of every province, not only those of the
                    // matched province, so the city key need not belong to provinceKey.
                    cityKey = findMatchingCity(cityName, context);
                }
            }
            // Both keys are needed. For example, a matched province with no matched city sends no
            // location parameters at all, and the request goes out with an empty map.
            if (!TextUtils.isEmpty(provinceKey) && !TextUtils.isEmpty(cityKey)) {
                params.put("province", DeviceInfoUtils.urlEncode(provinceKey));
                params.put("city", DeviceInfoUtils.urlEncode(cityKey));
            }
        }

        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                // The raw string is what gets written, so the file holds exactly what
                // getCachedSplashAd later parses back into a SplashAdResponse.
                String source = (String) result;
                SplashAdResponse rsp = com.velderex.beauteous.json.AppUtils.fromJson(source, SplashAdResponse.class);
                if(rsp.isOk()) {
                    File adDir;
                    adDir = AppUtils.getAdDataDir(context);
                    String filename = "ad_cover";
                    File cachedFile = new File(adDir, filename + ".fw");
                    // A failed write is only printed; the cover download below still starts, so an
                    // image can be cached without a fresh JSON file.
                    try{
                        FileOutputStream fileOutputStream = new FileOutputStream(cachedFile);
                        try {
                            fileOutputStream.write(source.getBytes("utf-8"));
                        } finally {
                            fileOutputStream.close();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                    BlockItemObject blockItem = rsp.getObj();
                    if (blockItem != null) {
                        PicObject picObject = blockItem.getCover();
                        if (picObject != null) {
                            // cacheAdCover downloads on its own thread, so the thread delivering
                            // this callback does not wait for the download.
                            new Thread(new PicLoadRunnable(context, picObject)).start();
                        }
                    }
                }
            }
        };

        final JsonRequest request = new JsonRequest(context, url, params, listener);
        RequestQueueHelper.requestQueue.add(request);

    }

    /**
     * Returns the cached ad block only when ad_cover.fw parses to an ok response with a cover, and
     * that cover's image file has positive width and height. In every other case, including a
     * missing file or a read error, it returns null.
     */
    public static BlockItemObject getCachedSplashAd(Context context) {
        if (context == null) {
            return null;
        }

        SystemUtils2.isDebuggable(context);
        File adDir;
        adDir = AppUtils.getAdDataDir(context);
        String filename = "ad_cover";
        File cachedFile = new File(adDir, filename + ".fw");
        SplashAdResponse rsp = null;
        String source = null;
        if (cachedFile.exists()) {
            boolean hasCache = false;
            FileInputStream fileInputStream;
            hasCache = cachedFile.exists();
            if (hasCache) {
                try {
                    fileInputStream = new FileInputStream(cachedFile);
                    String encoding = "utf-8";
                    InputStreamReader reader = null;
                    try {
                        reader = new InputStreamReader(fileInputStream, encoding);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    String line = "";
                    StringBuilder content = new StringBuilder(line);
                    try {
                        // readLine drops line terminators, so a newline is appended after every
                        // line, including the last; the JSON parser must tolerate the trailing
                        // newline.
                        while ((line = bufferedReader.readLine()) != null) {
                            content.append(line);
                            content.append("\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                    source = content.toString();
                } catch (Exception e) {
                    source = null;
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(source)) {
                    rsp = com.velderex.beauteous.json.AppUtils.fromJson(source, SplashAdResponse.class);
                }
            }

        }
        if (rsp != null && rsp.isOk()) {
            BlockItemObject block = rsp.getObj();
            if (block != null) {
                PicObject pic = block.getCover();
                if (pic != null) {
                    // The image is looked up under the MD5 of the cover URL in the cover ad
                    // directory, the same name cacheAdCover writes, so both methods must derive
                    // the name the same way.
                    String urlMD5 = com.velderex.beauteous.json.AppUtils.md5(pic.getUrl());
                    File dir = AppUtils.getCoverAdDir(context);
                    File currentAdCover = new File(dir, urlMD5);
                    int[] size = BitmapUtil.getImageSize(currentAdCover.getAbsolutePath());
                    if (size[0] > 0 && size[1] > 0) {
                        return block;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Blocks on network and disk, so it is run on a separate thread. It compares the cover URL's
     * MD5 with lastAdMd5 in "ad.fw" to detect a new ad, clears the cover directory when the ad
     * changes, then downloads the image only if the file under that MD5 is not a valid image.
     */
    public static void cacheAdCover(Context context, final PicObject picObject) {
        String urlPath = picObject.getUrl();
        String urlMD5 = com.velderex.beauteous.json.AppUtils.md5(urlPath);

        String lastAdMd5 = "";
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("ad.fw", Context
                    .MODE_PRIVATE);
            lastAdMd5 = sp.getString("lastAdMd5", "");
        }
        String currentAdMd5Log = "currentAdMD5 : " + urlMD5;
        String lastAdMd5Log = "lastAdMd5 : " + lastAdMd5;

        File dir = AppUtils.getCoverAdDir(context);
        // On the first run lastAdMd5 is empty, so the ad always counts as changed and the
        // directory is cleared.
        boolean isAdChanged = urlMD5.equals(lastAdMd5) ? false : true;

        if (isAdChanged) {
            AppUtils.deleteRecursively(dir.getAbsolutePath(), false);
        }

        File currentAdCover = new File(dir, urlMD5);
        SharedPreferences sp = context.getSharedPreferences("ad.fw", Context.MODE_PRIVATE);
        // The new MD5 is saved before the download. If the download then fails, the next call sees
        // no change and keeps the directory, but still retries because the size check fails.
        sp.edit().putString("lastAdMd5", urlMD5).commit();

        // 先检查图片的有效性
        int[] size = BitmapUtil.getImageSize(currentAdCover.getAbsolutePath());
        if (size[0] <= 0 || size[1] <= 0) {
            okhttp3.Response rsp = null;
            try {
                c.f.a.b.a_2 httpClient = new c.f.a.b.a_2();
                httpClient.a(urlPath);
                rsp = httpClient.a().b();
                // Only a successful HTTP response is written; otherwise no file is created and
                // getCachedSplashAd keeps returning null for this cover.
                boolean isSuccess = rsp.isSuccessful();
                if (isSuccess) {
                    int bufSize = 2048;
                    byte[] buffer = new byte[bufSize];
                    FileOutputStream fos = null;
                    InputStream is = null;
                    try {
                        is = rsp.body().byteStream();
                        fos = new FileOutputStream(currentAdCover);
                        while (true) {
                            // Copies the body in 2048-byte chunks until read returns -1, so a file
                            // of any size is streamed without being held in memory.
                            int readLen = is.read(buffer);
                            if (readLen == -1) {
                                break;
                            }
                            fos.write(buffer, 0, readLen);
                        }
                        fos.flush();
                        // lastShowTime is cleared only for a changed ad whose bytes were fully
                        // written and flushed. A re-download of the same ad keeps its timing.
                        if (isAdChanged) {
                            SharedPreferences sharedPreferences = context.getSharedPreferences("ad.fw",
                                    Context.MODE_PRIVATE);
                            sharedPreferences.edit().remove("lastShowTime").commit();
                        }
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when UserInfoStore has user info. It then queues a cache-enabled request to the
     * coupon URL from ApiUrls.ECApiUrls, handled by CouponGotCallback; without user info it sends
     * nothing.
     */
    public static void fetchAreaInfo(Context context) {
        UserInfoStore store = new UserInfoStore(context);
        boolean hasUserInfo = store.hasUserInfo();
        if(hasUserInfo){
            String url = ApiUrls.ECApiUrls.getMyWonCouponsUrl();
            JsonRequest req = new JsonRequest(context, url, new CouponGotCallback(context));
            req.setShouldCache(true);
            RequestQueueHelper.requestQueue.add(req);
        }
    }

    /**
     * Opens the coupon dialog only for a stored user with a non-null KEY_COUPON_INFO in
     * "ecommerce_sp". An empty string still counts as present, because only null stops it.
     */
    public static void showCouponDialog(Context context)
    {
        UserInfoStore store = new UserInfoStore(context);
        boolean hasUserInfo = store.hasUserInfo();
        if(!hasUserInfo){
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("ecommerce_sp", Context.MODE_PRIVATE);
        String couponString = sp.getString("KEY_COUPON_INFO", null);
        if(couponString == null){
            return;
        }

        ECForwardController.toGetCouponDialog(context);
        // After the dialog is opened, KEY_COUPON_IS_SHOWN is committed as false.
        sp.edit().putBoolean("KEY_COUPON_IS_SHOWN", false).commit();
    }

    /**
     * Returns the first e-commerce province key that contains the located name or is contained in
     * it, in the key set's iteration order, or "" when none matches. For example, a located name
     * of "Hubei Province" matches the key "Hubei". An empty located name matches the first key,
     * which is why fetchSplashAd checks for emptiness first.
     */
    public static String findMatchingProvince(String locatedProvince, Context context) {
        String matchedProvince = "";
        AreaInfoObject areaInfo = HomeDataController.getEcommerceAreaInfo(context);
        Set<String> provinceSet = areaInfo.getAreaInfo().keySet();
        Iterator<String> provinceIterator = provinceSet.iterator();
        while(provinceIterator.hasNext()){
            String province = provinceIterator.next();
            boolean contains = province.contains(locatedProvince);
            boolean contains1 = locatedProvince.contains(province);
            if(contains || contains1){
                matchedProvince = province;
                break;
            }
        }

        return matchedProvince;
    }

    /**
     * Walks every province's city list and returns the first city that contains the located name
     * or is contained in it, or "" when none does. The first match wins, so with overlapping names
     * the map's iteration order decides the result.
     */
    public static String findMatchingCity(String locatedCity, Context context) {
        AreaInfoObject areaInfo = HomeDataController.getEcommerceAreaInfo(context);
        Set<Map.Entry<String, ArrayList<String>>> provinceSet = areaInfo.getAreaInfo().entrySet();

        Iterator<Map.Entry<String, ArrayList<String>>> provinceIterator = provinceSet.iterator();
        while (provinceIterator.hasNext()) {
            Map.Entry<String, ArrayList<String>> provinceEntry = provinceIterator.next();
            ArrayList<String> citiesOfProvince = provinceEntry.getValue();
            for (String city : citiesOfProvince) {
                boolean contains = city.contains(locatedCity);
                boolean contains1 = locatedCity.contains(city);
                if (contains || contains1) {
                    return city;
                }
            }
        }

        return "";
    }
}
