/*
 * Drives the home screen. It resolves a province and city, requests index blocks, recommended
 * commodities and nearby agents over the network, and flattens the results into one list of typed
 * LayoutBaseItem rows. Each request method checks connectivity, tells the listener it started,
 * then cancels any pending request with the shared tag before queueing its own. Replies arrive
 * through callback objects that fill the package-visible lists and call the build methods.
 * buildBlockItems clears the rows, while buildCommodityItems and buildAgentItems only append, so
 * running buildBlockItems after them discards their rows. The location fields set by
 * resolveLocation or saveLocation feed the parameters of every request.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.LayoutListAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.NearAgentObject;
import com.velderex.beauteous.response.PurchaseIndexResponseContent;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.util.TextUtils;

public class IndexPresenter {

    /**
     * onLoadError gets refresh=false when the connectivity check fails before sending, and
     * refresh=true when a sent request fails.
     */
    public interface LoadListener {
        void onLoadStart() ;
        void onLoadError(boolean refresh, final String message) ;
        void onDataChanged() ;
        void onContentRefreshed();
        /**
         * NearAgentCallback drops its reply while this returns true.
         */
        Boolean isBusy() ;
        void onNearAgentsLoaded() ;
    }

    LoadListener listener;
    Context context;
    /**
     * Rows handed to LayoutListAdapter in createAdapter; the build methods clear and append to
     * this one list instead of replacing it.
     */
    ArrayList<LayoutBaseItem> layoutItems = new ArrayList<>();

    /**
     * Block groups from the last index reply; applyIndexResponse clears and refills each one.
     */
    ArrayList<BlockItemObject> topics = new ArrayList<>();
    ArrayList<BlockItemObject> effects = new ArrayList<>();
    ArrayList<BlockItemObject> carousels = new ArrayList<>();
    ArrayList<BlockItemObject> hotWords = new ArrayList<>();
    ArrayList<BlockItemObject> ads = new ArrayList<>();

    /**
     * Filled by reply callbacks and read by buildCommodityItems and buildAgentItems.
     */
    ArrayList<CommodityObject> commodities = new ArrayList<>();
    ArrayList<NearAgentObject> nearAgents = new ArrayList<>();

    /**
     * Location used in request parameters; a null or empty value, or the localized no-choose text,
     * leaves it out of the request.
     */
    protected String city ;
    protected String province ;
    protected String displayLocation ;

    public String getCity() {

        return city;
    }

    public String getDisplayLocation() {

        return displayLocation;
    }

    public String getProvince() {

        return province;
    }

    public IndexPresenter(Context context) {
        this.context = context;
    }

    /**
     * Shared by all three requests: every network failure is reported as refresh=true with no
     * message.
     */
    ErrorListener requestListener = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            if (null != listener) {
                listener.onLoadError(true, null);
            }
        }
    };

    /**
     * If the network is down, only onLoadError(false, null) fires and nothing is queued.
     */
    public void requestIndex() {
        if (!AppUtils.isNetworkAvailable(context)) {
            if (null != listener) {
                listener.onLoadError(false, null);
            }
            return ;
        }

        if (null != listener) {
            listener.onLoadStart() ;
        }

        // All three requests use this tag, so starting any one of them aborts whichever is still
        // pending.
        RequestQueueHelper.cancelRequest("REQUEST_CAN_CANCEL_TAG") ;
        String url = ApiUrls.ShopApiUrls.getStocksIndexUrl() ;
        JsonRequest request = new JsonRequest(context,
                url,
                initIndexParams(),
                new PurchaseIndexListener(this),
                requestListener
        );
        request.setTag("REQUEST_CAN_CANCEL_TAG") ;
        RequestQueueHelper.addRequest(request) ;
    }

    private HashMap<String, String> initIndexParams() {
        HashMap<String, String> params = new HashMap<>();

        // A province or city equal to the localized no-choose text counts as unset, just like null
        // or empty, and is not sent.
        String noChoose = context.getString(R.string.text_no_choose);
        if (!TextUtils.isEmpty(province) && !noChoose.equals(province)) {
            params.put("province", DeviceInfoUtils.urlEncode(province));
        }

        if (!TextUtils.isEmpty(city) && !noChoose.equals(city)) {
            params.put("city", DeviceInfoUtils.urlEncode(city));
        }
        // message is built but not used
        new StringBuilder("initIndexParams --> provice =").append(province).append(" , city = ").append(city).toString();

        return params;
    }

    /**
     * Same flow as requestIndex, but the reply goes to CommodityPageCallback.
     */
    void requestGuess() {
        if (!AppUtils.isNetworkAvailable(context)) {
            if (null != listener) {
                listener.onLoadError(false, null);
            }
            return ;
        }

        if (null != listener) {
            listener.onLoadStart() ;
        }

        // Cancelling here also aborts a pending index or near-agents request.
        RequestQueueHelper.cancelRequest("REQUEST_CAN_CANCEL_TAG") ;
        String url = ApiUrls.ShopApiUrls.getPurchaseGuessUrl() ;
        JsonRequest request = new JsonRequest(context,
                url,
                initGuessParams(),
                new CommodityPageCallback(this),
                requestListener
        );
        request.setTag("REQUEST_CAN_CANCEL_TAG") ;
        RequestQueueHelper.addRequest(request) ;
    }

    private HashMap<String, String> initGuessParams() {
        HashMap<String, String> params = new HashMap<>();

        String noChoose = context.getString(R.string.text_no_choose);
        if (!TextUtils.isEmpty(province) && !noChoose.equals(province)) {
            params.put("province", DeviceInfoUtils.urlEncode(province));
        }

        if (!TextUtils.isEmpty(city) && !noChoose.equals(city)) {
            params.put("city", DeviceInfoUtils.urlEncode(city));
        }
        // message is built but not used
        new StringBuilder("initGuessParams --> provice =").append(province).append(" , city = ").append(city).toString();

        return params;
    }

    /**
     * Same flow as requestIndex, but the reply goes to NearAgentCallback.
     */
    void requestNearAgents() {
        if (!AppUtils.isNetworkAvailable(context)) {
            if (null != listener) {
                listener.onLoadError(false, null);
            }
            return ;
        }

        if (null != listener) {
            listener.onLoadStart() ;
        }

        RequestQueueHelper.cancelRequest("REQUEST_CAN_CANCEL_TAG") ;
        String url = ApiUrls.ShopApiUrls.getNearAgentsUrl() ;
        JsonRequest request = new JsonRequest(context,
                url,
                initNearAgentParams(),
                new NearAgentCallback(this),
                requestListener
        );
        request.setTag("REQUEST_CAN_CANCEL_TAG") ;
        RequestQueueHelper.addRequest(request) ;
    }

    /**
     * Builds the same province and city filter as the other two parameter builders.
     */
    private HashMap<String, String> initNearAgentParams() {
        HashMap<String, String> params = new HashMap<>();

        String noChoose = context.getString(R.string.text_no_choose);
        if (!TextUtils.isEmpty(province) && !noChoose.equals(province)) {
            params.put("province", DeviceInfoUtils.urlEncode(province));
        }

        if (!TextUtils.isEmpty(city) && !noChoose.equals(city)) {
            params.put("city", DeviceInfoUtils.urlEncode(city));
        }

        return params;
    }

    /**
     * Only copies the reply into the block lists; the rows change only once buildBlockItems runs.
     */
    void setIndexContent(PurchaseIndexResponseContent content) {
        applyIndexResponse(content);
    }

    /**
     * Rows are added in a fixed order: carousels (type 0), topics (type 1), effects with hot words
     * (type 2), then ads (type 3). An empty group adds no row, so a reply with only ads yields a
     * single type-3 row.
     */
    void buildBlockItems() {
        layoutItems.clear();
        if (!carousels.isEmpty()) {
            LayoutBaseItem item = new LayoutBaseItem();
            item.setmObject(carousels);
            item.setType(0);
            layoutItems.add(item);
        }
        if (!topics.isEmpty()) {
            LayoutBaseItem item = new LayoutBaseItem();
            item.setmObject(topics);
            item.setType(1);
            layoutItems.add(item);
        }
        // Effects and hot words share one row, wrapped in a fresh PurchaseIndexResponseContent;
        // the row appears if either list has entries.
        if (!effects.isEmpty() || !hotWords.isEmpty()) {
            LayoutBaseItem item = new LayoutBaseItem();
            PurchaseIndexResponseContent content = new PurchaseIndexResponseContent();
            content.setEffects(effects);
            content.setHotWords(hotWords);
            item.setmObject(content);
            item.setType(2);
            layoutItems.add(item);
        }
        if (!ads.isEmpty()) {
            LayoutBaseItem item = new LayoutBaseItem();
            item.setType(3);
            item.setmObject(ads);
            layoutItems.add(item);
        }
    }

    void buildCommodityItems() {
        // Appends a type-4 title, one type-5 row per commodity, and a type-7 view-more row; three
        // commodities give five rows.
        if (!commodities.isEmpty()) {
            // 添加推荐的商品到列表
            LayoutBaseItem title = new LayoutBaseItem();
            title.setType(4);
            title.setmObject(context.getString(R.string.text_recommend));
            layoutItems.add(title);

            for (int i = 0; i < commodities.size(); i++) {
                LayoutBaseItem product = new LayoutBaseItem();
                product.setType(5);
                product.setmObject(commodities.get(i));
                layoutItems.add(product);
            }

            LayoutBaseItem viewMoreProducts = new LayoutBaseItem();
            ActionTag viewMoreProductsAction = new ActionTag(
                    18,
                    -1
            );
            viewMoreProducts.setType(7);
            viewMoreProducts.setActionTag(viewMoreProductsAction);
            layoutItems.add(viewMoreProducts);
        }
    }

    void buildAgentItems() {
        // Same layout as the commodity section: a title, one type-6 row per agent, and a view-more
        // row.
        if (!nearAgents.isEmpty()) {
            LayoutBaseItem title = new LayoutBaseItem();
            title.setType(4);
            title.setmObject(context.getString(R.string.text_nearby_orgs));
            layoutItems.add(title);

            for (int i = 0; i < nearAgents.size(); i++) {
                LayoutBaseItem item = new LayoutBaseItem();
                // Every agent row except the last shows a bottom line; with three agents, indices
                // 0 and 1 get it and index 2 does not.
                item.setShowBottomLine(i != nearAgents.size() - 1);
                item.setType(6);
                item.setmObject(nearAgents.get(i));
                layoutItems.add(item);
            }

            LayoutBaseItem viewMore = new LayoutBaseItem();
            ActionTag viewMoreAction = new ActionTag(
                    19,
                    -1
            );
            viewMore.setType(7);
            viewMore.setActionTag(viewMoreAction);
            layoutItems.add(viewMore);
        }
    }

    /**
     * The display text starts as the choose-location prompt. It becomes the matched province, then
     * the matched city when that match is non-empty. The city is looked up only when a province
     * matched. When nothing is saved, or both fields end up empty, the request location falls back
     * to a fixed province and city, while the display text keeps its current value.
     */
    public String resolveLocation() {
        MDLLocationInfo locationInfo = AppHelper.loadLocationInfo(context);
        displayLocation = context.getString(R.string.text_location_choose);
        if (null != locationInfo) {
            String city = locationInfo.getCity();
            String province = locationInfo.getProvince();

            if (!TextUtils.isEmpty(province)) {
                String _pr = HomeDataController.findMatchingProvince(province, context);
                // Assigned even when no match is found, so an unmatched province clears the
                // province from earlier calls.
                this.province = _pr;
                if (!TextUtils.isEmpty(_pr)) {
                    displayLocation = _pr;
                    if (!TextUtils.isEmpty(city)) {
                        String _city = HomeDataController.findMatchingCity(city, context);
                        this.city = _city;
                        if (!TextUtils.isEmpty(_city)) {
                            displayLocation = _city;
                        }
                    }
                }
            }
            // The default applies only when both are empty; a matched province with an unmatched
            // city keeps that province and no city.
            if (TextUtils.isEmpty(this.province) && TextUtils.isEmpty(this.city)) {
                this.province = "广东" ;
                this.city = "广州" ;
            }
        } else {
            this.province = "广东" ;
            this.city = "广州" ;
        }
        return displayLocation;
    }

    public boolean isCarouselEmpty() {
        return carousels.isEmpty();
    }

    public void setDisplayLocation(String displayLocation) {
        this.displayLocation = displayLocation;
    }

    public LayoutListAdapter createAdapter(Context context) {
        return new LayoutListAdapter(context, layoutItems);
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void onRelease() {
    }

    /**
     * Each held list is cleared and refilled from the reply, so a group that is empty in the reply
     * disappears at the next buildBlockItems.
     */
    private void applyIndexResponse(PurchaseIndexResponseContent content) {
        ArrayList<BlockItemObject> bisphyCarousels = content.getCarousels();
        ArrayList<BlockItemObject> bisphyTopics = content.getTopics();//专题服务
        ArrayList<BlockItemObject> bisphyEffects = content.getEffects();//专题服务效果
        ArrayList<BlockItemObject> bisphyHotWords = content.getHotWords();
        ArrayList<BlockItemObject> ibisphyAds = content.getAds();
        carousels.clear();
        topics.clear();
        effects.clear();
        hotWords.clear();
        ads.clear();
        if (!bisphyCarousels.isEmpty())
            carousels.addAll(bisphyCarousels);
        if (!bisphyTopics.isEmpty()) {
            topics.addAll(bisphyTopics);
        }
        if (!bisphyEffects.isEmpty()) {
            effects.addAll(bisphyEffects);
        }
        if (!bisphyHotWords.isEmpty()) {
            hotWords.addAll(bisphyHotWords);
        }
        if (!ibisphyAds.isEmpty()) {
            ads.addAll(ibisphyAds);
        }
    }

    /**
     * Builds a two-level picker. Each key of the area map becomes a top-level item (value1 = key),
     * and each of its sub-areas becomes a sub-item with value1 = sub-area and value2 = parent key.
     * Top-level order follows the HashMap key set, which has no defined order.
     */
    public ArrayList<ListInfoItem> buildAreaItems() {
        HashMap<String, ArrayList<String>> areas = HomeDataController.getEcommerceAreaInfo(context).getAreaInfo();
        Set<String> areaIds = areas.keySet();
        ArrayList<ListInfoItem> areaItems = new ArrayList<>();

        for (String id : areaIds) {
            ListInfoItem item = new ListInfoItem();
            item.isSelect = false;
            item.value1 = id;
            item.subItems = new ArrayList<>();

            ArrayList<String> subAreas = areas.get(item.value1);

            for (String subId : subAreas) {
                ListInfoItem subItem = new ListInfoItem();
                subItem.isSelect = false;
                subItem.value1 = subId;
                subItem.value2 = item.value1 ;

                item.subItems.add(subItem);
            }

            areaItems.add(item);
        }
        return areaItems;
    }

    /**
     * Expects a sub-item from buildAreaItems, reading value2 as the province and value1 as the
     * city.
     */
    public void saveLocation(ListInfoItem selectedItem) {
        if (null == selectedItem) {
            return ;
        }

        province = selectedItem.getValue2() ;
        city = selectedItem.getValue1() ;

        // The fields above are updated even if one is empty, but the location is saved through
        // AppHelper only when both are non-empty.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            MDLLocationInfo locationInfo = new MDLLocationInfo() ;
            locationInfo.setProvince(province);
            locationInfo.setCity(city);
            AppHelper.saveLocationInfo(context, locationInfo) ;
        }
    }
}
