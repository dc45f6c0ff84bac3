/*
 * Stores the count from an ok reply in the presenter's pendingCount; a non-ok reply keeps the
 * previous value, and nothing here tells any view about the change.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.MDLBaseResponse;

class MessageCountCallback implements Response.Listener {
    final MainActivityPresenter presenter;

    MessageCountCallback(MainActivityPresenter mainactivitypresenter) {
        presenter = mainactivitypresenter;
    }

    @Override
    public void onResponse(Object response) {
        MDLBaseResponse<Integer> result = AppUtils.parseResponse((String) response,new MessageCountTypeToken(this).getType());
        if (result.isOk()) {
            presenter.pendingCount = result.getObj();
        }
    }
}
