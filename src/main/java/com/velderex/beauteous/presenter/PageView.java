package com.velderex.beauteous.presenter;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.views.CommonDialog;

/**
 * Callbacks a paged list screen implements. onItemAction passes an int, a long and a string, whose
 * meaning depends on action.
 */
public interface PageView {
  void showLoading();

  void showLoadingRes(int messageRes);

  void hideLoading();

  void showErrorRes(int messageRes);

  void showMessage(String message);

  void showDetail(String message);

  void showConfirm(String message, CommonDialog.ButtonClickListener callback);

  void showTip(String tip);

  void onItemAction(int action, int valIng, long valLong, String valString);

  void onCellClick(CellTag cellTag);

  void showEmpty(String notice);

  void showEmptyView();

  void stopRefreshing();

  void stopLoadMore();

  void scrollToTop();
}
