/*
 * Collects the text of a comment or reply, with up to maxPics images, into a WriteCommenInfo draft
 * kept in CommentCache under the intent's draft id, so reopening with the same id restores that
 * text and those pictures. The constructor creates the click and handler objects, each given this
 * activity, and the static helpers below take the activity as an argument and work on its fields
 * directly. Pictures come back through onActivityResult, with code 100 for the camera and 101 for
 * the gallery, and are appended to the draft's image list, after which refreshPics redraws the
 * thumbnails and counters. Leaving copies the typed text into the cached draft.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ImagePickerAdapter;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.view.LoadingDialog;
import com.velderex.beauteous.views.PicsShowView;

import java.io.File;
import java.util.ArrayList;

/**
 * 评论,回复输入界面
 */
public class CommentInputActivity extends BaseActivity {
	/**
	 * This is the object held in CommentCache. It is null before onCreate and after saveAndFinish,
	 * and then getImages falls back to a new empty list.
	 */
	WriteCommenInfo draft;
	private int inputType;
	private String replyHint;
	private View replyButton;
	/**
	 * 	添加图片入口
	 */
	private View addPicArea;
	private ImagePickerAdapter picAdapter;
	/**
	 * 	输入框
	 */
	EditText inputEdit;
	private View blankArea;
	/**
	 * 	显示已选照片
	 */
	PicsShowView picsView;
	TextView picNumText;
	/**
	 * 	图片选择入口按钮
	 */
	ImageView imageButton;
	TextView countText;
	/**
	 * 	照片选择
	 */
	ViewGroup chooseLayout;
	/**
	 * The camera output path is written to the instance state and read back in onCreate, so a
	 * result arriving after the activity was recreated still finds the file.
	 */
	String photoPath;
	/**
	 * chooseLocalImages uses the literal 9, so that value must change together with this one.
	 */
	public final int maxPics = 9;
	LoadingDialog loadingDialog;
	// 逻辑处理
	private Handler handler;

	/**
	 * The listeners and the handler exist before onCreate runs, and the handler delivers its
	 * messages to handlerCallback.
	 */
	public CommentInputActivity() {
		addClickListener = new CommentInputClickListener(this);
		handlerCallback = new KeyboardHandlerCallback(this);
		handler = new Handler(handlerCallback);
		picSelectListener = new AddPicClickListener(this);
		picDeleteListener = new DeletePicClickListener(this);
		picSourceListener = new PicSourceClickListener(this);
	}

	static void clearLoadingDialog(CommentInputActivity activity) {
		activity.loadingDialog = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("KEY_PHOTO_PATH");
		}
		// This call must come before setContentView, or it has no effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A missing input type (-1) or a draft id of 0 closes the activity through onBackPressed
		// without setting a layout.
		inputType = getIntent().getIntExtra("INPUT_TYPE_KEY", -1);
		replyHint = getIntent().getStringExtra("REPLY_HINT_KEY");
		long cid = getIntent().getLongExtra("KEY_REPLY_ID", 0);
		long draftId = getIntent().getLongExtra("KEY_DRAFT_ID", 0);
		UserInfoObject toUser = (UserInfoObject) getIntent().getSerializableExtra("KEY_REPLY_USER");
		if (inputType == -1) {
			onBackPressed();
		} else if (draftId != 0) {
			// The cache key is draftId, while the new draft's own id is the reply target cid; an
			// existing draft is reused as it is.
			draft = CommentCache.get(draftId);
			if (draft == null) {
				draft = new WriteCommenInfo();
				draft.id = cid;
				draft.images = new ArrayList<ImageBean>();
				draft.toUser = toUser;
				CommentCache.put(draftId, draft);
			}
			setContentView(R.layout.activity_bottom_input);
			// 评论输入栏目
			blankArea = findViewById(R.id.blank_area);
			countText = (TextView) findViewById(R.id.btn_num);
			inputEdit = (EditText) findViewById(R.id.input);
			inputEdit.setHint(getString(R.string.comment_rely_hint, replyHint));
			inputEdit.setText(draft.content);
			inputEdit.setOnTouchListener(new InputTouchListener(this));
			replyButton = findViewById(R.id.btn_reply);
			addPicArea = findViewById(R.id.relative_add_pic);
			// 选择照片布局
			imageButton = (ImageView) findViewById(R.id.btn_img);
			picsView = (PicsShowView) findViewById(R.id.pics_show_area);
			chooseLayout = (ViewGroup) findViewById(R.id.layout_img_choose);
			picsView.setOnAddClickListener(picSelectListener);
			picsView.setOnDeleteClickListener(picDeleteListener);
			picNumText = (TextView) findViewById(R.id.text_pic_num_choose);
			
			addPicArea.setOnClickListener(addClickListener);
			replyButton.setOnClickListener(addClickListener);
			
			chooseLayout.setVisibility(View.GONE);

			// Input type 0 is text only, so the add-picture entry is hidden.
			if (inputType == 0) {
				addPicArea.setVisibility(View.GONE);
			}
			// Message 0 reaches handlerCallback 300 ms later.
			handler.sendEmptyMessageDelayed(0, 300);
			blankArea.setOnTouchListener(new BlankAreaTouchListener(this));
			refreshPics();
		} else {
			onBackPressed();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("KEY_PHOTO_PATH", photoPath);
	}

	static boolean hasInputText(CommentInputActivity activity) {
		return !TextUtils.isEmpty(activity.inputEdit.getText().toString());
	}

	static void hideKeyboard(CommentInputActivity activity) {
		// Only acts when a view has focus; KeyboardHiddenRunnable is posted on that view 300 ms
		// after the hide request.
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus != null) {
			InputViewUtils.hideSoftInputFromWindow(activity, currentFocus.getWindowToken());
			currentFocus.postDelayed(new KeyboardHiddenRunnable(activity), 300);
		}
	}

	/**
	 * The fields stay usable after finish(), so the text can still be copied into the draft, which
	 * lives on in CommentCache. The draft reference is then cleared, so later getImages calls
	 * return throwaway lists.
	 */
	protected final void saveAndFinish() {
		finish();
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
		if (draft != null) {
			draft.content = inputEdit.getText().toString();
		}
		draft = null;
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		saveAndFinish();
	}
	
	/**
	 * The draft's own list is returned, so add and addAll by callers change the draft directly.
	 */
	public final ArrayList<ImageBean> getImages() {
		if (draft != null) {
			return draft.images;
		}
		return new ArrayList<ImageBean>();
	}

	/**
	 * The null check keeps repeated taps from stacking dialogs; clearLoadingDialog or
	 * dismissLoading resets the field.
	 */
	static void showPicSourceDialog(CommentInputActivity activity) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog(activity, (byte) 0);
			activity.loadingDialog.setOnItemClickListener(activity.picSourceListener);
			activity.loadingDialog.setOnCancelListener(new PicSourceCancelListener(activity));
			activity.loadingDialog.show();
		}
	}
	
	/**
	 * 	关闭对话框
	 */
	public final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}
	
	/** picsView的"+"按钮点击事件监听*/
	View.OnClickListener picSelectListener;
	/** picsView上某张对象的删除按钮点击事件监听*/
	View.OnClickListener picDeleteListener;
	View.OnClickListener picSourceListener;

	static void takePhoto(CommentInputActivity activity) {
		if (Environment.getExternalStorageState().equals("mounted")) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!pictureDir.exists()) {
				pictureDir.mkdirs();
			}
			// The file is named after the current milliseconds. The camera writes to the "output"
			// URI, and the path is kept in photoPath because the result intent is not read for it.
			File file = new File(pictureDir, System.currentTimeMillis() + ".jpg");
			activity.photoPath = file.getAbsolutePath();
			intent.putExtra("output", Uri.fromFile(file));
			activity.startActivityForResult(intent, 100);
		} else {
			Toast.makeText(activity, R.string.tip_no_sdcard, Toast.LENGTH_LONG).show();
		}
	}

	static void chooseLocalImages(CommentInputActivity activity) {
		Intent intent = new Intent(activity, LocalImageChooseActivity.class);
		// The gallery limit is the space left: with 3 images already chosen, it may pick up to 6.
		intent.putExtra("KEY_MAX_SELECT_NUM", 9 - activity.getImages().size());
		activity.startActivityForResult(intent, 101);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				// Gallery picks are read from LocalImageStore, not from the result intent.
				getImages().addAll(LocalImageStore.getSelectedImages());
				refreshPics();
			}
			return;
		}
		if (requestCode == 100 && resultCode == RESULT_OK) {
			ImageBean pic = new ImageBean();
			pic.setImagePath(photoPath);
			getImages().add(pic);
			refreshPics();
		}
	}

	/**
	 * The counters follow the image count. For example, with 2 images the badge shows "2" and the
	 * tip is formatted with 2 and 7; with none, the badge is hidden and the add icon is shown.
	 */
	private void refreshPics() {
		ArrayList<ImageBean> pics = getImages();
		int num = pics.size();
		if (picAdapter == null) {
			picAdapter = new ImagePickerAdapter(this, pics);
		} else {
			picAdapter.setImages(pics);
		}
		picsView.setAdapter(picAdapter);
		if (num > 0) {
			imageButton.setImageResource(R.drawable.input_pic);
			countText.setVisibility(View.VISIBLE);
			countText.setText(String.valueOf(num));
		} else {
			imageButton.setImageResource(R.drawable.input_pic_add);
			countText.setVisibility(View.INVISIBLE);
		}
		picNumText.setText(getString(R.string.discuss_input_pic_num_tip, num, maxPics - num));
	}

	/** 输入栏目上功能按钮点击事件监听*/
	private View.OnClickListener addClickListener;

	Handler.Callback handlerCallback;
	
}
