/*
 * Shows one commodity's detail page and forwards user actions to a CommodityPresenter, which calls
 * back into the page through the CommodityView held in callback. onCreate reads the commodity id,
 * wires the views in initViews and then posts the first loadDetail; results come back as showItems
 * and showHeadPhotos, which fill the RecyclerView, the photo pager and the bottom buy bar. A
 * scroll listener, fed by child attach and detach events, fades the title bar in over the header
 * image and keeps the tab bar stuck below the header. Clicks on list items go through
 * tagClickListener, which dispatches on the ActionTag action type. A CountdownTask thread counts
 * whole seconds toward a sale time and posts a refresh to the UI thread when it reaches zero.
 */
package com.velderex.beauteous.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.GridLayoutItem;
import com.velderex.beauteous.adapter.OrderListAdapter2;
import com.velderex.beauteous.adapter.PicPagerAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ContactActionHelper;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.LikesCache;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.ShareInfo;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.FavorItemObject;
import com.velderex.beauteous.datamodels.ecommerce.SkObject;
import com.velderex.beauteous.datamodels.ecommerce.SkusInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.SpecialServiceObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.CommodityPresenter;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.EmptyPageChangeListener;
import com.velderex.beauteous.views.ImagePageView;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.PayDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CommodityDetailActivity extends BaseActivity {

	/**
	 * Holds the activity itself; it serves as the Context for analytics events, login checks and
	 * string lookups in the listeners.
	 */
	private Context appContext;
	// page view
	View transparentBar, titleBar;
	/**
	 * List holding every section of the page; its adapter and layout manager are only set on the
	 * first showStockList call.
	 */
	RecyclerView recyclerView;
	OrderListAdapter2 skuAdapter;
	/**
	 * imageContainer is the header photo area, moved with the list's top item; emptyView and
	 * emptyLine belong to the tab bar.
	 */
	View imageContainer, emptyView, emptyLine, statusBarSpace;
	private View topItemView, bottomItemView;
	/**
	 * tabBar is a floating view placed by setY on each scroll, not a list row.
	 */
	ViewGroup tabBar, buyButton;
	TextView leftTabText, rightTabText, serviceText;
	View tabDivider, leftTabIndicator, rightTabIndicator;
	/**
	 * Header bar height in pixels, plus the status bar height when the immersive status bar is on;
	 * the tab bar never sits above this Y.
	 */
	int headerHeight = 0;
	/**
	 * Track whether the list rows of view type 0 (header image row) and type 8 (row the tab bar
	 * sticks to) are attached right now.
	 */
	boolean topItemVisible = false, bottomItemVisible = false;
	/**
	 * Adapter position of the type-8 row, recorded the first time it attaches and then kept; -1
	 * means it has not been seen yet.
	 */
	int bottomItemPosition = -1;
	LinearLayoutManager layoutManager;
	// presenter
	CommodityPresenter presenter;
	/**
	 * At most one countdown thread is referenced here; startCountdown stops the old one before
	 * creating a new one.
	 */
	CountdownTask countdownTask;

	// spec dialog
	PayDialog specDialog;

	// no data view
	NoDataTipView noDataView;

	/**
	 * Created at the end of initViews; the contact, consult and call actions all go through it.
	 */
	ContactActionHelper chatController;

	/**
	 * Action to replay after login: 1 means buy, 0 means toggle favourite, -1 means none.
	 */
	int pendingAction = -1;
	/**
	 * Cleared before opening a dialog or the consult chat so the next onResume skips its data
	 * refresh; onResume sets it back to true.
	 */
	boolean resumeRefresh = true;
	/**
	 * Presenter-facing view; each method forwards to the activity's own UI code.
	 */
	CommodityPresenter.CommodityView callback = new CommodityPresenter.CommodityView() {

		@Override
		public void showLoading(boolean show, String message) {
			// cancelable follows the show flag, so the loading shown for a finished request can be
			// cancelled.
			cancelable = show;
			CommodityDetailActivity.this.showLoading(message);
		}

		@Override
		public void showToast(String message) {
			// Uses the same loading display as showLoading, always cancelable.
			cancelable = true;
			CommodityDetailActivity.this.showLoading(message);
		}

		@Override
		public void showHint(int resId) {
			showToastRes(resId);
		}

		@Override
		public void clearStock() {
			if (skuAdapter != null) {
				skuAdapter.setStockInfo((StockInfoObject) null);
			}
		}

		@Override
		public void onFavorChanged() {
			CommodityDetailActivity.this.onFavorChanged(true);

		}

		@Override
		public void showSpecDialog() {
			CommodityDetailActivity.this.showSpecDialog();
		}

		@Override
		public boolean isDetached() {
			// Dismissing the progress is a side effect of this check whenever the page is still
			// alive.
			if (isFinishing()) {
				return true;
			} else {
				dismissProgress();
				return false;
			}
		}

		@Override
		public void refreshList() {
			if (skuAdapter != null) {
				skuAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void showLoadError(int errorCode, String message) {
			CommodityDetailActivity.this.onLoadError(errorCode, message);

		}

		@Override
		public void showMessage(String message) {
			CommodityDetailActivity.this.showToastText(message);
		}

		@Override
		public void showItems(ArrayList<GridLayoutItem> items, long skuId) {
			CommodityDetailActivity.this.showStockList(items, skuId);

		}

		@Override
		public void showHeadPhotos(ArrayList<PicObject> items) {
			CommodityDetailActivity.this.showPicList(items);
		}

		@Override
		public void showShare(ShareInfo shareInfo) {
			DeepLinkRouter.shareWithBundle(getActivity(), shareInfo.title, shareInfo.content, shareInfo.id, "",
					shareInfo.imagePic, shareInfo.type);
		}

		@Override
		public void showStockDetail(CommodityObject com, StockInfoObject info) {
			ECForwardController.toOrderFlow(getActivity(), com, info);
		}

		@Override
		public void showStock(StockInfoObject stock) {
			// Opens a two-button dialog; only the positive button acts, opening the detail of the
			// presenter's currently selected stock.
			final CommonDialog d = new CommonDialog(getActivity());
			d.setTexts(getString(R.string.stock_usual_problem), getString(R.string.store_status),
					getString(R.string.store_location), getString(R.string.to_use_service));
			d.setListener(new CommonDialog.ButtonClickListener() {

				@Override
				public void onPositiveClick() {
					presenter.openStockDetail(presenter.getStockInfo());
				}

				@Override
				public void onNegativeClick() {
				}
			});
			d.show();
		}

		@Override
		public void showTab(int selected, boolean showDialog) {
			if (recyclerView != null) {
				// Rebinds all rows after the tab content changed in the presenter.
				skuAdapter.notifyDataSetChanged();
				// Jumps to the selected row only when one is given (not -1) and showDialog is
				// true.
				if (selected != -1 && showDialog) {
					recyclerView.scrollToPosition(selected);
				}
				// A one-pixel scroll makes the scroll listener run again, so the header alpha and
				// the tab bar position are recomputed for the new content.
				recyclerView.scrollBy(0, 1);
			}
		}
	};

	/**
	 * Switches between tab 0 (left) and tab 1 (right); clicking the tab that is already selected
	 * does nothing.
	 */
	private SafeClickListener tabClickListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View v) {
			if (v.getId() == R.id.text_left) {
				if (presenter.getSelectedTab() == 0) {
					return;
				}
				leftTabIndicator.setVisibility(View.VISIBLE);
				rightTabIndicator.setVisibility(View.INVISIBLE);
				// emptyView is shown only while the right tab is selected, and the divider only
				// while the left one is.
				emptyView.setVisibility(View.INVISIBLE);
				tabDivider.setVisibility(View.VISIBLE);

				presenter.setSelectedTab(0);
			} else {
				if (presenter.getSelectedTab() == 1) {
					return;
				}

				leftTabIndicator.setVisibility(View.INVISIBLE);
				rightTabIndicator.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.VISIBLE);
				tabDivider.setVisibility(View.INVISIBLE);

				presenter.setSelectedTab(1);
			}
			// Passes true, unlike the "more" tag click, which passes false after setting a show
			// flag.
			presenter.switchTab(true);
		}
	};
	/**
	 * Handles every list-row click set by the adapter; the view's tag carries the action type and
	 * a value whose class depends on that type.
	 */
	public SafeClickListener tagClickListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View v) {
			// Views without an ActionTag are ignored.
			ActionTag tag = (ActionTag) v.getTag();
			if (tag == null) {
				return;
			}

			switch (tag.getmActionType()) {
			// Case 5 expands the section of whichever tab is selected: product detail on tab 0,
			// usual problems on tab 1.
			case 5:
				if (presenter.getSelectedTab() == 0) {
					presenter.setShowProductDetail(true);
				} else {
					presenter.setShowUsualProblem(true);
				}
				presenter.switchTab(false);
				break;
			case 12:
				// Opens a commodity search keyed by the hospital name; nothing happens when the
				// commodity has no hospital.
				HospitalPageObject hospital = presenter.getCommodity().getHospital();
				if (hospital != null) {
					AnalyticsHelper.trackEvent(appContext, "stock_detail_stocklist");

					SearchMapObject searchMapObj = new SearchMapObject();
					searchMapObj.setKey(hospital.getHospitalName());
					DeepLinkRouter.openSearchCommodity(getActivity(), searchMapObj);
				}
				break;
			case 101:
				// Case 101 opens another commodity's detail by its stock id.
				CommodityObject mCommodity = (CommodityObject) (tag.getValue());
				if (mCommodity != null) {
					AnalyticsHelper.trackEvent(appContext, "stock_detail_stockdetail");
					ECForwardController.toCommodityDetail(getActivity(), mCommodity.getStockId());
				}
				break;
			case 11:
				// Cases 11, 9 and 8 unbox the tag value as a Long, so they require a non-null Long
				// value.
				long hospitalId = (Long) (tag.getValue());
				AnalyticsHelper.trackEvent(appContext, "stock_detail_map");
				BaseForwardController.toMDLWebActivity(getActivity(), ApiUrls.getHospitalMapUrl(hospitalId));
				break;
			// 联系客服点击事件
			case 10:
				ContactObject contact = (ContactObject) (tag.getValue());
				if (contact != null) {
					chatController.showStockCallDialog(contact);
				}
				break;

			case 9:
				// Cases 9 and 8 both open a user page with type 2 for the id in the tag.
				long uid = (Long) (tag.getValue());
				UserInfoObject userInfoObject = new UserInfoObject();
				userInfoObject.setType(2);
				userInfoObject.setUserid(uid);
				DeepLinkRouter.openUserPage(getActivity(), userInfoObject);
				break;

			case 6:
				// 点击粉丝查看更多
				AnalyticsHelper.trackEvent(getActivity(), "stock_detail_articleList");

				// Only the stock id of this copy is passed on; the stock number copied next is
				// not.
				CommodityObject comObj = presenter.getCommodity();

				String title = getString(R.string.fans_list);
				CommodityObject commodityObject = new CommodityObject();
				commodityObject.setStockId(comObj.getStockId());
				commodityObject.setStockNum(comObj.getStockNum());
				// The fans list is opened by looking up the static toECFansExpList(Context,
				// String, long) by class name at run time.
				try {
					Activity ctx = getActivity();
					long stockId = commodityObject.getStockId();
					Class<?> c = Class.forName("com.velderex.beauteous.controllers.SNSForwardController");
					Method method = c.getMethod("toECFansExpList", Context.class, String.class, long.class);
					method.invoke(c, ctx, title, stockId);
				} catch (Exception e) {
					// Any lookup or call failure is printed and the click has no further effect.
					e.printStackTrace();
				}
				break;
			case 7:
				ArticleGroupObject getObject = (ArticleGroupObject) tag.getValue();
				if (getObject != null) {
					AnalyticsHelper.trackEvent(getActivity(), "stock_detail_article");
					DeepLinkRouter.openArticleGroupDetail(getActivity(), getObject.getGid());
				}
				break;
			case 8:
				AnalyticsHelper.trackEvent(getActivity(), "stock_detail_hospital");

				long userid = (Long) (tag.getValue());
				UserInfoObject doctorInfo = new UserInfoObject();
				doctorInfo.setType(2);
				doctorInfo.setUserid(userid);
				DeepLinkRouter.openUserPage(getActivity(), doctorInfo);
				break;
			case 2:
				SpecialServiceObject obj = (SpecialServiceObject) (tag.getValue());
				if (obj != null) {
					ECForwardController.toSPServiceDialog(getActivity(), obj);
				}
				// Set even when the tag value is null, so the next onResume skips its refresh
				// either way.
				resumeRefresh = false;
				break;
			case 3:
				FavorItemObject favoritem = (FavorItemObject) (tag.getValue());

				if (favoritem != null) {
					favoritem.getType();

					String favitemDetail = favoritem.getDetail();
					// Blank means null, empty or only whitespace.
					boolean isEmpty = TextUtils.isEmpty(favitemDetail) || TextUtils.isEmpty(favitemDetail.trim());
					// When the detail is blank and refer is 1, the commodity's cashback
					// description is used as the detail.
					if (isEmpty && favoritem.getRefer() == 1) {
						favoritem.setDetail(presenter.getCommodity().getCashbackDesc());
					}
					// The info dialog opens only if the detail is still non-blank after that
					// fill-in; otherwise the click does nothing.
					if (!TextUtils.isEmpty(favoritem.getDetail()) && !TextUtils.isEmpty(favoritem.getDetail().trim())) {
						ECForwardController.toShowSPInfoDialog(getActivity(), favoritem);
						resumeRefresh = false;
					}

				}
				break;
			case 4:
				showSpecDialog();
				break;
			case 1:
				// Case 1 is a stock option row; the presenter decides what the selection changes.
				GridLayoutItem item = (GridLayoutItem) (tag.getValue());
				if (item != null) {
					presenter.onStockItemClick(item);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Picks the recommend text in order of priority: the selected stock's sk sku description, else
	 * the selected stock's own description, else the sk description of the commodity.
	 */
	private void updateSkDesc() {
		// No sk object means the text is hidden regardless of any stock selection.
		SkObject sk = presenter.getCommodityData().skusInfo.getSk();
		if (sk != null) {
			String detail = sk.getSkDesc();

			// Once a stock is selected its description replaces the sk one, even when that
			// description is empty.
			if (presenter.getStockInfo() != null) {
				detail = presenter.getStockInfo().getSkDesc();
				StockInfoObject skSku = presenter.getStockInfo().getSkSku();
				if (skSku != null) {
					detail = skSku.getSkDesc();
				}
			}
			// An empty result hides the view with INVISIBLE, so it keeps its space in the layout.
			if (!TextUtils.isEmpty(detail)) {
				CommodityDetailActivity.this.findViewById(R.id.recommend_desc).setVisibility(View.VISIBLE);
				((TextView) CommodityDetailActivity.this.findViewById(R.id.recommend_desc)).setText(detail);
			} else {
				CommodityDetailActivity.this.findViewById(R.id.recommend_desc).setVisibility(View.INVISIBLE);
			}
		} else {
			CommodityDetailActivity.this.findViewById(R.id.recommend_desc).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Reuses a single PayDialog for the life of the page and fills it with current presenter data
	 * each time it opens.
	 */
	protected void showSpecDialog() {
		// A second request while the dialog is showing is ignored.
		if (specDialog != null && specDialog.isShowing()) {
			return;
		}
		if (specDialog == null) {
			specDialog = new PayDialog(getActivity());
		}

		// Server time, commodity data and the selected stock are set before updateViews so the
		// dialog draws the current state.
		specDialog.setServerTime(presenter.getServerTime());
		specDialog.setCommodityData(presenter.getCommodityData());
		specDialog.setStockInfo(presenter.getStockInfo());
		specDialog.updateViews();
		// The listener is replaced on each open; both callbacks store the chosen stock in the
		// presenter first and then copy it to the adapter.
		specDialog.setListener(new PayDialog.SpecDialogListener() {
			@Override
			public void onConfirm(StockInfoObject stock) {
				// Confirming stores the stock and then goes through the same login and user-type
				// checks as the buy button.
				presenter.setStockInfo(stock);
				skuAdapter.setStockInfo(presenter.getStockInfo());
				onBuyClick();
			}

			@Override
			public void onStockChanged(StockInfoObject stock) {
				// A change without confirm only redraws the list and the recommend text.
				if (presenter != null) {
					presenter.setStockInfo(stock);
					skuAdapter.setStockInfo(presenter.getStockInfo());
					skuAdapter.notifyDataSetChanged();
					updateSkDesc();
				}
			}
		});
		// Shows the dialog after its data and listener are set.
		specDialog.show();
	}

	/**
	 * Hides tab bar parts for empty sections: no product items removes the product tab and tab
	 * line, and when problem items are empty as well the whole tab bar is hidden.
	 */
	protected void updateEmptyState() {
		if (presenter.getProductDetailItems().isEmpty()) {
			tabBar.findViewById(R.id.layoutProduct).setVisibility(View.GONE);
			tabBar.findViewById(R.id.tabLine).setVisibility(View.GONE);
			emptyLine.setVisibility(View.INVISIBLE);
			// With product items empty but problem items present, only the problem tab remains and
			// emptyView is shown.
			if (presenter.getUsualProblemItems().isEmpty()) {
				tabBar.findViewById(R.id.layoutProblem).setVisibility(View.GONE);
				tabBar.setVisibility(View.INVISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			// Product items present but no problem items removes the problem tab and the tab line.
			if (presenter.getUsualProblemItems().isEmpty()) {
				tabBar.findViewById(R.id.layoutProblem).setVisibility(View.GONE);
				tabBar.findViewById(R.id.tabLine).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Syncs the favourite state through the presenter after the finish request; a page finished
	 * before a presenter exists skips it.
	 */
	@Override
	public void finish() {
		super.finish();
		if (presenter != null) {
			presenter.syncCollect();
		}
	}

	/**
	 * Handles two request codes; any other code is passed only to the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// On request 4370 with RESULT_OK, the "contact" parcelable in the extras is forwarded
		// together with the current commodity; it needs non-null data and a loaded commodity.
		if (requestCode == 4370) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				ContactObject co = bundle.getParcelable("contact");
				if (chatController != null && presenter.getCommodity() != null) {
					chatController.forwardCommodityContact(co, presenter.getCommodity(), false);
				}
			}
		} else if (requestCode == 10010) {
			// On request 10010 with RESULT_OK, the action recorded before the login check is
			// replayed: 1 buys, 0 toggles the favourite.
			if (resultCode == RESULT_OK) {
				if (pendingAction == 1) {
					onBuyClick();
				} else if (pendingAction == 0) {
					presenter.toggleCollect();
				}
			}
			// The pending action is cleared for request 10010 whatever the result, so it is
			// replayed at most once.
			pendingAction = -1;
		}

	}

	/**
	 * A missing or zero KEY_COMMODITY_ID finishes the page without building the presenter or the
	 * views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Stored before the views and listeners that use it are created.
		appContext = this;

		boolean immersiveEnabled = SystemUtils2.enableImmersiveStatusBar(this);

		long commodityId = getIntent().getLongExtra("KEY_COMMODITY_ID", 0L);
		if (commodityId == 0L) {
			finish();
		} else {
			// The presenter is attached to callback before the views exist, so showing data waits
			// for the posted load below.
			if (presenter == null) {
				presenter = new CommodityPresenter(getActivity(), commodityId);
			}
			presenter.setView(callback);
			setContentView(R.layout.activity_stock_details);
			initViews(immersiveEnabled);
			// The load is posted so it runs later on the UI thread, after initViews has created
			// every view the callbacks touch.
			recyclerView.post(new Runnable() {

				@Override
				public void run() {
					presenter.loadDetail();

				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passing false refreshes the favourite icons after a 120 ms delay instead of at once.
		onFavorChanged(false);
		// 返回刷新数据
		if (resumeRefresh && presenter != null) {
			// Any running countdown is stopped before the refresh; a new one may start when the
			// bottom bar is rebuilt from the new data.
			cancelCountdown();
			presenter.refresh();
		}
		// Reset here so that a skip caused by a dialog or chat lasts for one resume only.
		resumeRefresh = true;

	}

	/**
	 * Stops the countdown first so its thread does not post a refresh to a destroyed page.
	 */
	@Override
	protected void onDestroy() {
		cancelCountdown();
		super.onDestroy();
	}

	/**
	 * Clearing running makes the thread exit after its current one-second sleep without posting
	 * the refresh.
	 */
	public void cancelCountdown() {
		if (countdownTask != null) {
			countdownTask.running = false;
			countdownTask = null;
		}
	}

	protected void initBottomViews() {
		serviceText = (TextView) findViewById(R.id.service_text);
		buyButton = (ViewGroup) findViewById(R.id.btn_buy);
		// The bottom bar stays hidden until updateBottomBar runs with loaded data.
		findViewById(R.id.bottom_bar).setVisibility(View.INVISIBLE);
	}

	/**
	 * Sets the starting look of the two header bars: the transparent bar fully shown, the title
	 * bar and status bar space fully faded out.
	 */
	protected void initHeaderBar() {
		transparentBar = findViewById(R.id.header_bar0);
		titleBar = findViewById(R.id.relative_header_bar);
		titleBar.setAlpha(0F);
		transparentBar.setAlpha(1F);
		if (statusBarSpace != null) {
			statusBarSpace.setAlpha(0F);
		}

		// back buttons
		findViewById(R.id.image_left_icon).setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.image_left_icon_first).setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				onBackPressed();
			}
		});
		// One share listener serves both header bars; share and favourite icons stay hidden until
		// updateBottomBar shows them.
		SafeClickListener shareClick = new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				if (presenter != null) {
					presenter.share();
				}
			}
		};
		findViewById(R.id.image_share).setVisibility(View.INVISIBLE);
		findViewById(R.id.tranbarfav2).setVisibility(View.INVISIBLE);
		findViewById(R.id.image_share).setOnClickListener(shareClick);
		findViewById(R.id.tranbarfav2).setOnClickListener(shareClick);
		SafeClickListener fav = new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				if (presenter != null) {
					String loginTip = appContext.getString(R.string.not_login_tip_like_content);
					// pendingAction is set to 0 before the login check; onActivityResult replays
					// it for request code 10010, and when already logged in the toggle runs here.
					pendingAction = 0;
					if (!AppHelper.requireLogin(getActivity(), loginTip)) {
						presenter.toggleCollect();
					}
				}
			}
		};
		findViewById(R.id.tranbarfav5).setVisibility(View.INVISIBLE);
		findViewById(R.id.tranbarfav7).setVisibility(View.INVISIBLE);
		findViewById(R.id.tranbarfav5).setOnClickListener(fav);
		findViewById(R.id.tranbarfav7).setOnClickListener(fav);

	}


	/**
	 * Checks login and then user type before buying; type 1 continues with checkStockAndGo, types
	 * 3 and 2 only show a tip, and other types do nothing.
	 */
	protected void onBuyClick() {
		if (presenter == null) {
			return;
		}
		// Recorded as 1 before the login check so that onActivityResult can replay the purchase.
		pendingAction = 1;
		String loginTip = getString(R.string.not_login_tip_buy_content);
		if (!AppHelper.requireLogin(getActivity(), loginTip)) {
			UserInfoStore store = new UserInfoStore(getActivity());
			UserInfoObject userInfo = store.getUserInfo();
			if (userInfo.getType() == 1) {
				presenter.checkStockAndGo();
			} else if (userInfo.getType() == 3) {
				showTip(getString(R.string.beauty_clinic_tip));
			} else if (userInfo.getType() == 2) {
				showTip(getString(R.string.hospital_tip));
			}
		}
	}

	/**
	 * Both header bars have their own favourite icon; each gets the collected or uncollected image
	 * from the commodity's cached like state.
	 */
	protected void updateFavorIcon() {
		Boolean isLike = LikesCache.isCommodityCollected(presenter.getCommodityId());
		int firstResId = isLike ? R.drawable.some_icon_collect_white : R.drawable.some_icon_noncollect;
		int secondResId = isLike ? R.drawable.one_bar_compose_favorsed : R.drawable.one_bar_compose_favor;
		((ImageView) findViewById(R.id.tranbarfav5)).setImageResource(firstResId);
		((ImageView) findViewById(R.id.tranbarfav7)).setImageResource(secondResId);
	}

	/**
	 * 初始化页面: 初始化RecyclerView，顶部ActionBar
	 */
	protected void initViews(boolean isLOrHigher) {
		// isLOrHigher is the result of enabling the immersive status bar; when true, headerHeight
		// and the status bar space both take the status bar height.
		headerHeight = getResources().getDimensionPixelSize(R.dimen.header_bar_height);
		if (isLOrHigher) {
			int statusBarHeight = SystemUtils2.getStatusBarHeight();
			headerHeight += statusBarHeight;
			statusBarSpace = findViewById(R.id.status_bar);
			ViewGroup.LayoutParams params = statusBarSpace.getLayoutParams();
			if (params != null) {
				params.height = statusBarHeight;
			}
		}
		initHeaderBar();
		initBottomViews();
		tabBar = (ViewGroup) findViewById(R.id.tab_bar);
		leftTabText = (TextView) tabBar.findViewById(R.id.text_left);
		rightTabText = (TextView) tabBar.findViewById(R.id.text_right);
		leftTabIndicator = tabBar.findViewById(R.id.indicator_left);
		emptyView = tabBar.findViewById(R.id.indicator_empty);
		emptyLine = tabBar.findViewById(R.id.tabLine);
		rightTabIndicator = tabBar.findViewById(R.id.indicator_right);
		tabDivider = tabBar.findViewById(R.id.divider);

		rightTabText.setOnClickListener(tabClickListener);
		leftTabText.setOnClickListener(tabClickListener);

		tabBar.setVisibility(View.INVISIBLE);

		// 图片高度为屏幕宽度的 560/750
		final int imageHeight = screenConfig.x * 560 / 750;

		// The image height derives from the screen width: on a 1080-pixel-wide screen it is 1080 *
		// 560 / 750 = 806 after integer division, since the multiply comes first.
		imageContainer = findViewById(R.id.image_container);
		ViewGroup.LayoutParams lp = imageContainer.getLayoutParams();
		if (lp != null) {
			lp.height = imageHeight;
		}

		// The plain header bar height, without the status bar, is used for the fade range.
		final int headerBarHeight = getResources().getDimensionPixelSize(R.dimen.header_bar_height);

		recyclerView = (RecyclerView) findViewById(R.id.fight_list);

		// Drives the header fade and the sticky tab bar from scroll events and the attach state
		// tracked by the child listener below.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			// Running total of -dy over all scrolls; used only to place the image container once
			// the top row has left the screen.
			private int scrollY = 0;

			@SuppressLint("NewApi")
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				scrollY -= dy;
				// The fade runs over the part of the image not covered by the header bar.
				int limitedHeight = imageHeight - headerBarHeight;
				if (topItemVisible) {
					// This local shadows the field and measures how far the top row has scrolled
					// up from its own top.
					int scrollY = 0 - topItemView.getTop();
					if (scrollY >= 0 && scrollY <= limitedHeight) {
						// Example: image height 806 and header bar 144 give a range of 662; a top
						// row at -331 gives alpha 331 / 662 = 0.5, so both bars are half faded.
						float alpha = (float) scrollY / (float) limitedHeight;
						titleBar.setAlpha(alpha);
						transparentBar.setAlpha(1F - alpha);
						if (statusBarSpace != null) {
							statusBarSpace.setAlpha(alpha);
						}
					}
					// The photo container follows the top row, so it scrolls with the list though
					// it is not a list item.
					imageContainer.setY(topItemView.getTop());
				} else {
					// With the top row detached, the title bar is fully shown and the transparent
					// bar fully hidden.
					titleBar.setAlpha(1f);
					transparentBar.setAlpha(0F);
					if (statusBarSpace != null) {
						statusBarSpace.setAlpha(1F);
					}
					imageContainer.setY(scrollY);
				}

				// While the type-8 row is attached, the tab bar rides on its top edge and stops at
				// headerHeight, so it sticks under the header.
				if (bottomItemVisible) {
					if (bottomItemView != null) {
						tabBar.setVisibility(View.VISIBLE);
						if (bottomItemView.getTop() > headerHeight) {

							tabBar.setY(bottomItemView.getTop());
						} else {
							tabBar.setY(headerHeight);
						}

					}
				} else {
					// With the type-8 row detached, the tab bar shows only when the list has
					// scrolled at or past its recorded position, and hides when it has not been
					// seen yet.
					if (bottomItemPosition == -1) {
						tabBar.setVisibility(View.INVISIBLE);
					} else {
						if (layoutManager.findFirstVisibleItemPosition() >= bottomItemPosition) {
							tabBar.setVisibility(View.VISIBLE);
						} else {
							tabBar.setVisibility(View.INVISIBLE);
						}
					}
					// Pinned below the header whenever the type-8 row is off screen.
					tabBar.setY(headerHeight);
				}

			}
		});
		// Keeps track of which special rows are on screen; the scroll listener reads these fields.
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

			@Override
			public void onChildViewAttachedToWindow(View view) {
				// The result is the row's view type, not its position: type 0 is the header image
				// row and type 8 is the tab anchor row.
				int position = recyclerView.getLayoutManager().getItemViewType(view);
				if (position == 0) {
					topItemView = view;
					topItemVisible = true;
				} else if (position == 8) {
					bottomItemView = view;
					bottomItemVisible = true;
					// Only the first attach records the position, so later reattaches keep the
					// same anchor.
					if (bottomItemPosition == -1) {
						bottomItemPosition = recyclerView.getLayoutManager().getPosition(view);
					}
				}
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				int position = recyclerView.getLayoutManager().getItemViewType(view);
				if (position == 0) {
					topItemView = null;
					topItemVisible = false;
				} else if (position == 8) {
					bottomItemView = null;
					bottomItemVisible = false;
				}
			}
		});
		// no data view
		noDataView = (NoDataTipView) findViewById(R.id.noDataView);
		// Tapping the no-data view hides it and retries the full load.
		noDataView.setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				noDataView.setVisibility(View.INVISIBLE);
				presenter.loadDetail();
			}
		});
		chatController = new ContactActionHelper(this);
	}

	/**
	 * Shows the bottom bar and header icons, then styles the buy button by the sku status: 4 and 2
	 * disable it in grey with their own labels, and 3 enables buying unless sold out.
	 */
	protected void updateBottomBar(SkusInfoObject skusInfo, long skuId) {
		findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
		findViewById(R.id.line).setVisibility(View.VISIBLE);
		// Statuses other than 2, 3 and 4 leave the buy button as it was and skip the recommend
		// text update.
		int status = skusInfo.getStatus();
		TextView buttonTextView = ((TextView) findViewById(R.id.buy_text));
		TextView tipTextView = ((TextView) findViewById(R.id.tip_text));
		findViewById(R.id.tranbarfav5).setVisibility(View.VISIBLE);
		findViewById(R.id.image_share).setVisibility(View.VISIBLE);
		findViewById(R.id.tranbarfav7).setVisibility(View.VISIBLE);
		findViewById(R.id.tranbarfav2).setVisibility(View.VISIBLE);
		// The tip text is hidden on every update.
		tipTextView.setVisibility(View.GONE);
		// Disabled states remove the click listener so the grey button does nothing.
		if (status == 4) {
			((ViewGroup) buyButton).setBackgroundColor(0xFFC8C8C8);
			buttonTextView.setText(R.string.just_finished);
			buttonTextView.setTextColor(0x99FFFFFF);
			buyButton.setOnClickListener(null);
		} else if (status == 2) {
			((ViewGroup) buyButton).setBackgroundColor(0xFFC8C8C8);
			buttonTextView.setText(R.string.showing);
			buttonTextView.setTextColor(0x99FFFFFF);
			buyButton.setOnClickListener(null);
		} else if (status == 3) {
			// Status 3 sold out still shows the button, greyed out and without a listener.
			if (CommodityPresenter.isSoldOut(skusInfo.getSoldOut())) {
				((ViewGroup) buyButton).setBackgroundColor(0xFFC8C8C8);
				buttonTextView.setText(R.string.productcommodity_tip_02);
				buttonTextView.setTextColor(0x99FFFFFF);
				buyButton.setOnClickListener(null);
			} else {
				// A countdown may start here; when it ends it posts a refresh that updates this
				// bar again.
				checkCountdown(skuId, skusInfo.getSk());
				buttonTextView.setText(R.string.buy);
				buttonTextView.setTextColor(0xFFFFFFFF);
				findViewById(R.id.btn_buy).setBackgroundResource(R.drawable.base_normal_btn_selector);
				buyButton.setOnClickListener(new SafeClickListener() {

					@Override
					public void onSafeClick(View v) {
						onBuyClick();
					}
				});
			}
			// Only the status 3 path makes the button visible and refreshes the recommend text.
			buyButton.setVisibility(View.VISIBLE);
			updateSkDesc();
		}
		// The service icon differs by whether the presenter has a consult contact.
		if (presenter.hasConsultContact()) {
			serviceText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.private_msg_unreply), null, null);
		} else {
			serviceText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.private_msg_replyed), null, null);
		}
		// Consulting needs login; after the chat opens, the next onResume skips its refresh.
		serviceText.setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				if (AppHelper.requireLogin(appContext, appContext.getString(R.string.not_login_tip_find_sobot_chat))) {
					return;
				}
				chatController.consultCommodity(presenter.getContacts(), presenter.getCommodity());
				resumeRefresh = false;
			}
		});
	}

	/**
	 * A null list leaves the pager as it is; otherwise the dot indicator is reset to page 0 and
	 * follows page changes.
	 */
	protected void showPicList(ArrayList<PicObject> photos) {
		if (photos == null) {
			return;
		}
		final ImagePageView pageView = (ImagePageView) imageContainer.findViewById(R.id.image_container_pager);
		pageView.setNormalDot(R.drawable.spot);
		pageView.setSelectedDot(R.drawable.spot_pink);
		// One dot per photo, kept in step with the pager by the page listener below.
		pageView.setPageCount(photos.size());
		pageView.setCurrentPage(0);
		ViewPager viewPager = (ViewPager) imageContainer.findViewById(R.id.viewpager);
		viewPager.setAdapter(new PicPagerAdapter(getActivity(), photos));
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new EmptyPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				pageView.setCurrentPage(position);
			}
		});
	}

	/**
	 * Picks a target time from sk by the status CommodityPresenter.getSkStatus gives: 1 counts to
	 * the begin time, 2 to the end time, 4 to the notice time, and any other status starts
	 * nothing.
	 */
	public void checkCountdown(long current, SkObject sk) {
		if (sk == null) {
			return;
		}
		int status = CommodityPresenter.getSkStatus(current, sk);
		long notifyTime = sk.getNoticeTime();
		long startTime = sk.getBeginTime();
		long endTime = sk.getEndTime();

		switch (status) {
		case 1:
			startCountdown(current, startTime);
			break;
		case 2:
			startCountdown(current, endTime);
			break;
		case 4:
			startCountdown(current, notifyTime);
			break;
		default:
			break;
		}
	}

	/**
	 * Stops any earlier thread first, so only one countdown runs at a time.
	 */
	public void startCountdown(long currentTime, long timeExpected) {
		cancelCountdown();
		countdownTask = new CountdownTask(currentTime, timeExpected);
		countdownTask.start();
	}

	/**
	 * The first call creates the adapter, a vertical LinearLayoutManager and sets both on the
	 * list; later calls only swap the items and the item id.
	 */
	protected void showStockList(ArrayList<GridLayoutItem> stockInfos, long skuId) {
		if (skuAdapter == null) {
			skuAdapter = new OrderListAdapter2(this, stockInfos);
			skuAdapter.setItemId(skuId);
			skuAdapter.setStockInfo(presenter.getStockInfo());
			skuAdapter.setOnClickListener(tagClickListener);
			layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(skuAdapter);
		} else {
			skuAdapter.setItemId(skuId);
			skuAdapter.setItems(stockInfos);
			skuAdapter.notifyDataSetChanged();
		}
		// The bottom bar and tab bar states are rebuilt from presenter data on every list update.
		updateBottomBar(presenter.getCommodityData().skusInfo, skuId);
		updateEmptyState();
	}

	/**
	 * Picks a toast by error code: -1 shows the server message or a network tip when it is empty,
	 * -100 and -999 show fixed messages, and other codes show none.
	 */
	protected void onLoadError(int errorCode, String message) {
		switch (errorCode) {
		case -1:
			if (TextUtils.isEmpty(message)) {
				showToastRes(R.string.error_network_tip);
			} else {
				showToastText(message);
			}
			break;
		case -100:
			showToastRes(R.string.error_network_exception);
			break;
		case -999:
			showToastRes(R.string.error_has_not_network);
			break;
		default:
		}
		// The no-data view is shown for every error code, and tapping it retries the load.
		noDataView.showWithType(2);
		// After 350 ms the title bar is made fully opaque, matching the state when the top row is
		// off screen.
		recyclerView.postDelayed(new Runnable() {

			@SuppressLint("NewApi")
			@Override
			public void run() {
				titleBar.setAlpha(1F);
				transparentBar.setAlpha(0F);
				if (statusBarSpace != null) {
					statusBarSpace.setAlpha(1F);
				}
			}
		}, 350L);
	}

	/**
	 * true updates the icons at once; false, used by onResume, waits 120 ms and skips the update
	 * if the page is finishing.
	 */
	public void onFavorChanged(Boolean isLike) {
		if (presenter != null) {
			if (isLike) {
				updateFavorIcon();
			} else if (recyclerView != null) {
				recyclerView.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (isFinishing()) {
							return;
						}
						updateFavorIcon();
					}
				}, 120L);
			}
		}
	}

	/**
	 * Counts down on a background thread in one-second steps from the gap between the two times,
	 * then posts a refresh to the UI thread.
	 */
	class CountdownTask extends Thread {

		long currentTime;
		long requestedTime;
		/**
		 * Volatile so the UI thread's cancel is seen by this thread on its next loop check.
		 */
		volatile boolean running = true;
		final CommodityDetailActivity activity = CommodityDetailActivity.this;

		public CountdownTask(long currentTime, long requestedTime) {
			this.currentTime = currentTime;
			this.requestedTime = requestedTime;
		}

		@Override
		public void run() {
			String tag = "SKCountdownTask";
			new StringBuilder().append(tag).append(hashCode()).append(" start").toString();
			// 差距秒数
			long gap = requestedTime - currentTime;
			// A target time at or before the current time ends the thread at once without a
			// refresh.
			if (gap <= 0) {
				return;
			}
			while (running && gap > 0L) {
				new StringBuilder().append(tag).append(hashCode()).append(" currentTime : ").append(gap).toString();
				try {
					// Each one-second sleep takes one unit off the gap; for current 100 and target
					// 103 the loop sleeps three times before the gap reaches 0.
					Thread.sleep(1000);
					gap--;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			// The refresh is posted only when the count ran out uncancelled; an interrupted sleep
			// breaks the loop with gap above 0, so no refresh follows.
			if (running && gap == 0) {
				runOnUiThread(new CommodityDetailRefreshTask(this));
			}
		}
	}
}
