/*
 * Loads a user's home page through UserHomePagePresenter and shows one of two fragments in the
 * container. onCreate reads the intent, finishing on failure, then builds the layout and starts
 * the load. userInfoCallback swaps in a DoctorHospitalUserHomePageFragment on onUserLoaded or a
 * NormalUserHomePageFragment on onShopLoaded, passing each the user and the status bar height. A
 * failed load shows the no-data view, and tapping it retries.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.fragments.DoctorHospitalUserHomePageFragment;
import com.velderex.beauteous.fragments.NormalUserHomePageFragment;
import com.velderex.beauteous.presenter.UserHomePagePresenter;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class UserHomePageActivity extends BaseActivity {

    NoDataTipView noDataTipView;
    NormalUserHomePageFragment userHomeFragment;
    DoctorHospitalUserHomePageFragment userInfoFragment;
    UserHomePagePresenter presenter;
    /**
     * statusBarHeight stays 0 unless the immersive status bar was enabled.
     */
    boolean hasStatusBar = false;
    int statusBarHeight = 0;
    View loadingView;
    View headerPlaceholder;

    /**
     * Both loaded callbacks replace the container's content, so the last one called decides which
     * fragment is shown.
     */
    UserHomePagePresenter.UserHomeView userInfoCallback = new UserHomePagePresenter.UserHomeView() {

        @Override
        public void onUserLoaded(UserInfoObject user) {
            // loadingView is set only once onCreate gets past readIntent; until then, or if
            // readIntent failed, results are ignored.
            if (loadingView == null) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            DoctorHospitalUserHomePageFragment userInfoFragment = new DoctorHospitalUserHomePageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            bundle.putInt("statusBarHeight", statusBarHeight);
            userInfoFragment.setArguments(bundle);
            UserHomePageActivity.this.userInfoFragment = userInfoFragment;

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, UserHomePageActivity.this.userInfoFragment)
                    .commitAllowingStateLoss();
        }

        @Override
        public void onShopLoaded(UserInfoObject user) {
            if (loadingView == null) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            NormalUserHomePageFragment userHomeFragment = new NormalUserHomePageFragment();
            Bundle bundle = new Bundle();

            bundle.putSerializable("user", user);
            bundle.putInt("statusBarHeight", statusBarHeight);
            userHomeFragment.setArguments(bundle);
            UserHomePageActivity.this.userHomeFragment = userHomeFragment;

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, UserHomePageActivity.this.userHomeFragment)
                    .commitAllowingStateLoss();
        }

        @Override
        public void onLoadStart() {
            showLoadingDialog();
        }

        @Override
        public void onLoadFinish() {
            dismissLoadingDialog();
        }

        @Override
        public void onLoadFailed() {
            // The no-data view is shown with type 2; its click listener retries the load.
            if (noDataTipView != null) {
                noDataTipView.showWithType(2);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10010 returning RESULT_OK reloads; other results, or a null presenter,
        // change nothing.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            if (presenter != null) {
                presenter.loadUserHomePage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity. 3444 is set
        // only when the normal-user fragment exists and reports its data ready; otherwise the
        // default result stays.
        if(userHomeFragment != null && userHomeFragment.isDataReady()){
            setResult(3444);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasStatusBar = SystemUtils2.enableImmersiveStatusBar(this);
        if (hasStatusBar) {
            statusBarHeight = SystemUtils2.getStatusBarHeight();
        }

        presenter = new UserHomePagePresenter(this);
        // The listener is attached before readIntent and before any load starts.
        presenter.setListener(userInfoCallback);

        // When readIntent returns false, the activity finishes before any layout is set, so every
        // view field stays null.
        if (!presenter.readIntent(getIntent())) {
            finish();
            return;
        }

        setContentView(R.layout.activity_resizable_container_layout);

        ItemViewHolder headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onBackPressed();
            }
        });

        noDataTipView = (NoDataTipView) findViewById(R.id.noDataView);
        // noDataClickListener is a field initializer, so it is already set here even though it is
        // declared below onCreate.
        noDataTipView.setOnClickListener(noDataClickListener);

        loadingView = findViewById(R.id.loading_wheel_circle_animate_view);
        headerPlaceholder = findViewById(R.id.status_bar_placeholder);
        // The placeholder is sized to the status bar height, which is 0 when the immersive bar is
        // off; without layout params it keeps its layout size.
        ViewGroup.LayoutParams params = headerPlaceholder.getLayoutParams();
        if (params != null) {
            params.height = statusBarHeight;
        }

        // The first load starts only after every view the callbacks touch has been looked up.
        presenter.loadUserHomePage();
    }

    SafeClickListener noDataClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            // The view is hidden before the reload; another failure shows it again through
            // onLoadFailed.
            noDataTipView.setVisibility(View.INVISIBLE);
            presenter.loadUserHomePage();
        }
    };
}
