/*
 * Passes a group list reply to ArticleGroupPresenter, with the page and refresh flag fixed at
 * creation.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;

class GroupLoadCallback implements Response.Listener {

  final ArticleGroupPresenter presenter;
  final int page;
  final boolean refresh;

  GroupLoadCallback(ArticleGroupPresenter presenter, boolean refresh, int page) {
    this.presenter = presenter;
    this.refresh = refresh;
    this.page = page;
  }

  @Override public void onResponse(Object response) {
    String json = (String) response;

    // Replies that arrive after the view is gone or detached are dropped.
    if (presenter.view == null || !presenter.view.isAttached()) {
      return;
    }
    presenter.view.onRequestHandled();
    presenter.handleResponse(json, refresh, page);
  }
}
