/*
 * Hosts the concrete article detail page on top of the shared base page, which calls
 * createPresenter in onCreate and createAdapter later in initViews, so the presenter already
 * exists when the adapter asks it for data. List taps are routed by the tapped view's tag: CellTag
 * taps and long presses go to separate handler classes, and ActionTag taps go to handleActionTag.
 * The header's right icon opens a popup menu whose items the presenter builds and whose positions
 * drive collect, share and report. Screens started from here report back through onActivityResult,
 * keyed by request code.
 */
package com.velderex.beauteous.activities.articledetail;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.velderex.beauteous.article.list.ArticleListAdapter;
import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.MenuPopWindowItem;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.article.comment.ArticleDetailPresenter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.FakeInputView;
import com.velderex.beauteous.views.MenuPopWindow;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.SafeLongClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * Fixes the base page's type parameters to ArticleDetailPresenter and ArticleListAdapter, so
 * presenter and adapter have those concrete types throughout.
 */
public class ArticleDetailActivity extends ArticleDetailBasicActivity<ArticleDetailPresenter, ArticleListAdapter> {


    /**
     * Installed on every list row in createAdapter. A view with no tag, or with a tag that is
     * neither CellTag nor ActionTag, does nothing. The handler object built for a CellTag is not
     * stored.
     */
    View.OnClickListener itemClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            Object tag = view.getTag();
            if (null == tag) {
                return;
            }
            if (tag instanceof CellTag) {
                CellTag cellTag = (CellTag) tag;
                new ArticleDetailMainActionHandler(cellTag, presenter, ArticleDetailActivity.this);
            } else if (tag instanceof ActionTag) {
                ActionTag actionTag = (ActionTag) tag;
                handleActionTag(actionTag);
            }
        }
    };
    /**
     * Returns true, consuming the long press, only when the row carried a tag. With no tag it
     * returns false, so the normal press handling continues.
     */
    View.OnLongClickListener itemLongClickListener = new SafeLongClickListener() {
        @Override
        public boolean onSafeLongClick(View view) {
            CellTag tag = (CellTag) view.getTag();
            if (null != tag) {
                new ArticleDetailDescriptionActionHandler(tag, presenter, ArticleDetailActivity.this);
                return true;
            }
            return false;
        }
    };
    /**
     * Positions are indexes into the list from presenter.buildMenuItems: 0 toggles collect, 1
     * shares, 2 opens the report screen. Any other position does nothing, and nothing runs once
     * the activity is finishing.
     */
    MenuPopWindow.OnMenuItemClickListener menuItemListener = new MenuPopWindow.OnMenuItemClickListener() {
        @Override
        public void onItemClick(MenuPopWindowItem item, int position) {
            if (isFinishing()) {
                return;
            }
            switch (position) {
                case 0:
                    // When requireLogin returns true, the action stops here and is not retried
                    // after login. The same rule applies to position 2 below.
                    if (AppHelper.requireLogin(getActivity(), "")) {
                        return;
                    }
                    presenter.toggleCollect();
                    break;
                case 1:
                    shareArticle(presenter.buildShareInfo());
                    break;
                case 2:
                    if (AppHelper.requireLogin(getActivity(), "")) {
                        return;
                    }
                    ArticleGroupObject articleGroupObject = presenter.getArticleGroup();
                    SNSForwardController.toArticleDetailReport(getActivity(), articleGroupObject.getGid());
                    break;
            }
        }
    };

    /**
     * Reached from the input bar's menu through the listener set in the base initViews. Item 2
     * opens the send-note screen and any other value opens append-content. Both use request code
     * 10210, so a successful return scrolls to the top and refreshes in onActivityResult.
     */
    @Override
    protected void onSendMenuSelected(int menuItem) {
        if (presenter == null)
            return;
        if (menuItem == 2) {
            SNSForwardController.toSendNoteActivityByGroupId(this, presenter.getArticleGroup(), presenter.getArticleGroup().getType(), 10210);
        } else {
            SNSForwardController.appendBeautifyContent(this, presenter.getArticleGroup(), 10210, false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes not listed here fall through with only the superclass handling.
        switch (requestCode) {
            // comment input closed
            case 300:
                if (resultCode == RESULT_OK) {
                    if (!AppUtils.isNetworkAvailable(getActivity()))
                        showToast(R.string.error_has_not_network);
                    else {
                        // The draft id falls back to -1 when the extra is absent and is passed to
                        // postComment unchanged.
                        long commentDraftId = data.getLongExtra("KEY_DRAFT_ID", -1);
                        presenter.postComment(commentDraftId);
                    }
                    // Runs in both branches, after the offline toast as well as after the post
                    // request.
                    presenter.updateBottomBar();
                } else if (resultCode == RESULT_CANCELED) {
                    // a tap on the back icon while cancelling also leaves the page
                    if (data != null) {
                        // Coordinates default to 0 when absent. They are tested against the back
                        // icon's visible rect in that view's own coordinates. For example, with a
                        // fully visible 48×48 icon, x=20 and y=30 fall inside, so the page goes
                        // back.
                        int x = data.getIntExtra("x", 0);
                        int y = data.getIntExtra("y", 0);
                        View leftIcon = findViewById(R.id.image_left_icon);
                        Rect leftIconBound = new Rect();
                        if (leftIcon != null && leftIcon.getLocalVisibleRect(leftIconBound) && leftIconBound.contains(x, y)) {
                            onBackPressed();
                            // Leaves the switch early, so updateBottomBar is skipped when the page
                            // is being left.
                            break;
                        }
                    }

                    presenter.updateBottomBar();
                }
                break;
            // Both codes get the same handling. The list jumps to row 0 first, and the refresh is
            // posted so it runs on a later pass of the message loop, after the selection.
            case 10211:
            case 10210:
                if (resultCode == RESULT_OK) {
                    listView.setSelection(0);
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.refreshNow();
                        }
                    });
                }
                break;

            // Only a successful result updates the bottom bar and redraws the rows; other results
            // are ignored.
            case 10010:
                if (resultCode == RESULT_OK) {
                    presenter.updateBottomBar();
                    adapter.notifyDataSetChanged();
                }
                break;
        }


    }


    /**
     * Pull-to-refresh callback; reloading the whole detail is the only refresh path.
     */
    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadDetail();
        }
    }

    /**
     * Left empty because the base initViews marks load-more as finished from the start.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Only action type 101 is handled, and its value must be a CommodityObject. Group type 1 logs
     * two analytics events, type 3 logs one, and any other type logs none; in every case the
     * commodity page then opens by stock id.
     */
    void handleActionTag(ActionTag actionTag) {
        if (isFinishing()) {
            return;
        }
        if (actionTag.getmActionType() == 101) {
            Object item = actionTag.getValue();
            if (item == null)
                return;
            CommodityObject commodityObject = (CommodityObject) item;
            ArticleGroupObject articleGroupObject = presenter.getArticleGroup();
            if (articleGroupObject.getType() == 1) {
                AnalyticsHelper.trackEvent(this, "beauty_XGstock");
                AnalyticsHelper.trackEvent(this, "beauty_stock_detail");
            } else if (articleGroupObject.getType() == 3) {
                AnalyticsHelper.trackEvent(this, "Ordinary_stock_detail");
            }
            DeepLinkRouter.openCommodityDetail(this, commodityObject.getStockId());
        }
    }

    /**
     * Besides setting the title, adds the share icon on the right. Each call installs a new
     * listener that opens the popup menu with menuItemListener.
     */
    @Override
    public void setHeaderTitle(String headerTitle) {
        headerBar.showHeaderText(headerTitle);
        headerBar.showRightIcon(R.drawable.share_drawer_button_selector);
        headerBar.setRightClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                showPopMenu(view, menuItemListener);
            }
        });
    }


    /**
     * Runs from the base initViews, after onCreate has set presenter. The adapter reads its rows
     * from the presenter's data source and uses the click and long-click listeners above.
     */
    @Override
    public ArticleListAdapter createAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(this);
        adapter.setDataSource(presenter.getAdapter());
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemLongClickListener(itemLongClickListener);
        return adapter;
    }

    /**
     * Called first in the base onCreate, before the intent is checked. The attach made here is
     * undone by detachView in the base onDestroy.
     */
    @Override
    public ArticleDetailPresenter createPresenter() {
        ArticleDetailPresenter pre = new ArticleDetailPresenter(this);
        pre.attachView(this);
        return pre;
    }


    /**
     * When the presenter returns null, no menu is shown. Each call builds a new popup anchored to
     * the given view.
     */
    public void showPopMenu(View anchor, MenuPopWindow.OnMenuItemClickListener itemClickListener) {
        ArrayList<MenuPopWindowItem> popItems = presenter.buildMenuItems();
        if (popItems == null) {
            return;
        }
        MenuPopWindow popWindow = new MenuPopWindow(this);
        popWindow.addItems(popItems);
        popWindow.setItemClickListener(itemClickListener);
        popWindow.showAt(anchor);
    }


    /**
     * Only the positive button acts. The presenter is checked at click time, and the comment is
     * captured as final for the anonymous listener.
     */
    public void confirmDeleteComment(final CommentObject comment) {

        CommonDialog dialog = new CommonDialog(this, R.style.mdlCommonDialogStyle, 1);
        dialog.setTexts(
                getString(R.string.normalCommonDialog_title),
                getString(R.string.confirm_delete_comment),
                getString(R.string.normalCommonDialog_cancel_btn),
                getString(R.string.normalCommonDialog_ok_btn)
        );
        dialog.setListener(new CommonDialog.ButtonClickAdapter() {

            @Override
            public void onPositiveClick() {
                if (presenter != null) {
                    presenter.deleteComment(comment);
                }
            }

        });

        dialog.show();
    }

    /**
     * Same dialog flow as confirmDeleteComment, with the article text and presenter.deleteArticle
     * on confirm.
     */
    public void confirmDeleteArticle(final ArticleObject article) {
        CommonDialog dialog = new CommonDialog(this, R.style.mdlCommonDialogStyle, 1);
        dialog.setTexts(
                getString(R.string.normalCommonDialog_title),
                getString(R.string.confirm_delete_article),
                getString(R.string.normalCommonDialog_cancel_btn),
                getString(R.string.normalCommonDialog_ok_btn)
        );
        dialog.setListener(new CommonDialog.ButtonClickAdapter() {

            @Override
            public void onPositiveClick() {
                if (presenter != null) {
                    presenter.deleteArticle(article);
                }
            }

        });
        dialog.show();
    }

    /**
     * Result code 5 is handled here: the input bar and spacer become visible and the bar receives
     * the group's comment count, with gid passed in two argument slots. Nothing happens while the
     * bar is loading. Every other code goes to the base handleInputResult.
     */
    @Override
    public void handleInputResult(int resultCode, int gMode, long gid, String hintText) {
        if (resultCode == 5) {
            if (inputView != null && !inputView.isLoading()) {
                int count = presenter.getArticleGroup().getArticleGroupNum().getCommentNum();
                inputView.setVisibility(View.VISIBLE);
                bottomSpacer.setVisibility(View.VISIBLE);
                inputView.setHintText(hintText);
                inputView.setUnreadCount(gid, count, gMode, gid);
            }
        } else {
            super.handleInputResult(resultCode, gMode, gid, hintText);
        }
    }
}
