/*
 * Hosts one list fragment chosen by the "type" extra. Type 1 shows monthly settlements in an
 * AccountIncomeFragment. Type 2 shows settled orders for one month in a DefaultListFragment, with
 * year and month parameters taken from an AccountIncomeObject extra. The header title follows the
 * same type. The back arrow goes back, and a double tap on the header scrolls the fragment to the
 * top.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.AccountIncomeObject;
import com.velderex.beauteous.fragments.AccountIncomeFragment;
import com.velderex.beauteous.fragments.DefaultListFragment;
import com.velderex.beauteous.fragments.ListBaseFragment2;
import com.qiyukf.unicorn.R;

import java.util.HashMap;

public class IncomeListActivity extends BaseActivity {
	private ListBaseFragment2 fragment;
	private  ItemViewHolder headerBar;
	private int type = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1 (settlements) when the extra is missing.
		type = getIntent().getIntExtra("type_from_where_key", 1);
		setContentView(R.layout.activity_auth_list);
		initHeader();
		initFragment();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void initFragment() {
		Bundle bundle = new Bundle();
		String url = "";
		// Any type other than 1 or 2 leaves fragment null, so no fragment is added.
		if (type == 1) {
			fragment = new AccountIncomeFragment();
			url = ApiUrls.getMonthlySettlesUrl();
		} else if (type == 2) {
			fragment = new DefaultListFragment();
			url = ApiUrls.getSettledOrdersUrl();
			// Type 2 needs this extra; its year and month become string query parameters, such as
			// month 7 becoming "7".
			AccountIncomeObject accountObj = (AccountIncomeObject) getIntent()
					.getSerializableExtra("account_income_obj_key");
			HashMap<String, String> mParams = new HashMap<String, String>();
			mParams.put("year", String.valueOf(accountObj.getYear()));
			mParams.put("month", String.valueOf(accountObj.getMonth()));
			bundle.putSerializable("map_params_key", mParams);
			bundle.putSerializable("account_income_obj_key",
					accountObj);
		}
		// Both branches pass their endpoint under get_url_key.
		if (fragment != null) {
			bundle.putString("get_url_key", url);
			fragment.setArguments(bundle);
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction().setCustomAnimations(R.anim.fade_in,
							R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
			ft.replace(R.id.container, fragment, fragment.getFragmentName())
					.commitAllowingStateLoss();
		}
	}

	protected void initHeader() {
		headerBar = new ItemViewHolder(this.findViewById(R.id.relative_header_bar));
		// Any type other than 1 gets the settled-order title.
		String text = type == 1 ? getString(R.string.settlement_tv)
				: getString(R.string.settled_order);
		headerBar.showHeaderText(text);
		headerBar
				.showLeftIcon(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		headerBar.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {

			@Override
			public void onDoubleTap() {
				if (fragment != null) {
					fragment.scrollToTopIfNotEmpty();
				}
			}
		});
	}
}
