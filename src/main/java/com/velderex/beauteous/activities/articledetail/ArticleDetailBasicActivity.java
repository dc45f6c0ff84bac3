/*
 * Provides the shared article detail page: a header bar, a pull-to-refresh list, a bottom input
 * bar with a spacer, and a no-data view, all driven by a presenter through the PageView callbacks.
 * onCreate creates the presenter through the subclass factory and lets it accept or reject the
 * intent. It then builds the views in initViews, where the subclass adapter is created, and posts
 * the first refresh. Most PageView callbacks only forward to a few core methods such as
 * handleInputResult, onCommentClick, onBackRequested, showNoData and scrollToPosition, so changing
 * one of those changes many entry points. The one value shared across the page's lifetime is
 * pendingId: a registry listener writes it, and onResume hands it to the presenter.
 */
package com.velderex.beauteous.activities.articledetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.activities.BaseActivity;
import com.velderex.beauteous.article.list.ArticleBaseAdapter;
import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.datamodels.ShareInfo;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.PageView;
import com.velderex.beauteous.article.comment.UserRelationPresenter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.FakeInputView;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

/**
 * CurrentPresenter and CurrentAdapter are fixed by subclasses, which must implement the two
 * factory methods below.
 */
public abstract class ArticleDetailBasicActivity<CurrentPresenter extends UserRelationPresenter, CurrentAdapter extends ArticleBaseAdapter>
        extends BaseActivity implements XListView.XListViewRefreshListener, PageView {
    protected CurrentPresenter presenter;
    protected CurrentAdapter adapter;
    protected XListView listView;
    protected FakeInputView inputView;
    protected NoDataTipView noDataTipView;
    protected View bottomSpacer;
    protected ItemViewHolder headerBar;
    /**
     * -1 means no pending id. Set by pendingIdListener, then consumed and reset to -1 in onResume.
     */
    protected long pendingId = -1;
    /**
     * Created along with the activity instance and handed to each CommentActionCallback that
     * showCommentInput builds.
     */
    protected Handler uiHandler = new Handler();
    /**
     * Hides the tip and then posts refreshNow, so the list refreshes on a later pass of the
     * message loop.
     */
    SafeClickListener noDataClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            noDataTipView.setVisibility(View.INVISIBLE);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.refreshNow();
                }
            });
        }
    };
    /**
     * Only events of type 2 are kept, and a later value overwrites an earlier one that has not
     * been consumed yet. Registered in onCreate and removed in onDestroy.
     */
    ListenerRegistry.Listener pendingIdListener = new ListenerRegistry.Listener() {
        @Override
        public void onDuration(int type, long value) {
            if (type == 2) {
                pendingId = value;
            }
        }
    };

    /**
     * Double-tapping the header scrolls the list back to its first row, once the list exists.
     */
    protected void setupHeaderBar(ItemViewHolder holder) {
        holder.showLeftIcon(R.drawable.btn_back_selector);
        holder.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onBackPressed();
            }
        });

        holder.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (listView != null) {
                    listView.setSelection(0);
                }
            }
        });
    }

    /**
     * Called from initViews, after createPresenter has run in onCreate, so implementations may use
     * presenter.
     */
    public abstract CurrentAdapter createAdapter();

    /**
     * Called at the start of onCreate, before the intent is checked and before any view exists.
     */
    public abstract CurrentPresenter createPresenter();

    @Override
    public void setHeaderTitle(String headerTitle) {
        headerBar.showHeaderText(headerTitle);
    }

    /**
     * Writes to the same header text as setHeaderTitle, so a subtitle replaces the title on
     * screen.
     */
    @Override
    public void setHeaderSubtitle(String subTitle) {
        if (headerBar != null)
            headerBar.showHeaderText(subTitle);
    }

    @Override
    public void onTextCopy(String text) {
        showMessage(text);
    }

    /**
     * Mode 0 turns pull-to-refresh off and 2 turns it on. Mode 1 marks load-more as finished, and
     * 3 enables load-more while disabling the footer. Other values, or a missing list, change
     * nothing.
     */
    @Override
    public void setLoadMode(int loadMode) {
        if (listView != null) {
            switch (loadMode) {
                case 0:
                    listView.setPullRefreshEnabled(false);
                    break;
                case 1:
                    listView.setLoadMoreFinished(true);
                    break;
                case 2:
                    listView.setPullRefreshEnabled(true);
                    break;
                case 3:
                    listView.setLoadMoreEnabled(true);
                    listView.setFooterDisabled(true);
                    break;
            }
        }
    }

    @Override
    public void onCommentClick(CellTag cellTag) {
    }

    /**
     * HTML tags are stripped first, so the clipboard gets plain text. The toast reports whether
     * the copy succeeded.
     */
    protected void copyToClipboard(String text) {
        String simpleText = AppUtils.stripHtmlTags(text);
        if (InputViewUtils.copyToClipboard(this, simpleText)) {
            showToast(R.string.success_copy_content);
        } else {
            showToast(R.string.error_copy_content);
        }
    }

    /**
     * Ends both list animations, because the same callback closes either a refresh or a load-more.
     */
    @Override
    public void onRefreshDone() {
        dismissLoading();
        if (listView != null) {
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }

    /**
     * Cancels requests only while the bar is loading; otherwise it does nothing.
     */
    @Override
    public void hideInput() {
        if (inputView != null && inputView.isLoading()) {
            inputView.cancelRequests();
        }
    }

    /**
     * Opens the input screen 700 ms later in mode 0 with no callback.
     */
    @Override
    public void showInputDelayed() {
        if (inputView != null) {
            inputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputView.openInputActivity(0, null);
                }
            }, 700);
        }
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    @Override
    public void hideInputPanel() {
        if (inputView != null) {
            inputView.stopLoading();
        }
    }

    /**
     * The order matters: the presenter must exist before handleIntent and before initViews creates
     * the adapter. loadInitialData needs the list that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (!presenter.handleIntent(getIntent())) {
            // Returning here leaves every view null and never registers pendingIdListener.
            finish();
            return;
        }
        setContentView(R.layout.activity_article_detail);
        initViews();
        loadInitialData();
        {
            ListenerRegistry.addLevelListener(pendingIdListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        {
            ListenerRegistry.removeLevelListener(pendingIdListener);
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Refreshes login state, delivers any id received while the page was in the background, and
     * then restores the list's full height.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.refreshLoginState();
        }

        // hand an id received while in the background to the presenter
        {
            if (pendingId != -1) {
                presenter.onUserLoaded(pendingId);
                pendingId = -1;
            }
        }
        if (listView != null) {
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            // When the list is already MATCH_PARENT, it returns early, so the keyboard height
            // reset and relayout happen only after the height was changed.
            if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                return;
            }
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            InputViewUtils.keyboardHeight = 0;
            listView.requestLayout();
        }
    }

    @Override
    public void showNoData() {
        if (noDataTipView != null) {
            noDataTipView.showWithType(2);
        }
    }

    /**
     * Builds the header, then the list, the bottom spacer, the adapter from the subclass, the
     * input bar and the no-data view, in that order.
     */
    protected void initViews() {
        headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        setupHeaderBar(headerBar);

        listView = (XListView) findViewById(R.id.list_content);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        listView.setRefreshListener(this);
        // The list starts as a single page with no more data; only setLoadMode can re-enable
        // loading.
        listView.setLoadMoreFinished(true);
        listView.setNoMoreData();

        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);


        // Added as a list footer with the bottom bar's height, so the last rows are not covered
        // while the input bar shows. It stays GONE until handleInputResult shows the bar.
        bottomSpacer = new View(this);
        bottomSpacer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.bottom_bar_height));
        listView.addBottomView(bottomSpacer);
        bottomSpacer.setVisibility(View.GONE);

        adapter = createAdapter();

        listView.setAdapter(adapter);

        inputView = (FakeInputView) findViewById(R.id.layout_bottom_container);
        // INVISIBLE keeps the bar's layout space while it is hidden.
        inputView.setVisibility(View.INVISIBLE);
        inputView.setInputStateListener(new FakeInputView.OnInputStateListener() {
            @Override
            public void onInputAction(int menuItem) {
                onSendMenuSelected(menuItem);
            }
        });

        noDataTipView = (NoDataTipView) findViewById(R.id.no_data_tip);
        noDataTipView.setOnClickListener(noDataClickListener);
    }

    /**
     * Posted so the first refresh runs after the view setup in onCreate has finished.
     */
    protected void loadInitialData() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    listView.refreshNow();
                }
            }
        });
    }

    /**
     * Always redraws the rows, then selects the position 350 ms later. Position -1 only redraws.
     * scrollToTop passes 0.
     */
    @Override
    public void scrollToPosition(final int position) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (position != -1) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(position);
                }
            }, 350);
        }
    }

    @Override
    public void showCommonDialog(String str, CommonDialog.ButtonClickListener listener) {
        showDialog(str, listener);
    }

    /**
     * The fourth argument to shareWithBundle is always an empty string.
     */
    public void shareArticle(ShareInfo shareInfo) {
        DeepLinkRouter.shareWithBundle(getActivity(),
                shareInfo.title,
                shareInfo.content,
                shareInfo.id,
                "",
                shareInfo.imagePic,
                shareInfo.type);
    }

    /**
     * A count of -1 opens the input without a callback. Any other count attaches a
     * CommentActionCallback built with the list and uiHandler. Nothing opens while the bar is
     * loading.
     */
    protected void showCommentInput(int count) {
        if (inputView != null && !inputView.isLoading()) {
            CommentActionCallback callback = count == -1 ? null : new CommentActionCallback(count, this, listView, uiHandler);
            inputView.openInputActivity(0, callback);
        }
    }

    /**
     * Every item in the dialog copies the same text, because which is ignored. Tapping outside
     * dismisses the dialog.
     */
    public void showCopyDialog(final String text) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_operation_title)
                .setItems(R.array.copy_dialog_item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        copyToClipboard(text);
                    }
                })
                .create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Ignored while there is no bar or while the bar is loading. Mode -1 hides the bar and the
     * spacer. Any other mode shows both and passes the mode and group values to the bar.
     */
    @Override
    public void handleInputResult(int mode, int gMode, long gId, String hintText) {
        if (inputView == null) {
            return;
        }
        if (inputView.isLoading()) {
            return;
        }
        if (mode == -1) {
            inputView.setVisibility(View.INVISIBLE);
            bottomSpacer.setVisibility(View.GONE);
        } else {
            inputView.setVisibility(View.VISIBLE);
            bottomSpacer.setVisibility(View.VISIBLE);
            inputView.setHintText(hintText);
            inputView.setInputMode(mode, gMode, gId);
        }
    }

    /**
     * Hook for the input bar menu; the default does nothing.
     */
    protected void onSendMenuSelected(int menuItem) {

    }

    // ---- PageView: the remaining callbacks hand on to the ones above ----

    @Override
    public void showLoadingRes(int messageRes) {
        showLoading(messageRes);
    }

    @Override
    public void showErrorRes(int messageRes) {
        showToast(messageRes);
    }

    @Override
    public void showDetail(String message) {
        showMessage(message);
    }

    @Override
    public void showConfirm(String message, CommonDialog.ButtonClickListener callback) {
        showCommonDialog(message, callback);
    }

    /**
     * The four values pass unchanged into handleInputResult's mode, group mode, id and hint.
     */
    @Override
    public void onItemAction(int action, int valIng, long valLong, String valString) {
        handleInputResult(action, valIng, valLong, valString);
    }

    @Override
    public void onCellClick(CellTag cellTag) {
        onCommentClick(cellTag);
    }

    /**
     * The custom text is set before showNoData so that type 2 shows with this notice.
     */
    @Override
    public void showEmpty(String notice) {
        if (noDataTipView != null) {
            noDataTipView.setCustomTip(notice);
        }
        showNoData();
    }

    @Override
    public void showEmptyView() {
        showNoData();
    }

    @Override
    public void stopRefreshing() {
        onRefreshDone();
    }

    @Override
    public void stopLoadMore() {
        if (listView != null) {
            listView.stopLoadMore();
        }
    }

    @Override
    public void scrollToTop() {
        scrollToPosition(0);
    }

    @Override
    public void showMessage(String message, CommonDialog.ButtonClickListener listener) {
        showCommonDialog(message, listener);
    }

    @Override
    public void showMessageDialog(String message, CommonDialog.ButtonClickListener listener) {
        showCommonDialog(message, listener);
    }

    @Override
    public void showErrorDialog(String message, CommonDialog.ButtonClickListener listener) {
        showCommonDialog(message, listener);
    }

    @Override
    public void setLoadState(int loadMode) {
        setLoadMode(loadMode);
    }

    /**
     * Ends any refresh animation before redrawing and scrolling.
     */
    @Override
    public void refreshList(int position) {
        onRefreshDone();
        scrollToPosition(position);
    }

    @Override
    public void notifyDataChanged(int position) {
        scrollToPosition(position);
    }

    @Override
    public void setActionState(int mode, int gMode, long gId, String hintText) {
        handleInputResult(mode, gMode, gId, hintText);
    }

    @Override
    public void updateInputState(int mode, int gMode, long gId, String hintText) {
        handleInputResult(mode, gMode, gId, hintText);
    }

    @Override
    public void setCommentTarget(int mode, int gMode, long gId, String hintText) {
        handleInputResult(mode, gMode, gId, hintText);
    }

    @Override
    public void setCommentDraft(int mode, int gMode, long gId, String hintText) {
        handleInputResult(mode, gMode, gId, hintText);
    }

    @Override
    public void showInput() {
        showInputDelayed();
    }

    @Override
    public void onCellAction(CellTag cellTag) {
        onCommentClick(cellTag);
    }

    @Override
    public void highlightComment(CellTag cellTag) {
        onCommentClick(cellTag);
    }

    @Override
    public void locateCell(CellTag cellTag) {
        onCommentClick(cellTag);
    }

    /**
     * The page's article or comment is gone: the page closes.
     */
    @Override
    public void onArticleDeleted() {
        // Goes through onBackRequested, so a subclass override of back handling also applies here.
        onBackRequested();
    }

    @Override
    public void onDeleteSuccess() {
        onBackRequested();
    }

    @Override
    public void close() {
        onBackRequested();
    }

    @Override
    public void finishPage() {
        onBackRequested();
    }

    /**
     * A comment is being posted: the input bar shows its loading mark until hidePosting.
     */
    @Override
    public void showPosting() {
        if (inputView != null) {
            inputView.startLoading();
        }
    }

    @Override
    public void hidePosting() {
        hideInputPanel();
    }

    /**
     * Same loading mark as showPosting; the two publish-finish callbacks below clear it.
     */
    @Override
    public void onPublishStart() {
        showPosting();
    }

    @Override
    public void onPublishFinish() {
        hideInputPanel();
    }

    @Override
    public void onPublishFinished() {
        hideInputPanel();
    }

    /** The presenter hands the page's title here (article_detail_title, article_diary_detail_title). */
    @Override
    public void showFooter(String text) {
        setHeaderTitle(text);
    }

    @Override
    public void setTitle(String title) {
        setHeaderTitle(title);
    }

    @Override
    public void showRetryView() {
        // A retry uses the same no-data view as an empty result, and tapping it triggers a refresh
        // through noDataClickListener.
        showNoData();
    }

}
