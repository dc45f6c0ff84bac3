/*
 * Hosts one of two login fragments, chosen by the KEY_LOGIN_TYPE extra: 0 (the default) shows
 * LoginFragment and 1 shows QuickLoginFragment. Fragments found by tag are reused and shown
 * instead of being added again, so recreating the activity does not stack duplicates. When a
 * screen started with request code 7601 returns RESULT_OK, the activity passes RESULT_OK to its
 * own caller and closes.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velderex.beauteous.R;
import com.velderex.beauteous.fragments.LoginFragment;
import com.velderex.beauteous.fragments.QuickLoginFragment;

/**
 * 登录界面，提供两种登录方式： <br>
 * 1. 微信,QQ,微博等 ，  <br>
 * 2. 手机号 <br>
 */
public class LoginAcitivity extends BaseActivity {

    LoginFragment loginFragment;
    QuickLoginFragment phoneLoginFragment;

    int loginType = 0;

    /**
     * onCreate
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // 确定登录的类型， 提供两种登录的类型。
        loginType = getIntent().getIntExtra("KEY_LOGIN_TYPE", 0);

        final FragmentManager manager = getSupportFragmentManager();
        loginFragment = (LoginFragment) manager.findFragmentByTag(LoginFragment.getFragmentTag());
        phoneLoginFragment = (QuickLoginFragment) manager.findFragmentByTag(QuickLoginFragment.class.getName());
        // Any value other than 0 or 1 adds nothing, leaving the container empty.
        switch (loginType) {
            case 0:
                final FragmentTransaction transaction = manager.beginTransaction();

                // A leftover phone login fragment is removed so that only the social login
                // fragment occupies the container.
                if (phoneLoginFragment != null) {
                    transaction.remove(phoneLoginFragment);
                }
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                    // LoginFragment keeps its state in its arguments
                    loginFragment.setArguments(new Bundle());
                    // Added under the same tag the lookup above uses, so a recreated activity
                    // finds it again.
                    transaction.add(R.id.container, loginFragment, LoginFragment.getFragmentTag());
                } else {
                    transaction.show(loginFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                final FragmentTransaction transaction1 = manager.beginTransaction();

                if (phoneLoginFragment == null) {
                    phoneLoginFragment = new QuickLoginFragment();
                    // This tag is the class name, matching the findFragmentByTag call above.
                    transaction1.add(R.id.container, phoneLoginFragment, QuickLoginFragment.class.getName());
                } else {
                    transaction1.show(phoneLoginFragment);
                }
                transaction1.commitAllowingStateLoss();
                break;
        }
	}

    /**
     * onActivityResult
     * 
     *        登录成功返回时，结束本界面并返回成功结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Only this request code with RESULT_OK ends the screen; every other result is handled by
        // the base class alone.
        if (requestCode == 7601 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
