/*
 * Handles the purchase index response for an IndexPresenter. It parses the body with the generic
 * type from PurchaseIndexTypeToken. On success it stores the content, builds the block items,
 * notifies the listener and then requests the guess section.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.PurchaseIndexResponseContent;

class PurchaseIndexListener implements Response.Listener {
    final IndexPresenter presenter;

    PurchaseIndexListener(IndexPresenter presenter){
	this.presenter = presenter;
    }

    @Override
    public void onResponse(Object t) {
	String response = (String) t;
	// Nothing happens when the presenter has no listener or the listener reports being busy. Not
	// even the error is shown.
	if (presenter.listener != null && !presenter.listener.isBusy()) {
	    presenter.listener.onDataChanged();
	    MDLBaseResponse<PurchaseIndexResponseContent> r1 = AppUtils.fromJson(response, (new PurchaseIndexTypeToken(this)).getType());
	    if (r1.isOk()) {
		PurchaseIndexResponseContent result = r1.getObj();
		// The content must be stored before the block items are built from it. The guess request
		// comes last, after the listener is told that nearby agents are loaded.
		presenter.setIndexContent(result);
		presenter.buildBlockItems();
		presenter.listener.onNearAgentsLoaded();
		presenter.requestGuess();
	    } else {
		if (presenter.listener != null) {
		    presenter.listener.onLoadError(true, r1.getMessage());
		}
	    }
	}
    }
}
