/*
 * Builds the "mine" tab: a menu list backed by MinePresenter, a header whose height follows the
 * status bar, and tip banners for messages and app updates. The presenter is created in
 * onCreateView, and the views and adapter in onViewCreated, which then calls refresh. Refresh runs
 * again each time the fragment is shown after being hidden. Results come back through the MineView
 * callbacks, which toggle the header, tips and divider. Row taps map each row index to a screen,
 * and the presenter is released in onDestroyView.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.MineAdapter;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.LoginForwardController;
import com.velderex.beauteous.controllers.MainForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.holder.card.ItemModel;
import com.velderex.beauteous.presenter.MinePresenter;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class MineFragment extends CompatFragment {
    ListView listView;
    MinePresenter presenter;
    View lineView;
    MineAdapter adapter;

    View loginTipView;
    TextView tipText;

    TextView upTipText;

    View tipContainer;
    View upTipContainer;
    View headerTitleView;
    View rootView;

    /**
     * Does nothing for a null update. Otherwise it shows a confirm dialog, and the positive button
     * starts the download. The download is named from the version and the current time in
     * milliseconds, e.g. version "3.2" gives "3.2_" followed by the millisecond count, so
     * downloads started at different milliseconds get different names.
     */
    protected void showUpdateDialog(final AppUpdateObject update) {
        if (update == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.setTexts(mActivity.getString(R.string.new_version_dialog_title),
            mActivity.getString(R.string.new_version_dialog_msg), mActivity.getString(
                R.string.new_version_dialog_cancel),
            mActivity.getString(R.string.new_version_dialog_yes));
        dialog.setListener(new CommonDialog.ButtonClickAdapter() {
            @Override
            public void onPositiveClick() {
                AppUpdateController.download(MineFragment.this.mActivity, update.getDlUrl(),
                    new StringBuilder("").append(
                        update.getVersion()).append("_").append(
                        System.currentTimeMillis()).toString());
            }
        });
        dialog.show();
    }

    /**
     * Receives the presenter's results; each callback returns early once the fragment is being
     * removed, so its views are left untouched.
     */
    MinePresenter.MineView mineView = new MinePresenter.MineView() {
        @Override
        public void onLoginStateChanged(boolean onLogin) {
            if (isRemoving()) {
                return;
            }
            // adapter is only set in onViewCreated, after headerTitleView and lineView are found,
            // so a non-null adapter means those views exist; a login change before that is
            // ignored. rootView is set earlier, in onCreateView.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                headerTitleView.setVisibility(onLogin ? View.VISIBLE :
                    View.INVISIBLE);
                // When logged in, the title and divider are visible and the background is
                // transparent. When logged out, the title and divider are invisible but keep their
                // space, and the background is white.
                rootView.setBackgroundColor(onLogin ? Color.TRANSPARENT : Color.WHITE);
                lineView.setVisibility(onLogin ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onTipChanged(String tip) {
            if (isRemoving()) {
                return;
            }
            // A null or empty tip hides the whole container with GONE; any text shows the
            // container.
            if (TextUtils.isEmpty(tip)) {
                tipContainer.setVisibility(View.GONE);
            } else {
                tipContainer.setVisibility(View.VISIBLE);
                tipText.setText(tip);
            }
        }

        @Override
        public void onAppUpdateChecked(AppUpdateObject update) {
            if (isRemoving()) {
                return;
            }
            // There are three states. No update hides both views. An update with user info loaded
            // shows the update banner text. An update without user info shows the login tip
            // instead of the banner.
            if (update == null) {
                loginTipView.setVisibility(View.INVISIBLE);
                upTipContainer.setVisibility(View.GONE);
            } else {
                if (presenter.getUserInfo() != null) {
                    loginTipView.setVisibility(View.INVISIBLE);
                    upTipContainer.setVisibility(View.VISIBLE);
                    upTipText.setText(update.getUpTip());
                } else {
                    loginTipView.setVisibility(View.VISIBLE);
                    upTipContainer.setVisibility(View.GONE);
                }
            }
        }
    };


    /**
     * Forwards the count to the presenter; the call is ignored before onCreateView has created it.
     */
    public void updateUnreadCount(int count) {
        if (presenter != null) {
            presenter.setUnreadCount(count);
        }
    }

    SafeClickListener itemClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (!isDetached() && !isRemoving()) {
                // The row's ItemModel is read from the clicked view's tag, and views without a tag
                // are ignored.
                ItemModel itemInfo = (ItemModel) v.getTag();
                if (itemInfo != null) {

                    Activity activity = mActivity;
                    MinePresenter presenter = MineFragment.this.presenter;

                    if (isRemoving() || isDetached()) {
                        return;
                    }

                    // Rows map as follows: 0 user page (only when user info is loaded), 1 orders,
                    // 2 coupons, 3 rewards, 4 own posts, 5 messages, 6 drafts, 7 collection, 8
                    // login; other indexes do nothing. Rows 1 to 3 log an event before navigating,
                    // rows 4, 6 and 7 log after, and rows 0, 5 and 8 log none.
                    switch (itemInfo.rowIndex) {
                        case 0:
                            UserInfoObject info = presenter.getUserInfo();
                            if (info != null) {
                                SNSForwardController.toUserPage(mActivity, info);
                            }
                            break;

                        case 1:
                            AnalyticsHelper.trackEvent(mActivity, "my_order");
                            ECForwardController.toMyOrderList(mActivity);
                            break;
                        case 2:
                            AnalyticsHelper.trackEvent(activity, "my_coupons");
                            ECForwardController.toMyCouponList(mActivity);
                            break;
                        case 3:
                            AnalyticsHelper.trackEvent(activity, "my_bonuses");
                            ECForwardController.toMyReward(mActivity);
                            break;
                        case 4:

                            SNSForwardController.toMyPublish(mActivity,
                                    mActivity.getString(R.string.mine_publish));
                            AnalyticsHelper.trackEvent(mActivity, "my_publish");
                            break;
                        case 5:
                            SNSForwardController.toMyMsgActivity(mActivity);
                            break;
                        case 6:
                            SNSForwardController.toMyDraft(mActivity);
                            AnalyticsHelper.trackEvent(mActivity, "my_draft");
                            break;
                        case 7:
                            MainForwardController.toMyCollect(mActivity);
                            AnalyticsHelper.trackEvent(mActivity, "my_collect");
                            break;
                        case 8:
                            LoginForwardController.toLogin(mActivity);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is created here because onViewCreated reads its menu items to build the
        // adapter.
        presenter = new MinePresenter(mActivity);
        presenter.setListener(mineView);
        // Inflated with attachToRoot false; the view is kept as rootView so its background can
        // change with the login state.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes whenever the fragment becomes visible again after being hidden; nothing
        // happens on hide.
        if (!hidden) {
            if (presenter != null) {
                presenter.refresh();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.headerTop)
            .getLayoutParams();
        if (null != layoutParams) {
            // When isLollipop is true, the header spacer takes the status bar height; otherwise it
            // collapses to zero.
            if (isLollipop) {
                layoutParams.height = SystemUtils2.getStatusBarHeight();

            } else {
                layoutParams.height = 0;
            }
        }

        listView = (ListView) view.findViewById(R.id.listView);

        // Every tip starts hidden until a presenter callback sets it: the login tip and divider
        // are INVISIBLE, and both banners are GONE.
        loginTipView = view.findViewById(R.id.viewLoginTip);
        loginTipView.setVisibility(View.INVISIBLE);
        tipText = (TextView) view.findViewById(R.id.textTip);
        upTipText = (TextView) view.findViewById(R.id.text_tip);
        tipContainer = view.findViewById(R.id.viewTipContainer);
        tipContainer.setVisibility(View.GONE);
        upTipContainer = view.findViewById(R.id.viewUpTipContainer);
        upTipContainer.setVisibility(View.GONE);

        headerTitleView = view.findViewById(R.id.text_header_title);
        lineView = view.findViewById(R.id.line);
        lineView.setVisibility(View.INVISIBLE);

        view.findViewById(R.id.settingsHolder).setOnClickListener(new SettingClickListener(this));
        view.findViewById(R.id.viewHeaderBindPhone).setOnClickListener
            (new BindPhoneClickListener(this));
        view.findViewById(R.id.viewHeaderUpdate).setOnClickListener(new UpdateClickListener(this));
        // The adapter is built from the presenter's menu items. refresh is called last so that its
        // callbacks find every view already bound.
        adapter = new MineAdapter(mActivity, presenter.getMenuItems());
        adapter.setItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
        presenter.refresh();
    }

    /**
     * The tag is the class name with "New" appended, e.g.
     * "com.velderex.beauteous.fragments.MineFragmentNew".
     */
    public static String getFragmentTag() {
        return MineFragment.class.getName() + "New";
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }
}
