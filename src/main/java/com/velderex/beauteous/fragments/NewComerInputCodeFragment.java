/*
 * Screen where a newcomer enters a verification code sent to the phone number passed in the
 * arguments. Opening the view calls startCountdown, which asks the LoginCodePresenter to send a
 * code. The presenter's request-start callback then runs beginCountdown, which starts the
 * CodeCountdown on the resend button; a false return from the send call cancels the countdown. The
 * finish button submits the phone, the code and the argument item's id, and showResultPage swaps
 * in the result screen with the same arguments bundle.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.controllers.CountdownController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.NewerTipGetResultObject;
import com.velderex.beauteous.presenter.BaseRequestPresenter;
import com.velderex.beauteous.presenter.LoginCodePresenter;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class NewComerInputCodeFragment
         extends BaseMvpFragment<BaseRequestPresenter>
         implements LoginCodePresenter.LoginView {

    EditText phoneEditText;
    TextView resendTextView;
    /**
     * Created lazily by startCountdown and reused for every later send, so a single timer drives
     * the resend button.
     */
    CodeCountdown countdownController;

    /**
     * Builds a LoginCodePresenter and registers this fragment as its login view. Later code casts
     * presenter back to LoginCodePresenter, so it has to stay that type.
     */
    protected BaseRequestPresenter createPresenter(Activity a) {
        LoginCodePresenter loginPresenter = new LoginCodePresenter(mActivity);
        loginPresenter.setListener(this);
        return loginPresenter;
    }

    public void stopCountdown() {
        if (countdownController != null) {
            countdownController.cancel();
        }
    }

    /**
     * Reached through onRequestStart, so the timer starts only when a request begins. Before
     * startCountdown has created the controller, nothing happens.
     */
    public void beginCountdown() {
        if (countdownController != null) {
            countdownController.start(resendTextView);
        }
    }

    @Override
    public void onNeedRegister() {

    }

    @Override
    public void onLoginSucceed() {

    }

    @Override
    protected void setupTitleBar(ItemViewHolder vh) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newer_input_code, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView phoneTextView = (TextView)view.findViewById(R.id.text_phone);
        // Holds the typed verification code that the finish button reads.
        phoneEditText = (EditText)view.findViewById(R.id.edit_code);
        resendTextView = (TextView)view.findViewById(R.id.btn_resend);
        resendTextView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startCountdown();
            }
        });

        // Expects a phone string in the arguments; the same bundle also supplies the item stored
        // under data.
        Bundle bundle = getArguments();
        String phoneString = bundle.getString("phone");
        phoneTextView.setText(phoneString);

        View closeButton = view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                NewComerInputCodeFragment.this.getFragmentManager().popBackStack();
            }
        });

        TextView finishButton = (TextView)view.findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Hides the keyboard and reads the typed code, then takes the phone and item from
                // the arguments and submits the login with the item's id.
                InputViewUtils.hideKeyboard(mActivity, phoneEditText);
                String verifyCode = phoneEditText.getText().toString();
                String phone = getArguments().getString("phone");
                BlockItemObject blockItemObject
                        = (BlockItemObject) getArguments().getSerializable("data");
                ((LoginCodePresenter)presenter).submitLogin(
                        phone, verifyCode, blockItemObject.getLiId());
            }
        });

        // The first code is requested as soon as the screen opens.
        startCountdown();
    }

    protected void startCountdown() {
        // A tap on resend while the timer is running is ignored, so no second request goes out
        // mid-countdown.
        if (countdownController != null && countdownController.isRunning()) {
            return;
        }

        if (countdownController == null) {
            CodeCountdown countdownController =
                    new CodeCountdown(mActivity, 60);
            this.countdownController = countdownController;
        }

        hideKeyboard();
        Bundle bundle = getArguments();
        String phone = bundle.getString("phone");
        int couponStatus = ((LoginCodePresenter)presenter).getCouponCount();
        // The presenter's count picks both the request and the timer length. At 2 or more, the
        // wait becomes 120 seconds and sendLoginCode is called; below 2 it is 60 seconds with
        // verifyCode. In either case a false return cancels the countdown.
        if (couponStatus >= 2) {
            this.countdownController.setSeconds(120);
            if (!((LoginCodePresenter)presenter).sendLoginCode(phone)) {
                stopCountdown();
            }
        } else {
            this.countdownController.setSeconds(60);
            if (!((LoginCodePresenter)presenter).verifyCode(phone)) {
                stopCountdown();
            }
        }
    }

	public void showResultPage(NewerTipGetResultObject result) {
        BaseFragment fragment = new NewComerResultFragment();
        Bundle bundle = getArguments();
        // Adds the result to the existing arguments, so the result page also sees phone and data
        // alongside result.
        bundle.putSerializable("result", result);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
	}

	public String getFragmentName() {
        return "com.velderex.beauteous.fragments.NewComerInputCodeFragment";
    }

    /**
     * Writes the remaining seconds into the resend button while counting, then restores its look
     * and picks its label when time runs out.
     */
    public class CodeCountdown extends CountdownController {

        public CodeCountdown(Context context, int seconds) {
            super(context, seconds);
        }

        @Override
        protected void onCountdownTick(TextView control, int seconds) {
            control.setText(mActivity.getString(R.string.code_countdown, seconds));
        }

        @Override
        protected void onCountdownStart(TextView control) {
            control.setTextColor(Color.WHITE);
            control.setBackgroundResource(R.drawable.login_newer_coutdown_bg);
        }

        @Override
        protected void onCountdownFinish(TextView control) {
            control.setTextColor(mActivity.getResources().getColorStateList(R.color.color_selector_ff5b60));
            control.setBackgroundResource(R.drawable.round_rect_transparent_border_ff5b60_selector);

            LoginCodePresenter loginCodePresenter = (LoginCodePresenter) presenter;
            // Label by count: 0 uses newcomer_code_get, 2 uses newcomer_code_voice, and 1 or any
            // other value uses newcomer_code_resend.
            switch (loginCodePresenter.getCouponCount()) {
                case 0:
                    control.setText(R.string.newcomer_code_get);
                    break;
                case 1:
                    control.setText(R.string.newcomer_code_resend);
                    break;
                case 2:
                    control.setText(R.string.newcomer_code_voice);
                    break;
                default:
                    control.setText(R.string.newcomer_code_resend);
                    break;
            }
        }

    }

}
