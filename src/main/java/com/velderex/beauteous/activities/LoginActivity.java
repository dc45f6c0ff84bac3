/*
 * Shows one login-related fragment in R.id.container, chosen by KEY_LOGIN_TYPE. Type 0 shows the
 * login/register container, 1 binds a phone, and 2 finds a password using any valid stored phone
 * number. Type 3 checks the stored user: with no user the screen closes, with no login code it
 * shows phone binding, and otherwise it shows password reset. Fragments are set up only on a fresh
 * start, not when the activity is recreated. finish also releases ShareDialogFragment's background
 * handler.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.fragments.BindPhoneFragment;
import com.velderex.beauteous.fragments.LoginContainerFragment;
import com.velderex.beauteous.fragments.FindPasswordFragment;
import com.velderex.beauteous.fragments.ResetPasswordFragment;
import com.velderex.beauteous.fragments.ShareDialogFragment;
import com.velderex.beauteous.presenter.LoginPresenter;
import com.qiyukf.unicorn.R;

import org.apache.http.util.TextUtils;

public class LoginActivity extends BaseActivity {

    /**
     * Read from KEY_LOGIN_TYPE in onCreate before setupFragments runs; any value other than 0 to 3
     * shows nothing.
     */
    int loginType = 0;

    LoginContainerFragment containerFragment; // 登录及注册的界面

    BindPhoneFragment bindPhoneFragment; // 绑定手机的界面

    FindPasswordFragment modifyPasswordFragment;

    ResetPasswordFragment resetPasswordFragment;

    protected void setupFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // fetch fragments
        String fragmentTag = LoginContainerFragment.getFragmentTag();
        // Existing fragments are found by tag; bindPhoneFragment is not, so on the only call, from
        // onCreate, it is null and cases 1 and 3 create one.
        containerFragment = (LoginContainerFragment) fm.findFragmentByTag(fragmentTag);
        fragmentTag = FindPasswordFragment.getFragmentTag();
        modifyPasswordFragment = (FindPasswordFragment) fm.findFragmentByTag(fragmentTag);
        fragmentTag = ResetPasswordFragment.getFragmentTag();
        resetPasswordFragment = (ResetPasswordFragment) fm.findFragmentByTag(fragmentTag);
        switch (loginType) {
        case 0: {
            // Each case begins a transaction but commits it only when a new fragment was added;
            // otherwise it is dropped.
            FragmentTransaction ft = fm.beginTransaction();
            if (containerFragment == null) {
                containerFragment = new LoginContainerFragment();
                ft.replace(R.id.container, containerFragment, LoginContainerFragment.getFragmentTag());
                // Commits even if the activity state has already been saved, accepting that the
                // change may be lost.
                ft.commitAllowingStateLoss();
            }
        }
            break;
        case 1: {
            FragmentTransaction ft = fm.beginTransaction();
            if (bindPhoneFragment == null) {
                bindPhoneFragment = BindPhoneFragment.newInstance(1);
                ft.replace(R.id.container, bindPhoneFragment, "com.velderex.beauteous.fragments.BindPhoneFragment");
                ft.commitAllowingStateLoss();
            }
        }
            break;
        case 2: {
            FragmentTransaction ft = fm.beginTransaction();
            if (modifyPasswordFragment == null) {
                modifyPasswordFragment = new FindPasswordFragment();
                Bundle bundle = new Bundle();
                UserInfoObject userInfo = new UserInfoStore(this).getUserInfo();
                String phone = userInfo == null ? null : userInfo.getLoginCode();
                // The phone number is passed only if the stored login code passes isValidPhone;
                // otherwise the fragment gets only the from-type.
                if (userInfo != null && LoginPresenter.isValidPhone(phone))
                    bundle.putString("key_phone", phone);
                bundle.putInt("KEY_FROM_TYPE", 2);
                modifyPasswordFragment.setArguments(bundle);
                ft.replace(R.id.container, modifyPasswordFragment, FindPasswordFragment.getFragmentTag());
                ft.commitAllowingStateLoss();
            }
        }
            break;
        case 3: {
            FragmentTransaction ft = fm.beginTransaction();
            UserInfoStore store = new UserInfoStore(getApplicationContext());
            UserInfoObject checkInfo = store.getUserInfo();
            // Without a stored user there is nothing to bind or reset, so the screen closes at
            // once.
            if (checkInfo == null) {
                finish();
                return;
            }
            // An empty login code leads to phone binding with mode 3; otherwise the reset fragment
            // is shown.
            if (TextUtils.isEmpty(checkInfo.getLoginCode())) { // 尚未绑定手机号，跳转进入绑定手机
                if (bindPhoneFragment == null) {
                    bindPhoneFragment = BindPhoneFragment.newInstance(3);
                    ft.replace(R.id.container, bindPhoneFragment, "com.velderex.beauteous.fragments.BindPhoneFragment");
                    ft.commitAllowingStateLoss();
                }
            } else { // 跳转至设置密码
                if (resetPasswordFragment == null) {
                    // Mode 3 is passed when the caller sets KEY_SET_PWD_TIP, and mode 1 otherwise.
                    resetPasswordFragment = ResetPasswordFragment.newInstance(
                            "",
                            "",
                            getIntent().getBooleanExtra("KEY_SET_PWD_TIP", false) ? 3
                                    : 1);
                    ft.replace(R.id.container, resetPasswordFragment, ResetPasswordFragment.getFragmentTag());
                    ft.commitAllowingStateLoss();
                }
            }
        }
            break;
        default:
            break;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the early finish in case 3, also releases ShareDialogFragment's
        // background handler.
        ShareDialogFragment.releaseBackgroundHandler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginType = getIntent().getIntExtra("KEY_LOGIN_TYPE", 0);
        // After recreation no fragments are set up here, so no second copy is added to the
        // container.
        if (savedInstanceState == null) {
            setupFragments();
        }
    }
}
