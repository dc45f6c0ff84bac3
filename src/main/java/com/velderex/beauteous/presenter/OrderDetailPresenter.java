/*
 * Loads one order's detail, turns it into an ordered list of typed rows for the view, and cancels
 * the order on request. Both network calls first check for a connection and show loading. Their
 * callbacks return early when isViewDetached reports no attached view. Requests are tagged per
 * instance, so loadOrderDetail and cancelRequests can drop stale ones. The contact, doctor,
 * hospital and voucher accessors read the order cached by the last successful load.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.OrderListAdapter.OrderItem;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.OrderInfoResponseNew;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;
import com.velderex.beauteous.utils.InputViewUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * 订单presenter
 */
public class OrderDetailPresenter {
    OrderDetailView view;
    OrderObject order;
    String orderId;
    Context context;
    String requestTag = "";
    String voucherTag = "";
    /**
     * The status the caller expects. A loaded order with a different status triggers a dispatch in
     * onOrderStatusChanged.
     */
    int expectedStatus;
    ArrayList<OrderItem> items = new ArrayList<>();

    /**
     * Starts true and becomes false after a successful load or cancel; callers read and reset it
     * through the accessors.
     */
    boolean needsRefresh = true;

    public OrderDetailPresenter(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
        // Both tags derive from hashCode, so they stay distinct per instance; for example, 12345
        // gives "12345" and "123452".
        requestTag = hashCode()+"";
        voucherTag = hashCode()+"2";
    }

    public void setExpectedStatus(int expectedStatus) {
        this.expectedStatus = expectedStatus;
    }

    public void setView(OrderDetailView view){
        this.view = view;
    }

    public interface OrderDetailView{

        public boolean isDetached();
        public void onError(int code, String desc);
        public void showMessage(String message);
        public void showLoading();

        public void showItems(ArrayList<OrderItem> items);

        public void showToast(int resId);

        public void onOrderCancelled();
    }

    /**
     * A missing view counts as detached, so callbacks skip all view work when none is set.
     */
    protected boolean isViewDetached(){
        if(view != null){
            return view.isDetached();
        }
        return true;
    }

    /**
     * 加载订单详情
     *
     */
    public void loadOrderDetail() {

        // Cancels any earlier detail request first, so only the latest load delivers a result.
        RequestQueueHelper.cancelRequests(requestTag);

        if(!AppUtils.isNetworkAvailable(context)){
            // Error codes used in this class: -999 means offline, -1 means the server reply was
            // not ok, and -100 means the request failed.
            if(view != null)view.onError(-999, null);
            return;
        }

        if(view != null)view.showLoading();

        JsonRequest request = new JsonRequest(context,
                ApiUrls.ShopApiUrls.getOrderDetailUrl(orderId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        DebugLog.d("onResponse : ", (String) response);
                        if(isViewDetached())return;

                        OrderInfoResponseNew responseData = com.velderex.beauteous.json.AppUtils.fromJson((String)response, OrderInfoResponseNew.class);
                        if(responseData.isOk()){

                            order = responseData.getObj();

                            // Runs on every successful load, before the rows are built.
                            onOrderStatusChanged(order);

                            needsRefresh = false;

                            // Clearing here keeps a reload from duplicating rows.
                            items.clear();

                            // Rows are added in a fixed order by type code: a voucher row (5 with
                            // a voucher, else 12), then a goods row (0 for order type 0, else 11).
                            // Two rows, 6 and 14, follow only when a policy order exists and the
                            // status is neither 0 nor 1, then rows 6, 3, 6 and 15. For example,
                            // type 1, no voucher and status 0 give 12, 11, 6, 3, 6, 15, which is
                            // six rows; with a policy and status 2 there are eight.
                            if (null!=order.getVoucher()) {
                                OrderItem voucher = new OrderItem(0, 5, order);
                                items.add(voucher);
                            }else{
                                OrderItem voucher = new OrderItem(0, 12, order);
                                items.add(voucher);
                            }

                            OrderItem goods = new OrderItem(0, order.getType() == 0?0:11, order);
                            items.add(goods);

                            if (goods.order.getPolicyOrder() != null && goods.order.getStatus()!=1 && goods.order.getStatus() !=0) {
                                OrderItem insure = new OrderItem(0, 6, order);
                                items.add(insure);

                                OrderItem insureFee = new OrderItem(0, 14, order);
                                items.add(insureFee);
                            }

                            OrderItem status = new OrderItem(0, 6, order);
                            items.add(status);

                            OrderItem sp = new OrderItem(0, 3, order);
                            items.add(sp);

                            OrderItem note = new OrderItem(0, 6, order);
                            items.add(note);

                            OrderItem footer = new OrderItem(0, 15, order);
                            items.add(footer);

                            // The same list instance is passed every time, so the view sees it
                            // refilled in place.
                            view.showItems(items);

                        }else{
                            view.onError(-1, responseData.getMessage());
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        if(isViewDetached())return;

                        view.onError(-100, null);
                    }
                }
        );
        // The tag lets the next loadOrderDetail or cancelRequests drop this request.
        request.setTag(requestTag);
        RequestQueueHelper.requestQueue.add(request);
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void cancelRequests() {
        RequestQueueHelper.cancelRequests(requestTag);
        RequestQueueHelper.cancelRequests(voucherTag);
    }

    public OrderObject getOrder() {
        return order;
    }

    /**
     * 取消订单
     *
     */
    public void cancelOrder() {
        if(!AppUtils.isNetworkAvailable(context)){
            if(view != null)view.showToast(R.string.error_has_not_network);
            return;
        }

        if(view != null)view.showLoading();

        ApiRequest request = new ApiRequest(context, ApiUrls.ShopApiUrls.getCancelOrderUrl(orderId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        if(isViewDetached())return;

                        BasicResponse respObj = com.velderex.beauteous.json.AppUtils.fromJson((String) response, BasicResponse.class);
                        if (respObj.isOk()) {
                            view.showToast(R.string.success_order_cancelled);
                            // Reads the cached order, so cancelOrder needs a prior successful
                            // load. This is the same dispatch onOrderStatusChanged sends.
                            ListenerRegistry.dispatchText(2,order.getOrderId());
                            needsRefresh = false;
                            view.onOrderCancelled();
                        } else {
                            view.showMessage(respObj.getMessage());
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        if(isViewDetached())return;
                        view.showToast(R.string.error_network_exception);
                    }
                }
        );
        RequestQueueHelper.requestQueue.add(request);
    }

    protected void onOrderStatusChanged(OrderObject order) {
        // expectedStatus is 0 until set. A mismatch broadcasts the order id with code 2 through
        // ListenerRegistry.
        if(order.getStatus() != expectedStatus){
            ListenerRegistry.dispatchText(2,order.getOrderId());
        }
    }

    public ArrayList<ContactObject> getContacts() {
        // Returns null, not an empty list, before an order is loaded.
        if(order == null)return null;
        return order.getContacts();
    }

    public UserInfoObject getDoctorUserInfo() {
        // Unlike getContacts, this has no null check, so it needs a loaded order with sku, stock
        // and doctor present. The user is built with type 3 and the doctor's id.
        DoctorPageObject doctorPageObject = order.getSku().getStock().getDoctor();
        UserInfoObject doctor = new UserInfoObject();
        doctor.setType(3);
        doctor.setUserid(doctorPageObject.getDoctorId());
        doctor.setDoctor(doctorPageObject);
        return doctor;
    }

    public UserInfoObject getHospitalUserInfo() {
        // Same pattern as getDoctorUserInfo, with type 2 and the hospital's id.
        HospitalPageObject hospitalPageObject = order.getSku().getStock().getHospital();
        UserInfoObject hospital = new UserInfoObject();
        hospital.setType(2);
        hospital.setUserid(hospitalPageObject.getHospitalId());
        hospital.setHospital(hospitalPageObject);
        return hospital;
    }

    @Deprecated
    public ContactObject getWeixinContact(){
        if(order == null)return null;
        return order.getWeixinContact();
    }

    /**
     * True when any contact has type 4; false with no order or no contacts.
     */
    public boolean hasSpecialContact(){
        if(order == null)return false;
        ArrayList<ContactObject> contacts = order.getContacts();
        if(contacts != null){
            for(ContactObject co : contacts){
                if(co.getType() == 4){
                    return true;
                }
            }
        }
        return false;
    }

    public void onLoadingChanged(boolean loading){

    }

    public void copyVoucherCode(){
        // Needs a loaded order that has a voucher. The toast reports whether the clipboard copy
        // succeeded.
        String code = order.getVoucher().getCode();
        if(InputViewUtils.copyToClipboard(context,code)){
            if(view != null)view.showToast(R.string.success_copy_content);
        }else{
            if(view != null)view.showToast(R.string.error_copy_content);
        }
    }
}
