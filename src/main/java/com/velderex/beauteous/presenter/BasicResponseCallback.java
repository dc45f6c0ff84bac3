/*
 * Handles a simple reply for a BaseRequestPresenter: it closes loading, parses the JSON as
 * BasicResponse and shows the server's message as a success dialog or a failure tip.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;

class BasicResponseCallback implements Response.Listener {

    final BaseRequestPresenter presenter;

    BasicResponseCallback(BaseRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        // Closed before parsing, so loading goes away on both outcomes.
        presenter.closeLoading2();

        BasicResponse result = AppUtils.fromJson(json, BasicResponse.class);
        if (result.isOk()) {
            presenter.showSuccess(result.getMessage());
        } else {
            presenter.showFailure(result.getMessage());
        }
    }
}
