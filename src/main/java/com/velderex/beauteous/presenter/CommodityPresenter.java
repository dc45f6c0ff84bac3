/*
 * Drives a product detail screen: loadDetail fetches the commodity, and its success chains into
 * loadSkus. Only after both responses are stored does buildItemList turn them into a flat list of
 * typed GridLayoutItem rows for a CommodityView. The presenter owns that row list and edits it in
 * place when the user switches between the rich-text blocks or expands the doctor rows, then asks
 * the view to redraw. The SKU selection lives in stockInfo; it can be auto-picked when there is at
 * most one SKU, and it is checked against sk timing and inventory before stock detail opens.
 * setView must be called before loading, since the network callbacks check isViewFinishing before
 * updating the view.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.GridLayoutItem;
import com.velderex.beauteous.api.ApiUrls.ShopApiUrls;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.LikesCache;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.RichTextPicObject;
import com.velderex.beauteous.datamodels.ShareInfo;
import com.velderex.beauteous.datamodels.ecommerce.BuyKnowObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.FavorItemObject;
import com.velderex.beauteous.datamodels.ecommerce.SkObject;
import com.velderex.beauteous.datamodels.ecommerce.SkusInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.SpecialServiceObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInventoryObject;
import com.velderex.beauteous.datamodels.ecommerce.StockNumberObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.net.SkusRequest;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.CommodityDetailResponse;
import com.velderex.beauteous.response.SkusInfoResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.network.result.TimedResult;
import com.qiyukf.unicorn.R;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodityPresenter {
    /**
     * Rows currently shown, in display order. buildItemList rebuilds them, switchTab,
     * toggleDoctorList and addRecommendItems then edit them in place, and showItems receives this
     * list itself, not a copy.
     */
    protected ArrayList<GridLayoutItem> items = new ArrayList<GridLayoutItem>();
    /**
     * Set only after the first successful SKU load; refresh does nothing until then.
     */
    protected boolean loaded = false;
    /**
     * Row blocks for the two rich-text sections, built by buildRichTextItems; at most one of them
     * is spliced into items at a time.
     */
    protected ArrayList<GridLayoutItem> productDetailItems = new ArrayList<GridLayoutItem>();
    protected ArrayList<GridLayoutItem> usualProblemItems = new ArrayList<GridLayoutItem>();
    /**
     * Source for the rows added by addRecommendItems; when it is empty no recommendation rows are
     * added.
     */
    protected ArrayList<CommodityObject> relatedCommodities = new ArrayList<CommodityObject>();
    /**
     * When true, the matching rich-text block is built in full; when false, it is cut off by a
     * weight limit and ends in a show-more row.
     */
    protected boolean showProductDetail = false;
    protected boolean showUsualProblem= false;
    /**
     * Once true, loadSkus skips the recommendation request.
     */
    protected boolean stockRequested= false;
    CommodityView view;
    Context context;
    /**
     * Server timestamp from the last SKU response, compared against sk times in getSkStatus.
     */
    long serverTime = 0;
    CommodityData commodityData = new CommodityData();
    /**
     * Currently selected SKU, or null. The view sets it through setStockInfo, handleSkusResponse
     * may auto-pick it, and updateStockSelection clears it when it has no stock.
     */
    private StockInfoObject stockInfo;
    /**
     * Favourite state captured at construction; syncCollect compares it with the cache.
     */
    boolean collected = false;
    protected long commodityId;
    /**
     * Counts rows as they are built; it stays -1 until the first build.
     */
    int itemCount = -1;
    /**
     * A value of 0 makes switchTab use the product-detail block; any other value selects the
     * usual-problem block.
     */
    int selectedTab = 0;
    /**
     * Per-instance part of the tag put on this presenter's detail request.
     */
    int tag;
    /**
     * Keeps the stock_detail analytics event to one report per presenter, even across reloads.
     */
    boolean statsReported = false;

    /**
     * Screen callbacks the presenter drives. showLoadError receives -999 with no network, -100 on
     * a network error and -1 when the server rejects the detail request. showTab receives the
     * index of the rich-text divider row, or -1.
     */
    public interface CommodityView {

        public void showLoadError(int type, String errorMsg);

        public void refreshList();

        public void showShare(ShareInfo shareInfo);

        public void clearStock();

        public void showTab(int index, boolean animate);

        public void showStockDetail(CommodityObject commodity, StockInfoObject stockObject);

        public void showHeadPhotos(ArrayList<PicObject> photos);

        public void showItems(ArrayList<GridLayoutItem> items, long serverTime);

        public void showStock(StockInfoObject stock);

        public void showMessage(String message);

        public void showLoading(boolean show, String message);

        public boolean isDetached();

        public void onFavorChanged();

        public void showToast(String message);

        public void showSpecDialog();

        public void showHint(int resId);
    }

    /**
     * Captures the current favourite state and a hashCode-based tag; no request is sent until
     * loadDetail is called.
     */
    public CommodityPresenter(Context context, long commodityId) {
        this.context = context;
        this.commodityId = commodityId;
        this.collected = LikesCache.isCommodityCollected(commodityId);
        this.tag = this.hashCode();
        loaded = false;
    }

    public void setShowUsualProblem (boolean visible) {
        showUsualProblem= visible;
    }

    public void setShowProductDetail (boolean visible) {
        showProductDetail = visible;
    }
    
    /**
     * Flips the favourite state that LikesCache reports at call time, not the cached collected
     * field. The toast appears before the request goes out. The cache is changed and persisted
     * only when the server answers with an ok result, so a failure leaves the local state
     * unchanged.
     */
    public void toggleCollect() {


        if (!AppUtils.isNetworkAvailable(context)) {
            if (view!= null) {
                view.showHint(R.string.error_has_not_network);
            }
            return;
        }

        final long id = commodityId;

        // Captured as final so the callbacks act on the state the request was chosen for, even if
        // the cache changes while the request is in flight.
        final boolean isCollected = LikesCache.isCommodityCollected(id);

        String message;
        String url;
        if (isCollected) {
            message = context.getString(R.string.progress_hint_cancel_collection);
            url = ShopApiUrls.getUnstowStockUrl(id);
        }
        else {
            message = context.getString(R.string.progress_hint_collection);
            url = ShopApiUrls.getStowStockUrl(id);
        }
        if (view != null) {
            view.showToast(message);
        }

        ApiRequest req = new ApiRequest(context, url,  new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                String reqStr = (String) o;
                // Past this check the view is non-null and attached, so the calls below need no
                // null checks.
                if (isViewFinishing()) {
                    return;
                }
                BasicResponse result = com.velderex.beauteous.json.AppUtils.fromJson(reqStr, BasicResponse.class);
                if (result.isOk()) {

                    if (isCollected) {
                        LikesCache.removeCommodityId(commodityId);
                        LikesCache.persistCommodityIds(context);

                        view.showHint(R.string.hint_cancel_collect);
                    }
                    else {
                        LikesCache.addCommodityId(commodityId);
                        LikesCache.persistCommodityIds(context);
                        view.showHint(R.string.hint_success_collect);
                    }
                    view.refreshList();
                } else {
                    view.showMessage(result.getMessage());
                }

            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (isViewFinishing()) {
                    return;
                }
                // A network failure only shows a hint; the favourite state is left as it was.
                view.showHint(R.string.error_network_exception);
            }
        });

        req.send();
        RequestQueueHelper.requestQueue.add(req);
    }

    /**
     * Inserts a type 13 header row and at most two type 14 commodity rows just before the last row
     * of items, which buildItemList makes the type 16 end row. For five commodities this adds
     * three rows, with the second commodity marked with a bottom line; for one commodity it adds
     * two rows. items must be non-empty, since the insertion index is size() - 1.
     */
    void addRecommendItems(ArrayList<CommodityObject> commodities) {
        if (commodities.isEmpty()) {
            return;
        }
        ArrayList<GridLayoutItem> recommendCommodityItems = new ArrayList<GridLayoutItem>();
        LayoutBaseItem layoutBaseItem = new GridLayoutItem();
        layoutBaseItem.setType(13);
        layoutBaseItem.setmObject(commodityData);
        recommendCommodityItems.add((GridLayoutItem) layoutBaseItem);
        int commodityAddCount = 2;
        if (commodities.size() <= 2){
            commodityAddCount = commodities.size();
        }
        for (int i=0;i<commodityAddCount;i++){
            LayoutBaseItem layoutBaseItem2 = new GridLayoutItem();
            CommodityObject recommendCommodityObject = commodities.get(i);
            layoutBaseItem2.setType(14);
            layoutBaseItem2.setmObject(recommendCommodityObject);
            if (i == commodityAddCount -1){
                layoutBaseItem2.setShowBottomLine(true);
            }
            recommendCommodityItems.add((GridLayoutItem) layoutBaseItem2);
        }
        items.addAll(items.size() - 1, recommendCommodityItems);
    }

    /**
     * Rebuilds items from commodityData, so commodity and skusInfo must both be set, and the
     * commodity's doctor, purchase-note and rich-text lists must be non-null. The rows come in
     * this order: types 0 and 1, optional 2, optional 3, 4, the doctor rows, divider 15, one
     * rich-text block, optional 12, end row 16, then the recommendations. Rows that show
     * commodity-wide data carry commodityData as their object, so the view can read both halves.
     */
    protected void buildItemList() {
        items.clear();
        itemCount = 0;
        
        LayoutBaseItem header = new GridLayoutItem();
        header.setType(0);
        header.setmObject(commodityData);
        items.add((GridLayoutItem) header);
        itemCount += 1;

        LayoutBaseItem titleInfo = new GridLayoutItem();
        titleInfo.setType(1);
        titleInfo.setmObject(commodityData);
        items.add((GridLayoutItem) titleInfo);
        itemCount += 1;

        ArrayList<SpecialServiceObject> specialServices = commodityData.commodity.getSpecialServices();
        ArrayList<FavorItemObject> favors = commodityData.skusInfo.getFavors();
        // The type 2 row appears when either list has entries; a null list counts as empty.
        if ((specialServices != null && !specialServices.isEmpty()) || (favors != null && !favors.isEmpty())) {
            LayoutBaseItem specialSessView = new GridLayoutItem();
            specialSessView.setType(2);
            specialSessView.setmObject(commodityData);
            items.add((GridLayoutItem) specialSessView);
            itemCount += 1;
        }

        StockNumberObject stockNum = commodityData.commodity.getStockNum();
        if (stockNum!= null && stockNum.getExperienceNum() > 0) {
            LayoutBaseItem num = new GridLayoutItem();
            num.setType(3);
            num.setmObject(commodityData);
            items.add((GridLayoutItem) num);
            itemCount += 1;
        }

        LayoutBaseItem location = new GridLayoutItem();
        location.setType(4);
        location.setmObject(commodityData);
        items.add((GridLayoutItem) location);
        itemCount += 1;

        // Doctor rows reuse the height field as a flag. A value of 1 marks a row with nothing to
        // expand, and 0 marks the first of several doctors in the collapsed state;
        // toggleDoctorList reads and flips this flag.
        ArrayList doctors = commodityData.commodity.getDoctors();
        final int oneDoctorLayoutIndex = 1;
        final int moreDoctorLayoutIndex = 0;
        int doctorCount = commodityData.commodity.getDoctors().size();
        if (doctorCount > 0) {
            LayoutBaseItem title = new GridLayoutItem();
            title.setType(5);
            title.setmObject(commodityData);
            items.add((GridLayoutItem) title);
            itemCount += 1;

            // With several doctors, only the first is added now, followed by the type 7 row that
            // toggleDoctorList uses as its insertion anchor.
            if (doctorCount == 1) {
                GridLayoutItem docInfo = new GridLayoutItem();
                docInfo.setType(6);
                docInfo.setmObject(doctors.get(0));
                docInfo.height = oneDoctorLayoutIndex;
                items.add(docInfo);
                itemCount += 1;
            }
            else {
                GridLayoutItem docInfo = new GridLayoutItem();
                docInfo.setType(6);
                docInfo.setmObject(doctors.get(0));
                docInfo.height = moreDoctorLayoutIndex;
                items.add(docInfo);
                itemCount += 1;

                LayoutBaseItem btnView = new GridLayoutItem();
                btnView.setType(7);
                btnView.setmObject(commodityData);
                items.add((GridLayoutItem) btnView);
                itemCount += 1;
            }
        }

        LayoutBaseItem divider = new GridLayoutItem();
        divider.setType(15);
        items.add((GridLayoutItem) divider);
        itemCount += 1;

        ArrayList<RichTextPicObject> productDetailList = commodityData.commodity.getProductDetail();
        ArrayList<RichTextPicObject> usualProblemList = commodityData.commodity.getUsualProblem();

        // Both blocks are rebuilt, but only one is spliced in: product detail when it has rows,
        // usual problems otherwise. switchTab swaps them later.
        buildRichTextItems(productDetailList, productDetailItems, showProductDetail, true);
        buildRichTextItems(usualProblemList, usualProblemItems, showUsualProblem, false);

        if (!productDetailItems.isEmpty()) {
            this.items.addAll(productDetailItems);
        }
        else if (!usualProblemItems.isEmpty()) {
            this.items.addAll(usualProblemItems);
        }

        // getPurchaseNote must return a non-null list; the row carries the whole note list as its
        // object rather than commodityData.
        ArrayList<BuyKnowObject> purchaseKnowList = commodityData.commodity.getPurchaseNote();
        if (!purchaseKnowList.isEmpty()) {
            LayoutBaseItem knowList = new GridLayoutItem();
            knowList.setType(12);
            knowList.setmObject(purchaseKnowList);
            items.add((GridLayoutItem) knowList);
            itemCount += 1;
        }
        // The end row is not counted in itemCount. It must be the last row when addRecommendItems
        // runs, because the recommendations are inserted before it.
        LayoutBaseItem endTip = new GridLayoutItem();
        endTip.setType(16);
        items.add((GridLayoutItem) endTip);
        addRecommendItems(relatedCommodities);
    }

    public CommodityObject getCommodity() {
        return this.commodityData.commodity;
    }

    public ArrayList<ContactObject> getContacts() {
        return this.commodityData.commodity.getContacts();
    }


    public long getServerTime() {
        return serverTime;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Combines the per-instance tag with the class name, so each presenter instance tags its
     * detail requests differently.
     */
    protected String getRequestTag() {
        return tag + CommodityPresenter.class.getSimpleName();
    }


    public CommodityData getCommodityData() {
        return this.commodityData;
    }

    public long getCommodityId() {
        return commodityId;
    }


    public ArrayList<GridLayoutItem> getUsualProblemItems() {
        return usualProblemItems;
    }

    public ArrayList<GridLayoutItem> getProductDetailItems() {
        return productDetailItems;
    }

    public StockInfoObject getStockInfo() {
        return stockInfo;
    }

    /**
     * Starts the load chain: the detail request, then handleDetailResponse, then loadSkus, then
     * row building. Without a network, only the -999 error is shown and nothing is requested.
     */
    public void loadDetail() {
        if (!AppUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view.showLoadError(-999,null);
            }
            return;
        }
        if (view != null) {
            view.showLoading(true, null);
        }

        // Requests under this presenter's tag are passed to cancelRequests first; only the detail
        // request carries that tag, set below.
        RequestQueueHelper.cancelRequests(getRequestTag());
        JsonRequest request = new JsonRequest(context,
                ShopApiUrls.getStockUrl(commodityId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        String content = (String) o;
                        CommodityDetailResponse response = DebugLog.parse("onResponse :",
                                content, content, CommodityDetailResponse.class);
                        // The analytics event fires on the first detail response only, before the
                        // result is checked.
                        if (!statsReported) {
                            AnalyticsHelper.trackEvent(context, "stock_detail");
                            statsReported = true;
                        }
                        handleDetailResponse(response);
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        if (isViewFinishing()) {
                            return;
                        }
                        view.showLoadError(-100,null);
                    }
                }
        );

        request.setTag(getRequestTag());
        RequestQueueHelper.requestQueue.add(request);
    }

    /**
     * Fetches SKU data wrapped in a TimedResult whose time becomes serverTime, so sk status is
     * judged against the server's clock. On an ok result the order matters: skusInfo is stored
     * first, handleSkusResponse may auto-select a SKU, updateStockSelection drops a selection with
     * no stock, and only then are rows built and shown. commodityData.commodity must already be
     * set, which handleDetailResponse ensures.
     */
    public void loadSkus() {
        SkusRequest request = new SkusRequest(context,
                ShopApiUrls.getSkusUrl(commodityId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        TimedResult object = (TimedResult) o;
                        if (isViewFinishing()) {
                            return;
                        }

                        // Parsing and the serverTime update happen only after the view check, so a
                        // response that arrives after detachment leaves the presenter's state
                        // untouched.
                        SkusInfoResponse response = com.velderex.beauteous.json.AppUtils
                                .fromJson(object.getContent(),
                                        SkusInfoResponse.class);
                        serverTime = object.getTime();
                        if (response.isOk()) {
                            commodityData.skusInfo = response.getObj();

                            handleSkusResponse(response);
                            updateStockSelection();
                            buildItemList();
                            // Skipped when offline or once stockRequested is set;
                            // CommodityListCallback handles the response, not this method.
                            if (!stockRequested && AppUtils.isNetworkAvailable(context)) {
                                JsonRequest recommendCommodityRequest = new JsonRequest(context, ShopApiUrls.getRecommendStocksUrl(commodityId),
                                        new CommodityListCallback(CommodityPresenter.this));
                                RequestQueueHelper.requestQueue.add(recommendCommodityRequest);
                            }
                            if (commodityData.commodity.getHeadPhotoes() != null) {
                                view.showHeadPhotos(commodityData.commodity.getHeadPhotoes());
                            }
                            view.showItems(items, serverTime);

                            // loaded is set only here, after the rows are shown, which lets
                            // refresh run.
                            loaded = true;
                        } else {
                            if (view != null) {
                                view.showMessage(response.getMessage());
                            }
                        }

                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (isViewFinishing()) {
                    return;
                }
                if (view != null) {
                    view.showHint(R.string.hint_load_stock_failed);
                }
            }
        });
        RequestQueueHelper.requestQueue.add(request);
    }

    /**
     * Reloads only the SKU data and reuses the stored commodity; a call before the first
     * successful load is ignored.
     */
    public void refresh() {
        if (loaded) {
            if (view != null) {
                view.showLoading(true, null);
            }
            loadSkus();
        }
    }

    /**
     * Builds share text from the SKU price range, the original price and the hospital name.
     * Example: a sale min and max of 199 both use commodity_sale_one_price with 199, while min 99
     * and max 199 use commodity_sale_price with 99. An original price of 299 then appends
     * commodity_original_price_format; that part is skipped when the original equals the sale
     * minimum. skusInfo must be set whenever commodity is.
     */
    public void share() {
        if (commodityData.commodity == null) {
            return;
        }
        ShareInfo resultData = new ShareInfo();
        String title = commodityData.commodity.getTitle();

        int salePriceMin = commodityData.skusInfo.getSalePrice();
        int salePriceMax = commodityData.skusInfo.getSalePriceMax();
        int origPrice = commodityData.skusInfo.getOrigPrice();
        StringBuffer contentBuff = new StringBuffer();
        if (salePriceMin == salePriceMax) {
            contentBuff.append(context.getString(R.string.commodity_sale_one_price, salePriceMin));
        } else {
            contentBuff.append(context.getString(R.string.commodity_sale_price, salePriceMin));
        }
        if (origPrice != salePriceMin) {
            contentBuff.append(context.getString(R.string.commodity_original_price_format, origPrice));
        }
        if (commodityData.commodity.getHospital() != null) {
            // A full-width comma separates the hospital name from the price text.
            contentBuff.append("，");
            contentBuff.append(commodityData.commodity.getHospital().getHospitalName());
        }
        // With no head photos, the image stays an empty string.
        String imagePic = "";
        ArrayList<PicObject> headPhotoList = commodityData.commodity.getHeadPhotoes();
        if (headPhotoList != null && !headPhotoList.isEmpty()) {
            imagePic = headPhotoList.get(0).getUrl();
        }
        String content = contentBuff.toString();
        resultData.content = content;
        resultData.id = commodityData.commodity.getStockId();
        resultData.imagePic = imagePic;
        resultData.title = title;
        resultData.type = 5;

        if (view != null) {
            view.showShare(resultData);
        }
    }

    /**
     * True when any contact has type 4; false when the commodity or its contact list is null.
     */
    public boolean hasConsultContact() {
        CommodityObject commodity = commodityData.commodity;
        if (commodity != null) {
            ArrayList<ContactObject> contacts = commodity.getContacts();
            if (contacts != null) {
                boolean hasConsult = false;
                for (ContactObject contact : contacts) {
                    if (contact.getType() == 4) {
                        hasConsult = true;
                        break;
                    }
                }
                return hasConsult;
            }
        }
        return false;
    }

    /**
     * Validates the current selection before stock detail opens. With no selection, the user is
     * sent to the spec dialog. A selection with no stock stops with a sold-out hint. While in sk,
     * if the selection has an sk variant, that variant is opened only when its inventory is of
     * another type, or of type 0 with a positive surplus. An sk variant without inventory goes to
     * showStock instead, and so does the plain selection when the sk surplus is zero or less.
     */
    public void checkStockAndGo() {
        if (this.stockInfo == null) {
            if (view!= null) {
                view.showHint(R.string.commodity_status_nostock);
                view.showSpecDialog();
            }
        }
        else {
            int skStatus = getSkStatus(serverTime, commodityData.skusInfo.getSk());
            boolean inSk = (skStatus == 2);
            ArrayList<StockInfoObject> skuList = commodityData.skusInfo.getSkus();
            if (isOutOfStock(inSk, this.stockInfo)) {
                if (view!= null) {
                    view.showHint(R.string.error_commodity_sold_out);
                }
                return;
            }
            StockInfoObject skSku = this.stockInfo.getSkSku();
            StockInfoObject targetStockObject = this.stockInfo;
            if (skSku != null && inSk) {
                StockInventoryObject inventory = skSku.getInventory();
                if (inventory == null) {
                    if (view != null) {
                        view.showStock(skSku);
                    }
                    return;
                }else {
                    int type = inventory.getType();
                    if (type == 0) {
                        int surplus = inventory.getSurplus();
                        if (surplus <= 0) {//库存不足
                            if (view != null) {
                                view.showStock(targetStockObject);
                            }
                            return;
                        }
                        // Only a type 0 inventory with stock switches the target; for other
                        // inventory types the plain selection is opened.
                        targetStockObject = skSku;
                    }
                }
            }
            openStockDetail(targetStockObject);
        }
    }


    /**
     * Classifies now against the sk notice, begin and end times: 2 from begin through end
     * inclusive, 1 from notice up to begin, 3 after end, 4 before notice. Example with notice 100,
     * begin 200 and end 300: now 250 gives 2, 150 gives 1, 350 gives 3 and 50 gives 4. Every value
     * of now falls into one of the four branches, so 0 comes back only when sk is null. Callers
     * treat only 2 as in sk.
     */
    public static int getSkStatus(long now, SkObject sk) {

        int status = 0;
        if (sk != null) {
            int nt = sk.getNoticeTime();// 开始预约时间
            int bt = sk.getBeginTime();// 开始秒杀时间
            int et = sk.getEndTime();// 秒杀结束时间
            if (now >= bt && now <= et) {
                status = 2;// 秒杀开始
            } else if (now >= nt && now < bt) {
                status = 1;// 通知时间，还未开始秒杀
            } else if (now > et) {
                status = 3;// 超过秒杀时间，高于结束时间
            } else if (now < nt) {
                status = 4;// 不到秒杀时间，低于开始时间
            }
        }
        return status;
    }

    /**
     * Re-checks the selection after new SKU data arrives. While the status is 2, the sk variant is
     * checked if one exists; otherwise the selection itself is checked. If isOutOfStock reports no
     * stock for it, the selection is dropped and the view is told to clear it.
     */
    protected void updateStockSelection() {

        if (this.stockInfo == null) {
            if (view != null) {
                view.clearStock();
            }
        }
        else {
            SkObject sk = commodityData.skusInfo.getSk();
            int skStatus = getSkStatus(serverTime, sk);

            boolean inSk = skStatus == 2;

            StockInfoObject targetStockInfo = null;
            StockInfoObject currStock = this.stockInfo;

            if (currStock == null) {
                targetStockInfo = null;
            }
            else {
                boolean skSelected = getSkStatus(serverTime, sk) == 2;

                targetStockInfo = currStock.getSkSku();
                if (targetStockInfo == null || !skSelected) {
                    targetStockInfo = currStock;
                }
            }

            if (isOutOfStock(inSk, targetStockInfo)) {
                this.stockInfo = null;
                if (view != null) {
                    view.clearStock();
                }
            }
        }
    }

    /**
     * Treats a missing view like a detached one, so callbacks that pass this check can use view
     * directly.
     */
    protected boolean isViewFinishing() {
        if (this.view != null) {
            return this.view.isDetached();
        }
        return true;
    }

    /**
     * Sums the available units: a type 0 inventory adds its surplus, any other type counts as 1,
     * and a null inventory adds nothing. The sk variant's inventory is added only while inSk.
     * Example: a base type 0 with surplus 0 and an sk variant type 0 with surplus 5 gives 5 when
     * inSk and 0 otherwise, so the item counts as out of stock outside sk. info must be non-null.
     */
    public static boolean isOutOfStock(boolean inSk, StockInfoObject info) {
        StockInfoObject skSku = info.getSkSku();
        StockInventoryObject inventory = info.getInventory();
        int count = 0;

        if (inventory != null) {
            if (info.getInventory().getType() == 0) {
                count += info.getInventory().getSurplus();
            }
            else {// 其他类型库存按1计
                count += 1;
            }
        }

        if (skSku != null && inSk) {
            if (skSku.getInventory() != null) {
                if (skSku.getInventory().getType() == 0) {
                    count += skSku.getInventory().getSurplus();
                }
                else {
                    count += 1;
                }
            }
        }
        return count == 0;
    }

    /**
     * Only the value 1 counts as sold out.
     */
    public static boolean isSoldOut(int soldOut) {
        return soldOut == 1;
    }

    /**
     * Builds the book-price label, or returns an empty string when there are no SKUs or no
     * positive price. With a selection or a single SKU, that SKU's book price is used (its sk
     * variant while in sk), capped at its sale price. With several SKUs and no selection, the
     * lowest book and sale prices across them are taken, zero book prices are skipped, and the
     * result uses the "up" format string. skusInfo must be non-null.
     */
    public static String getBookPriceText(Context context, long serverTime, SkusInfoObject skusInfo,
                                          ArrayList<StockInfoObject> skus, StockInfoObject currStock) {
        if (skus == null || skus.isEmpty()) {
            return "";
        }
        boolean inSk = getSkStatus(serverTime, skusInfo.getSk()) == 2;

        String bookPriceStr = "";
        if (currStock != null) {
            StockInfoObject skSku = currStock.getSkSku();
            StockInfoObject stock = currStock;
            if (skSku != null && inSk) {
                stock = skSku;
            }
            int bookCent = stock.getBookPriceCent();
            int saleCent = stock.getSalePriceCent();
            if (bookCent >= saleCent) {
                bookCent = saleCent;
            }
            if (bookCent > 0) {
                String bookPrice = AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(bookCent));
                bookPriceStr = context.getString(R.string.commodity_sku_bookprice_str,bookPrice);
            }
        }
        else if (skus.size() == 1) {
            StockInfoObject stockInfo = skus.get(0);
            StockInfoObject skSku = stockInfo.getSkSku();
            StockInfoObject stock = stockInfo;
            if (skSku != null && inSk) {
                stock = skSku;
            }
            int bookCent = stock.getBookPriceCent();
            int saleCent = stock.getSalePriceCent();
            if (bookCent >= saleCent) {
                bookCent = saleCent;
            }
            if (bookCent > 0) {
                String bookPrice = AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(bookCent));
                bookPriceStr = context.getString(R.string.commodity_sku_bookprice_str,bookPrice);
            }
        }
        else {
            // Example with book/sale cents of 5000/8000, 3000/6000 and 0/4000: minBookCent goes
            // 5000, then 3000, and stays 3000 because 0 is skipped. minSaleCent goes 8000, 6000,
            // 4000. Since 3000 is below 4000, 3000 cents is converted and formatted.
            int minBookCent = 0;
            int minSaleCent = 0;

            for (StockInfoObject info : skus) {
                int bookCent = 0;
                int saleCent = 0;

                StockInfoObject skSku = info.getSkSku();
                StockInfoObject stock = info;
                if (skSku != null && inSk) {
                    stock = skSku;
                }

                bookCent = stock.getBookPriceCent();
                saleCent = stock.getSalePriceCent();

                // A zero minimum is treated as unset, so a leading SKU with no book price is
                // replaced by the next one.
                if (minBookCent == 0) {
                    minBookCent = bookCent;
                }
                if (minBookCent> bookCent && bookCent > 0) {
                    minBookCent = bookCent;
                }

                if (minSaleCent == 0) {
                    minSaleCent = saleCent;
                }
                if (minSaleCent> saleCent) {
                    minSaleCent = saleCent;
                }
            }


            if (minBookCent >= minSaleCent) {
                minBookCent = minSaleCent;
            }
            if (minBookCent > 0) {
                String bookPrice = AppUtils.formatMoney(DeviceInfoUtils.centsToYuan(minBookCent));
                bookPriceStr = context.getString(R.string.commodity_sku_bookprice_up_str,bookPrice);
            }
        }
        return bookPriceStr;
    }

    /**
     * Copies the SKU-level standard title onto the commodity before handing it over; without a
     * view, neither step happens.
     */
    public void openStockDetail(StockInfoObject stockInfo) {
        if (view != null) {
            commodityData.commodity.setStandardTitle(commodityData.skusInfo.getStandardTitle());
            view.showStockDetail(commodityData.commodity, stockInfo);
        }
    }

    public void setView(CommodityView view) {
        this.view = view;
    }

    /**
     * The view sets this when the user picks a SKU; checkStockAndGo and updateStockSelection read
     * it.
     */
    public void setStockInfo(StockInfoObject stockInfo) {
        this.stockInfo = stockInfo;
    }

    public void setSelectedTab(int tab) {
        this.selectedTab = tab;
    }
    

    /**
     * On success, the commodity is stored and the SKU request starts, so SKUs are never requested
     * before the commodity exists. The failure path checks the view first because the error is
     * shown on it.
     */
    protected void handleDetailResponse(CommodityDetailResponse response) {
        if (response.isOk()) {
            CommodityObject obj = response.getObj();
            commodityData.commodity = obj;
            loadSkus();
        }
        else {
            if (isViewFinishing()) {
                return;
            }
            view.showLoadError(-1, response.getMessage());
        }
    }

    /**
     * Pair used as the object of most rows, so a row can read commodity and SKU data together; the
     * two responses replace both fields wholesale.
     */
    public static class CommodityData implements Serializable {
        public CommodityObject commodity;
        public SkusInfoObject skusInfo;
    }

    /**
     * Swaps the rich-text block in items for the selected tab. The divider index is found before
     * removal; because the divider is the first row of a block, that index also marks where the
     * new block starts. The chosen block is rebuilt only when its show-all flag is set; otherwise
     * its earlier truncated rows are reused. When no divider is present, items is left as it is
     * and showTab receives -1.
     */
    public void switchTab(boolean animate) {
        int divider = -1;
        if (selectedTab == 0) {
            for (int i = 0; i < this.items.size(); i++) {
                GridLayoutItem item = this.items.get(i);
                if (item.getType() == 8) {
                    divider = i;
                }
            }
            if (divider != -1) {
                this.items.removeAll(usualProblemItems);
                this.items.removeAll(productDetailItems);
            }
            if (showProductDetail) {
                buildRichTextItems(commodityData.commodity.getProductDetail(), productDetailItems, showProductDetail, true);
            }
            if (divider != -1) {
                this.items.addAll(divider, productDetailItems);
            }
        }
        else {
            for (int i = 0; i < this.items.size(); i++) {
                GridLayoutItem item = this.items.get(i);
                if (item.getType() == 8) {
                    divider = i;
                }

            }
            if (divider != -1) {
                this.items.removeAll(usualProblemItems);
                this.items.removeAll(productDetailItems);
            }
            if (showUsualProblem) {
                buildRichTextItems(commodityData.commodity.getUsualProblem(), usualProblemItems, showUsualProblem, false);
            }
            if (divider != -1) {
                this.items.addAll(divider, usualProblemItems);
            }
        }

        if (view != null) {
            view.showTab(divider, animate);
        }
    }


    /**
     * Every row click handed here is treated as a doctor toggle.
     */
    public void onStockItemClick(GridLayoutItem item) {
        toggleDoctorList(item);
    }

    /**
     * Expands or collapses the extra doctor rows above the type 7 anchor, using item.height as
     * state: 0 means collapsed, anything else means expanded. Expanding inserts doctors 1 to n-1
     * before the anchor, each insert pushing it down. Example with three doctors and the anchor at
     * 7: rows go in at 7 and 8, leaving the anchor at 9. Collapsing from there removes indices 7
     * to 8, and 7 is stored in item.width. With a single doctor no type 7 row exists, so the
     * method returns without changes.
     */
    public void toggleDoctorList(GridLayoutItem item){
        int type = item.height;
        int doctorTipIndex = -1;
        for (int i = 0; i < this.items.size(); i++) {
            GridLayoutItem tempItem = this.items.get(i);
            if (tempItem.getType() == 7) {
                doctorTipIndex = i;
            }
        }
        if (doctorTipIndex == -1) {
            return;
        }
        ArrayList doctors = this.commodityData.commodity.getDoctors();
        if (type == 0) {
            item.height = 1;
            for (int i=1;i<doctors.size();i++) {
                LayoutBaseItem layoutBaseItem = new GridLayoutItem();
                layoutBaseItem.setType(6);
                layoutBaseItem.setmObject(doctors.get(i));
                items.add(doctorTipIndex, (GridLayoutItem) layoutBaseItem);
                doctorTipIndex += 1;
            }
            if (view != null) {
                view.showTab(-1,false);
            }
        }
        else {
            item.height = 0;
            // Collapsing relies on the extra doctor rows sitting directly above the anchor, where
            // expanding put them.
            int startIndex = doctorTipIndex - doctors.size() +1;
            int endIndex = doctorTipIndex-1;
            ArrayList<GridLayoutItem> layoutItemList = new ArrayList<GridLayoutItem>();
            for (int i=startIndex;i<=endIndex;i++) {
                layoutItemList.add(items.get(i));
                doctorTipIndex -= 1;
            }
            item.width = doctorTipIndex;
            items.removeAll(layoutItemList);
            if (view != null) {
                view.showTab(-1,false);
            }
        }
    }

    /**
     * Fills resultItems with a type 8 divider, a type 17 row (usual-problem block only), and for
     * each section a type 9 title followed by type 10 photo rows. Unless showAll is set, each
     * photo weighs 2 for a URL and 1 for a description, summed across sections. The photo that
     * brings the total to 26 or more is left out and a type 11 show-more row ends the block.
     * Example: photos with URLs only stop after 12; photos with both a URL and a description stop
     * after 8.
     */
    protected void buildRichTextItems(ArrayList<RichTextPicObject> richTextPhotoes, ArrayList<GridLayoutItem> resultItems,
                                      boolean showAll, boolean detail) {
        // An empty source returns before clearing, so resultItems keeps whatever it held before.
        if ( richTextPhotoes.isEmpty()) {
            return;
        }

        resultItems.clear();

        LayoutBaseItem divider = new GridLayoutItem();
        divider.setType(8);
        divider.setmObject(commodityData);
        resultItems.add((GridLayoutItem) divider);
        itemCount += 1;

        if (!detail) {
            LayoutBaseItem tip = new GridLayoutItem();
            tip.setType(17);
            resultItems.add((GridLayoutItem) tip);
        }


        int count = 0;
        for (int i = 0; i < richTextPhotoes.size(); i++) {
            RichTextPicObject obj1 = richTextPhotoes.get(i);
            LayoutBaseItem richTextTitle = new GridLayoutItem();
            richTextTitle.setType(9);
            richTextTitle.setmObject(obj1.getTitle());
            resultItems.add((GridLayoutItem) richTextTitle);
            itemCount += 1;
            ArrayList<PicObject> pics1 = obj1.getPhotos();
            for (int j = 0; j < pics1.size(); j++) {
                PicObject obj2 = pics1.get(j);
                if (!TextUtils.isEmpty(obj2.getUrl())) {
                    count += 2;
                }
                if (!TextUtils.isEmpty(obj2.getDesc())) {
                    count += 1;
                }

                if (count >= 26 && !showAll) {
                        break;
                }

                LayoutBaseItem content = new GridLayoutItem();
                content.setType(10);
                // Only the final photo of the final section gets a bottom line, so a truncated
                // block never shows one.
                boolean showBottomLine = (i == richTextPhotoes.size() - 1) && (j == pics1.size() -1);
                content.setShowBottomLine(showBottomLine);
                content.setmObject(obj2);
                resultItems.add((GridLayoutItem) content);
                itemCount += 1;
            }
            if (count >= 26 && !showAll) {
                LayoutBaseItem tip = new GridLayoutItem();
                String str;
                if (detail) {
                    str = context.getString(R.string.show_more_commodity_detail);
                }
                else {
                    str = context.getString(R.string.show_more_commodity_issue);
                }
                tip.setmObject(str);
                tip.setType(11);
                resultItems.add((GridLayoutItem) tip);
                return;
            }
        }

    }

    /**
     * Auto-selects a SKU only when the item is not sold out, nothing is selected yet and there is
     * at most one SKU; with several SKUs, the selection stays null for the user to choose. It
     * reads the list from commodityData.skusInfo, which loadSkus sets before calling here. The
     * first in-stock SKU (its sk variant while in sk) is chosen, and its full-payment flag follows
     * its sale flag. When both sale and booking are enabled, the loop stops without choosing.
     */
    protected void handleSkusResponse(SkusInfoResponse response) {
        if (response.isOk()) {
            SkusInfoObject info = response.getObj();
            if (info.getSkus() == null ) {
                return;
            }
            boolean soldout = isSoldOut(info.getSoldOut());

            if (!soldout && stockInfo == null) {
                ArrayList<StockInfoObject> skuList = commodityData.skusInfo.getSkus();
                if (skuList != null && skuList.size() > 1) {
                    stockInfo = null;
                }
                else {
                    stockInfo = null;
                    int skStatus = getSkStatus(serverTime, commodityData.skusInfo.getSk());
                    boolean inSk = (skStatus == 2);

                    for (int i=0;i<skuList.size();i++) {
                        StockInfoObject stockInfoObject = skuList.get(i);
                        StockInfoObject temp = stockInfoObject.getSkSku();
                        if(temp != null && inSk) {
                            stockInfoObject = temp;
                        }
                        if (!isOutOfStock(inSk, stockInfoObject)) {
                            boolean saleEnabled = stockInfoObject.getSaleEnabled() == 1 ? true : false;
                            boolean bookEnabled = stockInfoObject.getBookEnabled() == 1 ? true : false;

                            if (saleEnabled && bookEnabled) {// 特卖和预约都开启时不自动选择
                                break;
                            }
                            if (saleEnabled) {
                                stockInfoObject.setPayFullWay(true);
                            }
                            else {
                                stockInfoObject.setPayFullWay(false);
                            }
                            stockInfo = stockInfoObject;
                            break;
                        }
                    }
                }
            }
        }
    }
    /**
     * Dispatches to ListenerRegistry when the cached favourite state differs from the one captured
     * at construction: 0 when the item is now collected, 1 when it is not. collected is never
     * updated here, so later calls dispatch again as long as the states differ.
     */
    public void syncCollect() {
        boolean isCollected = LikesCache.isCommodityCollected(commodityId);
        if (isCollected != collected) {
            ListenerRegistry.dispatchValue(isCollected ? 0 : 1, commodityId);
        }
    }
}
