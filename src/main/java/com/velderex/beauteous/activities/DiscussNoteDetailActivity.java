/*
 * Shows one discussion note as a pull-to-refresh list: header rows built from the article, then
 * floors (top-level comments), then nested floor replies. onCreate reads the start mode and the
 * article from the intent, wires the toolbar, list, adapter and comment input, then loads, builds
 * or shares according to the mode. Floor pages are fetched with the tags "FIRST" and "NEXT", and
 * each kind of request cancels pending requests of the other tag. New comments and replies are
 * inserted locally as placeholder rows before they are posted, and removeFakeItems drops those
 * rows together with floors whose cid is 0. floorObjects, listItems, noteDetail and the
 * CommentCache drafts are shared by all of these steps.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.DiscussDetailAdapter;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.controller.DiscussItemFactory;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteDetailObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorReplyItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailTipItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.http.ActionRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.http.HttpRequest;
import com.velderex.beauteous.upload.CommentRequest;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.view.CommentInputListener;
import com.velderex.beauteous.view.CommentInputView;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.XListView;
import com.velderex.beauteous.view.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔记详情
 */
public class DiscussNoteDetailActivity extends BaseActivity  {
	Context context;
	private ImageView backButton;
	private ImageView moreButton;
	private ImageView titleSelectorImage;
	XListView contentList;
	ProgressBar progressBar;
	private ViewGroup topAndHomeLayout;
	CommentInputView commentInputView;
	/**
	 * Static, so one value is shared by every instance. It comes from the intent extra
	 * "forward_from_key" (default 1) and picks the startup branch in onCreate: 1, 2 or 4.
	 */
	public static int forwardFrom = 1;
	BeautifyAricleObject article;
	NoteDetailObject noteDetail;
	DiscussDetailAdapter adapter;
	/**
	 * The same list object is attached to noteDetail in loadNoteDetail, so floors added or removed
	 * here are also what noteDetail.getListFloorObject() returns.
	 */
	ArrayList<NoteFloorObject> floorObjects = new ArrayList<NoteFloorObject>();
	/**
	 * Rows the adapter shows, header rows first and floor rows after; they are edited in place and
	 * then notifyDataSetChanged is called.
	 */
	ArrayList<DiscussDetailBaseItem> listItems = new ArrayList<DiscussDetailBaseItem>();
	/**
	 * Keyed by the reply row's create time (Unix seconds) as a string; filled by appendFloorReply.
	 */
	HashMap<String, DiscussDetailFloorReplyItem> replyItemsByTime = new HashMap<String, DiscussDetailFloorReplyItem>();
	boolean menuOpen = false;
	/**
	 * loadNextPage only sends a request when this is 1; any other value just ends the list's
	 * loading state.
	 */
	int loadState;
	/**
	 * Appended as-is to the end of the floor-list URL by buildFloorUrl and buildFloorUrlForUser.
	 */
	int page = 1;
	/**
	 * The reply row being answered; appendFloorReply inserts after it and then points this at the
	 * new row, so consecutive replies stack in order.
	 */
	DiscussDetailFloorReplyItem currentReplyItem;

	/**
	 * One listener serves the back and more buttons plus the user-filter, title and masker views.
	 */
	private View.OnClickListener clickListener = new ToolbarClickListener(this);
	private CommentInputListener inputListener = new CommentInputCallback(this);
	XListViewListener listListener = new XListRefreshCallback(this);
	DiscussDetailAdapter.RowClickListener itemCallback = new AdapterItemCallbackA(this);
	ErrorListener errorListener = new RequestErrorCallback(this);
	/**
	 * 0 selects the all-floors URL and any other value the owner-only URL; onCreate resets it to
	 * 0.
	 */
	public int sourceType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss_note_detail);
		
		context = this;

		if (getIntent() != null) {
			forwardFrom = getIntent().getIntExtra("forward_from_key", 1);
			article = (BeautifyAricleObject) getIntent().getSerializableExtra("discuss_note_key");
		}

		backButton = (ImageView) findViewById(R.id.image_back_btn);
		moreButton = (ImageView) findViewById(R.id.image_more_btn);
		titleSelectorImage = (ImageView) findViewById(R.id.image_title_selector);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		backButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);

		findViewById(R.id.layout_whole_user).setOnClickListener(clickListener);
		findViewById(R.id.layout_only_owner).setOnClickListener(clickListener);
		findViewById(R.id.relative_title).setOnClickListener(clickListener);
		findViewById(R.id.view_masker).setOnClickListener(clickListener);

		//加载结果列表
		contentList = (XListView) findViewById(R.id.discuss_list_content);
		contentList.setOverScrollMode(XListView.OVER_SCROLL_NEVER);
		contentList.setFooterDisabled(true);
		contentList.initHeader();
		contentList.setDividerHeight(0);
		contentList.setFadingEdgeLength(0);
		contentList.initFooter();
		contentList.setXListViewListener(listListener);

		// The adapter holds the listItems list itself, so in-place edits show after
		// notifyDataSetChanged; setFloors and appendFloorReply pass noteDetail again through
		// setData.
		adapter = new DiscussDetailAdapter(context, listItems, noteDetail);
		adapter.setListener(itemCallback);

		//设置列表数据，注册点击事件的监听器
		contentList.setAdapter(adapter);
		adapter.setListener(new AdapterItemCallbackA(this));
		adapter.setListener(new AdapterItemCallbackB(this));
		adapter.setListener(new AdapterItemCallbackC(this));
		adapter.setListener(new AdapterItemCallbackD(this));
		adapter.setListener(new AdapterItemCallbackE(this));
		adapter.setListener(new AdapterItemCallbackF(this));
		
		//初始化评论输入控件
		commentInputView = (CommentInputView) findViewById(R.id.inputView);
		
		// Reuses an unsent draft stored in CommentCache under the article id; without one,
		// createCommentInfo makes an empty draft with no target user and stores it under that same
		// id.
		WriteCommenInfo commentInfo = CommentCache.get(article.getAid());
		if (commentInfo == null) {
			commentInfo = createCommentInfo(article.getAid(), null, article.getAid());
		}
		commentInputView.setListener(inputListener);
		commentInputView.showInput(1, commentInfo, false);
		commentInputView.setReplyType(1);
		
		topAndHomeLayout = (ViewGroup) findViewById(R.id.layout_top_and_home);

		setupTopAndHomeLayout(contentList, topAndHomeLayout);

		// Mode 1 builds noteDetail, shows the current floors when the article carries a user, then
		// requests the full article. Mode 2 shows only header rows and sends the share request.
		// Mode 4 requests the article with the note read from the extras. Any other value does
		// nothing.
		switch (forwardFrom) {
		case 1:
			loadNoteDetail();
			if (article.getUser() != null) {
				setFloors(floorObjects);
			}

			requestArticle(null);

			break;
		case 2:
			loadNoteDetail();
			ArrayList<DiscussDetailBaseItem> items = DiscussItemFactory.buildHeaderItems(noteDetail);
			listItems.addAll(items);
			adapter.notifyDataSetChanged();
			shareArticle();
			break;
		case 4:
			BeautifyAricleObject note = (BeautifyAricleObject) getIntent().getSerializableExtra("discuss_note_key");
			loadNoteDetail();
			requestArticle(note);
			break;
		default:
			break;
		}

		// Empties LocalImageStore, whose selected images onActivityResult reads back for request
		// code 101.
		LocalImageStore.clearAll();
		sourceType = 0;
	}
	
	/**
	 * 根据文章对象生成笔记详情
	 */
	private void loadNoteDetail() {
		// Must run before buildHeaderItems or setFloors, because both read noteDetail.
		noteDetail = DiscussItemFactory.toNoteDetail(article);
		noteDetail.setListFloorObject(floorObjects);
	}

	/**
	 * aid为0时关闭下拉刷新和加载更多
	 */
	void updatePullState() {
		// An aid of 0 is the same condition confirmLeave and onKeyDown use for a note that has not
		// been published.
		if (article.getAid() == 0L) {
			contentList.setPullRefreshEnable(false);
			contentList.setPullLoadEnable(false);
		} else {
			contentList.setPullRefreshEnable(true);
			contentList.setPullLoadEnable(true);
		}
	}

	/**
	 * The draft gets an empty image list, and its hint name is the target user's nickname when a
	 * user is given. It is cached under info, not id; the callers shown here pass the same value
	 * for both.
	 */
	public static WriteCommenInfo createCommentInfo(long id, UserInfoObject toUser, long info) {
		WriteCommenInfo commentInfo = new WriteCommenInfo();
		commentInfo.id = id;
		commentInfo.images = new ArrayList<ImageBean>();
		commentInfo.toUser = toUser;
		if (toUser != null) {
			commentInfo.hintName = toUser.getNickname();
		}
		CommentCache.put(info, commentInfo);
		return commentInfo;
	}
	
	protected final void rotateTitleSelector() {
		// menuOpen picks the direction: closed rotates the arrow to 180 degrees, open rotates it
		// back to 0, each with its own end callback.
		if (!menuOpen) {
			findViewById(R.id.image_title_selector)
			.animate()
			.rotation(180)
			.setListener(new RotateAnimationCallback(this));
		} else {
			findViewById(R.id.image_title_selector)
			.animate()
			.rotation(0)
			.setListener(new RotateBackAnimationCallback(this));
		}
	}

	protected final void showMasker() {
		View masker = findViewById(R.id.view_masker);
		masker.setAlpha(0f);
		masker.setVisibility(View.VISIBLE);
		// The animator's listener is set to null so a MaskHideAnimationCallback left over from
		// hideMasker does not run at the end of this fade-in.
		masker.animate().alpha(1f).setListener(null);
	}

	protected final void showMenu() {
		View menu = findViewById(R.id.linear_menu_select);
		// The menu starts its own height above the top and slides to the title bar's height. For
		// example, with a 300px menu and a 120px title bar, y goes from -300 to 120, just below
		// the bar.
		menu.setY(-menu.getHeight());
		menu.setVisibility(View.VISIBLE);
		menu.animate().y(findViewById(R.id.title_bar).getHeight()).setListener(null);
	}

	protected final void hideMenu() {
		final View menu = findViewById(R.id.linear_menu_select);
		menu.setVisibility(View.VISIBLE);

		// The menu slides up by its own height, back above the title bar; the callback receives
		// the menu view for when the animation ends.
		menu.animate().yBy(-menu.getHeight()).setListener(new MenuShowAnimationCallback(this,menu));
	}

	protected final void hideMasker() {
		final View masker = findViewById(R.id.view_masker);
		masker.setAlpha(1f);
		masker.setVisibility(View.VISIBLE);
		// The masker fades from opaque to transparent; MaskHideAnimationCallback gets the view for
		// when the fade ends.
		masker.animate().alpha(0f).setListener(new MaskHideAnimationCallback(this,masker));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 60 closes the screen on OK. Code 101 appends the images chosen in
		// LocalImageStore to the input. Code 100 wraps the input's photo path in an ImageBean. All
		// three refresh only on RESULT_OK.
		if (requestCode == 60) {
			if (resultCode == RESULT_OK) {
				onBackPressed();
			}
		} else if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				commentInputView.getImages().addAll(LocalImageStore.getSelectedImages());
				commentInputView.refreshView();
			}
		} else if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				ImageBean image = new ImageBean();
				image.setImagePath(commentInputView.getPhotoPath());
				commentInputView.getImages().add(image);
				commentInputView.refreshView();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 加载下一页（新楼层）
	 */
	protected final void requestFloorList() {
		String nextURL = "";
		// With page 2, the character "2" is appended to the ApiUrls string, whether the URL is for
		// all floors or the owner only.
		if (sourceType == 0) {
			nextURL = buildFloorUrl(article.getAid());
		} else {
			nextURL = buildFloorUrlForUser(article.getAid());
		}

		// Cancels pending next-page requests and tags this one "FIRST"; loadNextPage does the
		// reverse, so whichever kind was requested last replaces the other.
		RequestManager.EventTracker.cancelAll("NEXT");
		HttpRequest request = new HttpRequest(context,nextURL, new FloorListResponseCallback(this),errorListener);
		request.prepare();
		request.setTag("FIRST");
		RequestManager.add(request);
	}

	protected final void showErrorDialog(String msg) {
		CommonDialog errorDialog = new CommonDialog(this, 0, (byte) 0);
		errorDialog.setContent(getString(R.string.normalCommonDialog_title), msg, getString(R.string.normalCommonDialog_know_btn), getString(R.string.normalCommonDialog_cancel_btn));
		errorDialog.setOnBtnClickListener(new DialogCallback(this));
		errorDialog.show();
	}

	/**
	 * 拼接全部楼层的URL
	 * @param aid
	 * @return
	 */
	private String buildFloorUrl(long aid) {
		StringBuilder buffer = new StringBuilder(String.valueOf(ApiUrls.floorListUrl(aid)));
		buffer.append(page);
		return buffer.toString();
	}

	/**
	 * 拼接仅楼主楼层的URL
	 * @param aid
	 * @return
	 */
	private String buildFloorUrlForUser(long aid) {
		// Needs article.getUser() to be non-null, because the owner's user id goes into the URL.
		StringBuilder buffer = new StringBuilder(String.valueOf(ApiUrls.userFloorListUrl(aid,article.getUser().getUserid())));
		buffer.append(page);
		return buffer.toString();
	}

	/**
	 * 加载楼层列表，新的楼层列表替换旧的
	 * @param NoteFloorObjects
	 */
	void setFloors(ArrayList<NoteFloorObject> NoteFloorObjects) {
		floorObjects.clear();
		floorObjects.addAll(NoteFloorObjects);
		// convertFloors runs before listItems is cleared, so buildFloorItems receives the previous
		// rows; only after that is the list refilled with the new header rows followed by the
		// floor rows.
		ArrayList<DiscussDetailBaseItem> temp = DiscussItemFactory.buildHeaderItems(noteDetail);

		ArrayList<DiscussDetailBaseItem> floorItems = convertFloors(NoteFloorObjects, false);
		listItems.clear();
		listItems.addAll(temp);
		listItems.addAll(floorItems);

		adapter.setData(listItems, noteDetail);
		adapter.notifyDataSetChanged();
	}


	final void stopListLoading() {
		contentList.stopRefresh();
		contentList.stopLoadMore();
	}

	ArrayList<DiscussDetailBaseItem> convertFloors(ArrayList<NoteFloorObject> NoteFloorObjects, boolean add) {
		ArrayList<DiscussDetailBaseItem> items = new ArrayList<DiscussDetailBaseItem>();
		// Copies the factory's result into a new list; add is false when replacing floors and true
		// when appending.
		items.addAll(DiscussItemFactory.buildFloorItems(NoteFloorObjects,listItems, add));
		return items;
	}

	/**
	 * 分享笔记内容
	 */
	protected final void shareArticle() {
		// Posts the title, content and all photo URLs of noteDetail's article to the share URL.
		// The local article shadows the field, and a null photo list yields an empty URL list.
		JSONObject postData = new JSONObject();

		ArrayList<String> urlList = new ArrayList<String>();

		BeautifyAricleObject article = noteDetail.getArticleAricleObject();
		ArrayList<PicObject> photoes = article.getPhotoes();
		if (photoes != null) {
			for (PicObject pic : photoes) {
				urlList.add(pic.getUrl());
			}
		}

		try {
			postData.put("title", article.getTitle());
			postData.put("content", article.getContent());
		} catch (JSONException e) {
			// On a JSON error the trace is printed and the request is still sent with whatever
			// fields were set.
			e.printStackTrace();
		}
		
		CommentRequest request = new CommentRequest(context, ApiUrls.shareUrl(), postData, urlList);
		request.setListener(new ShareResponseCallback(this));
		request.send();
	}

	private void postArticleComment(long aid, ArrayList<DiscussDetailBaseItem> items) {
		// The cached draft is dropped first. The last floor in noteDetail's list is the
		// placeholder that appendArticleComment just added to the shared floorObjects, so that
		// list must not be empty.
		CommentCache.remove(aid);

		JSONObject postData = new JSONObject();
		NoteFloorObject lastFloor = null;
		ArrayList<NoteFloorObject> floorObjects = noteDetail.getListFloorObject();
		lastFloor = floorObjects.get(floorObjects.size() - 1);

		ArrayList<String> urlList = new ArrayList<String>();

		ArrayList<PicObject> photoes = lastFloor.getPhotoes();
		for (PicObject pic : photoes) {
			urlList.add(pic.getUrl());
		}

		try{
			article.getTitle();
			postData.put("aid", article.getAid());
			postData.put("content", lastFloor.getContent());
		}catch (JSONException e) {
			e.printStackTrace();
		}
		CommentRequest request = new CommentRequest(context, ApiUrls.commentUrl(article.getAid()), postData, urlList);
		// The placeholder rows go to the callback so they can be identified once the post
		// finishes.
		request.setListener(new CommentPostResponseCallback(this,items));
		request.send();
	}

	/**
	 * 移除本地临时插入的条目和未提交成功的楼层
	 * @param items 为null时移除所有临时条目（提示条目除外）
	 */
	void removeFakeItems(ArrayList<DiscussDetailBaseItem> items) {
		ArrayList<DiscussDetailBaseItem> fakeItems = new ArrayList<DiscussDetailBaseItem>();
		ArrayList<NoteFloorObject> fakeFloors = new ArrayList<NoteFloorObject>();
		// With null, this collects every row marked fake except tip rows; otherwise it collects
		// exactly the given rows. Floors with cid 0 are removed in both cases. The adapter is not
		// notified here.
		if (items == null) {
			for (DiscussDetailBaseItem item : listItems) {
				if (item.isIs_fake() && !(item instanceof DiscussDetailTipItem)) {
					fakeItems.add(item);
				}
			}
		} else {
			fakeItems.addAll(items);
		}
		for (NoteFloorObject floor : floorObjects) {
			if (floor.getCid() == 0L) {
				fakeFloors.add(floor);
			}
		}
		floorObjects.removeAll(fakeFloors);
		listItems.removeAll(fakeItems);
	}

	void requestItem(long id) {
		RequestManager.add(new ActionRequest(this, ApiUrls.itemUrl(id), new ItemResponseCallback(this)));
	}

	/**
	 * 请求笔记详情数据，并更新列表界面的数据
	 * @param note
	 */
	void requestArticle(final BeautifyAricleObject note) {
		// The URL always uses the field article's aid; note only travels to the response callback.
		HttpRequest request = new HttpRequest(this,ApiUrls.articleUrl(article.getAid()), new ArticleResponseCallback(this,note));
		request.prepare();
		RequestManager.add(request);
	}

	void requestItemState(long id) {
		ActionRequest request = new ActionRequest(this, ApiUrls.itemStateUrl(id), new ItemStateResponseCallback(this));
		request.prepare();
		RequestManager.add(request);
	}

	/**
	 * 加载更多楼层，不需要加载时结束列表的加载状态
	 */
	void loadNextPage() {
		// When loadState is 1, fetches the page with the URL chosen by sourceType, cancels "FIRST"
		// requests and tags itself "NEXT".
		if (loadState == 1) {
			String nextURL = sourceType == 0 ? buildFloorUrl(article.getAid()) : buildFloorUrlForUser(article.getAid());
			RequestManager.EventTracker.cancelAll("FIRST");
			HttpRequest request = new HttpRequest(context, nextURL, new NextPageResponseCallback(this), errorListener);
			request.prepare();
			request.setTag("NEXT");
			RequestManager.add(request);
		} else {
			stopListLoading();
		}
	}

	void locateFloor(long id, long floorId) {
		// Asks for the floors around floorId, replacing next-page requests the same way
		// requestFloorList does.
		RequestManager.EventTracker.cancelAll("NEXT");
		HttpRequest request = new HttpRequest(context, ApiUrls.locateFloorUrl(id, floorId),
				new LocateFloorResponseCallback(this, floorId), errorListener);
		request.prepare();
		request.setTag("FIRST");
		RequestManager.add(request);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * 退出确认
	 */
	final void confirmLeave() {
		String title = context.getString(R.string.comment_reply_tip);
		String leftText = context.getString(R.string.normal_dialog_btn_wait);
		String rightText = context.getString(R.string.normal_dialog_btn_leave);
		String detailText = context.getString(R.string.send_note_tip_leave);
		
		String title1 = context.getString(R.string.comment_reply_tip);
		String leftText1 = context.getString(R.string.normal_dialog_btn_republish);
		String rightText1 = context.getString(R.string.noraml_dialog_btn_delete);
		String detailText1 = context.getString(R.string.send_note_tip_leave);
		// An unpublished note (no detail or aid 0) gets the republish/delete dialog; otherwise the
		// wait/leave dialog is shown.
		if (noteDetail == null || article.getAid() == 0) {
			DiscussItemFactory.showConfirmDialog(context, title1, detailText1, leftText1, rightText1,
					new RepublishConfirmCallback(this));
		} else {
			DiscussItemFactory.showConfirmDialog(context, title, detailText, leftText, rightText,
					new LeaveConfirmCallback(this));
		}
	}

	/**
	 * 在本地追加新评论的楼层，并提交到服务器
	 */
	void appendArticleComment() {
		// Raises the local comment count and reads the draft cached under the aid, which must
		// exist; null images become an empty list. The placeholder floors are added to
		// floorObjects before postArticleComment runs, because it reads the last floor.
		int commentNum = article.getArticleNum().getCommentNum();
		article.getArticleNum().setCommentNum(commentNum + 1);
		long aid = article.getAid();
		WriteCommenInfo commentInfo = CommentCache.get(aid);
		String content = commentInfo.content;
		ArrayList<ImageBean> images = commentInfo.images;
		ArrayList<ImageBean> imageList = images == null ? new ArrayList<ImageBean>() : images;
		ArrayList<NoteFloorObject> newFloors = DiscussItemFactory.createFakeFloors(context, content, imageList);
		floorObjects.addAll(newFloors);
		ArrayList<DiscussDetailBaseItem> newItems = DiscussItemFactory.buildFloorItems(newFloors, listItems, true);
		listItems.addAll(newItems);
		adapter.notifyDataSetChanged();
		postArticleComment(aid, newItems);
	}

	/**
	 * 在本地插入楼中楼回复，并提交到服务器
	 */
	void appendFloorReply() {
		long cid = currentReplyItem.getFloorFloorObject().getCid();
		// When the target reply has cid 0, its draft is looked up under the parent cid, the key
		// under which the input stored it.
		if (cid == 0L) {
			cid = currentReplyItem.getParentCid();
		}
		String content = CommentCache.get(cid).content;
		NoteFloorObject noteFloorObject = currentReplyItem.getNoteFloorObject();
		int commentNum = noteFloorObject.getCommentNum().getCommentNum();
		noteFloorObject.getCommentNum().setCommentNum(commentNum + 1);
		ArrayList<FloorFloorReplyObject> subComments = noteFloorObject.getSubComments();
		if (subComments == null) {
			subComments = new ArrayList<FloorFloorReplyObject>();
			noteFloorObject.setSubComments(subComments);
		}
		FloorFloorReplyObject reply = new FloorFloorReplyObject();
		reply.setContent(content);
		// The create time is Unix seconds, and the string of this value later keys
		// replyItemsByTime.
		reply.setCreateTime(System.currentTimeMillis() / 1000L);
		reply.setAid(noteFloorObject.getAid());
		reply.setParentCid(noteFloorObject.getCid());
		// A target user is set only when the floor's author has a non-zero id, and it is taken
		// from the reply being answered.
		if (noteFloorObject.getUser().getUserid() != 0L) {
			reply.setTouser(currentReplyItem.getFloorFloorObject().getUser());
		}
		reply.setUser(DiscussItemFactory.getCurrentUser(context));
		reply.setUserid(DiscussItemFactory.getCurrentUser(context).getUserid());
		subComments.add(reply);
		// Inserts right after the current row. On a floor's first reply a header and a footer wrap
		// it: with a temp index of 5, the header goes to 6, the reply to 7 and the footer to 8.
		// Later replies go right after the current reply row.
		int index = currentReplyItem.getTempIndex() + 1;
		// 第一条回复时，在回复前后插入头部和尾部条目
		if (subComments.size() == 1) {
			listItems.add(index, DiscussItemFactory.createReplyHeaderItem(noteFloorObject, 9));
			index++;
		}
		DiscussDetailFloorReplyItem item = DiscussItemFactory.createReplyItem(noteFloorObject, reply, 10);
		int footerIndex = index + 1;
		listItems.add(index, item);
		replyItemsByTime.put(String.valueOf(item.getCreateTime()), item);
		currentReplyItem = item;
		if (subComments.size() == 1) {
			listItems.add(footerIndex, DiscussItemFactory.createReplyFooterItem(noteFloorObject, 11));
		}
		if (adapter != null && listItems != null && noteDetail != null) {
			adapter.setData(listItems, noteDetail);
		}
		adapter.notifyDataSetChanged();
		// The draft is cleared once the row is shown. The post sends the target user as JSON plus
		// the text, with no images, to the parent floor's reply URL.
		CommentCache.remove(cid);
		JSONObject postData = new JSONObject();
		UserInfoObject touser = item.getFloorFloorObject().getTouser();
		try {
			postData.put("touser", AppUtils.toJson(touser));
			postData.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CommentRequest request = new CommentRequest(context, ApiUrls.replyUrl(item.getParentCid()), postData, null);
		request.setListener(new ReplyPostResponseCallback(this, item));
		request.send();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret  = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//未发布成功的笔记先弹出确认框
			if (noteDetail != null && article.getAid() == 0) {
				confirmLeave();
				ret = true;
			} else {
				onBackPressed();
				ret = false;
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
}
