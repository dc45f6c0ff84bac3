/*
 * Shows one category of the user's messages in a pull-to-refresh list: comments (msgType 0),
 * system (1) or trade (2). Messages are fetched page by page from the matching endpoint. Each
 * successful response appends the raw messages to msgObjects and the subset matching msgType to
 * items, which the adapter displays; a refresh clears both first. Each tapped row carries an
 * ActionTag whose action type and payload pick the screen to open. A NoDataTipView covers empty
 * and error states, and loading starts from a runnable posted to the list.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.MsgListAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.MsgLayoutItem;
import com.velderex.beauteous.datamodels.mymsg.MyMsgObjectNew;
import com.velderex.beauteous.datamodels.mymsg.SystemMsgObject;
import com.velderex.beauteous.datamodels.mymsg.TradeMsgObject;
import com.velderex.beauteous.network.ApiErrorListener;
import com.velderex.beauteous.network.ApiStringRequest;
import com.velderex.beauteous.response.MyMsgResponse;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ListMsgActivity extends BaseActivity {

	static private ArrayList<Long> ids = new ArrayList<Long>();
	
	public int msgType;

	protected XListView listView;  //消息列表的实际显示对象
	protected NoDataTipView noDataView;  //当消息列表为空的时候显示的
	
	/**
	 * Last page loaded successfully; load-more asks for page + 1.
	 */
	protected int page = 1;  //默认应该取第1页的数据
	protected boolean hasMore = true; // 是否有更多数据
	private Context context;
	MsgListAdapter adapter;
	private String title;
	private ItemViewHolder headerBar;

	// 列表中显示的条目，由msgType过滤得到
	private ArrayList<MsgLayoutItem> items = new ArrayList<MsgLayoutItem>();
	// 从网络接收到的所有消息都会放到这个容器里，其中有多种类型，items仅仅是根据msgType过滤出的易于显示的集合
	private ArrayList<MyMsgObjectNew> msgObjects = new ArrayList<MyMsgObjectNew>();

	/**
	 * Ignores errors after the activity starts finishing; otherwise shows the exception message
	 * and, if nothing is loaded, the error view.
	 */
	ApiErrorListener errorListener = new ApiErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			super.onErrorResponse(error);
			if (isFinishing()) {
				return;
			}
			showNetworkError(true);
		}
		
	};

	XListView.LoadListener refreshListener = new XListView.LoadListener() {

		@Override
		public void onLoadMore() {
			loadMessages(true, page + 1);
		}

		@Override
		public void onRefresh() {
			loadMessages(false, 1);
		}
	};

	/** 点击监听 */
	private SafeClickListener actionClickListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View v) {
			// Taps are ignored while a refresh is running, since that refresh may clear the items.
			if (listView != null && listView.isRefreshing()) {
				return;
			}
			Object object = v.getTag();
			if (object != null && object instanceof ActionTag) {
				ActionTag tag = (ActionTag) object;
				// Action types: 0 opens a user page, 1 an article, 4 an article group, 2 trade
				// screens and 3 system-message targets.
				switch (tag.getmActionType()) {
				case 0: // 进入用户主页
					UserInfoObject userObj = (UserInfoObject) tag.getValue();
					SNSForwardController.toUserPage(context, userObj);
					break;
				case 1: {
					// 跳转到帖子详情
					ArticleObject obj = (ArticleObject)tag.getValue();

					int o = obj.getType_diff();
					// type_diff picks the target: 4 opens the floor detail, 6 the comment list, 8
					// the single article; other values do nothing.
					switch(o){
						case 4:
							SNSForwardController.toArticleFloorDetailFromMsg(context, obj.getGid(), obj.getCid(), obj.getReplyId());
							break;
						case 6:
							SNSForwardController.toArticleDetailCommentListFromMsg(context, obj.getGid(), obj.getCid());
							break;
						case 8:
							SNSForwardController.toArticleSingleDetailFromMsg(context, obj.getGid(), obj.getAid(), obj.getCid());
							break;
						default:
							break;
					}
					break;
				}
				case 4:
					// 跳转到帖子组详情
					long gId = ((ArticleObject)tag.getValue()).getGid();
					SNSForwardController.toArticleGroupDetails(ListMsgActivity.this.getActivity(), gId);
					break;
				case 2:
					// 进入支付相关页面
					TradeMsgObject trademsg = (TradeMsgObject)tag.getValue();
					OrderObject order = trademsg.getOrder();
					int trademsgType = trademsg.getType();
					// Trade types 8 and 9 open the return form, 10 and 11 the refund detail, 6 and
					// 7 do nothing, and any other type opens the order detail.
					switch(trademsgType){
						case 8:
						case 9: {
							Activity activity = ListMsgActivity.this.getActivity();
							String orderId = order.getOrderId();
							Class cls;
							try {
								// ECForwardController is looked up by name and its (Context,
								// String) method is called through reflection; any failure only
								// prints the stack trace, and the tap does nothing.
								cls = Class.forName("com.velderex.beauteous.controllers.ECForwardController");
								Method method = cls.getMethod("toSubmitReturn", new Class[]{Context.class, String.class});
								method.invoke(cls, activity, orderId);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						}
						case 10:
						case 11: {
							Activity activity = ListMsgActivity.this.getActivity();
							String orderId = order.getOrderId();
							Class cls2;
							try {
								cls2 = Class.forName("com.velderex.beauteous.controllers.ECForwardController");
								Method method2 = cls2.getMethod("toRefundDetail", new Class[]{Context.class, String.class});
								method2.invoke(cls2, activity, orderId);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						}
						case 6:
						case 7:
							break;
						default:
							DeepLinkRouter.openOrderDetail(ListMsgActivity.this.getActivity(), order.getOrderId());
							break;
					}
					break;
				case 3:
					// 系统消息上有点击监听器
					try {
						SystemMsgObject msg = (SystemMsgObject)tag.getValue();
						if(msg == null){
							return;
						}
						switch (msg.getType()) {
							case 0:
								String url = msg.getUrl();
								// A system message with an empty URL opens nothing.
								if(TextUtils.isEmpty(url)){
									return;
								}
								BaseForwardController.toMDLWebActivity(context, url);
								break;
							case 1:
								SNSForwardController.toArticleGroupDetails(context, msg.getArticleGroup().getGid());
								break;
							case 2:
								final CommodityObject commodity = msg.getStock();
								if (commodity != null) {
									DeepLinkRouter.openCommodityDetail(ListMsgActivity.this.getActivity(), commodity.getStockId());
								}
								break;
							case 3:
								BaseForwardController.toMDLWebActivity(context, msg.getTopic().getUrl());
								break;
							case 4:
								DeepLinkRouter.openMyReward(ListMsgActivity.this.getActivity());
								break;
							default:
								break;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);

		context = this;

		msgType = this.getIntent().getIntExtra("my_msg_type_key", 0);
		title = this.getIntent().getStringExtra("titleBar_title_key");

		//header
		headerBar = new ItemViewHolder(this.findViewById(R.id.relative_header_bar));
		headerBar.showLeftIcon(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(new ListMsgBackClickListener(this));

		headerBar.showHeaderText(title);
		headerBar.setDoubleTapListener(new ListMsgScrollToTopCallback(this));

		//没有内容时的后补块
		noDataView = (NoDataTipView) findViewById(R.id.noDataView);
		noDataView.setOnClickListener(new ListMsgHideClickListener(this));

		//总的消息列表
		listView = (XListView) findViewById(R.id.listview);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setFadingEdgeLength(0);
		listView.setFooterDisabled(true);

		listView.setLoadMoreFinished(true);
		listView.setFadingEdgeLength(0);
		listView.setRefreshListener(refreshListener);
		listView.setNoMoreData();
		// The adapter wraps the shared items list, so loadMessages can change items and then call
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new MsgListAdapter(context, items);
		}

		adapter.setOnItemClickListener(actionClickListener);  //设置这个APAPTER的点击监听器

		listView.setAdapter(adapter);  // 设置实际显示消息的View的ADAPTER  为消息显示

		listView.setRefreshListener(refreshListener);

		// Posting runs the runnable on the list's message queue, after onCreate has returned.
		listView.post(new ListMsgRefreshRunnable(this));
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (adapter != null) {
			// Frees cached adapter data when the system is low on memory.
			adapter.clearCache();
		}
	}

	//注意，在这里的过滤仅仅是将类型进行获取，例如评论、系统消息、交易消息等
	private ArrayList<MsgLayoutItem> filterByType(ArrayList<MyMsgObjectNew> msgObjectNew) {
		// This local shadows the field and is reassigned from it on every pass.
		int msgType;
		ids.clear();

		ArrayList<MsgLayoutItem> ret = new ArrayList<MsgLayoutItem>();
		// Keeps messages whose server type fits the tab: tab 0 keeps types 4, 6 and 8, tab 1 keeps
		// 7, tab 2 keeps 10. For example, types [4, 7, 6] on tab 0 yield two items, each stamped
		// with the tab's msgType.
		for (MyMsgObjectNew now : msgObjectNew) {
			MsgLayoutItem item = new MsgLayoutItem();
			item.setMsgObject(now);

			item.setType(this.msgType);

			msgType = this.msgType;
			if(msgType == 0) {
				if (now.getMsgType() == 4 || now.getMsgType() == 6
						|| now.getMsgType() == 8) {
					ret.add(item);
				}
			}else if(msgType == 1){
				if (now.getMsgType() == 7) {
					ret.add(item);
				}
			}else if(msgType == 2){
				if (now.getMsgType() == 10)  {
					ret.add(item);
				}
			}
		}

		return ret;
	}
	
	protected void loadMessages(final boolean isGettingMore, int newPage) {
		// Hides any earlier empty or error view before the new load.
		noDataView.setVisibility(View.INVISIBLE);

		// Offline: shows the no-network message and sends no request.
		if (!AppUtils.isNetworkAvailable(context)) {
			showNetworkError(false);
			return;
		}

		// Cancels any request still in flight, so a stale page cannot land after this one.
		RequestQueueHelper.requestQueue.cancelAll("REQUEST_CAN_CANCEL_TAG");

		String url = "";
		// An unknown msgType leaves the URL empty.
		switch (msgType) {
		case 0:
			url = ApiUrls.getCommentMsgsUrl(newPage);
			break;
		case 1:
			url = ApiUrls.getSysMsgsUrl(newPage);
			break;
		case 2:
			url = ApiUrls.getTradeMsgsUrl(newPage);
			break;
		default:
			break;
		}
		// page is updated only on success, so a failed load-more asks for the same next page
		// again.
		final int gettingPage = newPage;
		Request<String> gameRequest = new ApiStringRequest(
				context, url, new Response.Listener() {

			@Override
			public void onResponse(Object object) {
				if(isFinishing()){
					return;
				}

				String response = (String) object;
				// Both spinners stop whichever load this was.
				listView.stopLoadMore();
				listView.stopRefresh();

				MyMsgResponse res = com.velderex.beauteous.json.AppUtils.fromJson(response, MyMsgResponse.class);

				if (res.isOk()) {
					ArrayList<MyMsgObjectNew> newData = res.getObj()
							.getListData();
					// A refresh replaces the lists, and load-more appends to them.
					if(!isGettingMore){
						msgObjects.clear();
						items.clear();
					}
					//判断是否还有更多
					hasMore = !newData.isEmpty();
					listView.setLoadMoreFinished(!hasMore);
					page = gettingPage;
					// The empty view shows only when nothing has loaded at all.
					if (msgObjects.isEmpty() && newData.isEmpty()) {
						listView.setNoMoreData();
						noDataView.showWithType(1);
					} else {
						noDataView.setVisibility(View.GONE);

						msgObjects.addAll(newData);
						// Only the new page is filtered and appended, so items stays the filtered
						// form of msgObjects.
						ArrayList<MsgLayoutItem> temp = filterByType(newData);
						items.addAll(temp);
						adapter.notifyDataSetChanged();

					}

				} else{
					showMessage(res.getMessage());
					// A server error keeps the current rows and shows the error view only when the
					// list is empty.
					if (msgObjects.isEmpty()) {
						noDataView.showWithType(2);
					}
				}
			}
		}, errorListener);
		gameRequest.setTag("REQUEST_CAN_CANCEL_TAG");
		RequestQueueHelper.requestQueue.add(gameRequest);

	}

	/**
	 * isException is true for a request error and false when the device is offline.
	 */
	protected void showNetworkError(boolean isException) {
		if (isException) {
			showMessageRes(R.string.error_network_exception);
		} else {
			showMessageRes(R.string.error_has_not_network);
		}
		listView.stopLoadMore();
		listView.stopRefresh();
		if (msgObjects.isEmpty()) {
			noDataView.showWithType(2);
		}
	}

	
	
}
