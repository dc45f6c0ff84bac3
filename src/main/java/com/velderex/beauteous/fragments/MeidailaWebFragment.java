/*
 * A web page fragment that inspects navigation and JavaScript bridge URLs and passes what it finds
 * to a WebCallback. Normal navigation goes through the base class first. A payment-result path on
 * a merchant host is reported as onPayResult and consumed, and other loaded URLs fire
 * onUrlChanged. Bridge URLs with the meidaila scheme are split on slashes: the first segment picks
 * the action, and later segments carry ids or a query. Parsing runs on the calling thread, while
 * each callback or navigation is posted to the UI thread and skipped once isDisable is true.
 */
package com.velderex.beauteous.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WebAppPicListObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeidailaWebFragment extends WebBaseFragment {
	/**
	 * Receiver for page events; the abstract methods must be implemented, and the others default
	 * to doing nothing.
	 */
	public abstract static class WebCallback implements TitleListener {
		public abstract void onUrlChanged();

		public void onProductChanged(boolean home, long productId) {
		}

		public abstract void onPayResult(String orderId);

		@Override
		public abstract void onTitleChanged(String title);

		public void onShare(long productId, String title, String desc,
				String url) {
		}

		public void onSearchEnabled(String keyword) {
		}
	}

	@Override
	protected boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only URLs the base class reports as loaded are inspected further; otherwise its result
		// is returned unchanged.
		boolean loaded = super.shouldOverrideUrlLoading(view, url);
		if (loaded) {
			Uri mUri = Uri.parse(url);
			String scheme = mUri.getScheme();
			String host = mUri.getHost();
			String path = mUri.getPath();
			// 支付完成处理, 拦截
			if (host.contains("merchant.example")) {
				// For example, /mall/order/123/pay/result matches; the digit run may also be
				// empty.
				Pattern p = Pattern.compile("/mall/order/\\d*/pay/result");
				Matcher m = p.matcher(path);
				if (m.matches()) {
					// The offset 12 is the length of "/mall/order/", so /mall/order/123/pay/result
					// yields the order id "123".
					String orderId = path.substring(
							path.indexOf("/mall/order/") + 12,
							path.indexOf("/pay/result"));
					if (callback != null)
						callback.onPayResult(orderId);
					return false; // 消耗
				}
			}
			// Reached for every loaded URL except a matched payment result.
			if (callback != null)
				callback.onUrlChanged();
		}
		return loaded;
	}

	/**
	 * productId and isHomePage hold the last values from a product bridge URL, and a later
	 * setShare call reports that productId.
	 */
	WebCallback callback;
	long productId = 0;
	boolean isHomePage = false;

	public void setCallback(WebCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void handleJsUrl(String url) {
		// Every action below needs mActivity, so the call is ignored once it is gone or the
		// fragment is being removed.
		if (mActivity == null || isRemoving())
			return;

		try {
			int startIndex = url.indexOf("://");
			String scheme = url.substring(0, startIndex);

			String pathOrQuery = url.substring(startIndex + 3);

			String[] segments = pathOrQuery.split("/");
			String threeMajor = segments[0];

			if (scheme.equals("meidaila")) {

				if (threeMajor.equals("product")) {
					// A second segment other than home or detail leaves isHomePage unchanged, but
					// the id in the third segment is still parsed.
					if (segments[1].equals("home")) {
						isHomePage = true;
					} else if (segments[1].equals("detail")) {
						isHomePage = false;
					}
					productId = Long.parseLong(segments[2]);
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (isDisable())
								return;

							if (callback != null)
								callback.onProductChanged(isHomePage, productId);
						}
					});
				} else if (threeMajor.contains("setShare?")) {
					// The query is the text after the first '?' in the first segment, URL-decoded
					// before parsing. Because the URL was already split on slashes, any slash
					// inside the query must be encoded.
					String query = threeMajor.substring(threeMajor.indexOf("?") + 1);
					query = URLDecoder.decode(query, "UTF-8");
					final HashMap<String, String> params = DeviceInfoUtils
							.parseQuery(query);
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (isDisable())
								return;

							// The shared URL is the web view's current page, read on the UI
							// thread, not the bridge URL.
							String shareUrl = webView.getUrl();
							if (callback != null){
								callback.onShare(productId, params.get("title"),
										params.get("desc"), shareUrl);
							}
						}
					});
				} else if (threeMajor.contains("enableSearch")) {
					String query = threeMajor.substring(threeMajor.indexOf("?") + 1);
					query = URLDecoder.decode(query, "UTF-8");
					final HashMap<String, String> params = DeviceInfoUtils
							.parseQuery(query);
					final String referer = params.get("referer");
					// onSearchEnabled fires only for a non-empty referer.
					if (!TextUtils.isEmpty(referer)){
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDisable())
									return;

								if(callback!=null)
									callback.onSearchEnabled(referer);
							}
						});
					}
				} else if(threeMajor.contains("setTitle?")){
					String query = threeMajor.substring(threeMajor.indexOf("?") + 1);
					query = URLDecoder.decode(query, "UTF-8");
					final HashMap<String, String> params = DeviceInfoUtils
							.parseQuery(query);
					final String title = params.get("title");
					// onTitleChanged fires only for a non-empty title.
					if(!TextUtils.isEmpty(title))
					{
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDisable())
									return;
								
								if(callback!=null)
								{
									callback.onTitleChanged(title);
								}
							}
						});
					}
				} else if (threeMajor.equals("imgSlider")) {
					// segments[1] carries the URL-encoded JSON picture list
					String json = URLDecoder.decode(segments[1], "UTF-8");

					// built but not used
					String logText = "json : " + json;

					// The list is parsed before posting; the UI runnable converts it to image
					// beans and opens the viewer at its current page.
					final WebAppPicListObject picList = AppUtils.fromJson(json,
							WebAppPicListObject.class);
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (isDisable())
								return;

							ArrayList<ImageBean> imgs = picList.toImageBeans();
							BaseForwardController.toShowImagesInImageBeans(
									mActivity, imgs, picList.getCurrentPage(),
									true);
						}
					});
				} else if (threeMajor.equals("jumpTo")) {
					// Format is jumpTo/type/id with an extra index for experience; articleDetail
					// and userPage need only the id, and other types do nothing.
					String type = segments[1];
					if (type.equals("experience")) {
						long experienceId = Long.parseLong(segments[2]);
						final int index = Integer.parseInt(segments[3]);
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDisable())
									return;

								DeepLinkRouter.openProductArticleList(
										mActivity, experienceId, index);
							}
						});
					} else if (type.equals("articleDetail")) {
						long articleId = Long.parseLong(segments[2]);
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDisable())
									return;
								DeepLinkRouter.openArticleGroupDetail(
										mActivity, articleId);
							}
						});
					} else if (type.equals("userPage")) {
						long userId = Long.parseLong(segments[2]);
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDisable())
									return;
								UserInfoObject toUser = new UserInfoObject();
								toUser.setUserid(userId);
								DeepLinkRouter.openUserPage(mActivity, toUser);
							}
						});
					}
				}
			}

		} catch (Exception e) {
			// A malformed URL, such as one with missing segments or a non-numeric id, ends up here
			// and is only printed, so that bridge call is dropped.
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Stores the web view's history in the same bundle that onViewCreated restores from.
			webView.saveState(outState);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// A fresh view runs the base setup. A restored one only restores the web view state and
		// skips super.onViewCreated.
		if (savedInstanceState == null)
			super.onViewCreated(view, savedInstanceState);
		else {
			webView.restoreState(savedInstanceState);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

	}

	public void reload() {
		if (webView != null) {
			webView.reload();
		}
	}

	/**
	 * Only syncs cookies through the web view, and only when one exists.
	 */
	public void destroyWebView() {
		if (webView != null) {
			webView.syncCookiesSafely();
		}
	}

}
