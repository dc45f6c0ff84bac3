/*
 * Phone-number and verification-code login screen. onCreateView wires the inputs, the privacy
 * notice with its link span, the agreement checkbox seeded from CookieStore and the click
 * listeners; onViewCreated then prefills the last login number. The send-code listener and
 * VerifyCodeButtonController share sendCount. The first two accepted sends use a 60 second
 * countdown with verifyCode, and later ones use 120 seconds with sendLoginCode; the same count
 * picks the button text. onRequestStart starts the countdown on the send-code view and
 * onRequestEnd cancels it.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.controllers.CountdownController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.BaseRequestPresenter;
import com.velderex.beauteous.presenter.LoginPresenter;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

/**
 * 快速登录页面
 */
public class QuickLoginFragment extends ShareDialogFragment {

    /**
     * 手机号输入框
     */
    EditText phoneInput;
    /**
     * 验证码输入框
     */
    EditText codeInput;

    private TextView sendCodeView;
    private View submitView;
    /**
     * 第三方登录
     */
    private View thirdPartyView;

    private TextView tipView;

    /**
     * Number of send requests the presenter accepted, reset to 0 whenever the view is created.
     * Values 0 and 1 select the 60 second path; 2 and above select the 120 second path.
     */
    private int sendCount = 0;

    /**
     * 是否已同意隐私协议
     */
    boolean agreed = false;

    /**
     * The countdown controller only exists after the first send-code tap, so a call before that
     * does nothing.
     */
    @Override
    public void onRequestStart() {
        if (controller != null){
            controller.start(sendCodeView);
        }
    }

    /**
     * 获取验证码的方式，有语音和短信验证码
     */
    class VerifyCodeButtonController extends CountdownController {

        public VerifyCodeButtonController(Context context){
            super(context);
        }

        /**
         * The base update runs first, so this text replaces whatever it set. A count of 0 gives
         * the get-code label, 1 the send-code label, 2 the voice label, and any higher count goes
         * back to send-code.
         */
        @Override
        protected void updateCountText(TextView textView) {
            super.updateCountText(textView);
            switch (sendCount) {
                case 0: {
                    textView.setText(R.string.login_get_code);
                    break;
                }
                case 1: {
                    textView.setText(R.string.login_send_code);
                    break;
                }
                case 2: {
                    textView.setText(R.string.login_send_code_voice);
                    break;
                }
                default: {
                    textView.setText(R.string.login_send_code);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_register_view, container, false);
        phoneInput = (EditText) view.findViewById(R.id.et_user_input);
        codeInput = (EditText) view.findViewById(R.id.et_user_insert);
        sendCodeView = (TextView) view.findViewById(R.id.register_validate_click);
        submitView = view.findViewById(R.id.btn_register);
        thirdPartyView = view.findViewById(R.id.tv_other_method);
        tipView = (TextView) view.findViewById(R.id.tv_verifyCode_tip);

        tipView.setText(Html.fromHtml("" + mActivity.getString(R.string.login_tip) + ""));

        TextView privacyText = (TextView)view.findViewById(R.id.tv_protocol_notice);
        SpannableStringBuilder style = new SpannableStringBuilder();
        // Both spans cover characters 26 to 33 of this fixed sentence, so changing the text means
        // moving these offsets too.
        style.append("未注册过的手机将自动创建为悦颜坊账户，注册即代表同意悦颜坊隐私协议");
        style.setSpan(new LinkClickSpan(this), 26, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(style);
        style.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.common_theme)), 26,
                33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the click span receive taps. The text is set again so it carries
        // the color span that was added after the first setText.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(style);

        ImageView checkBox = (ImageView) view.findViewById(R.id.iv_agree_selector);
        checkBox.setOnClickListener(new CheckboxToggleListener(this, checkBox));
        // The saved agreement flag seeds agreed, which the submit listener passes to the
        // presenter, and chooses the checked or unchecked image.
        CookieStore cookieStore = new CookieStore(mActivity);
        agreed = cookieStore.isPrivacyAgreed();
        if (agreed){
            checkBox.setImageResource(R.drawable.drop_list_checkbox_s);
        } else {
            checkBox.setImageResource(R.drawable.drop_list_checkbox_n);
        }

        sendCodeView.setOnClickListener(sendCodeListener);
        submitView.setOnClickListener(new LoginSubmitClickListener(this));
        thirdPartyView.setOnClickListener(new RetryClickListener(this));
        tipView.setOnClickListener(new ReloadClickListener(this));
        // Resetting the count makes a recreated view start again at the get-code label and the 60
        // second path.
        sendCount = 0;
        return view;
    }

    View.OnClickListener sendCodeListener = new SafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            // Taps are ignored while a countdown is running.
            if (controller != null && controller.isCounting()){
                // 已经在倒计时中，显然不可以再次点击
                return;
            }
            // The controller is created lazily here and reused on later taps and by
            // onRequestStart.
            if (controller == null){
                controller = new VerifyCodeButtonController(mActivity);
            }
            hideKeyboard();
            if (presenter == null) {
                return;
            }
            // Sends with sendCount 0 or 1 use 60 seconds and verifyCode; from the third send on it
            // is 120 seconds and sendLoginCode. Only a true result counts as a send, and a false
            // result cancels any countdown so the button can be tapped again.
            if (sendCount > 1) {
                controller.setCountSeconds(120);
                String phone = phoneInput.getText().toString();
                if(((LoginPresenter) presenter).sendLoginCode(phone)){
                    sendCount++;
                } else {
                    // 取消计时，可以继续点击
                    onRequestEnd();
                }
            } else {
                controller.setCountSeconds(60);
                String phone = phoneInput.getText().toString();
                if (((LoginPresenter) presenter).verifyCode(phone)){
                    sendCount++;
                } else {
                    // 取消计时，可以继续点击
                    onRequestEnd();
                }
            }
        }
    };

    /**
     * Runs after onCreateView has assigned phoneInput, and fills it with the last number stored in
     * CookieStore.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CookieStore cookieStore = new CookieStore(mActivity);
        phoneInput.setText(cookieStore.getLastLoginNumber());
    }

    /**
     * Cancelling here stops the countdown from updating the destroyed send-code view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (controller != null){
            controller.cancel();
        }
    }

    @Override
    public void onRequestEnd() {
        // 取消计时，可以继续点击
        if (controller != null){
            controller.cancel();
        }
    }

    /**
     * The fragment registers itself as the presenter's listener, so the presenter can report
     * request progress back to it.
     */
    @Override
    protected LoginPresenter createPresenter(Activity context) {
        LoginPresenter presenter = new LoginPresenter(context);
        presenter.setListener(this);
        return presenter;
    }


    @Override
    protected void setupTitleBar(ItemViewHolder viewHolder) {
        viewHolder.showLeftIcon(R.drawable.btn_back_selector);
        viewHolder.setLeftClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                mActivity.onBackPressed();
            }
        });

        viewHolder.showHeaderTextRes(R.string.login_title);
    }

	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.QuickLoginFragment";
	}
}
