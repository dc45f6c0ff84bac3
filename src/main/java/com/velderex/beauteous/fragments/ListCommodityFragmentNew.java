package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.CommodityListPresenter;

import java.util.HashMap;

/**
 * Paged list of commodities from the "get_url_key" url. A tap on a row opens the commodity; the
 * list can be searched again with new filter params and keyword.
 */
public class ListCommodityFragmentNew extends ListBaseFragment2 {

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new CommodityListPresenter(context);
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made while the list is refreshing are ignored. The parent's adapter counts
                // the header rows, which give no item.
                if (listView.isRefreshing()) {
                    return;
                }
                LayoutBaseItem item = (LayoutBaseItem) parent.getAdapter().getItem(position);
                if (item != null && item.getmObject() != null) {
                    CommodityObject commodity = (CommodityObject) item.getmObject();
                    DeepLinkRouter.openCommodityDetail(mActivity, commodity.getStockId());
                }
            }
        });
        // Each bind starts at the top with a fresh load, unless the list is loaded lazily.
        if (!isLazyLoad()) {
            scrollToTop();
        }
    }

    /**
     * Loads the list again from the top with these filter params and search keyword.
     */
    public void filterData(HashMap<String, String> params, String keyword) {
        presenter.setParams(params);
        searchWithKeyword(keyword);
    }

    public void search(HashMap<String, String> params, String keyword) {
        filterData(params, keyword);
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }

    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.ListCommodityFragmentNew";
    }
}
