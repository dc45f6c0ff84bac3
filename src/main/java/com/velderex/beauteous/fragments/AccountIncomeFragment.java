/*
 * Shows a list of account income entries whose data and adapter come from AccountIncomeLoader.
 * Tapping a row unwraps the AccountIncomeObject held by its LayoutBaseItem and opens the account
 * income screen through ECForwardController, passing 2 and that object. The empty-state view shows
 * a loading tip while the load state is 1 and no tip for any other state.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.datamodels.AccountIncomeObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.presenter.AccountIncomeLoader;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.qiyukf.unicorn.R;

public class AccountIncomeFragment extends ListBaseFragment2 {

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new AccountIncomeLoader(mActivity);
    }

    @Override
    public void updateLoadState(int state) {
        // State 1 gets the loading string, and every other state clears the tip, so an earlier
        // loading message never stays on screen.
        if(state == 1){
            noDataView.setCustomTip(mActivity.getString(R.string.loadding_provider));
        }else{
            noDataView.setCustomTip("");
        }
        super.updateLoadState(state);
    }

    @Override
    protected void bindAdapter() {
        // The adapter is built by the presenter only on the first bind and reused on later binds.
        if(adapter == null){
            adapter = presenter.createAdapter();
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LayoutBaseItem object = (LayoutBaseItem) parent.getAdapter().getItem(position);
                // Rows with no item, or with an item that wraps no object, are ignored rather than
                // forwarded.
                if(object != null){
                    AccountIncomeObject carObj = (AccountIncomeObject) object.getmObject();
                    if(carObj != null){
                        ECForwardController.toAccountIncome(mActivity, 2, carObj);
                    }
                }
            }
        });
        scrollToTop();
    }
}
