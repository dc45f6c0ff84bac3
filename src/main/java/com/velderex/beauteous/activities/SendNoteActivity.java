/*
 * Screen for writing a new note or appending to one. onCreate loads a draft from the intent or
 * from saved state, finishing if there is none. In append mode it may swap in the single stored
 * draft for the group, then fills the title, content and picture grid and starts a static
 * TickerThread. Picture changes are written back through saveDraft, which inserts or updates the
 * draft row and dispatches code 2. Back press deletes an empty draft or asks through a dialog,
 * publish sends the draft as JSON plus image paths through CommentRequest, and the static helpers
 * are the entry points the listener classes call.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ImagePickerAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.helpers.TitleBarHelper;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.res.ActivityAnimIds;
import com.velderex.beauteous.res.DrawableIds;
import com.velderex.beauteous.res.IdRes;
import com.velderex.beauteous.res.LayoutIds;
import com.velderex.beauteous.res.StringIds;
import com.velderex.beauteous.response.PostArticleResponse;
import com.velderex.beauteous.upload.CommentRequest;
import com.velderex.beauteous.upload.TickerThread;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.views.BottomActionDialog;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.LoadingDialog;
import com.velderex.beauteous.views.PicsShowView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SendNoteActivity extends BaseActivity {
	
	/**
	 * Draft being edited; it carries the title, content, images and ids used for saving and
	 * publishing, and survives recreation through the saved-state bundle.
	 */
	ArticleDraftInfo draft;
	
	// 图片
	ArrayList<ImageBean> images = new ArrayList<ImageBean>();
	// 拍照的图片路径
	String photoPath;
	// 编辑控件
	EditText titleEdit, contentEdit;
	// 图片列表实现类
	private ImagePickerAdapter picsAdapter;
	// 选择图片的标示码
	final int requestCode = 4626;
	// 发布笔记的任务类
	CommentRequest publishTask;

	private UserInfoStore userInfoLoader;
	private UserInfoObject userInfo;
	// 环境
	Context context;
	// 进度条
	LoadingDialog progressDialog;
	// 图片任务
	static TickerThread sharedUploadTask;
	// 头部标题栏
	TitleBarHelper titleBar;
	// 显示图片列表的view
	PicsShowView picsView;

	/**
	 * True when the intent asks to append or the draft type is 2. Append mode hides the subject
	 * area, never writes the title and leaves it out of the publish body.
	 */
	boolean isAppend;
	// 笔记的类型
	int articleType = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh start reads the draft from the intent; a recreated screen reads the copy that
		// onSaveInstanceState stored under "draft".
		if (savedInstanceState == null) {
			draft = (ArticleDraftInfo) getIntent().getSerializableExtra(
					"KEY_ARTICLE_DRAFT");
		} else {
			draft = (ArticleDraftInfo) savedInstanceState
					.getSerializable("draft");
		}
		// With no draft there is nothing to edit, so the screen closes before any view setup.
		if (draft == null) {
			finish();
			return;
		}

		context = this;
		userInfoLoader = new UserInfoStore(this);
		userInfo = userInfoLoader.getUserInfo();

		setContentView(LayoutIds.activitySendNote);
		isAppend = getIntent().getBooleanExtra("KEY_IS_APPEND", false)
				|| draft.getDraftType().intValue() == 2;
		articleType = draft.getArticleType();

		titleBar = new TitleBarHelper(findViewById(IdRes.sendNoteTitleBar));
		titleBar.setLeftIcon(DrawableIds.backIcon);
		titleBar.setRightText(StringIds.publishButton);
		if (isAppend) {
			titleBar.setTitle(StringIds.appendTitle);
		} else {
			String titleString = context.getString(StringIds.shareTitle);
			// Article type 2 gets the ask title and every other type the share title; for example,
			// the default of 3 shows the share title.
			if (articleType == 2) {
				titleString = context.getString(StringIds.askTitle);
			}
			titleBar.showHeaderText(titleString);
		}
		titleBar.setLeftClickListener(new SendNoteBackClickListener(this));
		titleBar.setRightClickListener(new SendNotePublishClickListener(this));

		titleEdit = (EditText) findViewById(IdRes.titleEdit);
		contentEdit = (EditText) findViewById(IdRes.contentEdit);
		
		if (isAppend) {
			contentEdit.setHint(StringIds.shareContentHint);
		} else {
			if (articleType == 2) {
				contentEdit.setHint(StringIds.askContentHint);
				AnalyticsHelper.onEvent(this, "publish_ask");
			} else {
				contentEdit.setHint(StringIds.shareContentHint);
				AnalyticsHelper.onEvent(this, "publish_share");
			}
		}
		

		picsView = (PicsShowView) findViewById(IdRes.picsView);

		// 监听键盘的关闭
		titleEdit.setOnFocusChangeListener(new SendNoteTitleFocusListener(this));
		contentEdit.setOnFocusChangeListener(new SendNoteContentFocusListener(this));

		if (isAppend) {
			View subjectView = findViewById(IdRes.subjectLayout);
			subjectView.setVisibility(View.GONE);
		}

		// Stamps the current user's id on the draft before any lookup or save.
		draft.setUserId(userInfo.getUserid());

		// In append mode, the stored draft for this user and group replaces the passed one only
		// when exactly one row matches; zero or several matches keep the passed draft. A null
		// group id is queried as 0.
		if (isAppend) {
			ArticleDraftInfo dbDraft = null;
			Long pGid = draft.getGid();
			long gid = pGid == null ? 0 : pGid.longValue();
			List<ArticleDraftInfo> dbDrafts = ArticleController.queryDrafts(
					context, userInfo.getUserid(), gid);
			if (dbDrafts != null && dbDrafts.size() == 1) {
				dbDraft = dbDrafts.get(0);
			}
			if (dbDraft != null) {
				draft = dbDraft;
			}
		}
		String prevTitle = draft.getTitle();
		String prevContent = draft.getContent();
		// A stored title is shown only outside append mode, with the cursor placed at its end.
		if (!TextUtils.isEmpty(prevTitle)) {
			if (!isAppend) {
				titleEdit.setText(prevTitle);
				titleEdit.setSelection(prevTitle.length());
			}
		}
		if (!TextUtils.isEmpty(prevContent)) {
			contentEdit.setText(prevContent);
			contentEdit.setSelection(prevContent.length());
		}
		// Images carried by the draft replace the empty default list before the adapter is built.
		if (draft.getImages() != null) {
			images = draft.getImages();
		}
		picsAdapter = new ImagePickerAdapter(context, images);
		picsView.setItemClickListener(clickListener);
		picsView.setAdapter(picsAdapter);

		// The task field is static, so starting here stops any task left running by an earlier
		// instance of this screen.
		startUploadTask();
	}

	/**
	 * Stops the task held in the static field, if any, then creates, resets and starts a new one
	 * with the upload listener attached, so only one task is referenced at a time.
	 */
	private void startUploadTask() {
		if (sharedUploadTask != null) {
			sharedUploadTask.requestStop();
		}
		sharedUploadTask = new TickerThread();
		sharedUploadTask.reset();
		sharedUploadTask.setCallback(new SendNoteUploadListener(this));
		sharedUploadTask.start();
	}

	/**
	 * Passing false restarts the upload task first; saveDraftAndExit passes true to skip that. The
	 * images, the content and, outside append mode, the title are then copied into the draft
	 * before it is stored.
	 */
	private void saveDraft(boolean startUploadTask) {
		if (!startUploadTask) {
			startUploadTask();
		}
		draft.setImages(images);
		if (!isAppend) {
			draft.setTitle(titleEdit.getText().toString());
		}
		draft.setContent(contentEdit.getText().toString());
		if (draft.getDraftId() != null) {
			ArticleController.updateDraft(context, draft);
		} else {
			// Keeping the returned id makes the next save take the update branch instead of
			// inserting a second row.
			long id = ArticleController.insertDraft(context, draft);
			draft.setDraftId(id);
		}
		ListenerRegistry.dispatchCode(2);
	}

	/**
	 * Only a draft that was saved, and so has an id, is removed, with code 1 dispatched; an
	 * unsaved draft has nothing to clean up.
	 */
	final void deleteDraft() {
		if (draft.getDraftId() != null) {
			ArticleController.deleteDraft(context, draft);
			ListenerRegistry.dispatchCode(1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 101 appends the gallery selection, 100 adds the camera photo at photoPath, and
		// 1010 replaces the list with the current selection. Each path saves the draft, restarting
		// the upload task, then refreshes the grid.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				if (images == null) {
					images = new ArrayList<ImageBean>(
							LocalImageStore.getSelectedImages());
				} else {
					images.addAll(LocalImageStore.getSelectedImages());
				}
				saveDraft(false);
				refreshPics();
			}
		} else if (requestCode == 100) {
			// 如果拍照成功
			if (resultCode == RESULT_OK && !TextUtils.isEmpty(photoPath)) {
				// Asks the media scanner to index the new photo file so other apps can see it.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.parse("file://" + photoPath)));
				ImageBean image = new ImageBean();
				image.setImagePath(photoPath);
				images.add(image);
				saveDraft(false);
				refreshPics();
			}
		} else if (requestCode == 1010) {
			// Unlike 101 and 100, code 1010 does not check resultCode and replaces the whole list.
			images.clear();
			images.addAll(LocalImageStore.getSelectedImages());
			saveDraft(false);
			refreshPics();
		}
	}

	private void refreshPics() {
		// Puts the current list into the adapter and sets the adapter on the view again before
		// notifying, so the grid redraws from that list.
		picsAdapter.setImages(images);
		picsView.setAdapter(picsAdapter);
		picsAdapter.notifyDataSetChanged();
	}

	// 监听图片点击事件
	View.OnClickListener clickListener = new SendNotePicClickListener(this);

	@Override
	public void onBackPressed() {
		InputViewUtils.hideSoftInput(context, contentEdit);
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();

		// The draft counts as worth keeping when the content is non-blank or the draft has an
		// image, or, outside append mode, the title is non-blank. For example, a blank title and
		// content with no images deletes any saved draft and closes; otherwise a keep-or-discard
		// dialog appears.
		boolean isPublishLegal = false;
		if (isAppend) {
			isPublishLegal = !TextUtils.isEmpty(content)
					|| !draft.getImages().isEmpty();
		} else {
			isPublishLegal = !TextUtils.isEmpty(title)
					|| !TextUtils.isEmpty(content)
					|| !draft.getImages().isEmpty();
		}

		if (!isPublishLegal) {
			deleteDraft();
			close();
		} else {
			BottomActionDialog dialog = new BottomActionDialog(context);
			dialog.setTitle(StringIds.exitDialogTitle);

			dialog.setPositiveText(StringIds.exitDialogPositive);
			dialog.setNegativeText(StringIds.exitDialogNegative);

			dialog.setListener(new SendNoteExitDialogListener(this, dialog));

			dialog.show();
		}
	}

	/**
	 * 关闭笔记的编辑界面的触发事件
	 */
	protected final void close() {
		// Stops the shared upload task before finishing, then plays the close animation.
		if (sharedUploadTask != null) {
			sharedUploadTask.requestStop();
		}
		finish();
		overridePendingTransition(ActivityAnimIds.closeEnter, ActivityAnimIds.closeExit);
	}

	/**
	 * 发布的触发事件
	 */
	protected final void publish() {
		// Without a network connection only a toast is shown and nothing is sent.
		if (!com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(this)) {
			showToast(StringIds.networkUnavailableTip);
		} else {
			JSONObject paramsJson = new JSONObject();

			ArrayList<String> strUrls = new ArrayList<String>();
			// Local image paths come from the adapter's list and travel as strUrls next to the
			// JSON body.
			ArrayList<ImageBean> imgs = picsAdapter.getImages();
			ArrayList<PicObject> picObjList = new ArrayList<PicObject>();
			for (ImageBean image : imgs) {
				PicObject obj = new PicObject();
				obj.setUrl(image.getImagePath());
				picObjList.add(obj);
			}
			for (PicObject obj : picObjList) {
				strUrls.add(obj.getUrl());
			}
			Long bid = draft.getBid();
			Long articleGid = draft.getGid();
			Long topicId = draft.getTopicid();

			// Title and content come from the draft, so they hold whatever the last saveDraft call
			// wrote. Board and group ids are nested as {"bid":…} and {"gid":…}, topicid is a plain
			// field, and null ids are left out. A JSONException is only printed, and the request
			// still goes out with the fields already put.
			try {
				if (!isAppend) {
					paramsJson.put("title", draft.getTitle());
				}
				paramsJson.put("content", draft.getContent());
				paramsJson.put("type", articleType);
				if (bid != null) {
					JSONObject boardJson = new JSONObject();
					boardJson.put("bid", bid);
					paramsJson.put("board", boardJson);
				}

				if (topicId != null) {
					paramsJson.put("topicid", topicId);
				}

				if (articleGid != null) {
					JSONObject gidJson = new JSONObject();
					gidJson.put("gid", articleGid);
					paramsJson.put("articleGroup", gidJson);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			publishTask = new CommentRequest(this.context, ApiUrls.getPublishArticleUrl(),
					paramsJson, strUrls);
			
			// The listener receives the same image list that was used for this request.
			publishTask.setListener(new SendNotePublishListener(this, imgs));
			publishTask.send();
		}
	}

	/**
	 * Entry point for the listener classes; saving with false also restarts the upload task.
	 */
	static void saveDraftAndRestartUpload(SendNoteActivity activity) {
		activity.saveDraft(false);
	}

	/**
	 * A null response counts as code Integer.MAX_VALUE with an empty reason, which takes the
	 * retry-dialog path. Code -10000 instead shows only the server message with one confirm button
	 * and cannot be cancelled. For any other code, a non-empty reason is appended on a new line
	 * after a label.
	 */
	static void showPublishFailedDialog(SendNoteActivity activity, PostArticleResponse response) {
		String title = activity.context.getString(StringIds.publishFailTitle);
		String positive = activity.context.getString(StringIds.publishFailPositive);
		String negative = activity.context.getString(StringIds.publishFailNegative);
		String message = activity.context.getString(StringIds.publishFailMessage);
		int code = Integer.MAX_VALUE;
		String reason = "";
		if (response != null) {
			code = response.getCode();
			reason = response.getMessage();
		}
		if (code != -10000) {
			String text = !TextUtils.isEmpty(reason) ? message + "\n"
					+ activity.getString(StringIds.publishFailReasonLabel) + reason
					: message;
			DeepLinkRouter.showCommonDialog(activity.context, title, text, positive, negative,
					new SendNoteRetryListener(activity));
		} else {
			// 只显示服务端返回的信息和一个确认按钮
			CommonDialog dialog = new CommonDialog(activity, R.style.mdlCommonDialogStyle, 0);
			dialog.setCancelable(false);
			dialog.setTexts(activity.getString(StringIds.noticeTitle), reason,
					activity.getString(StringIds.confirmButton), null);
			dialog.setListener(new SendNoteFailConfirmListener(activity));
			dialog.show();
		}
	}

	/**
	 * Creates the loading dialog once and reuses it, updating its message on each call.
	 */
	static void showLoading(SendNoteActivity activity, String text) {
		if (activity.progressDialog == null) {
			activity.progressDialog = new LoadingDialog(activity.context);
		}
		activity.progressDialog.setMessage(text);
		activity.progressDialog.show();
	}

	/**
	 * 检查标题和内容是否可以发布
	 */
	static boolean checkInput(SendNoteActivity activity) {
		// Input is trimmed first, so whitespace alone counts as empty. Checks run in order and
		// toast the first failure: empty title, empty content, then a title length outside 0 to 18
		// as judged by isLengthInRange. Both title checks are skipped in append mode.
		boolean valid = false;
		String title = activity.titleEdit.getText().toString().trim();
		String content = activity.contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title) && !activity.isAppend) {
			activity.showToast(StringIds.titleEmptyTip);
		} else if (TextUtils.isEmpty(content)) {
			activity.showToast(StringIds.contentEmptyTip);
		} else if (!AppUtils.isLengthInRange(0, 18, title) && !activity.isAppend) {
			activity.showToast(StringIds.titleLengthTip);
		} else {
			valid = true;
		}
		return valid;
	}

	static void pickImages(SendNoteActivity activity) {
		AppHelper.showPictureChoiceDialog(activity, new SendNotePickImageCallback(activity));
	}

	/**
	 * Saves with true, so the upload task is not restarted. It then shows a non-cancellable saved
	 * notice when shouldShowSavedDialog returns true, and otherwise toasts and closes at once.
	 */
	static void saveDraftAndExit(SendNoteActivity activity) {
		activity.saveDraft(true);
		if (ArticleController.shouldShowSavedDialog(activity.context)) {
			CommonDialog dialog = new CommonDialog(activity.context, R.style.mdlCommonDialogStyle, 0);
			dialog.setCancelable(false);
			dialog.setTexts(activity.getString(StringIds.noticeTitle),
					activity.getString(StringIds.draftSavedMessage),
					activity.getString(StringIds.confirmButton), null);
			dialog.setListener(new SendNoteDraftSavedListener(activity));
			dialog.show();
		} else {
			activity.showToast(StringIds.draftSavedTip);
			activity.close();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
		outState.putSerializable("draft", draft);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
	}
}
