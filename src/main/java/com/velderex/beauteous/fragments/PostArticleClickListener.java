/*
 * Click handler for CommunityFragment's post button that opens the article editor only after both
 * the login check and the publish check let it through.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

class PostArticleClickListener extends SafeClickListener {
	
	final CommunityFragment owner;
	
	PostArticleClickListener(CommunityFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSafeClick(View v) {
		// A true result from requireLogin ends the click, and so does a false result from
		// canPublish; only then is toPostArticle called with id 0.
		if(AppHelper.requireLogin(owner.mActivity, owner.mActivity.getString(R.string.not_login_tip_send_note))){
			return;
		}
		if(!AppHelper.canPublish(owner.mActivity)){
			return;
		}
		SNSForwardController.toPostArticle(owner.mActivity, 0l);
	}

}
