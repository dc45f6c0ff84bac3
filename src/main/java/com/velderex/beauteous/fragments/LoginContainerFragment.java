/*
 * Hosts two login tabs in login_fragment_container, with index 0 showing QuickLoginFragment and
 * index 1 showing LoginFragment. The child fragment manager hides the current child and shows or
 * adds the chosen one. Both children receive switchListener as shareCallback, through which they
 * open password reset or phone binding in the parent container, or return to tab 0. The selected
 * index is saved and restored so a recreated screen opens on the same tab.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;

public class LoginContainerFragment extends BaseFragment {

    View rootView;
    View loginTabView;
    View quickLoginTabView;
    View loginTabIndicator;
    View quickLoginTabIndicator;
    QuickLoginFragment quickLoginFragment;
    LoginFragment loginFragment;
    FragmentManager fragmentManager;

    /**
     * Tab to show; restored in onCreate and saved in onSaveInstanceState.
     */
    int selectedIndex = 0;

    public static interface OnLoginTabSwitchListener {
        /** Opens the find-password screen with the phone typed so far. */
        void resetPasswordCheckPhone(String phone);
        /** A platform login needs a phone bound first. */
        void showBindPhoneFragment();
        /** Goes to the code-login tab, where a new number is registered. */
        void showNextPage();
    }

    OnLoginTabSwitchListener switchListener = new OnLoginTabSwitchListener() {
        @Override
        public void resetPasswordCheckPhone(String phone) {
            // Type 0: once the password is reset, the screen pops back to "LoginComp_Login".
            FindPasswordFragment fragment = new FindPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_phone", phone);
            bundle.putInt("KEY_FROM_TYPE", 0);
            fragment.setArguments(bundle);
            // Uses the parent fragment manager, so the whole login container is replaced; the back
            // stack entry lets back undo it with the reverse slide animations.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.container, fragment, FindPasswordFragment.getFragmentTag())
                    .addToBackStack("LoginComp_Login")
                    .commitAllowingStateLoss();
        }

        // No back stack entry is added here, so pressing back does not bring the login tabs back.
        @Override
        public void showBindPhoneFragment() {
            // Type 1: once bound, the login screen closes with RESULT_OK.
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, BindPhoneFragment.newInstance(1),
                            "com.velderex.beauteous.fragments.BindPhoneFragment")
                    .commitAllowingStateLoss();
        }

        @Override
        public void showNextPage() {
            // Resetting selectedIndex as well means a later saved state records tab 0.
            selectedIndex = 0;
            showTab(selectedIndex);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only from saved state; a fresh screen starts on tab 0.
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_container, null);
        loginTabView = rootView.findViewById(R.id.login_tab);
        quickLoginTabView = rootView.findViewById(R.id.quick_login_tab);
        loginTabIndicator = rootView.findViewById(R.id.login_indicator);
        quickLoginTabIndicator = rootView.findViewById(R.id.quick_login_indicator);
        quickLoginTabView.setOnClickListener(new FirstTabClickListener(this));
        loginTabView.setOnClickListener(new ResetClickListener(this));
        // Children live in the child manager; looking them up by their class-name tags reuses any
        // restored after recreation instead of adding duplicates.
        fragmentManager = getChildFragmentManager();
        quickLoginFragment = (QuickLoginFragment) fragmentManager.findFragmentByTag(QuickLoginFragment.class.getName());
        loginFragment = (LoginFragment) fragmentManager.findFragmentByTag(LoginFragment.class.getName());
        showTab(selectedIndex);
        return rootView;
    }

    /**
     * Hides both children and re-enables all four tab views, then disables the pair of views for
     * the tab not chosen and shows the chosen child, adding it on first use. An index other than 0
     * or 1 leaves both children hidden and every view enabled.
     */
    final void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (quickLoginFragment != null) {
            transaction.hide(quickLoginFragment);
        }

        if (loginFragment != null) {
            transaction.hide(loginFragment);
        }

        quickLoginTabIndicator.setEnabled(true);
        loginTabIndicator.setEnabled(true);

        loginTabView.setEnabled(true);
        quickLoginTabView.setEnabled(true);
        switch (index) {
            case 0:
                loginTabIndicator.setEnabled(false);
                loginTabView.setEnabled(false);
                if (quickLoginFragment == null) {
                    quickLoginFragment = new QuickLoginFragment();
                    // The callback is set on both paths because it is a plain field, which a
                    // fragment re-created by the manager does not carry over.
                    quickLoginFragment.shareCallback = switchListener;
                    transaction.add(R.id.login_fragment_container, quickLoginFragment,
                            QuickLoginFragment.class.getName());
                } else {
                    quickLoginFragment.shareCallback = switchListener;
                    transaction.show(quickLoginFragment);
                }
                break;
            case 1:
                quickLoginTabIndicator.setEnabled(false);
                quickLoginTabView.setEnabled(false);
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                    Bundle args = new Bundle();
                    // A new LoginFragment starts with an empty phone and jump type 0.
                    args.putString("key_phone", "");
                    args.putInt("KEY_FRAGMENT_JUMP_TYPE", 0);
                    loginFragment.setArguments(args);
                    loginFragment.shareCallback = switchListener;
                    transaction.add(R.id.login_fragment_container, loginFragment,
                            LoginFragment.class.getName());
                } else {
                    loginFragment.shareCallback = switchListener;
                    transaction.show(loginFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if state was already saved, but the change can
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("index", selectedIndex);
    }

    public static String getFragmentTag() {
        return LoginContainerFragment.class.getName();
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }
}
