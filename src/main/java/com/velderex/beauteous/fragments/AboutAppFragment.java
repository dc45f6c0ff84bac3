/*
 * Builds an about-app screen from a vertical stack of tappable rows (update check, agreement, FAQ,
 * service phone, public account, official weibo) plus a version label. Each row is bound to a
 * CouponListItem whose rowIndex itemClickListener switches on to open a web page, call, copy text
 * or start an update check. Contact strings are read from the MDL_config shared preferences in
 * onCreateView. updateVersionInfo runs there and again on every onResume, so the NEW marker
 * follows the latest stored update. onViewCreated measures the header and footer and pads the
 * footer so it sits lower on tall screens.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.holder.card.LeftIconItemBinder;
import com.velderex.beauteous.coupon.list.CouponListItem;
import com.velderex.beauteous.coupon.list.CouponListView;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class AboutAppFragment extends BaseHeaderFragment{



    // 服务电话
    private String serverPhone;
    // 服务热线
    private String serverPhoneDesc;
    // 公众号
    private String publicAccount;
    // 微博
    private String officialWeibo;

    /**
     * Parent of the rows, which appear in the order they are added below.
     */
    private LinearLayout container;

    private TextView versionText;

    /**
     * The update-check row, kept so updateVersionInfo can rewrite its texts later.
     */
    private CouponListView itemView;
    private int screenHeight;
    private int actionBarHeight;
    private int statusBarHeight;
    private int headerHeight;
    private View headerView;
    private View footerView;
    private int footerHeight;
    /**
     * Vertical pixels left after status bar, action bar, header and footer; it can be zero or
     * negative on short screens.
     */
    private int remainingSpace;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container1, Bundle savedInstanceState) {
        super.onCreateView(inflater, container1, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_about_app, container1, false);

        container = (LinearLayout)contentView.findViewById(R.id.container);
        versionText = (TextView) contentView.findViewById(R.id.version_text);
        headerView = contentView.findViewById(R.id.header_view);
        footerView = contentView.findViewById(R.id.footer_view);
        // All four values come from the same preferences file. The phone number and its
        // description default to empty, so the phone row and its dialog show no number until
        // preferences hold one.
        serverPhone = mActivity.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getString("KEY_SERVER_PHONE", "");
        serverPhoneDesc = mActivity.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getString("KEY_SERVER_PHONE_DESC", "");
        officialWeibo = mActivity.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getString("KEY_OFFICAL_WEIBO", "http://weibo.com/sampleapp");
        publicAccount = mActivity.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getString("KEY_PUBLIC_ACCOUNT", "sampleapp0000");

        // Clears any children the layout itself declares so only the rows added below appear.
        container.removeAllViews();
        itemView = new CouponListView(mActivity);
        container.addView(itemView.createView(null, container));
        // The CouponListItem passed here carries the rowIndex that itemClickListener switches on;
        // 0 is the update check.
        itemView.bindItem(new CouponListItem(0), itemClickListener);

        // Must run after itemView is assigned, otherwise updateVersionInfo sets only the version
        // label and returns early.
        updateVersionInfo();

        LeftIconItemBinder agreementTv = new CouponListView(mActivity);
        container.addView(agreementTv.createView(null, container));
        agreementTv.bindPlainItem(getString(R.string.agreement), null, false);
        agreementTv.bindItem(new CouponListItem(1), itemClickListener);

        LeftIconItemBinder commonQuestionTv = new CouponListView(mActivity);
        container.addView(commonQuestionTv.createView(null, container));
        commonQuestionTv.bindPlainItem(getString(R.string.common_question), null, false);
        commonQuestionTv.bindItem(new CouponListItem(2), itemClickListener);

        LeftIconItemBinder serverPhoneTv = new CouponListView(mActivity);
        container.addView(serverPhoneTv.createView(null, container));
        serverPhoneTv.bindPlainItem(getString(R.string.call_server_phone), serverPhoneDesc, false);
        serverPhoneTv.bindItem(new CouponListItem(3), itemClickListener);

        LeftIconItemBinder publicAccountTv = new CouponListView(mActivity);
        container.addView(publicAccountTv.createView(null, container));
        publicAccountTv.bindPlainItem(getString(R.string.official_weixin), "", false);
        // Row indexes are not in screen order: this public account row is 5 and the weibo row
        // below it is 4, matching the cases in itemClickListener.
        publicAccountTv.bindItem(new CouponListItem(5), itemClickListener);

        LeftIconItemBinder officialWeiboTv = new CouponListView(mActivity);
        container.addView(officialWeiboTv.createView(null, container));
        officialWeiboTv.bindPlainItem(getString(R.string.official_weibo), "", true);
        officialWeiboTv.bindItem(new CouponListItem(4), itemClickListener);


        return contentView;
    }

    /**
     * Dispatches a tapped row by the rowIndex of the CouponListItem in its tag. A view with no
     * tag, or an index outside 0 to 5, does nothing.
     */
    private SafeClickListener itemClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            CouponListItem item = (CouponListItem)view.getTag();
            if(item != null){
                switch (item.rowIndex){
                    // 检查更新
                    case 0:
                        // Without a network the check is never started and only a tip is shown.
                        // Results come back through AppUpdateCallback or NetworkErrorCallback,
                        // both bound to this fragment.
                        if (AppUtils.isNetworkAvailable(mActivity)) {
                            AppUpdateController.checkUpdate(mActivity, new AppUpdateCallback(AboutAppFragment.this),
                                    new NetworkErrorCallback(AboutAppFragment.this));
                        } else {
                            showTip(R.string.error_has_not_network);
                        }
                        break;
                    // 协议
                    case 1:
                        openWebFragment(ApiUrls.getAgreementUrl());
                        break;
                    // 常见问答
                    case 2:
                        openWebFragment(ApiUrls.getMeifenHelpUrl());
                        break;
                    // 客服热线
                    case 3:
                        callServerPhone();
                        break;
                    // 官方微博
                    case 4:
                        openWebFragment(officialWeibo);
                        break;
                    // 公众号
                    case 5:
                        // Copies publicAccount (by default sampleapp0000) to the clipboard, then
                        // shows a dialog with empty button labels whose clicks go to
                        // WeixinShareListener.
                        InputViewUtils.copyToClipboard(mActivity, publicAccount);
                        CommonDialog cd = new CommonDialog(mActivity);
                        cd.setTexts("已成功复制示例官方微信号", "打开微信->添加朋友->长按粘贴并搜索即可关注我们啦~\\(≧▽≦)/~", "", "");
                        cd.setListener(new WeixinShareListener(AboutAppFragment.this));
                        cd.show();
                        break;
                    default:
                        break;
                }
            }
        }
    };



    /**
     * Pushes an MDLWebHeaderFragment for url into R.id.container with slide animations and adds it
     * to the back stack so back returns here. commitAllowingStateLoss lets the transaction run
     * even after state is saved.
     */
    private void openWebFragment(String url) {
        FragmentManager fragmentManager = getFragmentManager();
        MDLWebHeaderFragment frag = new MDLWebHeaderFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        frag.setArguments(args);
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, frag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }


    /**
     * Example: an installed versionCode of 12 and a stored latest update with versionCode 13 show
     * NEW beside the check-update row. An equal or lower code, or no stored update, shows an empty
     * string.
     */
    private void updateVersionInfo() {
        String text = getString(R.string.version_dynamic, DeviceInfoUtils.getVersionName(mActivity));
        versionText.setText(text);
        if(itemView == null){
            return;
        }
        AppUpdateController controller = new AppUpdateController(mActivity);
        AppUpdateObject object = controller.getLatestUpdate();
        String text2 = "";
        if(object != null && object.getVersionCode() > DeviceInfoUtils.getVersionCode(mActivity)){
            text2 = "NEW";
        }
        itemView.setItemTexts(getString(R.string.check_update), text2, false);
    }


    /**
     * Shows a title-less dialog with serverPhoneDesc as its message; only the positive button
     * dials serverPhone, and the negative handler does nothing.
     */
    private void callServerPhone() {
        CommonDialog cd = new CommonDialog(mActivity);
        cd.setTexts("", serverPhoneDesc, getString(R.string.call), getString(R.string.cancel));
        cd.hideTitle();
        cd.setListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick() {
                BaseForwardController.callPhone(mActivity, serverPhone);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        cd.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the NEW marker each time the screen comes back to the front, for example after
        // returning from a web page or an update check.
        updateVersionInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Free space is the screen height minus the status bar, the 46dp action bar, the header
        // and the footer.
        screenHeight = mScreenPoint.y;
        statusBarHeight = SystemUtils2.getStatusBarHeight();
        // actionbar
        actionBarHeight = SystemUtils2.dpToPx(mActivity, 46.0F);
        // UNSPECIFIED specs let each view report its natural size before layout has run.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(widthMeasureSpec, heightMeasureSpec);
        headerHeight = headerView.getMeasuredHeight();
        footerView.measure(widthMeasureSpec, heightMeasureSpec);
        footerHeight = footerView.getMeasuredHeight();

        // Example: a 1920 screen with a 72 status bar, a 138 action bar, a 900 header and a 300
        // footer leaves 510 px.
        remainingSpace = screenHeight - statusBarHeight - actionBarHeight
                - headerHeight - footerHeight;

        // Only when space is left over: the footer's top padding becomes 60dp plus that space,
        // pushing its content down. With 510 px free at 3x density this gives 180 + 510 = 690 px.
        // Otherwise the layout's padding is kept.
        if(remainingSpace > 0) {
            // 填充高度
            int footerPaddingTop = SystemUtils2.dpToPx(mActivity, 60.0F) + remainingSpace;
            footerView.setPadding(0, footerPaddingTop, 0,
                    SystemUtils2.dpToPx(mActivity, 15.0F));
        }
    }

    /**
     * Package-private so other classes in this package can open it. The positive button downloads
     * update.getDlUrl() under a name of version, underscore, current millis (for example
     * 2.1_1700000000000), so repeated downloads get distinct names.
     */
    void showUpdateDialog(final AppUpdateObject update) {
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.setTexts(getString(R.string.new_version_dialog_title),
                getString(R.string.new_version_dialog_message),
                getString(R.string.new_version_dialog_cancel),
                getString(R.string.new_version_dialog_yes));
        dialog.setListener(new CommonDialog.ButtonClickAdapter() {
            @Override
            public void onPositiveClick() {
                AppUpdateController.download(getActivity(), update.getDlUrl(),
                        new StringBuilder().append(update.getVersion()).append("_").append(System.currentTimeMillis()).toString());
            }
        });
        dialog.show();
    }


    /**
     * Header shows the about-app title and a back icon that forwards to the activity's back
     * handling.
     */
    @Override
    protected void setupTitleBar(ItemViewHolder controller) {
        controller.showHeaderTextRes(R.string.about_app);
        controller.showLeftIcon(R.drawable.btn_back_selector);
        controller.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }

    /**
     * Static so callers can get the tag without an instance; getFragmentName returns the same
     * string.
     */
    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.AboutAppFragment";
    }
}
