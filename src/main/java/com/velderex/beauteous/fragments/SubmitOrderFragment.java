/*
 * Builds the order confirmation screen for one stock item of a commodity, works out the amount to
 * pay, and sends the create-order request. onCreateView reads the commodity and stock from the
 * arguments and sets up the insurance and full-payment discount rows. It then calls
 * selectPayMethod, which sets payMethod and either reuses cached coupon data or loads coupons
 * again. The fragment arguments hold shared state that outlives recreation: the selected coupon
 * index, the cached coupon data and the pay method. Insurance chosen on another screen comes back
 * through onActivityResult and feeds the same total.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.InsuranceInfoObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.datamodels.ecommerce.PolicyProductObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.response.CouponListContent;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;
import log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SubmitOrderFragment extends OrderPayBaseFragment {
	
	TextView totalPriceText;
	TextView priceText;
	TextView insuranceText;
	
	StockInfoObject stockInfo;
	CommodityObject commodity;
	
	/**
	 * Insurance fee in cents, set by updateInsuranceView; it is 0 when no insurance has been
	 * chosen.
	 */
	int insuranceMoney;
	
	/**
	 * Sent as detailType. Method 0 pays the sale price less the full-pay favor, any other value
	 * uses the booking price, and the field stays -1 until a method is set.
	 */
	int payMethod = -1;
	/**
	 * In this class it is assigned only from the insurance activity result; null means no
	 * insurance has been chosen.
	 */
	InsuranceInfoObject insuranceInfo;
	
	@Override
	protected String getRequestUrl() {
		return ApiUrls.ShopApiUrls.getSkuCouponsUrl(stockInfo.getSkuId());
	}
	
	@Override
	protected HashMap<String, String> createRequestParams() {
		// The coupon request carries the current pay method as detailType.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("detailType", "" + payMethod);
		return params;
	}
	
	@Override
	protected int getCouponType() {
		return 0;
	}
	
	/**
	 * Total is the sale price minus the full-pay favor for method 0, or the booking price
	 * otherwise. Insurance product money divided by 100 is added when insurance is chosen, and the
	 * chosen coupon's bills are subtracted. For example, sale price 1000, favor 100, product money
	 * 5000 and bills 50 gives 1000 - 100 + 50 - 50 = 900.
	 */
	private void updateTotalPrice() {

		int total = 0;
		if (payMethod == 0) {
			int preFavor = stockInfo.getFullPayFavor();
			total = stockInfo.getSalePrice() - preFavor;
		} else {
			total = stockInfo.getBookPrice();
		}
		// A missing key reads as 0, the first coupon.
		int couponId = getArguments().getInt("KEY_SELECT_COUNT_ID");
		PolicyProductObject policyProduct = commodity.getPolicyProduct();
		if (insuranceInfo != null && policyProduct != null) {
			total += policyProduct.getProductMoney() / 100;
		}
		
		// An index of -1, or no loaded coupons, shows the total without any coupon.
		if (couponId == -1 || coupons == null || coupons.isEmpty()) {
			totalPriceText.setText(total + "");
			return;
		}
		CouponObject selectedCoupon = coupons.get(couponId);

		if (selectedCoupon != null) {
			totalPriceText.setText((total - selectedCoupon.getBills()) + "");
		}
	}

	/**
	 * The total is refreshed each time the base class shows a coupon choice.
	 */
	@Override
	protected void showSelectedCoupon() {
		super.showSelectedCoupon();
		updateTotalPrice();
	}

	@Override
	protected void setupTitleBar(ItemViewHolder viewHolder) {
	    viewHolder.showHeaderTextRes(R.string.submit_order_title);
	    viewHolder.showLeftIcon(R.drawable.btn_back_selector);
	    viewHolder.hideRight();
	    viewHolder.setLeftClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				mActivity.onBackPressed();
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 207 with RESULT_OK brings back the insurance result, and both the insurance
		// row and the total are redrawn from it.
		if (requestCode == 207 && resultCode == Activity.RESULT_OK) {
			insuranceInfo = (InsuranceInfoObject) data
					.getSerializableExtra("KEY_SUBMIT_INSURANCE_RESULT");
			updateInsuranceView();
			updateTotalPrice();
		}
	}

	/**
	 * Shows the fee, converted from cents to yuan, in one color when insurance is chosen, and
	 * otherwise the product's value text in another color. Both branches read the commodity's
	 * policy product, so one must exist.
	 */
	public void updateInsuranceView() {
		if (insuranceInfo != null) {
			insuranceMoney = commodity.getPolicyProduct().getProductMoney();
			String insuranceMoneyStr = AppUtils.formatBankCard(DeviceInfoUtils.centsToYuan(insuranceMoney));
			
			insuranceText.setText(getString(R.string.label_insurance_fee, insuranceMoneyStr));
			insuranceText.setTextColor(getResources().getColor(R.color.color_e8714f));
		} else {
			insuranceMoney = 0;
			insuranceText.setText(commodity.getPolicyProduct().getProductValue());
			insuranceText.setTextColor(getResources().getColor(R.color.color_9b9b9b));
		}
	}
	
	/**
	 * Builds the create-order JSON from the pay method, SKU id, user's mobile and a nanoTime
	 * string. It adds the coupon's couUid and the policy fields when those apply, then shows
	 * loading and queues the request with CreateOrderListener and NetworkErrorCallback2.
	 */
	SafeClickListener submitListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View v) {			
			JSONObject createOrderParam = new JSONObject();
			try {
				String mobile = new UserInfoStore(mActivity).getUserInfo().getMobile();
				createOrderParam.put("detailType", payMethod);
				createOrderParam.put("skuId", stockInfo.getSkuId());
				createOrderParam.put("mobile", mobile);
				createOrderParam.put("type", 0);
				createOrderParam.put("randomStr", System.nanoTime() + "");
				int couponPos = getArguments().getInt("KEY_SELECT_COUNT_ID");
				// The stored index is checked against the list size, so an out-of-range index
				// sends no coupon.
				if (couponPos != -1 && coupons != null && !coupons.isEmpty() && couponPos < coupons.size()) {
					CouponObject coupon = coupons.get(couponPos);
					JSONObject couponObj = new JSONObject();
					couponObj.put("couUid", coupon.getCouUid());
					createOrderParam.put("coupon", couponObj);
				}
				if (commodity.getPolicyProduct() != null && insuranceInfo != null) {
					JSONObject policy = new JSONObject();
					policy.put("productId", commodity.getPolicyProduct().getProductId());
					createOrderParam.put("policyProduct", policy);
					JSONObject policyUser = new JSONObject();
					// With a nonzero id, only the id is sent. With id 0, the insurant's name and
					// mobile are sent too, along with the ID card number passed through
					// AppUtils.encryptAES with the value from AppHelper.getCardNo.
					if (insuranceInfo.getId() != 0) {
						policyUser.put("id", insuranceInfo.getId());
					} else {
						policyUser.put("id", insuranceInfo.getId());
						policyUser.put("insurantIdCard", AppUtils.encryptAES(insuranceInfo.getInsurantIdCard(), AppHelper.getCardNo(mActivity)));
						policyUser.put("insurantMobile", insuranceInfo.getInsurantMobile());
						policyUser.put("insurantName", insuranceInfo.getInsurantName());
					}
					
					createOrderParam.put("policyUser", policyUser);
				}

			} catch (Exception e) {
				// A failure is printed and no request is sent.
				e.printStackTrace();
				return;
			}

			// Loading is shown only once the JSON has been built without an exception.
			showLoading();

			ApiRequest req = new ApiRequest(mActivity, ApiUrls.ShopApiUrls.getCreateOrderUrl(),
					new CreateOrderListener(SubmitOrderFragment.this),
					new NetworkErrorCallback2(SubmitOrderFragment.this));
			req.setJsonParams(createOrderParam);
			req.prepare();
			RequestQueueHelper.requestQueue.add(req);
		}
	};
	
	/**
	 * Saving state also stores the current pay method under indexPayMethod, which onCreateView
	 * reads back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		onCouponSelected();		
	}
	
	/**
	 * Without a kept coupon choice, the cached coupon data and the index are cleared first. Cached
	 * data with a non-empty list is then reused: it refreshes the summary when the index is -1 and
	 * otherwise shows the chosen coupon. In every other case, coupons are loaded again.
	 */
	protected void selectPayMethod(int method, boolean hasSelectCoupon) {
		payMethod = method;
		if(!hasSelectCoupon){
			getArguments().putSerializable("CouponData",null);
			getArguments().putInt("KEY_SELECT_COUNT_ID", -1);
		}
		updateTotalPrice();
		CouponListContent couponListContent = (CouponListContent) getArguments().getSerializable("CouponData");
		if(couponListContent==null){
			loadCoupons();
		}else{
			ArrayList<CouponObject> couponList = couponListContent.getListData();
			if(couponList==null || couponList.isEmpty() ){
				loadCoupons();
			}else{
				coupons = couponListContent.getListData();
				if( getArguments().getInt("KEY_SELECT_COUNT_ID", -1) == -1){					
					updateCouponSummary();					
				}else{
					super.showSelectedCoupon();
					updateTotalPrice();
				}				
			}
		}
		
	}
	/**
	 * The pay method is stored in the arguments so a recreated fragment restores it.
	 */
	@Override
	protected void onCouponSelected() {
		getArguments().putInt("indexPayMethod", payMethod);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		commodity = (CommodityObject) getArguments().getSerializable("KEY_COMMODITY");
		stockInfo = (StockInfoObject) getArguments().getSerializable("KEY_SKU");

		View v = inflater.inflate(R.layout.fragment_summit_order, null);
		payMethod = getArguments().getInt("indexPayMethod", -1);
        bindViews(v);
        // The insurance row is shown only when the commodity has a policy product.
        boolean hasHealthInsurance = commodity.getPolicyProduct() != null;
        View viewInsurance = v.findViewById(R.id.view_insurance);
        View viewInsuranceDivider = v.findViewById(R.id.item_line_insurance);
        TextView textInsuranceTitle = (TextView) v.findViewById(R.id.text_insurance_title);
        TextView textInsuranceTips = (TextView) v.findViewById(R.id.text_insurance_tips);
        insuranceText = (TextView) v.findViewById(R.id.text_insurance);
        
        if (hasHealthInsurance){
        	PolicyProductObject product = commodity.getPolicyProduct();
        	viewInsurance.setVisibility(View.VISIBLE);
        	viewInsuranceDivider.setVisibility(View.VISIBLE);
        	textInsuranceTitle.setText(product.getProductName());
        	textInsuranceTips.setText(product.getProductTips());
        	insuranceText.setText(product.getProductValue());
        	updateInsuranceView();
        } else {
        	viewInsuranceDivider.setVisibility(View.GONE);
        	viewInsurance.setVisibility(View.GONE);
        }
        
		viewInsurance.setOnClickListener(new SubmitInsuranceClickListener(this));
		ViewGroup viewFullDiscount = (ViewGroup) v.findViewById(R.id.view_full_discount);
		// The discount row needs both full payment and a nonzero full-pay favor in cents.
		boolean hasfullDiscount = stockInfo.isPayFullWay() && stockInfo.getFullPayFavorCent() != 0;
		if (hasfullDiscount) {
			viewFullDiscount.setVisibility(View.VISIBLE);
			TextView textFullDiscount = (TextView) v.findViewById(R.id.text_full_discount);
			String discountFee = AppUtils.formatBankCard(DeviceInfoUtils.centsToYuan(stockInfo.getFullPayFavorCent()));
			textFullDiscount.setText(getString(R.string.label_full_discount, discountFee));
		} else {
			viewFullDiscount.setVisibility(View.GONE);
		}


		TextView headerCaption = (TextView) v.findViewById(R.id.text_title);
		headerCaption.setText(commodity.getTitle());

		commodity.getStandardTitle();
		
		totalPriceText = (TextView) v.findViewById(R.id.text_total_price);
		priceText = (TextView) v.findViewById(R.id.text_price);
		
		TextView textStandard = (TextView) v.findViewById(R.id.text_stock_info_detail);
		if (!TextUtils.isEmpty(stockInfo.getStandard())) {
			if (stockInfo.isPayFullWay()) {
				textStandard.setText(getString(R.string.label_stand_buy_way_full, stockInfo.getStandard()));
			} else {
				textStandard.setText(getString(R.string.label_stand_buy_way_pre, stockInfo.getStandard()));
			}
		}
		
		ArrayList<PicObject> headPhotoes = commodity.getHeadPhotoes();
		// Only the first head photo is used, so the list needs at least one entry.
		PicObject pic = headPhotoes.get(0);
		MDLDraweeView headImage = (MDLDraweeView) v.findViewById(R.id.simple_drawee_view);
		if (pic != null) {
			// The screen width is passed as the target and half of it as both maxima; for example,
			// a 1080 px screen limits width and height to 540.
			int width = mScreenPoint.x;
			int maxWidth = width / 2;
			int maxSize = maxWidth;
			int targetWidth = width;
			Point bound = BitmapUtil.computeTargetSize(pic.getW(), pic.getH(), targetWidth, maxSize, maxSize);
			headImage.setImageSize(bound.x, bound.y);
			Logger.displayImage(mScreenPoint.x, 1, pic.getUrl(), headImage);
		} else {
			headImage.showPlaceholder();
		}
		
		bindPhoneViews(v);

		// Full-payment stock starts on method 0 with the sale price and other stock starts on
		// method 1 with the booking price; true keeps any coupon choice already held in the
		// arguments.
		if (stockInfo.isPayFullWay()) {
			priceText.setText(AppUtils.formatYuan(stockInfo.getSalePriceCent()));
			selectPayMethod(0,true);
		} else {
			priceText.setText(AppUtils.formatYuan(stockInfo.getBookPriceCent()));
			selectPayMethod(1,true);
		}
		
		View submitBtn = v.findViewById(R.id.btn_submit);
		submitBtn.setOnClickListener(submitListener);
		
		return v;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, and on each resume below, the listener's page
		// state is set to 0.
		if (listener != null && !hidden) {
			listener.setPageState(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (listener != null) {
			listener.setPageState(0);
		}
	}
	
	public static String getFragmentTag() {
		return "com.velderex.beauteous.fragments.SubmitOrderNewFragment";
	}
	
	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.SubmitOrderNewFragment";
	}
}
