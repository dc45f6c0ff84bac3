/*
 * Shows one comment floor with its sub-replies in a paged list, and a reply input at the bottom.
 * onCreate takes the floor from the intent, empties its sub-reply list, binds the views and the
 * draft input, and then calls loadFirstPage. Page requests are tagged "FIRST" and "NEXT" so that
 * each kind cancels the other. loadNextPage only requests when pageFlag is 1, and pageNo is
 * appended to the URL. sendReply builds the reply from the cached draft text, inserts it into
 * floor and items at once, raises the comment count, and then posts it, handing the result to
 * ReplyPostListener.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.FloorAdapter;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.controller.DiscussItemHelper;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorReplyItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.http.HttpRequest;
import com.velderex.beauteous.request.SimpleRequest;
import com.velderex.beauteous.task.JsonPostTask;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.view.CommentInputListener;
import com.velderex.beauteous.view.CommentInputView;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.XListView;
import com.velderex.beauteous.view.XListViewListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussDetailfloorActivity extends BaseActivity{
	
	Context context;
	XListView contentList;
	/**输入框*/
	CommentInputView inputView;
	/**列表适配器所需数据*/
	ArrayList<DiscussDetailBaseItem> items=new ArrayList<DiscussDetailBaseItem>();
	FloorAdapter adapter;
	/**楼层楼主发表*/
	NoteFloorObject floor;
	/**楼主评论的子楼层*/
	ArrayList<FloorFloorReplyObject> subComments;
	
	DiscussDetailFloorReplyItem replyItem;
	/**为1时可加载下一页*/
	int pageFlag;
	/**三个关于TOP的变量*/
	ViewGroup topBar;
	private ImageView topButton;
	private ImageView homeButton;
	private final int floorType=8;
	/**评论列表的页码*/
	int pageNo = 1;
	/**返回键的头部*/
	private TextView titleText;
	/**返回键*/
	private ImageView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss_detail_floor);
		context=this;
		//接收BEAN
		floor=(NoteFloorObject) getIntent().getSerializableExtra("floor_bean_key");
		// A missing extra becomes an empty NoteFloorObject, so the calls below never work on a
		// null floor.
		floor=floor==null?new NoteFloorObject():floor;
		//初始化子评论列表
		subComments=floor.getSubComments();
		subComments=subComments==null?new ArrayList<FloorFloorReplyObject>():subComments;
		floor.setSubComments(subComments);
		// The floor and subComments now share one list, emptied here, so sendReply's size checks
		// count only replies added in this screen.
		subComments.clear();
		//绑定控件
		topBar=(ViewGroup)findViewById(R.id.layout_top_and_home);
		topButton=(ImageView) topBar.findViewById(R.id.icon_top);
		homeButton=(ImageView) topBar.findViewById(R.id.icon_home);
		topButton.setOnClickListener(clickListener);
		homeButton.setOnClickListener(clickListener);
		topBar.setVisibility(View.INVISIBLE);
		//绑定返回键的头部信息
		titleText=(TextView)findViewById(R.id.title_bar_title);
		titleText.setText(
				context.getString(R.string.discuss_floor_num, 
						floor.getFloor()));
		backButton=(ImageView)findViewById(R.id.image_back_btn);
		backButton.setOnClickListener(clickListener);
		contentList=(XListView) findViewById(R.id.discuss_list_content);
		//绑定回复框
		inputView=(CommentInputView)findViewById(R.id.inputView);
		inputView.setMode(0);
		WriteCommenInfo work=null;
		// The input's draft is keyed by the floor's cid; when none is cached, a new one is made
		// with no target user.
		work=CommentCache.get(floor.getCid());
		if(work==null){
			work=createDraft(floor.getCid(),null,floor.getCid());
		}
		inputView.setListener(replyListener);
		inputView.showInput(0, work,false);
		inputView.setReplyType(0);
		contentList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		contentList.setXListViewListener(loadMoreListener);
		contentList.setPullLoadEnable(true);
		contentList.hideHeader();
		contentList.setDividerHeight(0);
		contentList.setFadingEdgeLength(0);
		contentList.hideFooter();
		adapter=new FloorAdapter(context,items,floor);
		adapter.setImageLoader(imageLoader);
		contentList.setAdapter(adapter);
		contentList.setOnScrollListener(new FloorScrollListener(this));
		adapter.setOnUserClickListener(new FloorUserClickListener(this));
		adapter.setOnContentClickListener(new FloorContentClickListener(this));
		adapter.setOnReplyClickListener(new FloorReplyClickListener(this));
		loadFirstPage();
	}
	/**
	 * 点击事件监听器
	 */
	private View.OnClickListener clickListener=new FloorClickListener(this);

	/**
	 * 新建草稿
	 */
	static WriteCommenInfo createDraft(long cid, UserInfoObject toUser, long id) {
		WriteCommenInfo work = new WriteCommenInfo();
		work.id = cid;
		work.images = new ArrayList<ImageBean>();
		work.toUser = toUser;
		CommentCache.put(id, work);
		return work;
	}

	/**
	 * 把回复插入列表并提交
	 */
	static void sendReply(DiscussDetailfloorActivity activity) {
		ArrayList<FloorFloorReplyObject> subComments = activity.floor.getSubComments();
		if (activity.replyItem == null) {
			activity.replyItem = new DiscussDetailFloorReplyItem();
			activity.replyItem.setParentCid(activity.floor.getCid());
			activity.replyItem.setNoteFloorObject(activity.floor);
			// The first reply's temporary position is two before the end of the list.
			int tempIndex = activity.items.size() - 2;
			activity.replyItem.setTempIndex(tempIndex);
		}
		long cid;
		// The draft key is the reply item's own cid when set, otherwise the floor's cid, which is
		// the key onCreate used for the input's draft.
		if (activity.replyItem.getCid() != 0L) {
			cid = activity.replyItem.getCid();
		} else {
			cid = activity.replyItem.getParentCid();
		}
		WriteCommenInfo work = CommentCache.get(cid);
		String content;
		if (work != null) {
			content = work.content;
		} else {
			content = null;
		}
		FloorFloorReplyObject reply = new FloorFloorReplyObject();
		reply.setAid(activity.floor.getAid());
		reply.setParentCid(activity.floor.getCid());
		if (activity.replyItem.getFloorFloorObject() != null && activity.replyItem.getFloorFloorObject().getUser() != null) {
			reply.setTouser(activity.replyItem.getFloorFloorObject().getUser());
		}
		reply.setUser(DiscussItemHelper.getCurrentUser(activity.context));
		reply.setUserid(DiscussItemHelper.getCurrentUser(activity.context).getUserid());
		reply.setContent(content);
		reply.setCreateTime(System.currentTimeMillis() / 1000L);
		subComments.add(reply);
		// For the first reply, index starts at the list size and header, reply and footer are
		// appended: with 4 items they land at 4, 5 and 6. For later replies, index becomes size-2
		// and then size-1, so the reply goes just before the last item.
		int index = activity.items.size();
		if (subComments.size() > 1) {
			index = activity.items.size() - 2;
		}
		if (subComments.size() == 1) {
			activity.items.add(index, DiscussItemHelper.createReplyHeaderItem(activity.floor, 3));
		}
		DiscussDetailFloorReplyItem item = DiscussItemHelper.createReplyItem(activity.floor, reply, 4);
		index++;
		activity.items.add(index, item);
		if (subComments.size() == 1) {
			index++;
			activity.items.add(index, DiscussItemHelper.createReplyFooterItem(activity.floor, 5));
		}
		// The count is raised before the post is sent.
		int commentNum = activity.floor.getCommentNum().getCommentNum();
		activity.floor.getCommentNum().setCommentNum(commentNum + 1);
		activity.adapter.notifyDataSetChanged();
		// The draft is dropped once its text is taken, so the next reply starts empty.
		CommentCache.remove(cid);
		JSONObject params = new JSONObject();
		// This is the touser set on the reply above, and it stays null when the reply item has no
		// floor object or user.
		UserInfoObject toUser = item.getFloorFloorObject().getTouser();
		try {
			params.put("touser", AppUtils.toJson(toUser));
			params.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonPostTask task = new JsonPostTask(activity.context,
				ApiUrls.replyFloorUrl(item.getParentCid()), params, null);
		task.setListener(new ReplyPostListener(activity, item));
		task.execute();
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	/**
	 * 载入页面的用户互动事件监听接口
	 */
	XListViewListener loadMoreListener = new FloorLoadListener(this);
	
	/**
	 * Ends both the pull-refresh and load-more indicators.
	 */
	final void stopLoading(){
		contentList.stopRefresh();
		contentList.stopLoadMore();
	}

	static void requestComment(DiscussDetailfloorActivity activity, long id) {
		RequestManager.add(new SimpleRequest(activity, ApiUrls.commentUrl(id),
				new CommentResponseListener(activity)));
	}
	
	/**
	 * 加载第一页
	 */
	protected final void loadFirstPage(){
		// Cancelling pending next-page requests keeps an older page from arriving after a reload.
		RequestManager.requestQueue.cancelAll("NEXT");
		pageNo=1;
		HttpRequest request=new HttpRequest( //
				context, //
				ApiUrls.floorRepliesUrl(floor.getCid())+pageNo,//
				new FirstPageListener(this), //
				errorListener);
		request.prepare();
		request.setTag("FIRST");
		RequestManager.add(request);
	}
	
	ErrorListener errorListener=new FloorErrorListener(this);
	
	/**
	 * 加载下一页
	 */
	protected final void loadNextPage(){
		// pageFlag equal to 1 means more pages exist; otherwise the load-more indicator is just
		// stopped.
		if(pageFlag==1){
			RequestManager.requestQueue.cancelAll("FIRST");
			HttpRequest request=new HttpRequest( //
					context, //
					ApiUrls.floorRepliesUrl(floor.getCid())+pageNo,//
					new NextPageListener(this), //
					errorListener);
			request.prepare();
			request.setTag("NEXT");
			RequestManager.add(request);
		}else{
			stopLoading();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through onBackPressed so that the slide-out animation is used, and the event
		// is not passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected final void showNormalDialog(String msg) {
		// A general message dialog with know and cancel buttons; NormalDialogListener handles
		// both.
		CommonDialog dialog = new CommonDialog(this, 0, (byte) 0);
		dialog.setContent(getString(R.string.normalCommonDialog_title), msg, //
				getString(R.string.normalCommonDialog_know_btn), //
				getString(R.string.normalCommonDialog_cancel_btn));
		dialog.setOnBtnClickListener(new NormalDialogListener(this));
		dialog.show();
	}

	private CommentInputListener replyListener = new FloorReplyInputListener(this);
}
