/*
 * Shows home area cards loaded by a HomeAreaListPresenter and handles taps on their action tags.
 * bindAdapter hands tagClickListener to the HomeCardAdapter. A tap carrying action type 205 opens
 * the article group held in the tag's value and records an analytics event.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;

import com.velderex.beauteous.adapter.HomeCardAdapter;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.BlockItemClickHandler;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.HomeAreaListPresenter;

public class HomeCardFragment extends ListBaseFragment2 {

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object o = v.getTag();
            // A view whose tag is not an ActionTag is ignored, and so is any action type other
            // than 205.
            if (o != null && o instanceof ActionTag) {
                ActionTag tag = (ActionTag) o;
                if (tag.getmActionType() == 205) {
                    // For type 205 the tag value must be an ArticleGroupObject, since both the
                    // cast and the getGid call depend on it.
                    ArticleGroupObject object = (ArticleGroupObject) tag.getValue();
                    SNSForwardController.toArticleGroupDetails(mActivity, object.getGid());
                    AnalyticsHelper.trackEvent(mActivity, "index_dfExp");
                }
            }
        }
    };

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new HomeAreaListPresenter(context);
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        BlockItemClickHandler clickHandler = new BlockItemClickHandler(mActivity);
        if (adapter == null) {
            adapter = presenter.createAdapter();
        }
        ((HomeCardAdapter) adapter).setClickListener2(tagClickListener);
        listView.setAdapter(adapter);
        scrollToTop();
    }

    @Override
    public String getFragmentName() {
        // Returns the fully qualified class name as a fixed string.
        return "com.velderex.beauteous.fragments.HomeCardFragment";
    }
}
