/*
 * Shows a list backed by HomeFansLoader and routes taps on its items to tag, user or article-group
 * detail screens, chosen by the ActionTag stored on the tapped view. bindAdapter builds the
 * adapter from the presenter only on first use, attaches the shared tag listener and scrolls back
 * to the top on every bind.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.HomeFansLoader;
import com.velderex.beauteous.views.SafeClickListener;

public class HomeFansFragment extends ListBaseFragment2 {

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new HomeFansLoader(context);
    }


    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        // An existing adapter is reused and only a missing one is created, but the click listener
        // and list binding are applied every time.
        if (adapter == null){
            adapter = presenter.createAdapter();
        }
        adapter.setClickListener(tagClickListener);
        listView.setAdapter(adapter);
        scrollToTop();
    }

    /**
     * The tapped view's tag must be an ActionTag. Codes 203, 204 and 200 cast its value to
     * TagObject, UserInfoObject and ArticleGroupObject respectively and open the matching screen.
     * Other codes and null values are ignored.
     */
    private SafeClickListener tagClickListener = new SafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            Object obj = v.getTag();
            if (obj == null) {
                return;
            }
            // Taps are dropped while the list is refreshing.
            if (listView != null && listView.isRefreshing()) {
                return;
            }
            ActionTag tag = (ActionTag) obj;
            switch (tag.getmActionType()) {
                case 203: {
                    TagObject value = (TagObject) tag.getValue();
                    if (value != null) {
                        SNSForwardController.toTagDetail(mActivity, value);
                    }
                    break;
                }
                case 204: {
                    UserInfoObject value = (UserInfoObject) tag.getValue();
                    if (value != null) {
                        SNSForwardController.toUserPage(mActivity, value);
                    }
                    break;
                }
                case 200: {
                    ArticleGroupObject value = (ArticleGroupObject) tag.getValue();
                    if (value != null) {
                        SNSForwardController.toArticleGroupDetails(mActivity, value.getGid());
                    }
                    break;
                }
            }
        }
    };

	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.HomeFansFragment";
	}
}
