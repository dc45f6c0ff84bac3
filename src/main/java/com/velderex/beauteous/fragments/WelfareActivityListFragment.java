/*
 * Lists welfare activities loaded by a WelfareActivityListPresenter. It adds a hidden blank header
 * to the list and opens an activity's article group when its row is tapped.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ecommerce.WelfareActivityObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.WelfareActivityListPresenter;
import com.qiyukf.unicorn.R;

/**
 * 福利活动
 */
public class WelfareActivityListFragment extends ListBaseFragment2 {

    @Override
    protected BaseListLoader createPresenter(Context context) {
        // The presenter receives the application context rather than the activity.
        return new WelfareActivityListPresenter(context.getApplicationContext());
    }

    @Override
    public void addHeader() {
        if (listView != null) {
            blankView = mActivity.getLayoutInflater()
                    .inflate(R.layout.layout_list_header_blank, null);
            // The blank header is added as non-selectable and then hidden. It still takes list
            // position 0, so clicks resolve items through parent.getAdapter(), which accounts for
            // the header.
            listView.addHeaderView(blankView, null, false);
            blankView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LayoutBaseItem item = (LayoutBaseItem) parent.getAdapter().getItem(position);
                // A position with no item, such as the header's, does nothing.
                if (item == null) {
                    return;
                }
                // Each item's object must be a WelfareActivityObject whose article group is
                // non-null.
                WelfareActivityObject obj = (WelfareActivityObject) item.getmObject();
                if (obj != null) {
                    SNSForwardController
                            .toArticleGroupDetails(mActivity, obj.getArticleGroup().getGid());
                }
            }
        });
        scrollToTop();
    }

    @Override
    public String getFragmentName() {
        // Returns the fully qualified class name as a fixed string.
        return "com.velderex.beauteous.fragments.WelfareActivityListFragment";
    }
}
