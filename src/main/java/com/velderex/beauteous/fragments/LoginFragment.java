/*
 * Shows the password login screen and sends the entered phone and password to its LoginPresenter.
 * The phone field is filled first from the last number stored by CookieStore, then from any phone
 * handed in through the arguments. The arguments bundle also carries state between lifecycle
 * callbacks: onDestroyView sets a view-destroyed mark, and onResume reads and clears it to decide
 * whether to close the loading indicator. The forgot-password, register and login_wechat_btn taps
 * each hide the keyboard first. They then hand off to the share callback, the next page or the
 * share dialog.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.BaseRequestPresenter;
import com.velderex.beauteous.presenter.LoginPresenter;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

/** 
 * 登录 
 */ 
public class LoginFragment extends ShareDialogFragment{
  
  EditText phoneEditText;
  EditText passwordEditText;
  
	/**
	 * Replaced in onCreate by the KEY_FRAGMENT_JUMP_TYPE argument; stays 0 when there are no
	 * arguments or the key is absent.
	 */
	private int jumpType = 0;
	
	@Override
	protected void setupTitleBar(ItemViewHolder vh) {
		vh.showLeftIcon(R.drawable.btn_back_selector);
		vh.setLeftClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				mActivity.onBackPressed();
			}
		});
		vh.showHeaderTextRes(R.string.login_password_title);
	}
  
  public static String getFragmentTag() {
    return "com.velderex.beauteous.fragments.LoginFragment";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no arguments bundle the read is skipped, and getInt falls back to the current value
    // anyway, so a missing key changes nothing.
    if(getArguments() != null){
    	jumpType = getArguments().getInt("KEY_FRAGMENT_JUMP_TYPE", jumpType);
    }
  }
 
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflated without a parent, so the root's layout params are not resolved against container.
    View view = inflater.inflate(R.layout.fragment_login, null);
    return view;
  }
  
	@Override
	protected LoginPresenter createPresenter(Activity activity) {
		// The presenter reports results back to this fragment; onDestroy detaches it again.
		LoginPresenter incomingPresenter = new LoginPresenter(activity);
		incomingPresenter.setListener(this);
		return incomingPresenter;
	}
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  	if (presenter != null) {
  		((LoginPresenter)presenter).detach();
  	}
  }
  
  @Override
  public String getFragmentName() {
    return "com.velderex.beauteous.fragments.LoginFragment";
  }
  
  @Override
  public void onDestroyView(){
  	super.onDestroyView();
  	// Marks the bundle so the next onResume knows it follows a view re-creation rather than a
  	// plain resume.
  	getArguments().putBoolean("isViewDestroyed", true);
  }
  
  @Override
  public void onResume(){
  	super.onResume();
  	// onResume runs after onViewCreated, so a phone passed in by another screen overwrites the
  	// stored last login number.
  	String mobilePhone = getArguments().getString("key_phone", null);
    if(!TextUtils.isEmpty(mobilePhone)){
    	phoneEditText.setText(mobilePhone);
    	// The phone is consumed once: later resumes read an empty string and skip this block. The
    	// password is blanked so it never pairs with the new number.
    	getArguments().putString("key_phone", "");
    	passwordEditText.setText("");
    }
  	// The indicator is closed only on a plain resume. After a re-creation the mark is just reset,
  	// so the following plain resume closes it.
  	if(!getArguments().getBoolean("isViewDestroyed", false)){
  		closeLoading();
  	}else{
  		getArguments().putBoolean("isViewDestroyed", false);
  	}
  }
  
  
  @Override
  public void onViewCreated(View layout, Bundle savedInstanceState) {
    super.onViewCreated(layout, savedInstanceState);
    phoneEditText = (EditText) layout
        .findViewById(R.id.login_phone_item_edittext);
    passwordEditText = (EditText) layout
        .findViewById(R.id.login_password_edittext);
    CookieStore cookieStore = new CookieStore(mActivity);
    phoneEditText.setText(cookieStore.getLastLoginNumber());
    TextView findPasswordView = (TextView) layout
        .findViewById(R.id.login_forget_password);
    findPasswordView.setText(Html.fromHtml(new StringBuilder("").append(
        mActivity.getString(R.string.login_forget_password)).append("")
        .toString()));
    findPasswordView.setOnClickListener(new SafeClickListener() {

      @Override
      public void onSafeClick(View v) {
        hideKeyboard();
        // Without a share callback the tap does nothing beyond hiding the keyboard; otherwise the
        // current phone text, possibly empty, goes to the reset flow.
        if (shareCallback != null) {
          String sharePhone = phoneEditText.getText().toString();
          shareCallback.resetPasswordCheckPhone(sharePhone);
        }
      }
    });
    View loginBtn = layout.findViewById(R.id.login_button);
    loginBtn.setOnClickListener(new SafeClickListener() {

      @Override
      public void onSafeClick(View v) {
        hideKeyboard();
        String number = phoneEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        ((LoginPresenter)presenter).loginWithPassword(number, password);
      }
    });
    View wechatBtn = layout.findViewById(R.id.login_wechat_btn);
    wechatBtn.setOnClickListener(new SafeClickListener() {

      @Override
      public void onSafeClick(View v) {
        hideKeyboard();
        showShareDialog(getString(R.string.login_please_wait));
      }
    });
    TextView registerLabel = (TextView) layout
        .findViewById(R.id.login_register_label);
    registerLabel.setOnClickListener(new SafeClickListener() {

      @Override
      public void onSafeClick(View v) {
        hideKeyboard();
        showNextPage();
      }
    });
    registerLabel.setText(Html.fromHtml("" + mActivity.getString(R.string.login_register_label) + ""));
  }

  

}
