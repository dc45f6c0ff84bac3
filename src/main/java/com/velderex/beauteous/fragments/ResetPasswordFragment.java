/*
 * Last step of password reset. It reads the phone, verification code and an origin type from its
 * arguments, and the confirm button sends them with the new password to the login presenter.
 * showResetResult shows the success dialog, whose outcome depends on the origin type. Type 0
 * returns to the login screen in this back stack. Type 3 reports result code 1022 and offers a
 * skip in the title bar. Other types finish with RESULT_OK.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.BaseRequestPresenter;
import com.velderex.beauteous.presenter.LoginPresenter2;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class ResetPasswordFragment extends BaseMvpFragment implements LoginPresenter2.LoginViewCallback {

    EditText passwordField;

    private TextView confirmButton;

    /**
     * Values go in the fragment arguments, so they survive recreation; every later read assumes
     * the arguments are present.
     */
    public static ResetPasswordFragment newInstance(String phone, String validCode, int fromType) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PHONE", phone);
        bundle.putString("KEY_VALID_CODE", validCode);
        bundle.putInt("KEY_FROM_TYPE", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showResetResult(final String phone) {
        CommonDialog dialog = new CommonDialog(mActivity, R.style.mdlCommonDialogStyle, 0);

        // Type 0 shows a different message from all other types; the buttons are the same.
        if (getArguments().getInt("KEY_FROM_TYPE") == 0) {
            dialog.setTexts(getString(R.string.reset_password_title),
                    getString(R.string.reset_password_tip3),
                    getString(R.string.confirm_login), "");
        } else {
            dialog.setTexts(getString(R.string.reset_password_title),
                    getString(R.string.reset_password_tip2),
                    getString(R.string.confirm_login), "");
        }
        dialog.setListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {
                int type = getArguments().getInt("KEY_FROM_TYPE");
                // Type 0 hands the phone to the login fragment found by tag through its arguments,
                // then pops back to the LoginComp_Login entry inclusively.
                if (type == 0) {
                    FragmentManager fm = getFragmentManager();
                    if (fm != null) {
                        LoginFragment.getFragmentTag();
                        LoginFragment f = (LoginFragment) fm.findFragmentByTag(
                                "com.velderex.beauteous.fragments.LoginFragment");
                        if (f != null) {
                            f.getArguments().putString("key_phone", phone);
                        }
                        boolean success = fm.popBackStackImmediate("LoginComp_Login",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        // Whether or not the pop succeeds, nothing more runs for type 0.
                        if (success) {
                            return;
                        }
                    }
                } else {
                    if (type == 3) {
                        // Type 3 reports 1022, the same code as the skip action, so the caller
                        // sees both the same way.
                        mActivity.setResult(1022);
                    } else {
                        mActivity.setResult(Activity.RESULT_OK);
                    }

                    finishWithAnimation();
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling finishes the screen for any non-zero type, while type 0 goes back one
                // step.
                if (getArguments().getInt("KEY_FROM_TYPE") != 0) {
                    finishWithAnimation();
                } else {
                    mActivity.onBackPressed();
                }
            }
        });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View ret = inflater.inflate(R.layout.fragment_reset_password, null);

        passwordField = (EditText) ret.findViewById(R.id.password);
        confirmButton = (TextView) ret.findViewById(R.id.reset);

        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The keyboard closes before the request. presenter is the LoginPresenter2 built
                // in createPresenter, which is why the cast holds.
                hideKeyboard();

                String phone = getArguments().getString("KEY_PHONE");
                String validCode = getArguments().getString("KEY_VALID_CODE");
                String password = passwordField.getText().toString();
                ((LoginPresenter2)presenter).login(phone, validCode, password);
            }
        });

        return ret;
    }

    @Override
    protected void setupTitleBar(ItemViewHolder h) {
        h.showLeftIcon(R.drawable.btn_back_selector);
        h.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                mActivity.onBackPressed();
            }
        });

        h.showHeaderTextRes(R.string.login_title);
        // The skip action appears only for type 3, sets 1022 and goes back without resetting.
        if (getArguments().getInt("KEY_FROM_TYPE") == 3) {
            h.showRightTextRes(R.string.product_skip);
            h.setRightClickListener(new SafeClickListener() {

                @Override
                public void onSafeClick(View v) {
                    mActivity.setResult(1022);
                    mActivity.onBackPressed();
                }
            });
        } else {
            // Other types clear the right listener as well as hiding it, so a reused header keeps
            // no stale skip action.
            h.hideRight();
            h.setRightClickListener(null);
        }
    }

    @Override
    protected BaseRequestPresenter createPresenter(Activity activity) {
        // setView makes this fragment receive the presenter's LoginViewCallback calls.
        LoginPresenter2 presenter = new LoginPresenter2(activity);
        presenter.setView(this);
        return presenter;
    }

    /**
     * The tag is the fully qualified class name; getFragmentName returns it too.
     */
    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.ResetPasswordFragment";
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }
}
