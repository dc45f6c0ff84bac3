/*
 * Hosts the tab fragments in R.id.container under a bottom bar run by HomeTabsController.
 * onTabSelected alone creates, shows and hides them, keeping one fragment per tab index in
 * tabFragments. Launch and new intents route splash ads and pushes, and each resume may jump back
 * home and refresh the presenter. The presenter calls back through MainActivityView for the
 * newcomer block, message counts and the city dialog. Back and the tab mask both ask the current
 * tab's fragment first.
 */
package com.velderex.beauteous.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.controllers.BlockItemClickHandler;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.controllers.HomeTabsController;
import com.velderex.beauteous.controllers.NewerPopupManager;
import com.velderex.beauteous.controllers.PushController;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PushObject;
import com.velderex.beauteous.datamodels.proxy.MainProxyData;
import com.velderex.beauteous.datamodels.proxy.ProxyData;
import com.velderex.beauteous.fragments.CommunityFragment;
import com.velderex.beauteous.fragments.CompatFragment;
import com.velderex.beauteous.fragments.HomeSubFragment;
import com.velderex.beauteous.fragments.MineFragment;
import com.velderex.beauteous.fragments.PurchaseFragment;
import com.velderex.beauteous.presenter.MainActivityPresenter;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.PageTabCallback;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.io.File;

/**
 * 首页: the five-tab main screen. Tab 0 home, 1 community, 2 the consult button (it opens a chat
 * and never becomes the current tab), 3 buy, 4 mine. The tab fragments are added once and then
 * shown or hidden.
 */
public class MainActivity extends BaseActivity implements PageTabCallback,
        MainActivityPresenter.MainActivityView {

    /**
     * Set on the intent by BlockItemClickHandler (type 8) after it closed the screens above this
     * one: back to the home tab.
     */
    private static final int RESULT_CODE_BACK_HOME = 3331;

    /**
     * The consult view gets its own click listener; it is skipped when fragments are restored and
     * in onTabSelected.
     */
    private static final int TAB_CONSULT = 2;

    MainActivityPresenter presenter;
    HomeTabsController tabsController;
    /**
     * Indexed by tab; slot 2 always stays null. Entries are restored by tag or created on first
     * selection.
     */
    CompatFragment[] tabFragments = new CompatFragment[5];
    /**
     * -1 until the first selection, so onTabSelected(0) in onCreate is not skipped as a repeat.
     * onBackPressed and the mask tap index tabFragments with it, so they need that first
     * selection.
     */
    int currentTab = -1;
    /**
     * Icon of the consult tab.
     */
    View thirdTabIcon;
    /**
     * Covers the tab bar while a tab shows a drop-down panel.
     */
    View tabMask;
    /**
     * The newcomer popup block.
     */
    ImageView blockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);

        ViewGroup tabsView = (ViewGroup) findViewById(R.id.bottom_bar);
        tabsController = new HomeTabsController(this, tabsView);
        tabsController.setListener(this);
        // The bar's third child is taken as the consult tab, so the bar's child order must match
        // the tab indexes.
        View consultTab = tabsView.getChildAt(TAB_CONSULT);
        thirdTabIcon = consultTab.findViewById(R.id.iv_tab_icon);
        consultTab.setOnClickListener(new MainConsultClickListener(this));

        tabMask = findViewById(R.id.mask);
        tabMask.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A tap on the covered bar closes the open panel, as back does.
                CompatFragment fragment = tabFragments[currentTab];
                if (fragment != null) {
                    fragment.onBackPressed();
                }
            }
        });
        blockView = (ImageView) findViewById(R.id.image_icon);

        // Fragments restored by the system are found again by their tags.
        FragmentManager fm = getSupportFragmentManager();
        // Restoring before the first selection lets onTabSelected show a restored fragment instead
        // of adding a second one under the same tag.
        for (int i = 0; i < tabFragments.length; i++) {
            if (i != TAB_CONSULT) {
                tabFragments[i] = (CompatFragment) fm.findFragmentByTag(getTabTag(i));
                if (tabFragments[i] != null) {
                    tabFragments[i].setCallback(this);
                }
            }
        }
        onTabSelected(0, false);

        // The presenter is made after the first selection, so its null check in onTabSelected
        // skips openTab for tab 0 at launch.
        presenter = new MainActivityPresenter(this);
        presenter.setView(this);
        ChatManager.getInstance().start(getApplicationContext());
        HomeDataController.fetchSplashAd(this);

        // Runs last, once the tabs and presenter exist, since routing can open other screens.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume reads the new intent's resultCode.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * A tapped splash ad is opened, and a push (open type 1, or a proxy push action) is routed.
     */
    protected void handleIntent(Intent intent) {
        BlockItemObject adItem = (BlockItemObject) intent.getSerializableExtra("KEY_AD_OBJECT");
        if (adItem != null) {
            // Removed so the same intent object does not open the ad again if it is handled a
            // second time.
            intent.removeExtra("KEY_AD_OBJECT");
            new BlockItemClickHandler(this).handleBlockItem(adItem);
        }
        ProxyData proxyData = (ProxyData) intent.getSerializableExtra("KEY_PROXY_DATA");
        // Either KEY_OPEN_TYPE 1 or a proxy action of ACTION_PUSH_MAIN_ACTIVITY routes the push;
        // an open type of 0 with no proxy data does nothing.
        boolean openPush = intent.getIntExtra("KEY_OPEN_TYPE", 0) == 1 || (proxyData != null
                && proxyData.getActionType() == MainProxyData.ACTION_PUSH_MAIN_ACTIVITY);
        if (openPush) {
            // Both markers are dropped even when no PushObject follows.
            intent.removeExtra("KEY_OPEN_TYPE");
            intent.removeExtra("KEY_PROXY_DATA");
            PushObject push = (PushObject) intent.getSerializableExtra(PushController.PUSH_DATA);
            if (push != null) {
                PushController.pushOpen(this, push);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // The extra is removed so the jump home happens once. selectTab is also called here
        // because onTabSelected returns early when tab 0 is already current.
        if (intent.getIntExtra("resultCode", 0) == RESULT_CODE_BACK_HOME) {
            intent.removeExtra("resultCode");
            tabsController.selectTab(0);
            onTabSelected(0, false);
        }
        // Runs on every resume, not only the first.
        presenter.refresh();
        presenter.checkMsgNum(false);
        presenter.checkLocation(this, null);
        HomeDataController.showCouponDialog(this);
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The current tab may close a panel first.
        CompatFragment fragment = tabFragments[currentTab];
        // A false return means the fragment handled back itself, such as closing a panel; true, or
        // no fragment, lets the activity go back.
        if (fragment != null && !fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getPageName() {
        return "MainActivity";
    }

    /**
     * For example, tab 3 gets the tag "main_tab_3", which the restore loop in onCreate looks up.
     */
    private static String getTabTag(int index) {
        return "main_tab_" + index;
    }

    private CompatFragment createTabFragment(int index) {
        switch (index) {
            case 0:
                return new HomeSubFragment();
            case 1:
                return new CommunityFragment();
            case 3:
                return new PurchaseFragment();
            case 4:
                return new MineFragment();
            // Only the consult index reaches here among valid tabs, and onTabSelected filters it
            // out first.
            default:
                return null;
        }
    }

    // ------------------------------ PageTabCallback ------------------------------

    @Override
    public void onTabsLoaded() {
    }

    @Override
    public void onTabsCleared() {
        tabMask.setVisibility(View.GONE);
    }

    @Override
    public void onTabAttached() {
        tabMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabsEmpty() {
    }

    /**
     * Shows the tab's fragment, creating it on first use, and hides the others. The consult tab
     * is never selected here.
     */
    @Override
    public void onTabSelected(int index, boolean clicked) {
        // Repeat taps on the current tab do nothing, and openTab is not called again either.
        if (index == TAB_CONSULT || index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // All other tabs are hidden in the same transaction that shows the chosen one.
        for (int i = 0; i < tabFragments.length; i++) {
            if (i != index && tabFragments[i] != null) {
                ft.hide(tabFragments[i]);
            }
        }
        CompatFragment fragment = tabFragments[index];
        if (fragment == null) {
            fragment = createTabFragment(index);
            fragment.setCallback(this);
            tabFragments[index] = fragment;
            // Added under its tag so a restored activity finds it again.
            ft.add(R.id.container, fragment, getTabTag(index));
        } else {
            ft.show(fragment);
        }
        // Allows the commit even after the state was saved, at the cost that the change may not be
        // kept.
        ft.commitAllowingStateLoss();
        currentTab = index;
        tabsController.selectTab(index);
        // A new tab starts with no panel open, so the mask is cleared.
        tabMask.setVisibility(View.GONE);
        if (presenter != null) {
            presenter.openTab(index);
        }
    }

    // ------------------------------ MainActivityView ------------------------------

    @Override
    public void hideBlock() {
        blockView.setVisibility(View.GONE);
    }

    /**
     * Shows the newcomer block from its cached image; a tap hides it and opens the newcomer dialog.
     */
    @Override
    public void showBlock(final BlockItemObject blockItem) {
        // The image is read from the file path NewerPopupManager gives for the block's image URL.
        String path = NewerPopupManager.getImagePath(this, blockItem.getImage().getUrl());
        blockView.setImageURI(Uri.fromFile(new File(path)));
        blockView.setVisibility(View.VISIBLE);
        // The listener is set again on every show, so it always opens the dialog for the latest
        // block.
        blockView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                hideBlock();
                ECForwardController.toNewerDialog(MainActivity.this, blockItem);
            }
        });
    }

    @Override
    public void updateMsgCount(int count) {
        tabsController.refreshHint(count);
    }

    @Override
    public void updateMsgRedPoint(int count) {
        // Slot 4 holds MineFragment; until that tab is first opened it is null and the count is
        // not passed on.
        MineFragment mineFragment = (MineFragment) tabFragments[4];
        if (mineFragment != null) {
            mineFragment.updateUnreadCount(count);
        }
    }

    /**
     * Asks whether to switch to the located city; yes saves it as the current location.
     */
    @Override
    public void showCityChangedDialog(String city, DialogInterface.OnDismissListener listener) {
        CommonDialog dialog = new CommonDialog(this, R.style.mdlCommonDialogStyle, 1);
        dialog.setTexts(getString(R.string.normalCommonDialog_title),
                getString(R.string.city_changed_tip, city),
                getString(R.string.normalCommonDialog_cancel_btn),
                getString(R.string.normalCommonDialog_ok_btn));
        // Only the positive button acts here, saving the located city through the presenter.
        dialog.setListener(new CommonDialog.ButtonClickAdapter() {
            @Override
            public void onPositiveClick() {
                presenter.saveLocation();
            }
        });
        // The dismiss listener is optional; with null, dismissing the dialog notifies no one.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        dialog.show();
    }
}
