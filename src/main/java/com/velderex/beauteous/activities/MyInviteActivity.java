/*
 * Lists the friends the user has invited, page by page; tapping one opens an SMS draft containing
 * the user's invite code. loadPage fetches one page, appends it to the items list that backs
 * InviteAdapter (clearing it first on reset), advances pageNo and updates hasMore. The scroll
 * listener requests pageNo when the last row shows and hasMore holds, and the no-data tip retries
 * from page 1. Requests are tagged FIRST or NEXT so a new request cancels pending ones of the same
 * kind, and request or parse failures go to handleLoadError.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.volley.Response.Listener;
import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.InviteAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.controllers.RequestQueueHelper.CacheHelper;
import com.velderex.beauteous.datamodels.InviteListObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.request.RequestListener;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.TelephonyHelper;
import com.velderex.beauteous.utils.UnicodeUtil;
import com.velderex.beauteous.views.ListScrollListener;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.XListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

//我邀请的好友
public class MyInviteActivity extends BaseActivity {

	Context context;
	XListView listView;
	InviteAdapter adapter;
	NoDataTipView noDataView;
	ArrayList<UserInfoObject> items = new ArrayList<UserInfoObject>();

	/**
	 * The next page to request. It starts at 1 and is incremented after every response that
	 * carries a list.
	 */
	int pageNo = 1;
	/**
	 * Set to false on an empty page. A retry sets it back to true.
	 */
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invite_friend);
		context = this;
		
		
		noDataView = (NoDataTipView) findViewById(R.id.noDataView);
		noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry runs only with network, and resets the page and hasMore before loading
                // page 1.
                if (AppUtils
                        .isNetworkAvailable(MyInviteActivity.this)) {
                    noDataView.showTip(NoDataTipView.TYPE_IN_LOADING);
                    
                    pageNo =1; //清空上一次的页码
                    hasMore = true;
                    loadPage(true, 1);

                } else {
                    showToast(R.string.error_has_not_network);
                }

            }
        });
		listView = (XListView) findViewById(R.id.list_content);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setFadingEdgeLength(0);
		
		listView.initRefreshHeader();
		listView.setPullRefreshEnable(true);
		listView.initLoadFooter();

		// 点击单元格，给好友发送带邀请码的短信
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long l) {

				final Object object = view.getTag();
				// The row's holder carries the friend shown in that row.
				if (object != null && object instanceof InviteAdapter.ViewHolder) {
					InviteAdapter.ViewHolder holder = (InviteAdapter.ViewHolder) object;
					UserInfoObject item = holder.item;

					String phoneNumber = item.getPhoneNumber();

					// Rows with no phone number do nothing.
					if (null != phoneNumber && !phoneNumber.equals("")) {

						final boolean canSendSMS = TelephonyHelper
								.canSendSMS(MyInviteActivity.this);

						if (canSendSMS) {

							// The recipient separator is ";" by default and "," for the
							// manufacturer checked below on SDK versions above ECLAIR.
							String separator = ";";
							if (UnicodeUtil.checkBrand(Build.MANUFACTURER, "samsung")) {

								if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {
									separator = ",";
								}
							}
							// The current user's invite code becomes the SMS body.
							String inviteCode = ((BaseActivity)context).getCurrentUserInfo().getInviteCode();
							Uri myUri = Uri.parse(UnicodeUtil.URI_SCHEME_SMSTO
									+ separator + phoneNumber);

							Intent smsIntent = new Intent(Intent.ACTION_SENDTO, myUri);
							smsIntent.putExtra("sms_body", inviteCode);
							smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(smsIntent);
						}
					}
				}
			}

		});

		// The adapter keeps this items list, so later changes to items appear after
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new InviteAdapter(context, items);
			listView.setAdapter(adapter);
		}

		listView.setListScrollListener(scrollListener);
		final View headerBarView = findViewById(R.id.relative_header_bar);
		HeaderBar headerBar = new HeaderBar(headerBarView);
		headerBar.showBottomLine();
		headerBar.hideRightIcon();
		headerBar.showLeftButton();
		headerBar.hideLeftText();
		headerBar.setLeftButtonImage(R.drawable.btn_back_selector);
		// This no-op listener is replaced by the finish listener set a few lines below.
		headerBar.setLeftButtonClickListener(backClickListener);
		headerBar.showTitle();

		headerBar.setLeftButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		headerBar.hideRightButton();
		Intent intent = getIntent();
		if (intent != null) {
			String label = intent.getStringExtra("operation_label_title");
			headerBar.setTitle(label);
		}
		// Posting defers the first load until the list is attached and laid out.
		listView.post(new Runnable() {

			@Override
			public void run() {
			
				loadPage(true, 1);
			}

		});

	}

	/**
	 * Both are stopped because callers do not track which kind of load finished.
	 */
	final void refreshComplete() {
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	
	protected  final  void  loadPage(final boolean reset,int pageIndex){
		
		// The tip is hidden at the start of every load, even one that then fails.
		noDataView.setVisibility(View.INVISIBLE);
		if (AppUtils.isNetworkAvailable(context)){
			
			// Cancelling by tag drops in-flight requests of the same kind only; a reset cancels an
			// earlier reset but not a pending next page.
			CacheHelper.requestQueue.cancelAll(reset ? "FIRST" : "NEXT");
			
			final String url = ApiUrls.getInvitedFriendsUrl(pageIndex);
			ApiRequest request = new ApiRequest(this, url,
					new Listener<String>() {

						@Override
						public void onResponse(String result) {
							JSONObject object = null;
							try {
								object = new JSONObject(result);
							
								InviteListObject userIviteInfo = InviteListObject.buildFromJsonObject(object);
								
								ArrayList<UserInfoObject> list = userIviteInfo.getFriendsList();
								 // A null list leaves items, pageNo and hasMore unchanged, though
								 // the adapter is still notified.
								 if (list != null){
									 if (reset){
											items.clear();
									    }
										// Only an empty page clears hasMore, so a short final page
										// is followed by one more request that comes back empty.
										if (list.isEmpty()){
											hasMore = false;
										}
										listView.resetFooter();
										listView.setIsNoMore(!hasMore);
										items.addAll(list);
										// Incremented even for an empty page. For example, loading
										// page 1 sets pageNo to 2, and the next scroll requests
										// page 2.
										pageNo++;
				                    }
								 
								 adapter.notifyDataSetChanged();
								 if (adapter.getCount()>0)
									 noDataView.setVisibility(View.INVISIBLE);
								 else
								     noDataView.showTip(NoDataTipView.TYPE_EMPTY);
							  refreshComplete();
							} catch (JSONException e) {
								e.printStackTrace();
								// A parse failure is reported as a network exception.
								handleLoadError(true);
							}

						}
					}, requestListener);

			request.initRequest();
			// The tag matches the one cancelAll uses, so the next request of the same kind can
			// cancel this one.
			request.setTag((Object) (reset ? "FIRST" : "NEXT"));
			CacheHelper.addRequest(request);

		}else{
			
			handleLoadError(false);
		}
		
	}

	 protected  final  void  handleLoadError(boolean exception){
		 if (exception){
		        showToast(R.string.error_network_exception);
		    }else{
		        showToast(R.string.error_has_not_network);
		    }
		 
		 refreshComplete();
	     // The failure tip (type 2) appears only when nothing is listed; otherwise the current
	     // rows stay.
	     if(items.isEmpty()){
	        noDataView.showTip(2);
	     }

	}

	ListScrollListener scrollListener = new ListScrollListener() {

		@Override
		protected void onListScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (firstVisibleItem + visibleItemCount >= totalItemCount) {

				if (hasMore) {

					final int pageLoadCount = totalItemCount
							- listView.getHeaderViewsCount()
							- listView.getFooterViewsCount();
					// Counts only data rows and requires at least one, no more than the adapter
					// holds. For example, 20 rows with 1 header and 1 footer give 18.
					if (pageLoadCount > 0
							&& pageLoadCount <= adapter.getCount()) {
						loadPage(false, pageNo);

					}
				} else {
					listView.setIsNoMore(true);
				}
			}
		}

		@Override
		protected void onListScrollChange(AbsListView view, int scrollState) {
		}
	};

	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

		}
	};

	RequestListener requestListener = new RequestListener() {

        @Override
        public void onLoadStart(Object tag, boolean isSrcollBottom) {
        }

        @Override
        public void onLoaded(Object object, Object tag) {

        }

        @Override
        public void onLoadComplete(Object tag) {

        }

        @Override
        public void onLoadFailure(Object object, boolean isNetException, String reason) {
            // Request-level failures share the same handling as parse failures, using the flag
            // from the request.
            handleLoadError(isNetException);
        }
    };
}
