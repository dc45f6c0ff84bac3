/*
 * Shows a list of community board posts through a BoardListPresenter and opens the board detail
 * screen when a row is tapped. The base list fragment drives loading, and this subclass supplies
 * the presenter. Once the adapter is bound, it attaches the click listener and scrolls back to the
 * top. A click reads an ActionTag from the tapped view's tag, so a row navigates only if it sets
 * that tag.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.BoardListPresenter;
import com.velderex.beauteous.views.SafeClickListener;

public class CommunityBoardListFragment extends ListBaseFragment2 {

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new BoardListPresenter(context);
    }

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.CommunityBoardListFragment";
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        adapter.setClickListener(clickListener);
        scrollToTop();
    }

    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            // A tap does nothing unless the view carries an ActionTag whose value is a non-null
            // BoardItemObject.
            ActionTag actionTag = (ActionTag) view.getTag();
            if (actionTag != null) {
                BoardItemObject obj = (BoardItemObject) actionTag
                        .getValue();
                if (obj == null) {
                    return;
                }
                int actionType = actionTag.getmActionType();
                // Only action type 1 navigates; every other type is ignored.
                switch (actionType) {
                    case 1:
                        SNSForwardController.toDetailBoardActivity(mActivity, obj);
                        break;
                    default:
                        break;
                }
            }
        }
    };

}
