/*
 * Runs an order's checkout inside one screen: the KEY_PAY_FROM extra selects an order-submission,
 * order-payment or hospital pay-live fragment, and those fragments call back through PayCallback
 * to start a payment, record the order id and page state, or show a result. Payment outcomes
 * arrive as messages on wxPayHandler, either from the WeChat entry activity's listener or from the
 * background payment call. They are forwarded to the static payResultHandler, which shows a
 * failure result at once or calls loadOrderInfo to confirm the order with the server. The
 * confirmed order then decides between a web result page and a native PayResultFragment. pageState
 * and orderId are saved across recreation, and the show methods reuse fragments the
 * FragmentManager restored by tag.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.PayResult;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.HospitalPayLiveObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.PayCodeObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.WXPayInfoObject;
import com.velderex.beauteous.fragments.PayLiveFragment;
import com.velderex.beauteous.fragments.PayOrderFragment;
import com.velderex.beauteous.fragments.PayResultFragment;
import com.velderex.beauteous.fragments.SelectCouponFragment;
import com.velderex.beauteous.fragments.SubmitOrderFragment;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.OrderInfoResponseNew;
import com.velderex.beauteous.wxapi.WXPayEntryActivity;
import com.qiyukf.unicorn.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OrderFlowActivity extends BaseActivity {

	/**
	 * Contract the hosted fragments use to drive this activity; payCallback implements it by
	 * delegating to the activity's own fields and methods.
	 */
	public interface PayCallback {

		public void startPay(int payFrom, PayCodeObject payCodeObject);

		public void showPayResult(OrderObject orderObject,
				boolean goToWebPageIfPayFailed);

		public void setPageState(int state);
		
		public void setOrderId(String orderId);

	}

	/**
	 * Holds one of the page-state codes 0, 1, 2 or 4; it is written by onCreate and by fragments
	 * through setPageState, and it is read to pick which fragment to restore.
	 */
	int pageState;
	/**
	 * Entry mode taken from the intent; it never changes after onCreate and only decides the first
	 * screen and the back behaviour.
	 */
	int payFrom;
	/**
	 * Order being paid; loadOrderInfo queries with it and failure results are built from it.
	 */
	String orderId;
	SubmitOrderFragment submitOrderFragment;
	PayLiveFragment payLiveFragment;
	PayOrderFragment payOrderFragment;
	PayResultFragment payResultFragment;
	
	/**
	 * Cleared once the result page is reached (state 2) and never set back, so after that back
	 * simply finishes the activity.
	 */
	boolean allowBackNavigation = true;


	// 0：支付宝支付结果，1：微信支付结果
	Handler.Callback forwardCallback = new Handler.Callback() {

		// Returning false lets the Handler also run its own handleMessage, which does nothing
		// here.
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 0) {
				Message forward = new Message();
				forward.what = msg.what;
				forward.obj = msg.obj;
				// If the result handler is null, the message is re-posted to this same handler
				// after 500 ms, so it keeps retrying until a live payResultHandler exists.
				if (payResultHandler == null) {
					wxPayHandler.sendMessageDelayed(forward, 500);
				} else {
					payResultHandler.sendMessage(forward);
				}

			} else if (msg.what == 1) {
				// The WeChat error code travels in arg1; obj is not used for this message.
				Message forward = wxPayHandler.obtainMessage(msg.what, msg.arg1,
						0);
				if (payResultHandler == null) {
					wxPayHandler.sendMessageDelayed(forward, 500);
				} else {
					payResultHandler.sendMessage(forward);
				}

			}
			return false;
		}
	};

	Handler wxPayHandler = new Handler(forwardCallback);

	WXPayEntryActivity.OnPayResultListener wxPayResultListener = new WXPayEntryActivity.OnPayResultListener() {

		// Invoked by WXPayEntryActivity through the static field set in startPay, and it only
		// turns the error code into message 1.
		@Override
		public void onPayResult(int errCode) {
			"onWXPayResult : ".concat(String.valueOf(errCode));
			"mHandler : ".concat(String.valueOf(wxPayHandler));
			// A result that arrives while finishing is dropped here; finish also removes messages
			// that are already queued.
			if (!isFinishing()) {
				Message message = new Message();
				message.what = 1;
				message.arg1 = errCode;
				wxPayHandler.sendMessage(message);
			}
		}
	};

	/**
	 * Static so that a result forwarded from wxPayHandler reaches whichever instance last ran
	 * onCreate; onDestroy nulls it, and forwardCallback waits while it is null.
	 */
	private static Handler payResultHandler;
	Handler.Callback payResultCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Message 0 carries a PayResult in obj; message 1 carries the WeChat error code in
			// arg1, where 0 means success.
			if (msg.what == 0) {
				PayResult payResult = (PayResult) msg.obj;
				String resultStatus = payResult.getResultStatus();
				// 9000、8000 时查询订单信息确认结果
				if (TextUtils.equals(resultStatus, "9000")
						|| TextUtils.equals(resultStatus, "8000")) {
					loadOrderInfo();
				} else {
					showToast(R.string.pay_failed);
					// A failure result is built from only the stored orderId, because no server
					// data was fetched.
					OrderObject orderObject = new OrderObject();
					orderObject.setOrderId(orderId);
					showPayResult(orderObject, false);
				}

			} else if (msg.what == 1) {
				if (msg.arg1 == 0) {
					loadOrderInfo();
				} else {
					showToast(R.string.pay_failed);
					OrderObject orderObject = new OrderObject();
					orderObject.setOrderId(orderId);
					showPayResult(orderObject, false);
				}
			}
			return true;
		}
	};

	PayCallback payCallback = new PayCallback() {

		@Override
		public void startPay(int from, PayCodeObject payCodeObject) {
			OrderFlowActivity.this.startPay(from, payCodeObject);
		}

		@Override
		public void showPayResult(OrderObject orderObject,
				boolean goToWebPageIfPayFailed) {
			OrderFlowActivity.this.showPayResult(orderObject,goToWebPageIfPayFailed);
		}

		@Override
		public void setPageState(int state) {
			// Entering the result page locks back navigation; other states leave the flag as it
			// is.
			if (state == 2) {
				allowBackNavigation = false;
			}
			OrderFlowActivity.this.pageState = state;
		}

		@Override
		public void setOrderId(String orderId) {
			OrderFlowActivity.this.orderId = orderId;
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the KEY_PAY_FROM check, so even an instance that finishes at once replaces
		// the shared handler.
		payResultHandler = new Handler(payResultCallback);
		payFrom = getIntent().getIntExtra("KEY_PAY_FROM", -1);
		if (payFrom == -1) {
			finish();
			return;
		}
		// After recreation the saved state wins over the mapping from payFrom, so a payment that
		// had reached the result page (2) restores that page instead of starting over.
		if (savedInstanceState != null) {
			pageState = savedInstanceState.getInt("pageState");
			orderId = savedInstanceState.getString("orderId");
		} else {

			// 页面状态：0 提交订单，1 支付订单，2 支付结果，4 到院支付
			switch (payFrom) {
			case 0:
				pageState = 0;
				break;
			case 1:
				pageState = 1;
				break;
			case 2:
				pageState = 4;
				break;
			}
		}
		setContentView(R.layout.activity_order_flow);
		dispatchPayFrom(payFrom);
	}

	/**
	 * Maps the entry mode to its screen; for example payFrom 2 calls showHospitalPayLive, which
	 * expects pageState 4 on a first launch.
	 */
	protected void dispatchPayFrom(int from) {
		if (from == 0) {
			showSubmitOrder();
		} else if (from == 1) {
			showPayOrder();
		} else if (from == 2) {
			showHospitalPayLive();
		} else {
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("pageState", pageState);
		outState.putString("orderId", orderId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 203 returns with a changed phone number; only the submit page (0) and the
		// pay-live page (4) refresh it, and other states ignore it.
		if (203 == requestCode
				&& resultCode == RESULT_OK) {
			if (pageState == 0) {
				submitOrderFragment.refreshPhone();
			}else if(pageState == 4){
				payLiveFragment.refreshPhone();
			}
		}
		// Request 206 is the web payment page started in startPay; if no intent comes back, the
		// order id already stored is queried.
		if (206 == requestCode
				&& resultCode == RESULT_OK) {
			OrderObject orderObject = new OrderObject();
			if (data != null) {
				orderObject.setOrderId(data
						.getStringExtra("PAY_RESULT_ORDER_ID"));
				orderId = orderObject.getOrderId();
			}
			loadOrderInfo();
		}
	}

	protected void showSubmitOrder() {
		CommodityObject commodityObject = (CommodityObject) 
				getIntent().getSerializableExtra("KEY_COMMODITY");
		StockInfoObject stockInfoObject = (StockInfoObject) 
				getIntent().getSerializableExtra("KEY_SKU");
		// Both the commodity and the SKU extras are required, even when restoring a later state;
		// without them the activity finishes.
		if (commodityObject != null && stockInfoObject != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			if (pageState == 0) {


				// The coupon fragment is looked up only so that it can be removed when the submit
				// page is shown again.
				String tag = SelectCouponFragment.getFragmentTag();
				SelectCouponFragment couponFragment = (SelectCouponFragment) fragmentManager
						.findFragmentByTag(tag);

				tag = SubmitOrderFragment.getFragmentTag();
				submitOrderFragment = (SubmitOrderFragment) fragmentManager
						.findFragmentByTag(tag);
				// The listener is not part of the fragment arguments, so a fragment the
				// FragmentManager restored is given payCallback again to reach this instance.
				if (submitOrderFragment == null) {
					submitOrderFragment = new SubmitOrderFragment();
					Bundle args = new Bundle();
					args.putSerializable("KEY_COMMODITY", commodityObject);
					args.putSerializable("KEY_SKU", stockInfoObject);
					submitOrderFragment.setArguments(args);
					submitOrderFragment.setListener(payCallback);
					fragmentManager
						.beginTransaction()
						.replace(R.id.container, submitOrderFragment,
								SubmitOrderFragment.getFragmentTag())
						.commitAllowingStateLoss();
				} else {
					submitOrderFragment.setListener(payCallback);
					FragmentTransaction transaction = fragmentManager
							.beginTransaction();
					if (couponFragment != null) {
						transaction.remove(couponFragment);
					}
					transaction.show(submitOrderFragment)
							.commitAllowingStateLoss();
				}
			}else if(pageState == 1){

				String tag = PayOrderFragment.getFragmentTag();
				payOrderFragment = (PayOrderFragment) fragmentManager
						.findFragmentByTag(tag);
				// In state 1 the payment fragment is only reused: here nothing creates it, and if
				// it is missing nothing is shown.
				if (payOrderFragment != null) {
					payOrderFragment.setListener(payCallback);
					FragmentTransaction transaction = fragmentManager
							.beginTransaction();
					transaction.show(payOrderFragment)
							.commitAllowingStateLoss();
				}
			}else if(pageState == 2){

				// The result page can only be restored, never built from the intent, so if its
				// fragment is missing the activity finishes.
				String tag = PayResultFragment.getFragmentTag();
				payResultFragment = (PayResultFragment) fragmentManager
						.findFragmentByTag(tag);
				if (payResultFragment != null) {
					payResultFragment.setListener(payCallback);
					FragmentTransaction transaction = fragmentManager
							.beginTransaction();
					transaction.show(payResultFragment)
							.commitAllowingStateLoss();
				}else {
					finish();
				}
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	protected void showPayOrder() {
		OrderObject orderObject = (OrderObject) getIntent().getSerializableExtra(
				"KEY_ORDER");
		// The order extra is mandatory; its id becomes orderId before any fragment is shown.
		if (orderObject == null) {
			finish();
			return;
		}
		orderId = orderObject.getOrderId();
		FragmentManager fragmentManager = getSupportFragmentManager();

		// Any state other than 1 is treated as the result page.
		if (pageState == 1) {
			String tag = PayOrderFragment.getFragmentTag();
			payOrderFragment = (PayOrderFragment) fragmentManager
					.findFragmentByTag(tag);
			if (payOrderFragment == null) {
				payOrderFragment = new PayOrderFragment();
				Bundle params = new Bundle();
				params.putSerializable("KEY_ORDER", orderObject);
				payOrderFragment.setArguments(params);
				payOrderFragment.setListener(payCallback);
				fragmentManager
						.beginTransaction()
						.replace(R.id.container, payOrderFragment,
								PayOrderFragment.getFragmentTag())
						.commitAllowingStateLoss();
			} else {
				payOrderFragment.setListener(payCallback);
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.show(payOrderFragment)
						.commitAllowingStateLoss();
			}
		} else {


			String tag = PayResultFragment.getFragmentTag();
			payResultFragment = (PayResultFragment) fragmentManager
					.findFragmentByTag(tag);
			if (payResultFragment != null) {
				payResultFragment.setListener(payCallback);
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.show(payResultFragment)
						.commitAllowingStateLoss();
			}else {
				finish();
			}
		}
	}
	protected void showHospitalPayLive() {
		HospitalPayLiveObject object = (HospitalPayLiveObject) getIntent()
				.getSerializableExtra("KEY_HOSPITAL_PAY_LIVE");
		// The pay-live extra is mandatory here; state 4 creates or reuses PayLiveFragment, state 2
		// reuses the result fragment, and any other state finishes.
		if (object == null) {
			finish();
			return;
		}
		FragmentManager fragmentManager = getSupportFragmentManager();

		if (pageState == 4) {
			String tag = PayLiveFragment.getFragmentTag();
			payLiveFragment = (PayLiveFragment) fragmentManager
					.findFragmentByTag(tag);
			if (payLiveFragment == null) {

				Bundle params = new Bundle();
				params.putSerializable("KEY_HOSPITAL_PAY_LIVE", object);
				payLiveFragment = new PayLiveFragment();
				payLiveFragment.setArguments(params);
				payLiveFragment.setListener(payCallback);
				fragmentManager
						.beginTransaction()
						.replace(R.id.container, payLiveFragment,
								PayLiveFragment.getFragmentTag())
						.commitAllowingStateLoss();
			} else {
				payLiveFragment.setListener(payCallback);
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.show(payLiveFragment).commitAllowingStateLoss();
			}
		} else if (pageState == 2) {
			
			String tag = PayResultFragment.getFragmentTag();
			payResultFragment = (PayResultFragment) fragmentManager
					.findFragmentByTag(tag);
			if (payResultFragment != null) {
				payResultFragment.setListener(payCallback);
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.show(payResultFragment).commitAllowingStateLoss();
			}else {
				finish();
			}
		}else {
			finish();
		}
	}

	protected void loadOrderInfo() {
		// The dialog is dismissed in both callbacks, unless the activity is already finishing.
		showLoadingDialog();
		JsonRequest jsonRequest = new JsonRequest(this,
				ApiUrls.ShopApiUrls.getOrderBaseInfoUrl(orderId), new Response.Listener() {

					@Override
					public void onResponse(Object response) {
						if (!isFinishing()) {
							dismissLoadingDialog();
							String json = (String) response;
							OrderInfoResponseNew orderResponse = AppUtils.fromJson(
									json, OrderInfoResponseNew.class);
							// A voucher sends event 2 through ListenerRegistry and leads to the
							// web result page; otherwise only type 1 with status 3 goes to the web
							// page. For example, type 1 with status 2 shows the native result
							// fragment.
							if (orderResponse.isOk()) {
								OrderObject orderObject = orderResponse.getObj();
								if (orderObject.getVoucher() != null) {
									ListenerRegistry.dispatchText(2,
											orderObject.getOrderId());
									showPayResult(
											orderObject, true);
								} else {

									if (orderObject.getType() == 1) {
										if (orderObject.getStatus() != 3) {
											showPayResult(
													orderObject, false);
										} else {
											
											showPayResult(
													orderObject, true);
										}

									} else {
										showPayResult(
												orderObject, false);
									}
								}
							} else {
								OrderObject orderObject = new OrderObject();
								orderObject.setOrderId(orderId);
								showPayResult(orderObject, false);
							}
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
						if(isFinishing()){
							return;
						}
						dismissLoadingDialog();
						OrderObject orderObject = new OrderObject();
						orderObject.setOrderId(orderId);
						showPayResult(orderObject, false);
					}
				});

		RequestQueueHelper.instance.add(jsonRequest);
	}

	// 1：微信支付，0：支付宝支付，其他：网页支付
	protected void startPay(int from, PayCodeObject payCodeObject) {
		// The WeChat path registers the listener first so WXPayEntryActivity can report back, then
		// builds a PayReq from fields supplied by the server; timeStamp is converted to a String
		// because PayReq holds text.
		if (from == 1) {
			WXPayInfoObject infoObject = payCodeObject.getWxPayReq();
			
			WXPayEntryActivity.payResultListener = wxPayResultListener;
			IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

			msgApi.registerApp(infoObject.getAppId());
			PayReq req = new PayReq();

			req.appId = infoObject.getAppId();

			req.partnerId = infoObject.getPartnerId();

			req.prepayId = infoObject.getPrepayId();

			req.packageValue = infoObject.getPackageValue();

			req.nonceStr = infoObject.getNonceStr();

			req.timeStamp = "" + infoObject.getTimeStamp();

			req.sign = infoObject.getSign();
			msgApi.sendReq(req);
		} else if(from == 0){
			// wxPayHandler is handed over here; forwardCallback expects message 0 with a PayResult
			// in obj.
			HomeDataController.runInBackground(this,
					payCodeObject.getZfbOrderInfo(), wxPayHandler);
		}else {
			// Any other source opens a payment web page, and its outcome comes back through
			// onActivityResult with request 206.
			String urlString = payCodeObject.getUrl();
			Intent intent = new Intent(this,MDLWebActivity.class);
			intent.putExtra("MDLWebActivity.KEY_URL", urlString);
			startActivityForResult(intent, 206);
		}
	}

	protected void showPayResult(OrderObject orderObject,
			boolean goToWebPageIfPayFailed) {

		// true opens the web result page and finishes; if that throws, the trace is printed and
		// the activity stays on its current page.
		if (goToWebPageIfPayFailed) {
			try {
				BaseForwardController.toMDLWebActivity(this, 
						ApiUrls.getPayResultUrl(orderObject.getOrderId()));
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			
			// The native path places a new PayResultFragment in the container;
			// commitAllowingStateLoss lets this happen even if the state has already been saved,
			// as when a result arrives in the background.
			PayResultFragment fragment;
			if (goToWebPageIfPayFailed) {
				fragment = new PayResultFragment();
				Bundle args = new Bundle();
				args.putInt("type", 0);
				args.putSerializable("KEY_ORDER", orderObject);
				fragment.setArguments(args);
			} else {
				fragment = new PayResultFragment();
				Bundle args = new Bundle();
				args.putInt("type", 1);
				args.putSerializable("KEY_ORDER", orderObject);
				fragment.setArguments(args);
			}
			fragment.getArguments().putSerializable("KEY_ORDER", orderObject);
			fragment.setListener(payCallback);
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction()
			.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left, R.anim.slide_in_left,
					R.anim.slide_out_right)
			.replace(R.id.container, fragment,
				PayResultFragment.getFragmentTag())
			.commitAllowingStateLoss();
		}
	}

	@Override
	public void onBackPressed() {
		if(allowBackNavigation){
			// Leaving the payment page of a freshly submitted order (payFrom 0, state 1) opens
			// that order's detail instead of returning to the submit page.
			if(payFrom == 0 
					&& pageState == 1){
				ECForwardController.toOrderDetail(getActivity(), orderId);
				finish();
				overridePendingTransition(R.anim.scale_in, R.anim.move_in_right);
			}else {
				super.onBackPressed();
			}
		}else {
			// Once back navigation is locked, back closes the whole flow with the same exit
			// animation.
			finish();
			overridePendingTransition(R.anim.scale_in, R.anim.move_in_right);
		}
	}
	@Override
	public void finish() {
		super.finish();
		// Clearing queued messages 0 and 1 and the static WeChat listener stops late payment
		// results from reaching a finished activity.
		if (wxPayHandler != null) {
			wxPayHandler.removeMessages(0);
			wxPayHandler.removeMessages(1);
			WXPayEntryActivity.payResultListener = null;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the shared handler makes forwardCallback retry every 500 ms until another
		// instance sets it again.
		payResultHandler = null;
	}
}
