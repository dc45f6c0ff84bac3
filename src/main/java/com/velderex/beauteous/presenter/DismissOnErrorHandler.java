/*
 * Adds onRequestFailed to the presenter's network error handling, so the view also gets
 * onRequestEnd.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.VolleyError;

class DismissOnErrorHandler extends BaseRequestPresenter.NetworkErrorHandler {
  final BaseRequestPresenter presenter;

  DismissOnErrorHandler(BaseRequestPresenter presenter) {
    // A qualified super call is needed because the parent is an inner class of the presenter.
    presenter.super();
    this.presenter = presenter;
  }

  @Override public void onErrorResponse(VolleyError error) {
    super.onErrorResponse(error);

    presenter.onRequestFailed();
  }
}
