/*
 * Lets the user bind or unbind Sina Weibo and QQ accounts through ShareSDK, with one label per
 * platform. Tapping a label goes through toggleAuthorization, which removes a valid authorization
 * or starts a new one and updates the label at once. refreshBindStatus rereads both platforms'
 * validity on each resume and when authorization completes, so the labels follow ShareSDK's
 * current state.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.view.InfoLabelView;

import java.util.HashMap;

public class BindPlatFormActivity extends BaseActivity implements PlatformActionListener {
	Context context;	
	InfoLabelView weiboLabel;
	InfoLabelView qqLabel;
	private View.OnClickListener labelClickListener = new BindLabelClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for the string and colour lookups in the methods below.
		context = this;
		setContentView(R.layout.activity_bind_platform);
		
		//view
		weiboLabel = (InfoLabelView) findViewById(R.id.weibo_labelItem);
		qqLabel = (InfoLabelView) findViewById(R.id.qq_labelItem);
				
		//click 
		weiboLabel.setOnClickListener(labelClickListener);
		qqLabel.setOnClickListener(labelClickListener);
		
		HeaderBar headerBar = new HeaderBar(findViewById(R.id.relative_header_bar));
		headerBar.showLeftImage();
		headerBar.hideRightButton();
		headerBar.hideDivider();
		headerBar.hideLeftText();
		headerBar.setLeftImage(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(new BindBackListener(this));
		headerBar.showTitle();
		headerBar.hideRightImage();
		
		Intent intent = getIntent();
		if (intent != null) {
			// The title comes from operation_label_title. With no such extra, setTitle receives
			// null.
			String title = intent.getStringExtra("operation_label_title");
			headerBar.setTitle(title);
		}
	}
	
	/**
	 * 已授权则解除授权，否则发起授权
	 */
	void toggleAuthorization(String plat, InfoLabelView label) {
		// SSO is switched off before either action. A valid platform is unbound at once, cookie
		// removal on authorization is turned on, and the label goes back to the add text.
		// Otherwise authorization starts and the label is set to the cancel text before the
		// outcome is known.
		String addBindTitle = context.getString(R.string.hint_tip_add_bind_platform);
		String cancelBindTitle = context.getString(R.string.hint_tip_cancel_bind_platform);
		Platform platform = ShareSDK.getPlatform(plat);
		platform.SSOSetting(false);
		platform.setPlatformActionListener(this);
		if (platform.isValid()) {
			platform.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
			label.setContentText(addBindTitle);
			label.setContentColor(context.getResources().getColor(R.color.common_content));
			showToast(R.string.hint_cancel_auth);
		} else {
			platform.authorize();
			label.setContentText(cancelBindTitle);
			label.setContentColor(context.getResources().getColor(R.color.common_sub_content2));
		}
	}

	final void refreshBindStatus() {

		Boolean weiboPlatInfoValid = isPlatformValid(SinaWeibo.NAME);
		Boolean qqPlatInfoValid = isPlatformValid(QQ.NAME);
	
		updateLabel(weiboPlatInfoValid, weiboLabel);
		updateLabel(qqPlatInfoValid, qqLabel);
	}
	
	/**
	 * A platform that ShareSDK does not return counts as unbound.
	 */
	private static boolean isPlatformValid(String plat) {
		boolean out = false;
		Platform platform = ShareSDK.getPlatform(plat); 
		if (platform != null) {
			out = platform.isValid();
		}
			
		return out;
	}
	
	/**
	 * Bound shows the cancel-bind text in the secondary colour. Unbound shows the add-bind text in
	 * the main content colour.
	 */
	private void updateLabel(Boolean isBind, InfoLabelView label) {
		final String addBindTitle = context.getString(R.string.hint_tip_add_bind_platform);
		final String cancelBindTitle = context.getString(R.string.hint_tip_cancel_bind_platform);
		final int addBindColor = context.getResources().getColor(R.color.common_content);
		final int cancelBindColor = context.getResources().getColor(R.color.common_sub_content2);
		
		label.setContentText(isBind ? cancelBindTitle : addBindTitle);
		
		label.setContentColor(isBind ? cancelBindColor : addBindColor);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshBindStatus();
	}

	/**
	 * Cancel and error trigger no refresh, so the label keeps the text set in toggleAuthorization
	 * until the next onResume refreshes it.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> userInfo) {
		// The refresh goes through runOnUiThread so the label updates happen on the UI thread,
		// whatever thread delivers this callback.
		BindPlatFormActivity.this.runOnUiThread(new BindRefreshRunnable(this));
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
	
		
	}

}
