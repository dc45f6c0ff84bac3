/*
 * Shows one order's details and the actions allowed on it. onCreate reads the order id, expected
 * status and pay-result flag from the intent, then hands them to an OrderDetailPresenter, which
 * reports back through orderDetailListener. showItems fills the list and sets up the two bottom
 * buttons by tagging them with OrderCellRenderer.ViewTag types. itemClickListener turns every
 * tagged tap, from list cells or buttons, into navigation, dialogs or presenter calls. Login-state
 * events only mark the presenter for refresh, and the reload happens in the next onResume.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.OrderCellRenderer;
import com.velderex.beauteous.adapter.OrderListAdapter;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ContactActionHelper;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderBtnObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.OrderDetailPresenter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.SafeLongClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Wraps the header bar view; built in initViews and updated again from updateConsultButton
     * after every load.
     */
    ItemViewHolder headerBarController;

    ContactActionHelper contactController;

    /**
     * Created in onCreate only when an order id is present, so it stays null when onCreate
     * finishes early; onDestroy checks for that.
     */
    OrderDetailPresenter orderDetailController;

    NoDataTipView noDataTipView;

    ListView listView;

    /**
     * Replaced by a new adapter on every showItems call rather than being updated in place.
     */
    OrderListAdapter orderItemAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 4370 with RESULT_OK is handled; any other result is
        // ignored.
        if (requestCode == 4370
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The picked contact comes back as the "contact" parcelable in the result extras.
            ContactObject contact = (ContactObject) bundle.getParcelable("contact");
            // Forwarding needs a loaded order, so nothing happens if the result arrives before the
            // presenter has one.
            if (contactController != null && orderDetailController.getOrder() != null) {
                contactController.forwardOrderContact(contact, orderDetailController.getOrder(), false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String orderId = getIntent().getStringExtra("KEY_ORDER_ID");
        // Defaults to -1 when the caller passes no status; the presenter receives it as the
        // expected status.
        int status = getIntent().getIntExtra("KEY_ORDER_STATUS", -1);
        boolean fromPayResult = getIntent().getBooleanExtra("KEY_ORDER_FROM_PAY_RESULT", false);
        // An empty or missing order id closes the screen at once, before any presenter or view is
        // created.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        orderDetailController = new OrderDetailPresenter(getActivity(), orderId);
        // orderDetailListener is a field initializer, so it already exists when it is handed to
        // the presenter here.
        orderDetailController.setView(orderDetailListener);
        orderDetailController.setExpectedStatus(status);
        // Receives true unless the screen was opened from a pay result.
        orderDetailController.onLoadingChanged(!fromPayResult);
        // The layout must be inflated before initViews, because every findViewById there depends
        // on it.
        setContentView(R.layout.activity_order_detail);
        initViews();

        // Registered for the life of the activity and removed in onDestroy, so the listener never
        // outlives the screen.
        ListenerRegistry.addTextListener(loginStateListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeTextListener(loginStateListener);
        if (orderDetailController != null) {
            // Pending presenter requests are cancelled so that no callback reaches a destroyed
            // activity.
            orderDetailController.cancelRequests();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set by loginStateListener, so a login-state event while the screen was
        // hidden triggers one reload when it comes back.
        if (orderDetailController.isNeedsRefresh()) {
            orderDetailController.loadOrderDetail();
        }
    }

    protected void initViews() {
        // header bar
        headerBarController = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        headerBarController.showLeftIcon(R.drawable.btn_back_selector);
        // Double-tapping the header scrolls the list back to its first row.
        headerBarController.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                listView.setSelection(0);
            }
        });
        headerBarController.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onBackPressed();
            }
        });
        headerBarController.showHeaderTextRes(R.string.orderdetail_title);

        // contact controller
        contactController = new ContactActionHelper(OrderDetailActivity.this);

        // content
        listView = (ListView) findViewById(R.id.pull_refresh_list);
        // onError shows this view; tapping it hides it and retries the load, so it also serves as
        // a retry button.
        noDataTipView = (NoDataTipView) findViewById(R.id.noDataView);
        noDataTipView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                noDataTipView.setVisibility(View.INVISIBLE);
                orderDetailController.loadOrderDetail();

            }
        });

    }

    /**
     * Shows a one-button information dialog with no second button and no listener; any failure
     * while building or showing it is printed, not thrown.
     */
    private void showTipDialog(String tip) {
        try {
            CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.mdlCommonDialogStyle, 0);
            commonDialog.setTexts(getString(R.string.normalCommonDialog_title),
                    tip,
                    "知道了",
                    null);
            commonDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showCancelConfirm() {
        try {
            // Dialog style 1 has confirm and cancel buttons; only the positive button does
            // anything, and that is to ask the presenter to cancel the order.
            CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.mdlCommonDialogStyle, 1);
            commonDialog.setTexts(getString(R.string.normalCommonDialog_title),
                    getString(R.string.order_cancel_confirm_content),
                    getString(R.string.dialog_ok),
                    getString(R.string.dialog_cancel));
            commonDialog.setListener(new CommonDialog.ButtonClickAdapter() {
                @Override
                public void onPositiveClick() {
                    orderDetailController.cancelOrder();
                }
            });
            commonDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs at the end of every showItems call, so the icon reflects the latest contacts. The click
     * listener is replaced each time rather than added.
     */
    protected void updateConsultButton() {
        if (orderDetailController.hasSpecialContact()) {
            headerBarController.showRightIcon(R.drawable.nav_icon_tip);
        } else {
            headerBarController.showRightIcon(R.drawable.nav_icon_default);
        }
        // bind listeners
        headerBarController.setRightClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View view) {
                AnalyticsHelper.trackEvent(OrderDetailActivity.this, "orderdetail_consult");
                // Uses the contacts and order the presenter holds at the moment of the tap, not
                // the ones present when the listener was set.
                contactController.consultOrder(orderDetailController.getContacts(), orderDetailController.getOrder());
            }
        });
    }

    /**
     * Item的长按监听
     */
    View.OnLongClickListener itemLongClickListener = new SafeLongClickListener() {
        @Override
        public boolean onSafeLongClick(View view) {
            // Rows and buttons carry a ViewTag whose type selects the action; an untagged view
            // still consumes the long press.
            OrderCellRenderer.ViewTag tag = (OrderCellRenderer.ViewTag) view.getTag();
            if (tag == null) {
                return true;
            }

            switch (tag.type) {
                // Type 9 is the only type with a long-press action; it does nothing when the order
                // has no voucher.
                case 9:
                    if (orderDetailController.getOrder().getVoucher() == null) {
                        return true;
                    }
                    AlertDialog mAlertDialog = new AlertDialog.Builder(OrderDetailActivity.this)
                            .setTitle(R.string.dialog_operation_title)
                            .setItems(R.array.voucherCode_operation, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Every entry in the operation array copies the voucher code,
                                    // because which is not checked.
                                    orderDetailController.copyVoucherCode();
                                }
                            }).create();
                    mAlertDialog.setCanceledOnTouchOutside(true);
                    mAlertDialog.show();
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    // -----------------  Item Clicks   ------------------------------

    SafeClickListener itemClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            // One listener serves both the list rows and the two bottom buttons. Their type values
            // come from OrderCellRenderer and from the tags set in showItems.
            OrderCellRenderer.ViewTag tag = (OrderCellRenderer.ViewTag) view.getTag();
            if (tag == null) {
                return;
            }
            switch (tag.type) {
                case 7:
                    long stockId = orderDetailController.getOrder().getSku().getStock().getStockId();
                    ECForwardController.toCommodityDetail(getActivity(), stockId);
                    break;
                case 4:
                    OrderObject order = orderDetailController.getOrder();
                    // A cashback favor of 0 opens the publish page for the order; any other value
                    // is tracked and opens the return-submission page.
                    if (order.getCashbackBtn().getFavor() == 0) {
                        DeepLinkRouter.openPublishBeautify(getActivity(), order.getOrderId());
                    } else {
                        AnalyticsHelper.trackEvent(getActivity(), "orderdetail_backCash");
                        ECForwardController.toSubmitReturn(getActivity(), order.getOrderId());
                    }
                    break;
                case 8:
                    showCancelConfirm();
                    break;
                case 3:
                    // Refund status -1 only shows the button's description as a tip; any other
                    // status opens refund submission with the whole order.
                    if (orderDetailController.getOrder().getRefundBtn().getStatus() == -1) {
                        showTipDialog(orderDetailController.getOrder().getRefundBtn().getDesc());
                    } else {
                        ECForwardController.toSubmitRefund(getActivity(), orderDetailController.getOrder());
                    }
                    break;
                case 6:
                    OrderObject orderRefund = orderDetailController.getOrder();
                    ECForwardController.toRefundDetail(getActivity(), orderRefund.getOrderId());
                    break;
                case 14:
                    HospitalPageObject info = orderDetailController.getHospitalUserInfo().getHospital();
                    BaseForwardController.toMDLWebActivity(getActivity(), info.getLocationURL());
                    break;
                case 1:
                    DeepLinkRouter.openUserPage(getActivity(), orderDetailController.getDoctorUserInfo());
                    break;
                case 2:
                    DeepLinkRouter.openUserPage(getActivity(), orderDetailController.getHospitalUserInfo());
                    break;
                case 12:
                    // Both casts pick a specific openSearchCommodity overload, since a bare null
                    // argument would not select one.
                    DeepLinkRouter.openSearchCommodity((Context) getActivity(), (SearchMapObject) null);
                    break;
                case 11:
                    contactController.showWeixinDialog(orderDetailController.getWeixinContact());
                    break;
                case 0:
                    ECForwardController.toOrderFlow(getActivity(), orderDetailController.getOrder());
                    break;
                case 10:
                    CommodityObject stockObj = orderDetailController.getOrder().getSku().getStock();
                    ECForwardController.toConsumeTip(getActivity(), stockObj);
                    break;
                case 5:
                    AnalyticsHelper.trackEvent(getActivity(), "orderdetail_payfor");
                    ECForwardController.toMakeupHelpPageWithProxy(getActivity());
                    break;
                case 15:
                    AnalyticsHelper.trackEvent(getActivity(), "orderdetail_insurance");
                    String url = orderDetailController.getOrder().getPolicyOrder().getUrl();
                    BaseForwardController.toMDLWebActivity(getActivity(), url);
                    break;
                case 13:
                    AnalyticsHelper.trackEvent(getActivity(), "orderdetail_order");
                    // The shop contact wins only if it has a non-empty telephone; otherwise the
                    // mdl contact is used, and nothing is shown when both are null.
                    ContactObject contact = orderDetailController.getOrder().getShopContact();
                    if (contact != null && !TextUtils.isEmpty(contact.getTelephone())) {
                        contactController.showCallDialog(contact);
                    } else {
                        contact = orderDetailController.getOrder().getMdlContact();
                        if (contact != null) {
                            contactController.showCallDialog(contact);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Presenter-to-screen callbacks; the presenter calls these and never touches the views
     * directly.
     */
    OrderDetailPresenter.OrderDetailView orderDetailListener = new OrderDetailPresenter.OrderDetailView() {

        @Override
        public void showMessage(String text) {
            showToastText(text);
        }

        @Override
        public void showToast(int resId) {
            showToastRes(resId);
        }

        @Override
        public void showLoading() {
            showProgress();
        }

        @Override
        public void onOrderCancelled() {
            // The reload waits 500 ms and is skipped if the activity is finishing by then.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (orderDetailController != null) {
                        orderDetailController.loadOrderDetail();
                    }
                }
            }, 500L);
        }

        @Override
        public boolean isDetached() {
            // Besides reporting whether the screen is closing, a check on a live screen dismisses
            // the progress indicator as a side effect.
            if (isFinishing()) {
                return true;
            } else {
                dismissProgress();
                return false;
            }
        }

        @Override
        public void showItems(ArrayList<OrderListAdapter.OrderItem> items) {
            // The adapter is rebuilt with the new items and gets the shared click and long-click
            // listeners, so list cells dispatch through the same type table as the buttons.
            orderItemAdapter = new OrderListAdapter(getActivity(), items);
            orderItemAdapter.setClickListener(itemClickListener);
            orderItemAdapter.setLongClickListener(itemLongClickListener);
            listView.setAdapter(orderItemAdapter);

            // 更新右键
            headerBarController.showRightTextOnly();

            // update button if necessary
            final TextView btnLeft = (TextView) findViewById(R.id.btn_order_main);
            final TextView btnRight = (TextView) findViewById(R.id.btn_order_sub);
            OrderObject orderObj = orderDetailController.getOrder();
            // The checks below run in order and later ones overwrite earlier ones. For example,
            // status 2 first sets the right button to contact (type 13), a pay button whose detail
            // type is not 2 then turns it into pay (type 0), and a cashback button overrides both.
            int status = orderObj.getStatus();
            OrderBtnObject btnPayObj = orderObj.getPayBtn();
            OrderBtnObject btnCommObj = orderObj.getCashbackBtn();
            OrderBtnObject btnCancelObj = orderObj.getCancelBtn();
            OrderBtnObject btnRefundObj = orderObj.getRefundBtn();
            OrderBtnObject btnComPensateObj = orderObj.getCompensateBtn();
            // Nothing here resets visibility, text, background or clickability first, so each
            // keeps its layout or earlier value unless a branch below sets it.
            if (status == 2) {
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(R.string.btn_contact_operation);
                btnRight.setTag(new OrderCellRenderer.ViewTag(13, 0));
            }
            if (btnPayObj != null && btnPayObj.getDetailType() != 2) {
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(R.string.btn_pay_operation);
                btnRight.setTag(new OrderCellRenderer.ViewTag(0, 0));
            }
            if (btnCommObj != null) {
                btnRight.setVisibility(View.VISIBLE);
                if (btnCommObj.getCashbackStatus() == 1) {
                    btnRight.setTag(new OrderCellRenderer.ViewTag(4, 0));
                    // favor is multiplied by 100 before formatYuan, while the refund button below
                    // passes a cent amount directly; a favor of 15 is formatted from 1500.
                    btnRight.setText(getString(R.string.commentOrder_cash, AppUtils.formatYuan(btnCommObj.getFavor() * 100)));
                } else if (btnCommObj.getCashbackStatus() == 2) {
                    btnRight.setBackgroundResource(R.color.color_fae3dc);
                    // setOnClickListener at the end makes the view clickable again, so it is the
                    // null tag that makes itemClickListener ignore the tap.
                    btnRight.setClickable(false);
                    btnRight.setTag(null);
                    btnRight.setText(R.string.commentOrder_cash_applied);
                } else {
                    btnRight.setBackgroundResource(R.color.color_fae3dc);
                    btnRight.setClickable(false);
                    btnRight.setTag(null);
                    btnRight.setText(R.string.commentOrder_cash_unAchieve);
                }
            }
            // Only the first non-null of the cancel, refund and compensate buttons is applied, in
            // that order.
            if (btnCancelObj != null) {
                if (btnCancelObj.getStatus() == 1) {
                    // Order type 0 gets a buy-again button (type 12, which opens commodity
                    // search); every other type hides both buttons.
                    if (orderObj.getType() == 0) {
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText(R.string.btn_buy_again);
                        btnRight.setTag(new OrderCellRenderer.ViewTag(12, 0));
                    } else {
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);
                    }
                } else if (btnCancelObj.getStatus() == 0) {
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText(R.string.btn_cancel_operation);
                    btnLeft.setTag(new OrderCellRenderer.ViewTag(8, 0));
                }
            } else if (btnRefundObj != null) {
                // Statuses 0 and -1 both show a refund button with tag type 3, and the click
                // handler then tells them apart. Order status 5 uses the right button with the
                // refund amount; other statuses use the left button.
                if (btnRefundObj.getStatus() == 0 || btnRefundObj.getStatus() == -1) {
                    if (status == 5) {
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText(getString(R.string.btn_apply_refund, AppUtils.formatYuan(btnRefundObj.getRefundMoneyCent())));
                        btnRight.setTag(new OrderCellRenderer.ViewTag(3, 0));
                    } else {
                        btnLeft.setVisibility(View.VISIBLE);
                        btnLeft.setText(R.string.btn_only_apply_refund);
                        btnLeft.setTag(new OrderCellRenderer.ViewTag(3, 0));
                    }
                } else if (btnRefundObj.getStatus() == 1) {
                    // Refund status 1 links to the refund detail and hides the right button,
                    // overriding any pay or cashback setup above.
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText(R.string.btn_show_refund_detail);
                    btnLeft.setTag(new OrderCellRenderer.ViewTag(6, 0));
                    btnRight.setVisibility(View.GONE);
                }
            } else if (btnComPensateObj != null) {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(R.string.btn_compensation_tips);
                btnLeft.setTag(new OrderCellRenderer.ViewTag(5, 0));
            }

            // Both buttons share one listener; the tag set above decides what a tap does.
            btnLeft.setOnClickListener(itemClickListener);
            btnRight.setOnClickListener(itemClickListener);

            // Called last so the header's right button is set up again after showRightTextOnly
            // above.
            updateConsultButton();
        }

        @Override
        public void onError(int code, String text) {
            // -1 shows the server text unless it is empty; -100 and -999 show fixed messages; any
            // other code shows no toast.
            switch (code) {
                case -1:
                    if (TextUtils.isEmpty(text)) {
                        showToastRes(R.string.error_network_tip);
                    } else {
                        showMessage(text);
                    }
                    break;
                case -100:
                    showToastRes(R.string.error_network_exception);
                    break;
                case -999:
                    showToastRes(R.string.error_has_not_network);
                    break;
                default:
                    break;
            }
            // The no-data view is shown for every error code, and tapping it retries the load.
            noDataTipView.showWithType(2);

        }
    };

    ListenerRegistry.Listener loginStateListener = new ListenerRegistry.Listener() {
        @Override
        public void onText(int eventType, String cookie) {
            // Any event marks the presenter for refresh, whatever eventType and cookie are; the
            // reload waits for the next onResume.
            if (orderDetailController != null) {
                orderDetailController.setNeedsRefresh(true);
            }
        }
    };
}
