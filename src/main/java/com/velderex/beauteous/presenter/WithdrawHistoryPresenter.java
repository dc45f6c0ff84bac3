/*
 * Loads withdrawal history page by page and turns it into adapter rows: a header row followed by
 * one row per withdrawal. loadPage cancels any pending request under this presenter's own tag,
 * checks the network, and then requests the page. A successful response replaces the data on page
 * 1 or appends to it otherwise; buildItems rebuilds items and the view is told to refresh. The
 * view reads the rows through getItems, and loadNextPage depends on page, which only advances when
 * a response leaves data in the list.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.WithdrawHistoryAdapter.WithdrawItem;
import com.velderex.beauteous.api.ApiUrls.ShopApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.WithdrawHistoryObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.WithdrawHistoryContent;
import com.velderex.beauteous.response.WithdrawsHistoryResponse;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class WithdrawHistoryPresenter {
    WithdrawHistoryView listener;
    ArrayList<WithdrawItem> items = new ArrayList<WithdrawItem>();
    /**
     * Raw withdrawals across all loaded pages; items is rebuilt from this list.
     */
    ArrayList<WithdrawHistoryObject> withdrawList = new ArrayList<WithdrawHistoryObject>();
    Context context;
    String tag;
    /**
     * Last page that produced data; it starts at 1, so loadNextPage first asks for page 2.
     */
    int page = 1;

    public interface WithdrawHistoryView {
        void notifyDataChanged();

        void setLoadMoreEnabled(boolean enabled);

        void showErrorRes(int res);

        void showError(String msg);

        void setEmptyVisible(boolean visible);

        boolean isAttached();
    }

    public WithdrawHistoryPresenter(Context context) {
        this.context = context;
        // Class name plus this instance's hash code; it is used to cancel this presenter's
        // previous load before each new one.
        tag = WithdrawHistoryPresenter.class.getName() + hashCode();
    }

    public void loadPage(final int page) {
        RequestQueueHelper.cancelRequests(tag);

        if (!com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {
            // Without network no request is sent, and the empty view is hidden if nothing is
            // listed.
            if (listener != null && listener.isAttached()) {
                listener.showErrorRes(R.string.error_has_not_network);
                if (withdrawList.isEmpty()) {
                    listener.setEmptyVisible(false);
                }
            }
            return;
        }
        Request<String> request = new JsonRequest(
                context,
                ShopApiUrls.getWithdrawUrl(page),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseStr = (String) response;
                        final WithdrawHistoryView listener = WithdrawHistoryPresenter.this.listener;
                        // Stops only when a view is set but detached; with no view set, the data
                        // is still updated.
                        if (listener != null && !listener.isAttached())
                            return;
                        final WithdrawsHistoryResponse responsePojo = AppUtils.fromJson(responseStr, WithdrawsHistoryResponse.class);
                        if (responsePojo.isOk()) {
                            final WithdrawHistoryContent withdrawsData = responsePojo.getObj();
                            // Page 1 is a reset, so old rows are removed only once a successful
                            // first page arrives.
                            if (page == 1) {
                                withdrawList.clear();
                                items.clear();
                            }
                            ArrayList<WithdrawHistoryObject> viewModelList = new ArrayList<>();
                            if (withdrawsData != null) {
                                ArrayList<WithdrawHistoryObject> withdrawListPojos = withdrawsData.getListData();
                                // A page with no rows leaves both lists as they are.
                                if (withdrawListPojos == null || withdrawListPojos.isEmpty()) {
                                    if (WithdrawHistoryPresenter.this.listener != null) {
                                        WithdrawHistoryPresenter.this.listener.setLoadMoreEnabled(true);
                                        WithdrawHistoryPresenter.this.listener.notifyDataChanged();
                                    }
                                } else {
                                    viewModelList.addAll(withdrawListPojos);
                                    withdrawList.addAll(withdrawListPojos);
                                }
                            }
                            // Checked across all pages: an empty total shows the empty view and
                            // leaves page unchanged.
                            if (withdrawList.isEmpty()) {
                                if (WithdrawHistoryPresenter.this.listener != null) {
                                    WithdrawHistoryPresenter.this.listener.setLoadMoreEnabled(true);
                                    WithdrawHistoryPresenter.this.listener.notifyDataChanged();
                                    WithdrawHistoryPresenter.this.listener.setEmptyVisible(true);
                                }
                            } else {
                                buildItems();
                                if (WithdrawHistoryPresenter.this.listener != null) {
                                    // Passes true only when this page brought no rows.
                                    WithdrawHistoryPresenter.this.listener.setLoadMoreEnabled(viewModelList.isEmpty());
                                    WithdrawHistoryPresenter.this.listener.notifyDataChanged();
                                }
                                // page is stored whenever the combined list has rows, including
                                // when this page itself was empty.
                                WithdrawHistoryPresenter.this.page = page;
                            }
                        } else {
                            if (WithdrawHistoryPresenter.this.listener != null) {
                                // The server message is shown, and the empty view is hidden when
                                // nothing is listed.
                                WithdrawHistoryPresenter.this.listener.showError(responsePojo.getMessage());
                                if (withdrawList.isEmpty()) {
                                    WithdrawHistoryPresenter.this.listener.setEmptyVisible(false);
                                }
                            }
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        final WithdrawHistoryView listener = WithdrawHistoryPresenter.this.listener;
                        // Network failures are reported only to an attached view.
                        if (listener != null && listener.isAttached()) {
                            listener.showErrorRes(R.string.error_network_exception);
                            if (withdrawList.isEmpty())
                                listener.setEmptyVisible(false);
                        }
                    }
                });
        request.setTag(tag);
        RequestQueueHelper.RequestManager.add(request);
    }

    public void loadNextPage(){
        loadPage(page + 1);
    }

    // One header item, then a timeline item per withdrawal with its position flag.
    protected void buildItems() {
        // Worked flags: with 3 withdrawals the rows get 2, 0 and 3; with one withdrawal it gets 1.
        // The header row has type 0, flag -1 and no object.
        items.clear();
        if (withdrawList.isEmpty())
            return;
        WithdrawHistoryObject firstObj = withdrawList.get(0);
        WithdrawItem detail = new WithdrawItem(
                0,
                -1,
                null);
        items.add(detail);

        int size = withdrawList.size();
        WithdrawItem firstItem = new WithdrawItem(
                1,
                size == 1 ? 1 : 2,
                firstObj);
        items.add(firstItem);

        for (int index = 1; index < size; index++) {
            WithdrawHistoryObject object = withdrawList.get(index);
            WithdrawItem item = new WithdrawItem(
                    1,
                    index == size - 1 ? 3 : 0,
                    object);
            items.add(item);
        }
    }

    /**
     * Returns the same list that buildItems clears and refills.
     */
    public ArrayList<WithdrawItem> getItems() {
        return items;
    }

    public void setListener(WithdrawHistoryView listener) {
        this.listener = listener;
    }
}
