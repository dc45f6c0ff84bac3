/*
 * Lets the user tick one or more refund reasons from a resource array, add an optional remark, and
 * request a refund for the order passed in the intent. Checkmarks are kept in a boolean array that
 * parallels both the reasons array and the inflated rows, and each row's tag holds its index.
 * submitRefund needs at least one reason and a network connection. It joins the reasons and remark
 * into one string and posts it; on success it opens the refund detail page, notifies listeners and
 * finishes.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.OrderBtnObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.VoucherObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import org.json.JSONObject;

public class SubmitRefundActivity extends BaseActivity {

    /**
     * Loaded in onCreate; each index matches the same index in selected and the same child
     * position in reasonContainer.
     */
    String[] reasons;

    OrderObject order;

    EditText remarkEdit;

    LinearLayout reasonContainer;

    /**
     * Indicate the reason is checked or not by position
     */
    boolean[] selected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (OrderObject) getIntent().getSerializableExtra("KEY_ORDER");
        if (order == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_submit_refund);

        reasons = getResources().getStringArray(R.array.refund_reasons);
        // Sized to the reasons array so every row has a flag; Java already starts boolean arrays
        // as false, and the loop below sets that same value explicitly.
        selected = new boolean[reasons.length];

        for (int i = 0; i < reasons.length; i++) {
            selected[i] = false;
        }

        // Must run after reasons and selected are set, because it inflates one row per reason.
        initViews();

    }

    /**
     * Joins the checked reasons in array order with a full-width semicolon, then appends the
     * trimmed remark after another separator if the remark is non-empty. For example, with reasons
     * 0 and 2 checked and remark "late", the result is reasons[0]；reasons[2]；late. submitRefund
     * only calls this when at least one reason is checked.
     */
    protected String buildRefundReason() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                if (sb.length() > 0) {
                    sb.append("；");
                }
                sb.append(reasons[i]);
            }
        }

        String remark = remarkEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            sb.append("；").append(remark);
        }

        return sb.toString();
    }

    protected void initViews() {
        // Voucher and refund button are read from the order and dereferenced directly below.
        VoucherObject voucher = order.getVoucher();
        OrderBtnObject btn = order.getRefundBtn();

        TextView codeText = (TextView) this.findViewById(R.id.text_voucher_code);
        TextView moneyText = (TextView) this.findViewById(R.id.text_refund_money);
        codeText.setText(voucher.getCode());
        // The refund amount is shown as the order gives it, followed by the currency unit string.
        moneyText.setText(btn.getRefundMoney() + this.getString(R.string.simpleOrderListAdapter_rmb_unit));

        reasonContainer = (LinearLayout) this.findViewById(R.id.linear_reasons);

        for (int i = 0; i < reasons.length; i++) {
            View itemView = getLayoutInflater().inflate(R.layout.refund_reason_item_view, null);
            TextView tipText = (TextView) itemView.findViewById(R.id.text_tip);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.image_icon);
            tipText.setText(reasons[i]);
            // The row index is stored as the tag so the single shared click listener can tell
            // which reason was tapped.
            itemView.setTag(i);
            itemView.setOnClickListener(reasonClickListener);
            iconView.setImageResource(R.drawable.checkbox_nor);

            // Only the last row hides its divider; INVISIBLE keeps the row height unchanged.
            if (i == reasons.length - 1) {
                itemView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            } else {
                itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }

            reasonContainer.addView(itemView);
        }

        remarkEdit = (EditText) this.findViewById(R.id.edit_remark);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a warning once the length reaches 300 but does not shorten the text.
                if(s.length() >= 300) {
                    SubmitRefundActivity.this.showToast(R.string.remark_less_than_n_chars);
                }
            }
        });

        // 退款流程
        View helpView = this.findViewById(R.id.text_help);
        helpView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                ECForwardController.toRefundHelpPageWithProxy(SubmitRefundActivity.this.getActivity());
            }
        });

        this.findViewById(R.id.text_submit_refund).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                submitRefund();
            }
        });

        // 设置头部
        ItemViewHolder itemHolder = new ItemViewHolder(this.findViewById(R.id.relative_header_bar));
        itemHolder.showLeftIcon(R.drawable.btn_back_selector);
        itemHolder.setLeftClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        itemHolder.showHeaderTextRes(R.string.action_bar_title_submit_refund);

        // Touching the content area hides the keyboard
        this.findViewById(R.id.linear_middle).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch continue to the views underneath, so hiding the
                // keyboard does not block scrolling or taps.
                InputViewUtils.hideKeyboard(SubmitRefundActivity.this.getActivity(), SubmitRefundActivity.this.remarkEdit);
                return false;
            }
        });
    }

    /**
     * Stops at the first true flag; returns false when nothing is checked or the array is empty.
     */
    protected boolean hasSelectedReason() {
        boolean hasSelected = false;
        for (boolean v : selected) {
            if (v) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    protected void submitRefund() {
        // The id is read once here for the request URL; the body reads it again from the order.
        String orderId = order.getOrderId();
        if (!hasSelectedReason()) {
            showToast(R.string.refund_tip_choose_at_least_one);
            return;
        }
        if (AppUtils.isNetworkAvailable(getActivity())) {

            JSONObject jobj = new JSONObject();
            // A JSON failure aborts before the progress dialog is shown, so nothing is left
            // spinning.
            try {
                jobj.put("orderId", order.getOrderId());
                jobj.put("refundReason", buildRefundReason());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            this.showProgressDialog();
            ApiRequest request = new ApiRequest(getActivity(), ApiUrls.ShopApiUrls.getRefundOrderUrl(orderId), new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    // The body is treated as a String and parsed as a BasicResponse. The dialog is
                    // dismissed before the ok check, so both outcomes clear it.
                    String msg = (String) o;
                    SubmitRefundActivity.this.dismissProgressDialog();
                    BasicResponse response = com.velderex.beauteous.json.AppUtils.fromJson(msg,
                            BasicResponse.class);
                    if (response.isOk()) {
                        SubmitRefundActivity.this.showToast(R.string.order_submit_refund_success_tip);
                        ECForwardController.toRefundDetail(SubmitRefundActivity.this.getActivity(), order.getOrderId());
                        // Passes the order id with the value 2 to registered listeners before this
                        // screen finishes.
                        ListenerRegistry.dispatchText(2, order.getOrderId());
                        SubmitRefundActivity.this.finish();
                    } else {
                        SubmitRefundActivity.this.showToast(response.getMessage());
                    }
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError response) {
                    super.onErrorResponse(response);
                    // If the activity is already closing, the dialog and toast work is skipped.
                    if (SubmitRefundActivity.this.isFinishing()) {
                        return;
                    }
                    SubmitRefundActivity.this.dismissProgressDialog();
                    SubmitRefundActivity.this.showToast(R.string.error_network_exception);
                }
            });
            request.setJsonBody(jobj);
            RequestQueueHelper.RequestManager.a(request);
        } else {
            showToast(R.string.error_has_not_network);
        }
    }

    View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows without an Integer tag are ignored.
            Integer position = (Integer)v.getTag();
            if (position != null) {
                toggleReason(position);
            }
        }

    };


    /**
     * Flips one flag, then redraws the icon on every row. This relies on reasonContainer's
     * children being exactly the reason rows, in the same order as the arrays.
     */
    protected void toggleReason(int position) {
        boolean cur = selected[position];
        if (cur) {
            selected[position] = false;
        } else {
            selected[position] = true;
        }

        for (int i = 0; i < reasons.length; i++) {
            View v = reasonContainer.getChildAt(i);
            ImageView iconView = (ImageView) v.findViewById(R.id.image_icon);
            if (selected[i]) {
                iconView.setImageResource(R.drawable.checkbox_selected);
            } else {
                iconView.setImageResource(R.drawable.checkbox_nor);
            }
        }
    }
}
