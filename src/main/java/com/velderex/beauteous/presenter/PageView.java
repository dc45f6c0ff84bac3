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

  // ---- page callbacks the detail screens implement ----

  void setHeaderTitle(String headerTitle);

  void setHeaderSubtitle(String subTitle);

  void onTextCopy(String text);

  /**
   * 0 pull-to-refresh off, 1 no more to load, 2 pull-to-refresh on, 3 load-more on without
   * footer.
   */
  void setLoadMode(int loadMode);

  void onCommentClick(CellTag cellTag);

  void onRefreshDone();

  void hideInput();

  void showInputDelayed();

  void onBackRequested();

  void hideInputPanel();

  void showNoData();

  /**
   * Redraws the list and, unless position is -1, selects that row.
   */
  void scrollToPosition(int position);

  void showCommonDialog(String message, CommonDialog.ButtonClickListener listener);

  /**
   * Sets the input bar: mode -1 hides it; otherwise the mode, target mode and id, and hint.
   */
  void handleInputResult(int mode, int gMode, long gId, String hintText);

  // ---- the same callbacks under the names the presenters call them by ----

  void showLoading(String message);

  void dismissLoading();

  void showToast(String message);

  void showMessage(String message, CommonDialog.ButtonClickListener listener);

  void showMessageDialog(String message, CommonDialog.ButtonClickListener listener);

  void showErrorDialog(String message, CommonDialog.ButtonClickListener listener);

  void setLoadState(int loadMode);

  /**
   * Loading ended; the list is redrawn and scrolled as scrollToPosition does.
   */
  void refreshList(int position);

  void notifyDataChanged(int position);

  void setActionState(int mode, int gMode, long gId, String hintText);

  void updateInputState(int mode, int gMode, long gId, String hintText);

  void setCommentTarget(int mode, int gMode, long gId, String hintText);

  void setCommentDraft(int mode, int gMode, long gId, String hintText);

  void showInput();

  void onCellAction(CellTag cellTag);

  void highlightComment(CellTag cellTag);

  void locateCell(CellTag cellTag);

  void onArticleDeleted();

  void onDeleteSuccess();

  void close();

  void finishPage();

  void showPosting();

  void hidePosting();

  void onPublishStart();

  void onPublishFinish();

  void onPublishFinished();

  void showFooter(String text);

  void setTitle(String title);

  void showRetryView();
}
