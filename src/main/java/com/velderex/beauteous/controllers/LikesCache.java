/*
 * Keeps the ids of collected articles and commodities in two static in-memory lists shared by all
 * callers, and mirrors them as JSON in the "likes_3.0" preferences file under KEY_DATA and
 * KEY_COMMODITY_DATA. Local changes go through the add and remove methods and are written out only
 * when a persist method is called. fetchCollected sends the stored KEY_SIGN to the server. On a
 * successful reply it rebuilds the lists from the server ids, or from the saved JSON where the
 * server sends none. clearAll wipes both the file and the memory.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.CollectedList;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.AllCollectedResponse;
import com.velderex.beauteous.response.AllCollectedResponseContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LikesCache {
    private final static String LIKESE_PREFERENCES_KEY = "likes_3.0";

    public static boolean isArticleCollected(long id) {
        // Long.valueOf boxes the id, so contains compares it by value against the stored Long
        // objects.
        return collectedArticleIds.contains(Long.valueOf(id));
    }

    public static boolean isCommodityCollected(long id) {
        return collectedCommodityIds.contains(Long.valueOf(id));
    }

    /**
     * Ids are not checked for duplicates: adding one twice stores it twice, and a single
     * removeArticleId then drops only one copy.
     */
    public static void addArticleId(long id) {
        collectedArticleIds.add(id);
    }


    public static void addCommodityId(long id) {
        collectedCommodityIds.add(id);
    }

    private static ArrayList<Long> collectedCommodityIds = new ArrayList<>();
    private static ArrayList<Long> collectedArticleIds = new ArrayList<>();


    public static void removeArticleId(long id) {
        // Removes only the first matching entry, and an id that is not in the list is ignored.
        collectedArticleIds.remove(Long.valueOf(id));
    }

    public static void removeCommodityId(long id) {
        collectedCommodityIds.remove(Long.valueOf(id));
    }

    /**
     * Passes no sign, so the stored KEY_SIGN stays as it was.
     */
    public static void persistCommodityIds(Context context) {
        saveCommodityIds(context, collectedCommodityIds, null);
    }

    public static void persistArticleIds(Context context) {
        saveArticleIds(context, collectedArticleIds, null);
    }
    /**
     * Wraps the list in a CollectedList, writes it as JSON under KEY_DATA and writes the sign only
     * when it is non-empty, so an earlier sign is never cleared here. saveCommodityIds does the
     * same under KEY_COMMODITY_DATA.
     */
    private static void saveArticleIds(Context context, ArrayList<Long> list, String sign) {
        CollectedList collected = new CollectedList();
        collected.list = list;
        String json = AppUtils.toJsonString(collected);
        SharedPreferences likePrefs = context.getSharedPreferences(LIKESE_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = likePrefs.edit();
        if (!TextUtils.isEmpty(sign)) {
            editor.putString("KEY_SIGN", sign);
        }
        editor.putString("KEY_DATA", json);
        editor.commit();
    }


    private static void saveCommodityIds(Context context, ArrayList<Long> list, String sign) {
        CollectedList collected = new CollectedList();
        collected.list = list;
        String json = AppUtils.toJsonString(collected);
        SharedPreferences likePrefs = context.getSharedPreferences(LIKESE_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = likePrefs.edit();
        if (!TextUtils.isEmpty(sign)) {
            editor.putString("KEY_SIGN", sign);
        }
        editor.putString("KEY_COMMODITY_DATA", json);
        editor.commit();
    }


    /**
     * Clearing the file also drops KEY_SIGN, so the next fetch sends no sign parameter.
     */
    public static void clearAll(Context context) {
        SharedPreferences likePrefs = context.getSharedPreferences(LIKESE_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = likePrefs.edit();
        editor.clear().commit();
        collectedArticleIds.clear();
        collectedCommodityIds.clear();
    }

    public static void fetchCollected(final Context context) {
        SharedPreferences likePrefs = context.getSharedPreferences(LIKESE_PREFERENCES_KEY, Context.MODE_PRIVATE);
        String sign = likePrefs.getString("KEY_SIGN", null);
        Map<String, String> params = new HashMap<>();
        // With no stored sign the request carries no sign parameter at all.
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }
        JsonRequest request = new JsonRequest(context, ApiUrls.getAllStowUrl(), params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                AllCollectedResponse allCollectedResponse = AppUtils.fromJson((String) response, AllCollectedResponse.class);
                // A non-ok reply or a missing content object leaves both memory and storage
                // unchanged.
                if (allCollectedResponse.isOk()) {
                    AllCollectedResponseContent content = allCollectedResponse.getObj();
                    if (content != null) {
                        ArrayList<Long> commodityIds = content.getStocks();
                        ArrayList<Long> articleIds = content.getArticleGroups();
                        // When the server returns no article ids, the cached articles are restored.
                        // Server commodity ids, if any, are saved and added, but the new sign is
                        // not stored.
                        if (articleIds == null || articleIds.size() == 0) {
                            collectedArticleIds.clear();
                            SharedPreferences likePrefs1 = context.getSharedPreferences(LIKESE_PREFERENCES_KEY, Context.MODE_PRIVATE);
                            String oldArticleJson = likePrefs1.getString("KEY_DATA", null);
                            if (!TextUtils.isEmpty(oldArticleJson)) {
                                CollectedList col = AppUtils.fromJson(oldArticleJson, CollectedList.class);
                                ArrayList<Long> list = col.list;
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                collectedArticleIds.addAll(list);
                            } else {
                                collectedArticleIds.addAll(new ArrayList<Long>());
                            }
                            // If the server also sent no commodities, the in-memory commodity list
                            // is left as it was.
                            if (commodityIds != null && commodityIds.size() > 0) {
                                saveCommodityIds(context, commodityIds, null);
                                collectedCommodityIds.clear();
                                collectedCommodityIds.addAll(commodityIds);
                            }
                        } else {
                            // Without server commodities, the saved commodity JSON is loaded and
                            // becomes the list written back below. If no JSON was saved,
                            // commodityIds stays as received, and the in-memory list ends up empty
                            // after the clear below.
                            if (commodityIds == null || commodityIds.size() == 0) {
                                SharedPreferences likePrefs2 = context.getSharedPreferences(LIKESE_PREFERENCES_KEY, Context.MODE_PRIVATE);
                                String oldCommodityJson = likePrefs2.getString("KEY_COMMODITY_DATA", null);
                                if (!TextUtils.isEmpty(oldCommodityJson)) {
                                    CollectedList col = AppUtils.fromJson(oldCommodityJson, CollectedList.class);
                                    ArrayList<Long> list = col.list;
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    collectedCommodityIds.addAll(list);
                                    commodityIds = list;
                                } else {
                                    collectedCommodityIds.addAll(new ArrayList<Long>());
                                }
                            }
                            // Both lists are saved with the new sign before being added to memory.
                            // The in-memory lists are cleared before the ids are added, so a
                            // repeated fetch does not add the same ids again.
                            saveArticleIds(context, articleIds, allCollectedResponse.getSign());
                            saveCommodityIds(context, commodityIds, allCollectedResponse.getSign());
                            collectedArticleIds.clear();
                            collectedArticleIds.addAll(articleIds);
                            collectedCommodityIds.clear();
                            if (commodityIds != null) {
                                collectedCommodityIds.addAll(commodityIds);
                            }
                        }
                    }
                }
            }
        });
        // The request is cached and added at low priority to the shared RequestQueueHelper queue;
        // the reply arrives later through the listener above.
        request.setShouldCache(true);
        request.setPriority(Request.Priority.LOW);
        RequestQueueHelper.requestQueue.add(request);
    }
}
