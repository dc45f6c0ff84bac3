/*
 * First step of a newcomer flow that asks for a phone number. getInstance stores the block item
 * under "data". The view fills the field from a "phone" argument. The finish button hides the
 * keyboard and validates the number. On success the number goes back into the same arguments
 * bundle, and this fragment is replaced by NewComerInputCodeFragment on the back stack.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class NewComerInputPhoneFragment extends BaseFragment {

	public static NewComerInputPhoneFragment getInstance(BlockItemObject object)
	{
		NewComerInputPhoneFragment next = new NewComerInputPhoneFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", object);
		next.setArguments(bundle);
		return next;
	}
	
	EditText editText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_newer_input_phone, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		editText = (EditText) view.findViewById(R.id.edit_input_phone);
		// Defaults to empty, so a first visit shows a blank field, while returning via back shows
		// the number saved by toNext.
		String phone = getArguments().getString("phone", "");
		editText.setText(phone);
		
		view.findViewById(R.id.btn_finish).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				InputViewUtils.hideKeyboard(mActivity, editText);
				
				String phone = editText.getText().toString();
				if(checkPhoneNumber(phone))
				{
					toNext(phone);
				}
			}
		});
	}
	
	/**
	 * Empty input and numbers rejected by AppUtils.isPhoneNumber each show their own tip and
	 * return false.
	 */
	public boolean checkPhoneNumber(String phone)
	{
		if(TextUtils.isEmpty(phone))
		{
			showTip(R.string.newcomer_phone_empty);
			return false;
		}
		else if(!AppUtils.isPhoneNumber(phone))
		{
			showTip(R.string.newcomer_phone_invalid);
			return false;
		}
		return true;
	}
	
	protected void toNext(String phone) {
		// The next step gets this fragment's own arguments bundle, so it sees both "data" and
		// "phone", and this screen can refill the field on return.
		getArguments().putString("phone", phone);
		
		Fragment nextFragment = new NewComerInputCodeFragment();
		nextFragment.setArguments(getArguments());
		// commitAllowingStateLoss lets the replace run even after the activity has saved its
		// state, at the cost of the transaction being lost if that state is restored.
		getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
				.replace(R.id.layout_fragment_container, nextFragment)
				.addToBackStack(null).commitAllowingStateLoss();
	}

	/**
	 * The same string serves as the instance name and the static tag.
	 */
	static final String TAG = "com.velderex.beauteous.fragments.NewComerInputPhoneFragment";
	@Override
	public String getFragmentName()
	{
		return TAG;
	}
	
	public static String getFragmentTag()
	{
		return TAG;
	}
}
