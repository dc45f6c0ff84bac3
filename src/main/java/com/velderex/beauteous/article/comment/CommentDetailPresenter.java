/*
 * Drives a screen showing one comment floor and its replies. It reads the target floor from an
 * Intent, fetches the floor and its paged replies over Volley, and rebuilds a list layout whose
 * only top-level entry is that floor. handleIntent must run first, because it sets commentId (and
 * possibly skipId), which every request URL uses; loadData then either reuses the passed comment
 * or fetches the floor detail. Every successful load, reply delete or post ends in
 * onRelationChanged, which regenerates the list items, scrolls, and refreshes the input hint. The
 * load and post callbacks share the comments and newComments lists.
 */
package com.velderex.beauteous.article.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls.ShopApiUrls;
import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.article.list.ListItem;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.listitem.MenuPopWindowItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.CommentResponseContent;
import com.velderex.beauteous.response.CommentsResponse;
import com.velderex.beauteous.response.FloorDetailResponse;
import com.velderex.beauteous.response.PostCommentResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;
import com.velderex.beauteous.utils.AppUtils;

import lib.common.log.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailPresenter extends UserRelationPresenter 
{
	/**
	 * -1 means no floor id was found: handleIntent then returns false, and every request URL is
	 * built from this id.
	 */
	long commentId = -1;
	CommentObject comment;
	long skipId = -1;//跳楼id，跳楼定位在该楼层
	long groupId = -1;
	/**
	 * Last page loaded. In jump mode it is taken from the response rather than from the requested
	 * number, so loadNextPage continues after the page that held the target floor.
	 */
	int page = 1;
	ArrayList<CommentObject> comments = new ArrayList<CommentObject>();
	/**
	 * Replies posted from this screen and appended locally before a page load lists them; the next
	 * page with at least one item removes them from comments and empties this list.
	 */
	ArrayList<CommentObject> newComments = new ArrayList<CommentObject>();
	
	CommentListAdapter listModel = new CommentListAdapter();
	
	boolean fromSkip = false;
	/**
	 * Lets only the first loadData call without a jump target reuse the Intent's comment; later
	 * calls refetch the floor.
	 */
	boolean firstLoad = true;
	/**
	 * Used once: onRelationChanged opens the input and then clears this flag.
	 */
	boolean showInput = false;
	public CommentDetailPresenter(Context context) 
	{
		super(context);
	}

	@Override
	public boolean handleIntent(Intent intent) 
	{
		// A jump request carries bare ids in extras; otherwise the id comes from the serialized
		// comment. Example: with no jump flag and no comment extra, commentId stays -1, so this
		// returns false.
		fromSkip = intent.getBooleanExtra("INTENT_FROM_SKIP_KEY", false);
		showInput = intent.getBooleanExtra("KEY_SHOW_INPUT_STATE", false);
		comment = (CommentObject)intent.getSerializableExtra("INTENT_CONTENT_KEY");
		
		if (fromSkip)
		{
			commentId = intent.getLongExtra("INTENT_KEY_ID_KEY", -1);
			groupId = intent.getLongExtra("INTENT_KEY_GROUP_ID", -1);
			skipId = intent.getLongExtra("INTENT_KEY_SKIP_ID", -1);
		}
		else if (this.comment != null)
		{
			commentId = comment.getCid();
		}
		return commentId != -1;
	}

	//删除楼中的回复
	public void deleteReply(final CommentObject reply)
	{
		if (AppUtils.isNetworkAvailable(appContext))
		{
			if (view != null)
			{
				view.showLoading(appContext.getString(R.string.wait));
			}
			String url = ShopApiUrls.getCommentDeleteUrl(reply.getCid());
			ApiRequest req = new ApiRequest(appContext, url, new Response.Listener()
			{

				@Override
				public void onResponse(Object result) 
				{
					String response = (String) result;
					Logger.d("response : ", response);
					if (view != null)
					{
						view.hideLoading();
						BasicResponse errResponse = com.velderex.beauteous.json.AppUtils.fromJson(response, BasicResponse.class);
						if (errResponse.isOk())
						{
							// On success the reply is dropped locally and the floor's reply count
							// is lowered, clamped at zero (a stored 0 would become -1 and is kept
							// at 0). The list is then rebuilt without refetching.
							comments.remove(reply);
							int count = comment.getCommentNum().getCommentNum() - 1;
							comment.getCommentNum().setCommentNum(count < 0 ? 0 : count);
							onRelationChanged();
						}
						else
						{
							view.showToast(errResponse.getMessage());
						}
					}
				}
				
			}, errorListener);
			RequestQueueHelper.queue.add(req);
		}
		else
		{
			showNoNetwork();
		}
	}

	@Override
	public boolean isReady() 
	{
		return comment == null;
	}

	@Override
	public void onRelationChanged()
	{
		// Holds the adapter's lock while its items are cleared and refilled.
		synchronized (listModel) 
		{
			// Passing skipId makes the builder report the index of the jump target.
			// onCommentsLoaded resets skipId only after calling this method, so the rebuild right
			// after a jump load still locates the target.
			listModel.items.pendingCommentId = skipId;
			ArrayList<CommentObject> old = new ArrayList<CommentObject>();
			old.add(comment);
			CommentLayoutBuilder builder = listModel.items;
			builder.items.clear();
			// The floor is the only top-level entry, built from position 0; the returned index is
			// the pending comment's position, or -1 if there is none.
			int pendingViewIndex = builder.addCommentItems(0, null, old, true, false);
			builder.baseId = 0;
			// Marks the last position owned by this builder, so baseId..itemIndex covers every
			// generated item.
			builder.itemIndex = builder.items.size() - 1;
			if (view != null) 
			{
				view.scrollToPosition(pendingViewIndex);
				if (pendingViewIndex != -1)
				{
					ListItem item = listModel.getItem(pendingViewIndex);
					// Only items of view type 13 are highlighted. The reply is looked up in
					// comments by the item's subPosition, and the tag hands the view the row's
					// depth, position and sub-position plus the reply's hash.
					if (item.viewType == 13)
					{
						CommentObject comment = comments.get(item.subPosition);
						CellTag tag = new CellTag();
						tag.type = 12;
						tag.extra = item.depth;
						tag.group = item.position;
						tag.index = item.subPosition;
						tag.hash = comment.hashCode();
						if (view != null)
						{
							view.highlightComment(tag);
						}
					}
					
				}
			}
			updateHint();
			if (showInput)
			{
				if (view != null)
				{
					view.showInput();
				}
				showInput = false;
			}
			
		}
		
	}

	public CommentListAdapter getListModel() 
	{
		return listModel;
	}

	public CommentObject getComment() 
	{
		return comment;
	}

	public int getFloor()
	{
		return comment != null ? comment.getFloor() : -1;
	}
	public long getGroupId() 
	{
		return groupId;
	}

	public ArrayList<MenuPopWindowItem> getMenuItems()
	{
		ArrayList<MenuPopWindowItem> menus = new ArrayList<MenuPopWindowItem>();
		menus.add(new MenuPopWindowItem(appContext.getString(R.string.report), R.drawable.post_report));
		return menus;
	}

	public boolean isFromSkip()
	{
		return fromSkip;
	}
	public void loadData()
	{
		// With a jump target the floor detail is fetched first, and its callback then loads the
		// replies through the jump URL.
		if (skipId != -1)
		{
			loadFloorDetail();
		}
		else
		{
			// The first normal load shows the Intent's comment at once and fetches page 1; later
			// loads refresh the floor from the server, which also reloads page 1.
			if (firstLoad)
			{
				firstLoad = false;
				
				onRelationChanged();
				loadComments(1);
			}
			else
			{
				loadFloorDetail();
			}
		}
		
	}

	//加载楼详情
	protected void loadFloorDetail()
	{
		if (AppUtils.isNetworkAvailable(appContext))
		{
			// Drops pending requests before issuing a new one; the floor and reply requests both
			// carry commentTag.
			cancelRequests();
			final String url = ShopApiUrls.getCommentsUrl(commentId);
			JsonRequest req = new JsonRequest(appContext, url, new Response.Listener() {

				@Override
				public void onResponse(Object result)
				{
					String response = (String) result;
					Logger.d("response : ", response);
					if (view != null)
					{
						// The response is parsed only while a view is attached; otherwise it is
						// discarded.
						FloorDetailResponse floorResponse = com.velderex.beauteous.json.AppUtils.fromJson(response, FloorDetailResponse.class);
						onFloorDetailLoaded(floorResponse);
					}
				}
			}, errorListener);
			req.setTag(commentTag);
			RequestQueueHelper.queue.add(req);
		}
		else
		{
			showNoNetwork();
		}
	}

	public void loadNextPage() 
	{
		loadComments(page + 1);
	}

	public void updateHint()
	{
		// When there is no floor, or its author has no nickname, the input is reset with -1 values
		// and no hint.
		if (comment == null)
		{
			if (view != null)
			{
				view.updateInputState(-1, -1, -1, null);
			}
		}
		else
		{
			String hintName = comment.getUser().getNickname();
			if (org.apache.http.util.TextUtils.isEmpty(hintName))
			{
				if (view != null)
				{
					view.updateInputState(-1, -1, -1, null);
				}
				return;
			}
			// Drafts are keyed by commentId. A new draft takes the author's current nickname,
			// while an existing draft keeps the hint name it was given when created.
			WriteCommentInfo info = WriteCommentDraftController.getDraft(commentId);
			if (info == null)
			{
				info = WriteCommentDraftController.createDraft(commentId, null, commentId);
				info.hintName = hintName;
			}
			
			if (view != null)
			{
				view.updateInputState(0, 2, commentId, info.hintName);
			}
		}
	}


	//跳楼返回
	protected void onFloorDetailLoaded(FloorDetailResponse floorResponse)
	{
		if (floorResponse.isOk())
		{
			// The server copy replaces the Intent's comment, so later rebuilds and reply deletes
			// use its floor number and reply count.
			comment = floorResponse.getObj();
			if (view != null)
			{
				view.setTitle(appContext.getString(R.string.floor_link, comment.getFloor()));//楼详情名字
			}
			onRelationChanged();
			// skipId is still set at this point, so loadComments builds the jump URL.
			loadComments(1);//加载评论列表
		}
		else
		{
			handleError(floorResponse);
		}
	}
	protected void onCommentsLoaded(CommentsResponse response, int pagenumber)
	{
		if (response.isOk())
		{
			CommentResponseContent contents = response.getObj();
			// This local list shadows the field, and size counts only the items in this response.
			ArrayList<CommentObject> comments = contents.getListData();
			// Page 1 resets the reply list, the request manager's seen state and the locally
			// posted list before any new items are added.
			if (pagenumber == 1)
			{
				this.comments.clear();
				requestManager.clearSeen();
				newComments.clear();
			}
			int size = 0;
			if (comments != null)
			{
				size = comments.size();
				// Example: after one reply is posted, newComments holds it and comments ends with
				// it. The next page with at least one item removes it from comments and empties
				// newComments before the new items are appended.
				if (size > 0 && newComments.size() > 0)
				{
					this.comments.removeAll(newComments);
					newComments.clear();
				}
				requestManager.filterNewComments(comments);
				this.comments.addAll(comments);
			}
			if (skipId != -1)
			{
				// The jump URL ignores the requested number (1), so the page number reported by
				// the response is kept instead.
				page = contents.getPn();
			}
			else
			{
				page = pagenumber;
			}
			// Replies are attached to the floor before the rebuild; this needs comment to be
			// non-null.
			this.comment.setSubComments(this.comments);
			onRelationChanged();
			
			// A page with items sets load state 3, and an empty page sets 1.
			if (size > 0)
			{
				if (view != null)
				{
					view.setLoadState(3);
				}
			}
			else
			{
				if (view != null)
				{
					view.setLoadState(1);
				}
			}
			// skipId is cleared only after the rebuild, so the target is located once and later
			// loads use normal paging URLs.
			skipId = -1;
		}
		else
		{
			skipId = -1;
			handleError(response);
		}
	}
	protected void loadComments(final int pagenumber)
	{
		if (AppUtils.isNetworkAvailable(appContext))
		{
			cancelRequests();
			
			// The jump URL uses skipId in place of pagenumber.
			final String url = (skipId != -1) ? ShopApiUrls.getSkipCommentsByParentUrl(commentId, skipId) : ShopApiUrls.getCommentsByParentUrl(commentId, pagenumber);
			
			JsonRequest req = new JsonRequest(appContext, url, new Response.Listener()
			{

				@Override
				public void onResponse(Object result)
				{
					String response = (String) result;
					Logger.d("response : ", response);
					if (view != null)
					{
						view.hideLoading();
						CommentsResponse cResponse = com.velderex.beauteous.json.AppUtils.fromJson(response, CommentsResponse.class);
						onCommentsLoaded(cResponse, pagenumber);
					}
				}

				
			}, errorListener);
			req.setTag(commentTag);
			RequestQueueHelper.queue.add(req);
		}
		else
		{
			showNoNetwork();
		}
	}
	

	//删除本楼评论
	public void supportComment(final CommentObject comment) 
	{
		if (AppUtils.isNetworkAvailable(appContext))
		{
			if (view != null)
			{
				view.showLoading(appContext.getString(R.string.wait));
			}
			// Sends a delete request for the given comment. On success it only calls the view's
			// onDeleteSuccess; no local list is changed.
			String url = ShopApiUrls.getCommentDeleteUrl(comment.getCid());
			ApiRequest req = new ApiRequest(appContext, url, new Response.Listener()
			{

				@Override
				public void onResponse(Object result) 
				{
					String response = (String) result;
					Logger.d("response : ", response);
					if (view != null)
					{
						view.hideLoading();
						BasicResponse errResponse = com.velderex.beauteous.json.AppUtils.fromJson(response, BasicResponse.class);
						if (errResponse.isOk())
						{
							view.onDeleteSuccess();
						}
						else
						{
							view.showToast(errResponse.getMessage());
						}
					}
				}
				
			}, errorListener);
			RequestQueueHelper.queue.add(req);
		}
		else
		{
			showNoNetwork();
		}
	}
	public void postComment(final long draftId)
	{
		// Without a stored draft nothing is posted and no callbacks run.
		WriteCommentInfo draft = WriteCommentDraftController.getDraft(draftId);
		if (draft == null)
		{
			return;
		}
		String url = ShopApiUrls.getCommentPublishUrl(draft.id);
		// Images are sent as local file paths taken from the draft.
		ArrayList<String> images = new ArrayList<String>();
		ArrayList<ImageBean> datas = draft.images;
		if (datas != null)
		{
			for (ImageBean bean : datas)
			{
				images.add(bean.getImagePath());
			}
		}
		
		JSONObject root = new JSONObject();
		
		// A JSONException is only printed, and the task still launches with whatever fields were
		// added before it.
		try
		{
			root.put("content", draft.content);
			// Optional fields: a quoted article is sent as referArticleGroup holding its gid, and
			// a reply target is sent as the whole serialized user under touser.
			if (draft.mQuoteArticle != null)
			{
				JSONObject articleObj = new JSONObject();
				articleObj.put("gid", draft.mQuoteArticle.getGid());
				root.put("referArticleGroup", articleObj);
			}
			
			UserInfoObject hintUser = draft.toUser;
			if (hintUser != null)
			{
				String profileJson = com.velderex.beauteous.json.AppUtils.toJsonString(hintUser);
				JSONObject profileObj = new JSONObject(profileJson);
				root.put("touser", profileObj);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		final PublishTaskLauncher launcher = new PublishTaskLauncher(appContext, url, root, images);
		launcher.setListener(new PublishTaskLauncher.SimpleProgressListener()
		{
			@Override
			public void onStart()
			{
				if (view != null)
				{
					view.showPosting();
				}
			}
			@Override
			public void onResult(int resultCode, String info)
			{
				String response = "response : " + info;
				// An empty result (a failed post) only ends the posting state.
				if (!TextUtils.isEmpty(info))
				{
					PostCommentResponse pResponse = com.velderex.beauteous.json.AppUtils.fromJson(info, PostCommentResponse.class);
					if (pResponse.isOk())
					{
						// On success the draft is discarded and the returned comment is appended
						// to both lists, so it shows at once and is removed from comments on the
						// next page load that has items.
						WriteCommentDraftController.removeDraft(draftId);
						if (view != null)
						{
							view.showToast(appContext.getString(R.string.post_succ));
						}
						//更新UI
						CommentObject comment = pResponse.getObj();
						comments.add(comment);
						newComments.add(comment);
						onRelationChanged();
					}
					else
					{
						handleError(pResponse);
					}
				}
				if (view != null)
				{
					view.hidePosting();
					// Runs after the draft removal, so after a successful post it looks up the
					// draft again and creates one if none remains.
					updateHint();
				}
				
			}
		});
		launcher.startTask();
	}
}
