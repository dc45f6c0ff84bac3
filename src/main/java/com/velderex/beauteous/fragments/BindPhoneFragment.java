/*
 * Phone-binding screen wired to a CodeLoginPresenter. newInstance stores the origin type in the
 * arguments, and createPresenter registers the fragment as the presenter's view. onCreateView
 * builds the form and a countdown controller. beginCountdown and stopCountdown drive that
 * countdown, and the send-code click guard checks it, so all three share the controller's running
 * state. showNextStep reads the stored origin type to choose between moving on in the same
 * container and closing with a result.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.controllers.CountdownController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.CodeLoginPresenter;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

/**
 * 绑定手机: the user enters a phone number, gets a code by SMS (with a 60 s countdown) or by a
 * voice call, and binds the number with the code. KEY_FROM_TYPE 3 goes on to setting a password;
 * any other type closes the screen with RESULT_OK.
 */
public class BindPhoneFragment extends BaseMvpFragment<CodeLoginPresenter>
        implements CodeLoginPresenter.CodeLoginView {

    /**
     * Phone number typed by the user; its text goes to the presenter as it stands when a code is
     * requested.
     */
    EditText inputEdit;
    EditText codeEdit;
    /**
     * Send-code view; beginCountdown also runs the countdown on it.
     */
    TextView sendCodeView;

    /**
     * The type stored here is read by showNextStep, which depends on these arguments being
     * present.
     */
    public static BindPhoneFragment newInstance(int fromType) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_FROM_TYPE", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CodeLoginPresenter createPresenter(Activity a) {
        // Built on mActivity; setView registers this fragment as the presenter's CodeLoginView.
        CodeLoginPresenter codeLoginPresenter = new CodeLoginPresenter(mActivity);
        codeLoginPresenter.setView(this);
        return codeLoginPresenter;
    }

    @Override
    protected void setupTitleBar(ItemViewHolder holder) {
        holder.showLeftIcon(R.drawable.btn_back_selector);
        holder.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Hides the keyboard first, then hands the back press to the activity.
                hideKeyboard();
                mActivity.onBackPressed();
            }
        });
        holder.showHeaderTextRes(R.string.bind_phone_title);
        holder.hideRight();
        // The right button is hidden and given no listener on this screen.
        holder.setRightClickListener(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called for its setup work; the view it returns is not used, and this fragment's own
        // layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bindphone, container, false);
        inputEdit = (EditText) view.findViewById(R.id.register_new_phone);
        codeEdit = (EditText) view.findViewById(R.id.register_new_code);

        // A new controller is made each time the view is created; stopCountdown checks it for null
        // because it may not exist yet.
        controller = new CountdownController(mActivity, 60);
        sendCodeView = (TextView) view.findViewById(R.id.register_get_code);
        sendCodeView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A running countdown blocks another SMS.
                if (controller.isRunning()) {
                    return;
                }
                hideKeyboard();
                presenter.resendLoginCode(inputEdit.getText().toString());
            }
        });
        // The hint below the form asks for the code by a voice call instead.
        view.findViewById(R.id.register_submit_hint).setOnClickListener(new SearchClickListener2(this));
        view.findViewById(R.id.register_submit_t).setOnClickListener(new OwnerClickListener(this));
        return view;
    }

    @Override
    public void beginCountdown() {
        controller.start(sendCodeView);
    }

    @Override
    public void stopCountdown() {
        if (controller != null) {
            controller.cancel();
        }
    }

    /**
     * The phone is bound.
     */
    public void showNextStep() {
        // Type 3 swaps this screen for ResetPasswordFragment in the same container;
        // commitAllowingStateLoss keeps the replace from throwing if the activity has already
        // saved its state.
        if (getArguments().getInt("KEY_FROM_TYPE") == 3) {
            ResetPasswordFragment fragment = ResetPasswordFragment.newInstance("", "", 1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, ResetPasswordFragment.getFragmentTag())
                    .commitAllowingStateLoss();
        } else {
            showTip(R.string.bind_phone_success);
            // The result is set before finishing so the caller receives RESULT_OK.
            mActivity.setResult(Activity.RESULT_OK);
            finishWithAnimation();
        }
    }

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.BindPhoneFragment";
    }
}
