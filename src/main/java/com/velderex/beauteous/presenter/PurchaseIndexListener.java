package com.velderex.beauteous.presenter;

import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.PurchaseIndexResponseContent;

import lib.core.net.response.ResponseListener;

class PurchaseIndexListener implements ResponseListener {
    final IndexPresenter presenter;

    PurchaseIndexListener(IndexPresenter presenter){
	this.presenter = presenter;
    }

    @Override
    public void onResponse(Object t) {
	String response = (String) t;
	if (presenter.listener != null && !presenter.listener.isDetached()) {
	    presenter.listener.showLoading();
	    MDLBaseResponse<PurchaseIndexResponseContent> r1 = AppUtils.fromJson(response, (new PurchaseIndexTypeToken(this)).getType());
	    if (r1.isOk()) {
		PurchaseIndexResponseContent result = r1.getObj();
		IndexPresenter.applyIndexResponse(presenter, result);
		IndexPresenter.buildAreaItems(presenter);
		presenter.listener.hideLoading();
		IndexPresenter.notifyLayoutChanged(presenter);
	    } else {
		if (presenter.listener != null) {
		    presenter.listener.onError(true, r1.getMessage());
		}
	    }
	}
    }
}
