/*
 * Loads pages of friend orders and turns them into income rows: an account-income header, a list
 * header, then one row per order. The methods override BaseListLoader hooks: buildUrl and
 * buildParams shape each request, handleResponse parses the page, and toLayoutItems assigns a view
 * type to each row. items holds the MonthIncomeObject data and layoutItems the matching typed
 * rows; both are appended together. accountIncome is set by onArgumentsRead and lands in the first
 * header when the list is rebuilt.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.IncomeAdapter2;
import com.velderex.beauteous.monthincome.MonthIncomeListItem;
import com.velderex.beauteous.datamodels.AccountIncomeObject;
import com.velderex.beauteous.datamodels.MonthIncomeObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.FriendsOrderListContent;
import com.velderex.beauteous.response.MDLBaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class IncomeListLoader extends BaseListLoader<MonthIncomeObject,
        MonthIncomeListItem> {
    /**
     * Read from the argument bundle and attached to the header built on each rebuild.
     */
    private AccountIncomeObject accountIncome;

    public IncomeListLoader(Context context) {
        super(context);
    }

    @Override
    protected String buildUrl(int pageNumber) {
        // The page goes into the path; for example, page 3 turns url "…/list" into "…/list/3".
        return url + "/" + pageNumber;
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new IncomeAdapter2(context, layoutItems);
    }

    @Override
    protected void handleResponse(String result, Boolean refresh, int page) {
        MDLBaseResponse response = AppUtils.parseResponse(result,
                new TypeToken<MDLBaseResponse<FriendsOrderListContent>>() { }.getType
                        ());
        if (response.isOk()) {
            FriendsOrderListContent content = (FriendsOrderListContent)
                    response.getObj();
            ArrayList<OrderObject> orderObjectList = content.getListData();

            ArrayList<MonthIncomeObject> updates = new ArrayList<>();

            // The list header is added only when the page has orders, so a rebuild with no orders
            // holds just the account header.
            if (!refresh) {
                items.clear();
                layoutItems.clear();
                MonthIncomeObject header1 = new MonthIncomeObject();
                header1.setAccountIncomeObject(accountIncome);
                updates.add(header1);
                if (orderObjectList != null && !orderObjectList.isEmpty()) {
                    MonthIncomeObject header2 = new MonthIncomeObject();
                    updates.add(header2);
                }
            }

            if (orderObjectList != null && !orderObjectList.isEmpty()) {

                for (OrderObject object : orderObjectList) {
                    MonthIncomeObject income = new MonthIncomeObject();
                    income.setOrderObjectNew(object);
                    updates.add(income);
                }
            }

            // A rebuild always has at least the account header in updates, so the empty view
            // appears only when refresh is true, nothing is held yet and the page is empty.
            if (items.isEmpty() && updates.size() == 0) {
                if (listView != null) {
                    listView.stopRefreshing();
                    listView.showEmptyView();
                    listView.showEmptyState(1);
                }
                return;
            }

            if (listView != null)
                listView.showLoading();
            pageNumber = page;
            // Any non-empty page keeps paging on; a later page with no orders gives an empty
            // updates list and turns hasMore off.
            hasMore = (updates.size() > 0);
            items.addAll(updates);
            // toLayoutItems runs while layoutItems still lacks these rows, so after a rebuild it
            // sees an empty list and types positions 0 and 1 as headers.
            layoutItems.addAll(toLayoutItems(updates));

            if (listView != null) {
                listView.setHasMore(hasMore);
                listView.stopRefreshing();
            }

        } else {
            if (listView != null) {
                // A failed response keeps the current rows and only shows the server's message.
                listView.showError(false, response.getMessage());
            }
        }
    }

    @Override
    protected void onArgumentsRead(Bundle bundle) {
        accountIncome = (AccountIncomeObject) bundle.getSerializable
                ("account_income_obj_key");
    }

    @Override
    protected HashMap<String, String> buildParams(int pageNumber) {
        HashMap<String, String> params = new HashMap<>();
        if (this.params != null)
            params.putAll(this.params);
        return params;
    }

    /* item types: 0 account income header, 1 list header, 2 order, 3 order of type 1 */
    @Override
    protected ArrayList<MonthIncomeListItem> toLayoutItems(ArrayList<MonthIncomeObject>
                                                                   items) {
        // On an empty layout list, positions 0 and 1 are treated as headers. For example, a
        // rebuild with two orders gives updates [header, header, order, order] and types 0, 1,
        // then 2 or 3. Later pages type every row by its order: 3 when the order's type is 1,
        // otherwise 2. A rebuild without orders has only the account header, at type 0.
        ArrayList<MonthIncomeListItem> target = new ArrayList<>();
        if (layoutItems.isEmpty()) {
            for (int ii = 0; ii < items.size(); ii++) {
                MonthIncomeListItem item = new MonthIncomeListItem();
                if (ii == 0) {
                    item.setType(0);
                } else if (ii == 1) {
                    item.setType(1);
                } else {
                    MonthIncomeObject object = items.get(ii);
                    OrderObject orderObject = object.getOrderObjectNew();
                    int type = 2;
                    if (orderObject != null) {
                        if (orderObject.getType() == 1) {
                            type = 3;
                        }
                    }
                    item.setType(type);
                }
                item.setmObject(items.get(ii));
                target.add(item);
            }
        } else {
            for (int ii = 0; ii < items.size(); ii++) {
                MonthIncomeListItem item = new MonthIncomeListItem();
                MonthIncomeObject object = items.get(ii);
                OrderObject orderObject = object.getOrderObjectNew();
                int type = 2;
                if (orderObject != null) {
                    if (orderObject.getType() == 1) {
                        type = 3;
                    }
                }
                item.setType(type);
                item.setmObject(items.get(ii));
                target.add(item);
            }
        }
        return target;
    }
}
