/*
 * Turns a contact record into a user action: a confirm dialog that places a phone call, a
 * clipboard copy plus a hint dialog for a messaging ID, or navigation to a consult or
 * private-message screen. Routing goes by contact type. Type 0 shows a call dialog, and type 1
 * opens consultation when isSobotEnabled is true and a private-message screen otherwise. Type 3
 * (commodity only) opens a private-message screen, type 4 opens a hospital message page, and other
 * types do nothing. The consult and hospital controllers are found by class name through
 * reflection, so if they are absent the exception is caught and only printed.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.CommonDialog.ButtonClickAdapter;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ContactActionHelper {
	Context context;

	public ContactActionHelper(Context context) {
		this.context = context;
	}

	/**
	 * A null contact shows nothing; the body is the description and the service time on two lines,
	 * and confirming calls the contact's number.
	 */
	public void showCallDialog(final ContactObject contact) {
		if (contact == null) {
			return;
		}
		CommonDialog dialog = new CommonDialog(context);
		dialog.setTexts(contact.getTitle(), contact.getDesc() + "\n" + contact.getServiceTime(), context.getString(R.string.btn_to_call), context.getString(R.string.btn_cancel));
		dialog.setListener(new ButtonClickAdapter() {
			@Override
			public void onPositiveClick() {
				BaseForwardController.callPhone(context, contact.getTelephone());
			}
		});
		dialog.show();
	}

	/**
	 * Same dialog as showCallDialog, but confirming also records the stock_detail_phone event
	 * before the call.
	 */
	public void showStockCallDialog(final ContactObject contact) {
		if (contact == null) {
			return;
		}
		CommonDialog dialog = new CommonDialog(context);
		dialog.setTexts(contact.getTitle(), contact.getDesc() + "\n" + contact.getServiceTime(), context.getString(R.string.btn_to_call), context.getString(R.string.btn_cancel));
		dialog.setListener(new ButtonClickAdapter() {
			@Override
			public void onPositiveClick() {
				AnalyticsHelper.trackEvent(context, "stock_detail_phone");
				BaseForwardController.callPhone(context, contact.getTelephone());
			}
		});
		dialog.show();
	}

	/**
	 * Uses the contact's summary in place of its description, and also records stock_detail_phone
	 * on confirm.
	 */
	public void showSummaryCallDialog(final ContactObject contact) {
		if (contact == null) {
			return;
		}
		CommonDialog dialog = new CommonDialog(context);
		dialog.setTexts(contact.getTitle(), contact.getSummary() + "\n" + contact.getServiceTime(), context.getString(R.string.btn_to_call), context.getString(R.string.btn_cancel));
		dialog.setListener(new ButtonClickAdapter() {
			@Override
			public void onPositiveClick() {
				AnalyticsHelper.trackEvent(context, "stock_detail_phone");
				BaseForwardController.callPhone(context, contact.getTelephone());
			}
		});
		dialog.show();
	}

	public void showWeixinDialog(final ContactObject object) {
		if (object == null) {
			return;
		}
		// The ID is copied before the install check, so it is on the clipboard whichever dialog
		// appears.
		InputViewUtils.copyToClipboard(context, object.getWeixin());
		// When this package is installed, the dialog offers a button that opens the app; otherwise
		// it shows a single acknowledge button and no second button.
		if (SystemUtils2.isAppInstalled(context, "com.tencent.mm")) {
			CommonDialog dialog = new CommonDialog(context, R.style.mdlCommonDialogStyle, 1);
			dialog.setTexts(context.getString(R.string.dialog_tip_title), context.getString(R.string.consult_tip_dialog_msg, object.getWeixin()), context.getString(R.string.consult_enter_wechat), context.getString(R.string.dialog_btn_i_know));
			dialog.setListener(new ButtonClickAdapter() {
				@Override
				public void onPositiveClick() {
					ECForwardController.toWeixinApp(context);
				}
			});
			dialog.show();
		} else {
			CommonDialog dialog = new CommonDialog(context, R.style.mdlCommonDialogStyle, 0);
			dialog.setTexts(context.getString(R.string.dialog_tip_title), context.getString(R.string.consult_wx_tip_dialog_msg, object.getWeixin()), context.getString(R.string.dialog_btn_i_know), null);
			dialog.show();
		}
	}

	/**
	 * 多个联系人时转到会话选择界面，单个联系人则直接跳转
	 */
	public boolean consultCommodity(ArrayList<ContactObject> contacts, final CommodityObject commodity) {
		// Returns false on every path; a single contact is routed directly with showType true, and
		// several contacts open the selection dialog.
		if (contacts == null || contacts.isEmpty()) {
			return false;
		}
		if (contacts.size() == 1) {
			forwardCommodityContact(contacts.get(0), commodity, true);
		} else {
			ECForwardController.toConsultDialog420(context, contacts);
		}
		return false;
	}

	/**
	 * Same branching as consultCommodity, applied to an order.
	 */
	public void consultOrder(ArrayList<ContactObject> contacts, final OrderObject order) {
		if (contacts == null || contacts.isEmpty()) {
			return;
		}
		if (contacts.size() == 1) {
			forwardOrderContact(contacts.get(0), order, true);
		} else {
			ECForwardController.toConsultDialog420(context, contacts);
		}
	}

	public void forwardOrderContact(ContactObject object, OrderObject order, boolean showType) {
		if (object == null) {
			return;
		}
		// showType true shows the summary dialog and false shows the stock dialog; both end in a
		// phone call.
		switch (object.getType()) {
			case 0:
				if (showType) {
					showSummaryCallDialog(object);
				} else {
					showStockCallDialog(object);
				}
				break;
			case 1:
				if (AppHelper.isSobotEnabled(context)) {
					// 通过反射调用，避免直接依赖咨询模块
					try {
						Class<?> controllerClass = Class.forName("com.velderex.beauteous.controllers.ConsultForwardController");
						// The method is static, so the receiver passed to invoke is not used; a
						// missing class or method is caught and only printed.
						controllerClass.getMethod("toConsultForOrder", Context.class, OrderObject.class).invoke(controllerClass, context, order);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Here the user comes from stored preferences, not from the contact, and
					// navigation happens only for a nonzero user id.
					UserInfoObject userInfo = AppHelper.getUserInfoFromPrefs(context);
					if (userInfo.getUserid() != 0) {
						DeepLinkRouter.goToPrivacyActivity(context, userInfo);
					}
				}
				break;
			case 4:
				UserInfoObject service = object.getService();
				// The order's SKU stock is passed as the commodity shown on the hospital page.
				CommodityObject stock = order.getSku().getStock();
				try {
					Class<?> controllerClass = Class.forName("com.velderex.beauteous.controllers.SNSForwardController");
					controllerClass.getMethod("toHospitalPMDetailWithCommodityInfoNew", Context.class, UserInfoObject.class, CommodityObject.class).invoke(controllerClass, context, service, stock);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	public void forwardCommodityContact(ContactObject object, CommodityObject commodity, boolean showType) {
		if (object == null) {
			return;
		}
		switch (object.getType()) {
			case 0:
				if (showType) {
					showSummaryCallDialog(object);
				} else {
					showStockCallDialog(object);
				}
				break;
			case 1:
				if (AppHelper.isSobotEnabled(context)) {
					try {
						Class<?> controllerClass = Class.forName("com.velderex.beauteous.controllers.ConsultForwardController");
						controllerClass.getMethod("toConsultForCommodity", Context.class, CommodityObject.class).invoke(controllerClass, context, commodity);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Tracked after the try block, so the event is recorded even when the
					// reflective call fails.
					AnalyticsHelper.trackEvent(context, "stock_detail_consult");
				} else {
					// Unlike forwardOrderContact, this branch uses the contact's service user.
					UserInfoObject userInfo = object.getService();
					if (userInfo.getUserid() != 0) {
						DeepLinkRouter.goToPrivacyActivity(context, userInfo);
					}
				}
				break;
			case 3:
				UserInfoObject service = object.getService();
				if (service != null) {
					DeepLinkRouter.goToPrivacyActivity(context, service);
				}
				break;
			case 4:
				// The reduced copy carries only the stock id, the title and, when head photos
				// exist, the first photo as the cover.
				CommodityObject temp = new CommodityObject();
				temp.setStockId(commodity.getStockId());
				temp.setTitle(commodity.getTitle());
				ArrayList<PicObject> picList = commodity.getHeadPhotoes();
				if (picList != null && picList.size() > 0) {
					temp.setCover(picList.get(0));
				}
				UserInfoObject hospital = object.getService();
				try {
					Class<?> controllerClass = Class.forName("com.velderex.beauteous.controllers.SNSForwardController");
					controllerClass.getMethod("toHospitalPMDetailWithCommodityInfoNew", Context.class, UserInfoObject.class, CommodityObject.class).invoke(controllerClass, context, hospital, temp);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

}
