/*
 * Runs the find-password step that checks an SMS code, with SmsVerifyPresenter doing the requests
 * and calling back into this view. The screen takes over the activity's title bar, pre-fills the
 * phone from arguments, and offers send-code, submit and a hint link that each call the presenter
 * with the typed phone. A CountdownController, created on the first send-code tap, is started and
 * cancelled by the presenter's request start and end callbacks. navigateToResetPassword moves to
 * ResetPasswordFragment with the phone and the checked code.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.controllers.CountdownController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.BaseRequestPresenter;
import com.velderex.beauteous.presenter.SmsVerifyPresenter;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class FindPasswordFragment extends BaseMvpFragment implements SmsVerifyPresenter.SmsVerifyView {
	
	EditText phoneEdit;
	private TextView submitHintView;
	private CountdownController countDownTimer;
	private TextView nextButton;
	
	EditText codeEdit;
	
	TextView sendCodeView;
	
	@Override
	protected void setupTitleBar(ItemViewHolder holder) {
		holder.showLeftIcon(R.drawable.btn_back_selector);
		holder.setLeftClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				hideKeyboard();
				mActivity.onBackPressed();
			}
		});
		holder.showHeaderTextRes(R.string.find_password);
		holder.hideRight();
		holder.setRightClickListener(null);
	}
	
	@Override
	protected BaseRequestPresenter createPresenter(Activity activity) {
		// The presenter keeps this fragment as its view so it can call onRequestStart,
		// onRequestEnd and navigateToResetPassword.
		SmsVerifyPresenter presenter = new SmsVerifyPresenter(mActivity);
		presenter.setView(this);
		return presenter;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title bar lives in the activity layout, not this fragment's view, so it is found
		// through mActivity and set up only when an activity is attached.
		if(mActivity != null){
			View titleView = mActivity.findViewById(R.id.relative_header_bar); 
			ItemViewHolder titleHolder = new ItemViewHolder(titleView);
			setupTitleBar(titleHolder);
		}
		
		View view = inflater.inflate(R.layout.fragment_find_password_view, null);
		submitHintView = (TextView) view.findViewById(R.id.register_submit_hint);
		StringBuilder builder = new StringBuilder("");
		builder.append(mActivity.getString(R.string.no_support_pwd));
		builder.append("");
		submitHintView.setText(Html.fromHtml(builder.toString()));
		
		nextButton = (TextView) view.findViewById(R.id.register_submit_t);
		// Submits the typed phone and code as they are; any checking of empty fields is left to
		// the presenter.
		nextButton.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				hideKeyboard();
				String code = codeEdit.getText().toString();
				String phone = phoneEdit.getText().toString();
				((SmsVerifyPresenter)presenter).submitSmsCode(phone, code);
			}
		});
		
		phoneEdit = (EditText) view.findViewById(R.id.register_new_phone);
		String instancePhone = getArguments().getString("key_phone");
		phoneEdit.setText(instancePhone);
		
		codeEdit = (EditText) view.findViewById(R.id.register_new_code);
		
		sendCodeView = (TextView) view.findViewById(R.id.register_get_code);
		sendCodeView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				// Taps are ignored while a countdown runs. The timer is built once with 60 on the
				// first tap and reused, so onRequestStart has no timer to start until a code has
				// been requested this way.
				if(countDownTimer != null && countDownTimer.isRunning()){
					return;
				}
				if (countDownTimer == null) {
					countDownTimer = new CountdownController(mActivity, 60);
				}
				hideKeyboard();
				String phoneNo = phoneEdit.getText().toString();
				((SmsVerifyPresenter)presenter).requestCheckCode(phoneNo);
			}
		});
		submitHintView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				hideKeyboard();
				String phoneNo = phoneEdit.getText().toString();
				((SmsVerifyPresenter)presenter).sendVerifyCode(phoneNo);
			}
		});
		requestPhoneFocus(phoneEdit);
		return view;
	}
	
	public void navigateToResetPassword(String code) {
		// An existing ResetPasswordFragment under this tag means nothing happens, which avoids
		// stacking a second copy on repeated success callbacks.
		Fragment fragment = (ResetPasswordFragment) getFragmentManager().findFragmentByTag("com.velderex.beauteous.fragments.ResetPasswordFragment");
		String phone = phoneEdit.getText().toString();
		if (fragment == null) {
			fragment = ResetPasswordFragment.newInstance(phone, code, getArguments().getInt("KEY_FROM_TYPE"));
			// The phone and code are also put under the upper-case keys in the bundle that
			// newInstance created.
			Bundle bundle = fragment.getArguments();
			bundle.putString("KEY_PHONE", phone);
			bundle.putString("KEY_VALID_CODE", code);

			// The transaction is added to the back stack, so back returns to this screen with the
			// reverse slide animations.
			getFragmentManager()
			.beginTransaction()
			.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 
					R.anim.slide_in_left, R.anim.slide_out_right)
					.replace(R.id.container, fragment, "com.velderex.beauteous.fragments.ResetPasswordFragment")
					.addToBackStack("LoginComp_FindPWD")
					.commitAllowingStateLoss();
		} 
	}

	public void requestPhoneFocus(EditText phoneEdit2) {
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the countdown with the view, so it does not keep running after its view is gone.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
	}
	
	public static String getFragmentTag(){
		return "com.velderex.beauteous.fragments.FindPasswordFragment";
	}
	
	@Override
	public void onRequestStart() {
		// Presenter request hooks: a started request begins the countdown on the send-code view,
		// and an ended request cancels it. Both do nothing before the timer exists.
		if(countDownTimer != null){
			countDownTimer.start(sendCodeView);
		}
	}
	
	@Override
	public void onRequestEnd() {
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
	}
	
	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.FindPasswordFragment"; 
	}
}
