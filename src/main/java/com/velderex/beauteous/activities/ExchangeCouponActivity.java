/*
 * Hosts coupon exchange under a header bar with only a back button. On creation it fills the
 * container with the coupon list fragment when the fragment manager already holds one under its
 * tag, otherwise with an ExchangeCouponFragment created on first use, both with fade transitions.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.fragments.BaseFragment;
import com.velderex.beauteous.fragments.ExchangeCouponFragment;
import com.velderex.beauteous.fragments.CouponListFragment;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

/**
 * 兑换优惠券页面
 */
public class ExchangeCouponActivity extends BaseActivity
{
	/**
	 * Kept in a field so repeated showCouponFragment calls reuse one instance.
	 */
	private BaseFragment defaultCouponFragment;
	private BaseFragment couponOkFragment;

	private ItemViewHolder headerBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_exchange_coupon);
		initHeaderBar();
		showCouponFragment();
	}

	//首先找到couponok界面，如果存在，直接显示，否则显示默认界面
	protected void showCouponFragment()
	{
		FragmentManager fm = getSupportFragmentManager();
		// The lookup goes by CouponListFragment's tag, and a match takes priority over the default
		// fragment.
		couponOkFragment = (CouponListFragment) fm.findFragmentByTag(CouponListFragment.getFragmentTag());
		if (couponOkFragment != null)
		{
			// It is found again on a later call only if getFragmentName returns the same string as
			// CouponListFragment.getFragmentTag.
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.container, couponOkFragment, couponOkFragment.getFragmentName()).commitAllowingStateLoss();

		}
		else
		{
			if (defaultCouponFragment == null)
			{
				defaultCouponFragment = new ExchangeCouponFragment();
			}
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.container, defaultCouponFragment, defaultCouponFragment.getFragmentName()).commitAllowingStateLoss();
		}
	}

	protected void initHeaderBar()
	{
		// Created once and reused, so a second initHeaderBar call only resets the text, icon and
		// listener.
		if (headerBar == null)
		{
			headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
		}
		headerBar.showHeaderTextRes(R.string.exchange_coupon_title);
		headerBar.showLeftIcon(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(new SafeClickListener()
		{
			@Override
			public void onSafeClick(View v)
			{
				onBackPressed();
			}
		});
		// The screen has no right-side header action.
		headerBar.hideRight();
	}
}
