/*
 * Validates and submits a withdrawal, and fills the withdrawal form from stored card data.
 * submitWithdraw checks the holder name, card number, bank name and bank address in that order and
 * stops at the first failure with a string-resource error. If all pass, it cancels any earlier
 * request under this presenter's tag and posts a JSON request, whose reply reaches the view as a
 * result or an error. loadCashRecord and queryCardInfo go through CardInfoController and push the
 * returned fields into the view.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.CardInfoController;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.MDLCardInfoObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.response.SubmitWithdrawResponse;
import com.qiyukf.unicorn.R;

import org.json.JSONObject;

public class WithdrawPresenter {

	public interface WithdrawView {

		boolean isActive();

		void showError(String message);

		void showErrorResId(int resId);

		void showLoading();

		void showWithdrawResult(SubmitWithdrawResponse response);

		void setBankName(String bankName);

		void setCardId(String cardId);

		void setAccount(String account);

		void setBankAddress(String bankAddress);

		void setHolderName(String name);

		void setCardMode(boolean managed);
		
	}

	Context context;

	WithdrawView view;

	String tag;

	public WithdrawPresenter(Context context) {
		this.context = context;
		// The class name plus the hash code, so each presenter cancels only its own pending
		// requests.
		this.tag = WithdrawPresenter.class.getName() + hashCode();
	}
	
	public void setView(WithdrawView view) {
		this.view = view;
	}

	public void submitWithdraw(String cardId, String holderName, String card,
			String bankName, String bankAddress, boolean cardMode) {
		boolean readyForSubmit = true;
		// The trim check rejects names made only of spaces.
		if (TextUtils.isEmpty(holderName) || TextUtils.isEmpty(holderName.trim())) {
			if (view != null) {
				view.showErrorResId(R.string.error_field_required_cashcard_address);				
			}
			readyForSubmit = false;
		} else if (!AppUtils.isLengthInRange(1, 10, holderName)) {
			if (view != null) {
				view.showErrorResId(R.string.error_cashcard_address_invalid);				
			}
			readyForSubmit = false;
		}
		
		if (!readyForSubmit) {
			return;
		}
		
		if (TextUtils.isEmpty(card) || TextUtils.isEmpty(card.trim())) {
			if (view != null) {
				view.showErrorResId(R.string.error_field_required_cashcard_number);				
			}
			readyForSubmit = false;
		} else if (card.replace(" ", "").length() > 40) {
			if (view != null) {
				view.showErrorResId(R.string.error_cashcard_number_invalid);				
			}
			readyForSubmit = false;
		}
		
		if (!readyForSubmit) {
			return;
		}

		if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankName.trim())) {
			if (view != null) {
				view.showErrorResId(R.string.error_field_required_bank_name);				
			}
			readyForSubmit = false;
		} else if (!AppUtils.isLengthInRange(1, 15, bankName)) {
			if (view != null) {
				view.showErrorResId(R.string.error_bank_name_invalid);				
			}
			readyForSubmit = false;
		}
		
		if (!readyForSubmit) {
			return;
		}

		if (TextUtils.isEmpty(bankAddress)
				|| TextUtils.isEmpty(bankAddress.trim())) {
			if (view != null) {
				view.showErrorResId(R.string.error_field_required_bank_address);				
			}
			readyForSubmit = false;
		}
		
		if (!readyForSubmit) {
			return;
		}
		
		// A new submit replaces any still-pending one from this presenter.
		RequestQueueHelper.cancelRequests(tag);
		if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {
			try {
				JSONObject jsonObject = new JSONObject();
				// In card mode only the saved card id is sent. Otherwise the typed fields go out,
				// with spaces removed from the account, and the fields are validated in both
				// modes.
				if (cardMode) {
					jsonObject.put("cardId", cardId);					
				} else {
					jsonObject.put("name", holderName);
					jsonObject.put("account", card.replace(" ", ""));
					jsonObject.put("bankName", bankName);
					jsonObject.put("bankAddress", bankAddress);					
				}
				if (view != null) {
					view.showLoading();
				}
				ApiRequest request = new ApiRequest(
						context,
						ApiUrls.ShopApiUrls.getWithdrawsUrl(),
						new Response.Listener() {

							@Override
							public void onResponse(Object result) {
								String response = (String) result;
								
								// Replies for an inactive view are dropped; with no view at all,
								// the reply is parsed and nothing is shown.
								if (view != null && !view.isActive()) {
									return;
								}

								SubmitWithdrawResponse submitResponse = AppUtils.fromJson(response,
										SubmitWithdrawResponse.class);
								if (submitResponse.isOk()) {
									if (view != null) {
										view.showWithdrawResult(submitResponse);
									}
								} else {
									if (view != null) {
										view.showError("Error:"
												+ submitResponse.getMessage());										
									}
								}
							}
						}, new ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// The base listener runs first, and the network error then shows
								// only on an active view.
								super.onErrorResponse(error);
								if (view != null && view.isActive()) {
									view.showErrorResId(R.string.error_network_exception);									
								}
							}
						});
				request.setJsonParams(jsonObject);
				request.setRequestTag(tag);
				RequestQueueHelper.requestQueue.add(request);
			} catch (Exception e) {
				// Errors from building the JSON or the request are only printed, and the view gets
				// no message.
				e.printStackTrace();
			}
		} else {
			if (view != null && view.isActive()) {
				view.showErrorResId(R.string.error_has_not_network);				
			}
		}
	}

	public void loadCashRecord() {
		// Asks CardInfoController for the stored card under "cashRecord". A card that is found
		// fills every field and switches the form to card mode, so a later submit sends only the
		// card id.
		CardInfoController.loadMyCardInfo(context,
				"cashRecord",
				new CardInfoController.CardInfoCallback() {

					@Override
					public void onEmpty() {
						view.showLoading();
					}

					@Override
					public void onError(String error) {
						view.isActive();
						view.showError(error);
					}

					@Override
					public void onSuccess(MDLCardInfoObject info) {
						// A null card leaves the form as it is.
						if (info == null) {
							return;
						}
						view.setCardId(info.getCardId());
						view.setAccount(info.getAccount());
						view.setBankAddress(info.getBankAddress());
						view.setBankName(info.getBankName());
						view.setHolderName(info.getName());
						view.setCardMode(true);
						view.isActive();
					}
				});
	}

	public void queryCardInfo(String account) {
		if (TextUtils.isEmpty(account)) {
			return;
		}
		// The account is looked up with spaces removed and only the bank name is filled, with ""
		// for a missing name; an empty account makes no lookup.
		CardInfoController.loadCardInfo(context, account.replace(" ", ""), new CardInfoController.CardInfoCallback() {

			@Override
			public void onSuccess(MDLCardInfoObject info) {
				if (info == null) {
					return;
				}
				view.setBankName(info.getBankName() == null ? "" : info
						.getBankName());
			}

			@Override
			public void onError(String error) {
				// Empty errors are not shown, and an empty result changes nothing.
				if (!TextUtils.isEmpty(error)) {
					view.showError(error);
				}
			}

			@Override
			public void onEmpty() {
			}
		});
	}

}
