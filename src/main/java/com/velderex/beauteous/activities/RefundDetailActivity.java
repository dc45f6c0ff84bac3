/*
 * Loads one order by the id in the KEY_ORDER_ID extra and shows its refund progress. The screen
 * has a status banner, labelled times and the refund's amount, type, reason, id and apply time.
 * onCreate builds a request tag for this instance, sets up the header and retry tip, then calls
 * loadOrder. The content stays hidden until bindRefund runs on a good response. The refund status
 * code picks which views, icons, texts and times are filled.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.RefundObject;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.OrderInfoResponseNew;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.TextSpan;
import com.qiyukf.unicorn.R;

/**
 * 退款详情
 *
 */
public class RefundDetailActivity extends BaseActivity {
    
    NoDataTipView noDataTip;
    /**
     * Built from this instance's hashCode plus the class name, so cancelling by this tag affects
     * only this screen's requests.
     */
    String requestTag;
    
    protected void bindRefund(OrderObject order) {
        // The content layout first becomes visible here, once an order has been received.
        findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
        
        View timeLine = (View)findViewById(R.id.timeLine);
        
        // 退款状态
        ImageView iconView = (ImageView)findViewById(R.id.iconView);
        TextView tipView1 = (TextView)findViewById(R.id.tipView1);
        TextView timeView1 = (TextView)findViewById(R.id.timeView1);
        TextView subLable1 = (TextView)findViewById(R.id.subLable1);
        TextView subTimeView1 = (TextView)findViewById(R.id.subTimeView1);
        TextView subLable2 = (TextView)findViewById(R.id.subLable2);
        TextView subTimeView2 = (TextView)findViewById(R.id.subTimeView2);
        TextView tipView2 = (TextView)findViewById(R.id.tipView2);
        
        // 退款内容
        TextView moneyView = (TextView)findViewById(R.id.moneyView);
        TextView typeView = (TextView)findViewById(R.id.typeView);
        TextView reasonView = (TextView)findViewById(R.id.reasonView);
        TextView logisticsView = (TextView)findViewById(R.id.logisticsView);
        TextView apllyTimeView = (TextView)findViewById(R.id.apllyTimeView);
       
        TextView updateTimeView = (TextView)findViewById(R.id.updateTimeView);
        View phoneLayout = (View)findViewById(R.id.phoneLayout);
        
        // getRefund must return a refund here; its status chooses the branch below.
        RefundObject refund = order.getRefund();
        int status = refund.getStatus();
        
        // The amount is joined directly with the money unit string.
        moneyView.setText(refund.getMoney() + getString(R.string.unit_money));
        typeView.setText(refund.getType());
        reasonView.setText(refund.getRefundReason());
        // logisticsView is filled with the refund id converted to text.
        logisticsView.setText(refund.getId() + "");
        apllyTimeView.setText(AppUtils.formatTime(refund.getCreateTime()));

        // Only statuses 0, 1, 2 and -1 are handled. Any other status leaves the banner and
        // timeline views as laid out, and only the fields filled above change.
        switch (status) {
        case 0:
            // Status 0 hides the timeline and phone row and makes the top time invisible while
            // keeping its space. Only the apply time appears, under the first sub-label.
            timeLine.setVisibility(View.GONE);
            
            phoneLayout.setVisibility(View.GONE);
            
            iconView.setImageResource(R.drawable.progress_icon);
            tipView1.setText(R.string.wait_refund_deal);
            tipView2.setText(R.string.service_will_recall_shortly);
            timeView1.setVisibility(View.INVISIBLE);
            subLable1.setText(R.string.app_for_refund_lable);
            subTimeView1.setText(AppUtils.formatTime(refund.getCreateTime()));
            break;
            
        // Status 1 shows the phone row, the audit time as the top time and the update time.
        case 1:
            timeLine.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            
            iconView.setImageResource(R.drawable.refund_dealed);
            tipView1.setText(R.string.refund_success);
            timeView1.setText(AppUtils.formatTime(refund.getAuditTime()));
            
            updateTimeView.setText(AppUtils.formatTime(refund.getUpdateTime()));
            
            String tip1 = getString(R.string.question_brief_assist);
            SpannableString sp = new SpannableString(tip1);
            TextSpan span = new TextSpan(getActivity());
            span.setLinkColor(getResources().getColor(R.color.color_48cb9f));
            // The span covers the first seven characters, so this string must be at least seven
            // characters long or setSpan throws IndexOutOfBoundsException.
            sp.setSpan(span, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView2.setText(sp);
            subLable1.setText(R.string.app_for_refund_lable);
            subTimeView1.setText(AppUtils.formatTime(refund.getCreateTime()));
            break;
            
        case 2:
            // Status 2 is the only case that shows the timeline. The apply time moves to the
            // second row, the audit time goes to the first row, and the finish time goes at the
            // top.
            timeLine.setVisibility(View.VISIBLE);
            tipView1.setText(R.string.refund_had_finished);
            phoneLayout.setVisibility(View.VISIBLE);
            
            updateTimeView.setText(AppUtils.formatTime(refund.getUpdateTime()));
            
            subLable2.setText(R.string.app_for_refund_lable);
            subTimeView2.setText(AppUtils.formatTime(refund.getCreateTime()));
            subLable1.setText(R.string.question_brief_assist);
            subTimeView1.setText(AppUtils.formatTime(refund.getAuditTime()));

            iconView.setImageResource(R.drawable.refund_dealed);
            timeView1.setText(AppUtils.formatTime(refund.getFinishTime()));
            
            String tip2 = getString(R.string.refund_finished_tip);
            SpannableString sp2 = new SpannableString(tip2);
            TextSpan span2 = new TextSpan(getActivity());
            span2.setLinkColor(getResources().getColor(R.color.color_48cb9f));
            // The span covers the first three characters of the finished tip.
            sp2.setSpan(span2, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView2.setText(sp2);
            
            break;
            
        // Status -1 shows the audit time at the top and appends the fail reason after the fixed
        // label.
        case -1:
            phoneLayout.setVisibility(View.VISIBLE);
            timeLine.setVisibility(View.GONE);

            iconView.setImageResource(R.drawable.progress_icon);
            updateTimeView.setText(AppUtils.formatTime(refund.getUpdateTime()));

            tipView1.setText(R.string.refund_failed);
            timeView1.setText(AppUtils.formatTime(refund.getAuditTime()));
            
            String tip3 = getString(R.string.refund_failed_reason) + refund.getFailReason();
            SpannableString sp3 = new SpannableString(tip3);
            TextSpan span3 = new TextSpan(getActivity());
            span3.setLinkColor(getResources().getColor(R.color.color_e8714f));
            // The span covers the first five characters of the combined text, so a label shorter
            // than five characters would run into the reason.
            sp3.setSpan(span3, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView2.setText(sp3);
            subLable1.setText(R.string.app_for_refund_lable);
            subTimeView1.setText(AppUtils.formatTime(refund.getCreateTime()));
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The tag is made before loadOrder runs, because loadOrder cancels and tags requests with
        // it.
        requestTag = hashCode() + RefundDetailActivity.class.getSimpleName();
        
        setContentView(R.layout.refund_detail_activity);
        initHeader();
        
        loadOrder();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any request still pending under this screen's tag is cancelled.
        RequestQueueHelper.cancelRequests(requestTag);
    }
    
    protected void initHeader() {
        ItemViewHolder header = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        header.setLeftIcon(R.drawable.btn_back_selector);
        header.setLeftClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        header.showHeaderTextRes(R.string.refund_detail);
        
        findViewById(R.id.questionView).setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                ECForwardController.toRefundHelpPageWithProxy(getActivity());
            }
        });
        
        // The content is hidden until bindRefund shows it.
        findViewById(R.id.content_layout).setVisibility(View.INVISIBLE);
        
        noDataTip = (NoDataTipView) findViewById(R.id.noDataView);
        
        noDataTip.setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                // Tapping the tip hides it and reloads the order.
                noDataTip.setVisibility(View.INVISIBLE);
                loadOrder();
            }
        });
    }
    
    protected void loadOrder() {
        // Cancelling earlier requests first keeps at most one request in flight, so a retry cannot
        // bind twice.
        RequestQueueHelper.cancelRequests(requestTag);
        
        if (AppUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            
            JsonRequest request = new JsonRequest(getActivity(), ApiUrls.ShopApiUrls.getOrderInfoUrl(getIntent().getStringExtra("KEY_ORDER_ID")), new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    String json = (String)response;
                    // Responses that arrive after the activity starts finishing are dropped.
                    if (!isFinishing()) {
                        
                        dismissLoading();
                        OrderInfoResponseNew r = com.velderex.beauteous.json.AppUtils.fromJson(json, OrderInfoResponseNew.class);
                        if (r.isOk()) {
                            OrderObject order = r.getObj();
                            bindRefund(order);
                            
                        } else {
                            // On a non-ok reply only the message is shown; the content stays
                            // hidden and the retry tip is not shown.
                            showMessage(r.getMessage());
                        }
                    }
                }
                
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    // After the finishing check, the loading view is dismissed, a toast is shown
                    // and tip state 2 appears, whose tap reloads the order.
                    if (isFinishing()) return;
                    
                    dismissLoading();
                    showToast(R.string.error_network_exception);
                    
                    noDataTip.showTip(2);
                }
            });
            
            request.setTag(requestTag);
            
            RequestQueueHelper.requestQueue.add(request);
            
        } else {
            // When offline, no loading view is shown; the toast and the same retry tip are shown
            // instead.
            showToast(R.string.error_has_not_network);
            
            noDataTip.showTip(2);
        }
    }

}
