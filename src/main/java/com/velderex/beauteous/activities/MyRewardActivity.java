/*
 * Shows the user's reward account: balance, unsettled and total income, the sub and order counts,
 * and a coupon package that can be shared. AgentInfoLoader fetches the agent data and reports back
 * through AgentInfoCallback. onAgentLoaded passes it to bindAgent, while showEmpty puts every
 * field back to its placeholder through resetViews. The public static needRefresh flag is set in
 * onCreate, and any other code can set it too; onResume then reloads once and clears it. Click
 * handlers re-read the loader's current agent instead of keeping the object that was bound, so
 * they act on whatever was loaded last, and onDestroy cancels loading.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.ecommerce.AgentAccountObject;
import com.velderex.beauteous.datamodels.ecommerce.AgentNumObject;
import com.velderex.beauteous.datamodels.ecommerce.AgentObject;
import com.velderex.beauteous.datamodels.ecommerce.AgentPackageObject;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.datamodels.ecommerce.MDLShareInfoObject;
import com.velderex.beauteous.coupon.CouponRenderer;
import com.velderex.beauteous.adapter3.ItemPosition;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.AgentInfoLoader;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * 红包
 */
public class MyRewardActivity extends BaseActivity {
	AgentInfoLoader rewardPresenter;

	TextView unsettledIncomeView;

	TextView  balanceView;

	TextView withdrawButton;

	TextView subCountView, orderCountView, totalIncomeView;

	View packageSection;

	LinearLayout couponContainer;

	View shareButton;

	TextView invalidTimeView;
	
	View emptySection;

	/**
	 * Static, so it is shared by every instance. Setting it to true anywhere forces one reload on
	 * the next onResume.
	 */
	public static boolean needRefresh;

	AgentInfoLoader.AgentInfoCallback callback = new AgentInfoLoader.AgentInfoCallback() {

		// Besides reporting whether the screen is still live, each positive check dismisses the
		// loading dialog. A finishing activity returns false and leaves the dialog alone.
		@Override
		public boolean isAttached() {
			if (isFinishing()) {
				return false;
			}
			MyRewardActivity.this.dismissLoadingDialog();
			return true;
		}

		@Override
		public void showEmpty() {
			resetViews();

		}

		@Override
		public void showLoadError(int error) {
			showToastRes(error);

		}

		@Override
		public void onRetry() {
			// A retry brings the loading dialog back, and the next isAttached check dismisses it.
			showLoadingDialog();

		}

		@Override
		public void onAgentLoaded(AgentObject agent) {
			bindAgent(agent);

		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader and callback are wired before the layout. initViews must run before
		// resetViews because resetViews writes to the fields that initViews looks up.
		rewardPresenter = new AgentInfoLoader(this);
		rewardPresenter.setCallback(callback);
		setContentView(R.layout.activity_my_reward);
		initViews();
		resetViews();
		needRefresh = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (rewardPresenter != null) {
			// Any load still pending is cancelled when the activity is destroyed.
			rewardPresenter.cancelLoading();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			rewardPresenter.loadAgentInfo();
			needRefresh = false;
		}
	}

	protected void initViews() {
		ItemViewHolder titleBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
		titleBar.showHeaderTextRes(R.string.my_reward_title);
		titleBar.showRightIcon(R.drawable.base_explanation_white_selector);
		titleBar.hideDivider();
		titleBar.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AgentObject agent = rewardPresenter.getAgentInfo();
				if (agent != null) {
					// dyrType 1 selects the spokesperson help page and any other value selects the
					// user help page. Before agent info has loaded, the tap does nothing.
					String url = agent.getDyrType() == 1 ? ApiUrls.ShopApiUrls.getHongbaoDaiyanrenHelpUrl()
							: ApiUrls.ShopApiUrls.getHongbaoUserHelpUrl();
					BaseForwardController.toMDLWebActivity(getActivity(), url);
				}

			}
		});
		findViewById(R.id.agent_red_package_explanation).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				AgentObject agent = rewardPresenter.getAgentInfo();
				if (agent != null) {
					String url = agent.getDyrType() == 1 ? ApiUrls.ShopApiUrls.getHongbaoDaiyanrenHelpUrl()
							: ApiUrls.ShopApiUrls.getHongbaoUserHelpUrl();
					BaseForwardController.toMDLWebActivity(getActivity(), url);
				}
			}
		});
		titleBar.showLeftIcon(R.drawable.btn_white_back_selector);
		titleBar.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		unsettledIncomeView = (TextView) findViewById(R.id.agent_account_unsettled_income_price);
		balanceView = (TextView) findViewById(R.id.agent_account_balance);
		withdrawButton = (TextView) findViewById(R.id.agent_account_get_income);

		subCountView = (TextView) findViewById(R.id.agent_total_sub_num);
		orderCountView = (TextView) findViewById(R.id.agent_total_order_num);
		totalIncomeView = (TextView) findViewById(R.id.agent_total_income_price);

		packageSection = findViewById(R.id.agent_package_section);
		couponContainer = (LinearLayout) findViewById(R.id.agent_coupon_container);
		shareButton = findViewById(R.id.agent_share_package);
		invalidTimeView = (TextView) findViewById(R.id.agent_pkg_invalid_time);
		
		emptySection = findViewById(R.id.agent_empty_section);
		
		findViewById(R.id.agent_income_details).setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				ECForwardController.toGetIncomeHistory(getActivity());
			}
		});

		findViewById(R.id.agent_recommand_friends).setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				Activity activity = getActivity();
				try {
					// Loads the forwarding class by name and invokes its
					// toInvitedUserListPage(Context) with the activity. Any failure, such as a
					// missing class or method or an invocation error, is caught and only printed.
					Class clazz = Class.forName("com.velderex.beauteous.controllers.SNSForwardController");
					clazz.getMethod("toInvitedUserListPage", Context.class).invoke(clazz, activity);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		findViewById(R.id.agent_recommend_orders).setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				ECForwardController.toFriendsOrder(getActivity());
			}
		});

		findViewById(R.id.agent_redbag_rule).setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				ECForwardController.toAccountIncome(getActivity(), 1, null);
			}
		});

	}

	/**
	 * Returns the screen to its unloaded look: every number shows the placeholder and both
	 * sections are hidden. The withdraw button gets the disabled background, translucent white
	 * text and no click listener.
	 */
	protected void resetViews() {

		
		unsettledIncomeView.setText(R.string.reward_value_placeholder);

		
		balanceView.setText(R.string.reward_value_placeholder);

		subCountView.setText(R.string.reward_value_placeholder);
		orderCountView.setText(R.string.reward_value_placeholder);
		totalIncomeView.setText(R.string.reward_value_placeholder);

		packageSection.setVisibility(View.GONE);
		
		emptySection.setVisibility(View.GONE);

		withdrawButton.setBackgroundResource(R.drawable.btn_get_income_disable_bg);
		withdrawButton.setTextColor(0x66ffffff);
		withdrawButton.setOnClickListener(null);
	}

	/**
	 * Account, counts and package are each optional. A null part leaves its views as they were,
	 * which after resetViews means placeholders. For example, an account with balance 0 shows the
	 * formatted 0 with the button disabled, while a positive balance enables it.
	 */
	protected void bindAgent(AgentObject agent) {
		AgentAccountObject a = agent.getAccount();
		AgentNumObject n = agent.getNum();
		AgentPackageObject p = agent.getPkg();
		if (a != null) {
			balanceView.setText(AppUtils.formatMoney(a.getBalance()));
			// Zero and negative balances both count as nothing to withdraw.
			if (a.getBalance() <= 0) {
				withdrawButton.setBackgroundResource(R.drawable.btn_get_income_disable_bg);
				withdrawButton.setTextColor(0x66ffffff);
				withdrawButton.setOnClickListener(null);
			} else {
				withdrawButton.setBackgroundResource(R.drawable.btn_get_income_bg_selector);
				withdrawButton.setTextColor(getResources().getColorStateList(R.color.color_selector_white));
				withdrawButton.setOnClickListener(new SafeClickListener() {

					@Override
					public void onSafeClick(View v) {
						AgentObject agent = rewardPresenter.getAgentInfo();
						if (agent != null && agent.getAccount() != null) {
							// The balance is read from the loader when tapped, not from the value
							// bound earlier.
							ECForwardController.toSubmitGetIncome(getActivity(), agent.getAccount().getBalance());
						}

					}
				});
			}
		}

		if (n != null) {
			unsettledIncomeView.setText(AppUtils.formatMoney(n.getUnsettledIncome()));
			totalIncomeView.setText(AppUtils.formatMoney(n.getTotalIncome()));
			// The empty-string concatenation makes setText receive text; an int alone would be
			// taken as a string resource id.
			subCountView.setText("" + n.getTotalSubNum());
			orderCountView.setText("" + n.getTotalOrderNum());
			
		}

		if (p != null) {
			packageSection.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(new SafeClickListener() {

				@Override
				public void onSafeClick(View v) {
					AgentObject agent = rewardPresenter.getAgentInfo();
					if (agent == null) {
						return;
					}
					if (agent.getPkg() != null && agent.getPkg().getShareInfo() != null) {
						AgentPackageObject pkg = agent.getPkg();
						MDLShareInfoObject shareInfo = pkg.getShareInfo();
						DeepLinkRouter.sharePackage(getActivity(), shareInfo.getTitle(), shareInfo.getSummary(), shareInfo.getImage(),
								shareInfo.getUrl());
					}

				}
			});

			// Clears the coupons from any earlier bind so that a reload does not stack duplicates.
			couponContainer.removeAllViews();

			ArrayList<CouponObject> couponList = p.getCoupons();

			CouponRenderer couponRenderer = new CouponRenderer(this);

			if (couponList != null) {

				// columnIndex follows list order, so the tag for the third coupon carries column
				// 2, and couponClickListener later fetches getCoupons().get(2).
				int columnIndex = 0;
				for (CouponObject coupon : couponList) {
					View convertView = couponRenderer.getView(6, null,
							couponContainer);
					couponRenderer.bindCoupon(coupon);
					// Type 1 gets no click target. Type 2 is tagged with row 2 and every other
					// type with row 3, and couponClickListener branches on that row index.
					if (coupon.getType() == 1) {
						couponRenderer.bindClickListeners((ItemPosition) null, (android.view.View.OnClickListener) null);
					} else if (coupon.getType() == 2) {
						couponRenderer.bindClickListeners(new ItemPosition(2, columnIndex),
								couponClickListener);
					} else {
						couponRenderer.bindClickListeners(new ItemPosition(3, columnIndex),
								couponClickListener);
					}
					couponContainer.addView(convertView);
					columnIndex++;
				}
			}

			// The package's invalid-time text is inserted into the formatted resource string.
			invalidTimeView.setText(getString(R.string.reward_package_invalid_time, p.getInvalidTimeDesc()));
			emptySection.setVisibility(View.GONE);
		} else {
			// With no package, the coupon section is hidden and the empty section is shown in its
			// place.
			packageSection.setVisibility(View.GONE);//没有红包
			emptySection.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the ItemPosition tag of the clicked coupon; an untagged view, like the type-1 coupons,
	 * is ignored. For rows 2 and 3 it looks up the coupon at columnIndex in the loader's current
	 * package and opens the list of commodities that coupon can be used on. This relies on the
	 * loaded coupon list still matching the order in which it was bound.
	 */
	SafeClickListener couponClickListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View v) {
			ItemPosition itemPos = (ItemPosition) v.getTag();
			if (itemPos == null) {
				return;
			}
			if (itemPos.rowIndex == 2) {
				CouponObject coupon = rewardPresenter.getAgentInfo().getPkg().getCoupons().get(itemPos.columnIndex);
				ECForwardController.toListCommodity(getActivity(), 4,
						ApiUrls.ShopApiUrls.getCouponStocksUrl(coupon.getCouId()), getString(R.string.coupon_usable_commodities));
			}
			if (itemPos.rowIndex == 3) {
				CouponObject coupon = rewardPresenter.getAgentInfo().getPkg().getCoupons().get(itemPos.columnIndex);
				ECForwardController.toListCommodity(getActivity(), 4,
						ApiUrls.ShopApiUrls.getCouponStocksUrl(coupon.getCouId()), getString(R.string.coupon_usable_commodities));
			}

		}
	};

}
