/*
 * Error callback for an ArticleTabPresenter's request. After the base ErrorListener handling, it
 * shows the network exception message and hides loading, but only while that presenter has a view.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;
import com.qiyukf.unicorn.R;

class InsuranceErrorListener extends ErrorListener {
    final ArticleTabPresenter presenter;

    InsuranceErrorListener(ArticleTabPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (presenter.view != null) {
            presenter.view.showMessage(R.string.error_network_exception);
            presenter.view.hideLoading();
        }
    }
}
