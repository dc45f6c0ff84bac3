/*
 * Lists users through UserListPresenter on ListBaseFragment2; tapping a row opens that user's
 * page. It also picks the empty-list tip from the load state and scrolls to the top once the
 * adapter is bound.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.UserListLayoutItem;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.UserListPresenter;

public class InviteFriendsFragment extends ListBaseFragment2 {


    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new UserListPresenter(context);
    }

    @Override
    public void updateLoadState(int loadState) {

        // Load state 1 shows the invite-friends empty text; any other state clears the tip before
        // the base class applies the state.
        if (loadState == 1) {
            noDataView.setCustomTip(getString(R.string.invite_friends_empty));
        } else {
            noDataView.setCustomTip("");
        }
        super.updateLoadState(loadState);
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Taps are ignored while a refresh runs; otherwise a row whose user object is null
                // opens nothing.
                UserListLayoutItem item = (UserListLayoutItem) parent.getAdapter().getItem(pos);
                if (listView != null && listView.isRefreshing()) {
                    return;
                } else {
                    UserInfoObject userInfo = (UserInfoObject) item.getmObject();
                    if (userInfo != null) {
                        SNSForwardController.toUserPage(mActivity,userInfo);
                    }
                }
            }
        });
        scrollToTop();
    }

    @Override
    public void scrollToTopIfNotEmpty() {
        // Moves to the first row only when an adapter exists and holds items.
        if (listView != null && adapter!=null && !adapter.isEmpty()) {
            listView.setSelection(0);
        }
    }

    @Override
    public String getFragmentName() {
        // A fixed string equal to this class's qualified name.
        return "com.velderex.beauteous.fragments.InviteFriendsFragment";
    }
}
