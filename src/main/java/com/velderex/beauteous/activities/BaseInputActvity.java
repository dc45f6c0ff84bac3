/*
 * Base screen for writing a comment: a text field with emoji, plus a bottom bar that opens either
 * a face panel or an add panel. The add panel shows one of three mutually exclusive modes kept in
 * pickMode (plain tools, an image grid or a quoted article). The draft's text, images and quote
 * live in a lazily created WriteCommenInfo. panelState records which panel is open, and
 * setPanelState and showCurrentPanel move between panels, hiding the soft keyboard first when
 * coming from the normal state. Picked images, camera photos and quoted articles return through
 * onActivityResult, which updates the draft and switches pickMode to match.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.view.BaseClickListener;
import com.velderex.beauteous.views.FaceEditText;
import com.velderex.beauteous.views.InputMethodBackKeyListenerRelativeLayout;

import java.util.ArrayList;

/**
 * 包含评论输入框的界面基类。
 */
public class BaseInputActvity extends BaseActivity {
	// 选择模式：纯文字回复/图片回复/引用回复三者互斥。
	protected final int modeOne = 1;
	protected final int modeTwo = 2;
	protected final int modeThree = 3;
	/**
	 * Current mode, read by showCurrentPanel: 1 shows the tool panel, 2 the image grid and 3 the
	 * quote panel.
	 */
	protected int pickMode = 1;
	
	protected View commentInputMask;  
	protected FaceEditText commentInput;
	protected KeyboardController keyboardController = new KeyboardController(this);
	protected QuoteController quoteController = new QuoteController(this);
	protected ImageGridController imageGridController = new ImageGridController(this);
	protected ToolPanelController toolPanelController = new ToolPanelController(this);
	
	/**
	 * Uses constants declared below. Static final ints are compile-time constants, so this starts
	 * at 0, the normal state.
	 */
	protected int panelState = NORMAL_STATE;
	private static final int NORMAL_STATE = 0;
	private static final int FACE_PANEL_STATE = 1;
	private static final int ADD_PANEL_STATE = 2;

	// 正在编辑的评论内容
	protected WriteCommenInfo writeInfo; 
	protected long articleId;

	protected View bottomArea;
	protected View addPicView;
	protected View numberButton;
	protected View maskButton;
	protected ImageView imageButton;
	protected ImageView faceButton;
	protected TextView replyButton;  

	private final static int DEFAULT_MAX_IMAGE_NUM = 9;
	protected String photoPath;
	/**
	 * Static, so it is shared across instances and outlives any one of them. closeActivity clears
	 * it.
	 */
	public static InputCallback pendingCallback;
	
	/**
	 * Fixed at 9. pickImages subtracts the images already in the draft, so with 3 images it passes
	 * 6 to the picker.
	 */
	protected static int getMaxImageCount() {
		return DEFAULT_MAX_IMAGE_NUM;
	}
	protected final void showCurrentPanel() {
		// Acts only for the add and face states, though the mask is made visible in every case.
		// The add state hides the keyboard controller, shows the one panel matching pickMode and
		// resets the face icon. The face state hides all three add-mode panels, shows the keyboard
		// controller and resets the add icon.
		commentInputMask.setVisibility(View.VISIBLE);
		if (panelState == ADD_PANEL_STATE) {
			keyboardController.hide();
			switch (pickMode) {
			case modeOne:
				toolPanelController.show();
				break;
			case modeTwo:
				imageGridController.show();
				break;
			case modeThree:
				quoteController.show();
				break;
			default:
				break;
			}

			updateFaceButton(true);
		} else if (panelState == FACE_PANEL_STATE) {
			toolPanelController.hide();
			imageGridController.hide();
			quoteController.hide();
			keyboardController.show();

			updateAddButtonState(true);
		}
	}

	protected final void setPanelState(int newState) {
		// Going to normal shows the soft keyboard and hides the mask. Leaving normal hides the
		// soft keyboard and shows the panel 300 ms later through ShowPanelRunnable. Moving between
		// two panels shows the new one at once and schedules a layout sync. panelState is written
		// last in every branch, so the delayed runnable runs with the new state already set.
		if (newState == NORMAL_STATE) {
			InputViewUtils.showKeyboard(BaseInputActvity.this, commentInput);
			commentInputMask.setVisibility(View.INVISIBLE);
		} else if (panelState == NORMAL_STATE) {
			// 先收起键盘，再延时显示面板
			InputViewUtils.hideKeyboard(BaseInputActvity.this, commentInput);
			commentInput.postDelayed(new ShowPanelRunnable(this), 300);
		} else {
			panelState = newState;
			showCurrentPanel();
			scheduleLayoutSync();
		}
		panelState = newState;
	}

	protected final void resetToolPanels() {
		quoteController.hide();
		imageGridController.hide();
		keyboardController.hide();
		toolPanelController.hide();
	}

	protected final void scheduleLayoutSync() {
		// Runs LayoutSyncRunnable on the bottom area 10 ms later, after the current UI pass.
		bottomArea.postDelayed(new LayoutSyncRunnable(this), 10);
	}

	protected final void updateAddButtonState(boolean isAddState) {
		imageButton.setImageResource(isAddState ? R.drawable.btn_add_content_selector
				: R.drawable.btn_keyboard_selector);

		// The number badge shows only in the add state, and only for image or quote mode.
		if (isAddState && (pickMode == modeTwo || pickMode == modeThree)) {
			numberButton.setVisibility(View.VISIBLE);
		} else {
			numberButton.setVisibility(View.INVISIBLE);
		}
	}

	protected final void updateFaceButton(boolean isAddState) {
		faceButton.setImageResource(isAddState ? R.drawable.btn_expression_selector
				: R.drawable.btn_keyboard_selector);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bottom_input_new);

		// 初始化底部控件
		bottomArea = findViewById(R.id.layout_bottom_area);
		replyButton = (TextView) findViewById(R.id.btn_reply);
		maskButton = findViewById(R.id.btn_mask);
		addPicView = findViewById(R.id.relative_add_pic);
		numberButton = findViewById(R.id.btn_num);
		imageButton = (ImageView) findViewById(R.id.btn_img);
		faceButton = (ImageView) findViewById(R.id.btn_face);
		commentInput = (FaceEditText) findViewById(R.id.comment_input);
		
		addPicView.setOnClickListener(bottomClickListener);
		faceButton.setOnClickListener(bottomClickListener);
		replyButton.setOnClickListener(bottomClickListener);
		// 初始化各个面板
		keyboardController.init();
		quoteController.init();
		imageGridController.init();
		toolPanelController.init();

		// 监听键盘弹出与收起
		final int baseHeight = screenConfig.y - SystemUtils2.getStatusBarHeight();

		// baseHeight, the screen height less the status bar, is measured once and passed to the
		// layout listener that watches the root view.
		InputMethodBackKeyListenerRelativeLayout rootView = (InputMethodBackKeyListenerRelativeLayout) findViewById(R.id.total_view);
		rootView.setOnBackKeyListener(new InputBackKeyListener(this));
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this, baseHeight, rootView));
		rootView.setOnTouchListener(new InputTouchListener(this));

		// 透明遮罩
		commentInputMask = findViewById(R.id.comment_input_mask);
		commentInputMask.setOnClickListener(new InputMaskClickListener(this));
		commentInput.addTextChangedListener(new InputTextWatcher(this));
		// The tool panel starts with its default items, and focus is requested 120 ms later
		// through focusInputDelayed.
		resetPanels();
		focusInputDelayed();
	}

	protected void focusInputDelayed() {
		// 重新激活文本域
		commentInput.postDelayed(new FocusInputRunnable(this), 120);
	}

	/**
	 * 切换添加面板
	 */
	protected final void toggleAddPanel() {
		// Opening the add panel swaps the add icon for the keyboard icon. Closing it hides every
		// panel, returns to normal with the keyboard shown and restores the add icon.
		if (panelState != ADD_PANEL_STATE) {
			setPanelState(ADD_PANEL_STATE);
			updateAddButtonState(false);
		} else {
			resetToolPanels();
			setPanelState(NORMAL_STATE);
			updateAddButtonState(true);
		}
	}

	/**
	 * 切换表情面板
	 */
	protected final void toggleFacePanel() {
		// Same toggle for the face panel, driving the face icon instead.
		if (panelState != FACE_PANEL_STATE) {
			setPanelState(FACE_PANEL_STATE);
			updateFaceButton(false);
		} else {
			resetToolPanels();
			setPanelState(NORMAL_STATE);
			updateFaceButton(true);
		}
	}

	/**
	 * 图片模式-选择图片
	 */
	protected void pickImages() {
		// The draft's current images are stored in LocalImageStore as candidates before the picker
		// opens. The picked images come back under request 101.
		LocalImageStore.setCandidateImages(getWriteInfo().images);
		AppHelper.startImagePickerFromActivity(this, getMaxImageCount()
				- getWriteInfo().images.size(), 0);
	}

	/**
	 * 图片模式-拍照
	 */
	protected final void captureCameraPhoto() {
		// The returned path is kept in photoPath and saved in the instance state, so the camera
		// result under request 100 can still find the file after the activity is recreated.
		photoPath = AppHelper.takePictureFromActivity(this);
	}

	/**
	 * 引用模式-选择引用文章
	 */
	protected final void openQuoteArticle() {
		Intent intent = new Intent();
		intent.setClass(this, QuoteArticleActivity.class);
		// The chosen article comes back under request 848 as quote_article_key.
		if (this instanceof Activity) {
			((Activity) this).overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			((Activity) this).startActivityForResult(intent, 848);
		}
	}

	/**
	 * 引用模式-去掉引用内容
	 */
	protected final void clearQuote() {
		// Dropping the quote returns to mode one and swaps the quote panel for the tool panel.
		getWriteInfo().mQuoteArticle = null;
		pickMode = modeOne;

		toolPanelController.show();
		quoteController.hide();
	}

	/**
	 * 输入框-插入文本
	 */
	protected final void setInputText(String content) {
		commentInput.insertText(content);
	}

	/**
	 * 输入框-清空
	 */
	protected final void clearCommentInput() {
		commentInput.clearText();
	}
	
	/**
	 * 追加选中的图片
	 */
	protected void appendImages(ArrayList<ImageBean> newImages) {
		// New images are added to the draft, but the mode follows imageGridController.isEmpty()
		// rather than the draft list. A non-empty grid moves to mode two.
		getWriteInfo().images.addAll(newImages);
		if (imageGridController.isEmpty()) {
			pickMode = modeOne;
			toolPanelController.show();
			imageGridController.hide();
		} else {
			pickMode = modeTwo;
			toolPanelController.hide();
			imageGridController.show();
		}
	}
	
	/**
	 * 追加拍照
	 */
	protected void addCapturedPhoto() {
		ImageBean photo = new ImageBean();
		photo.setImagePath(photoPath);
		getWriteInfo().images.add(photo);

		// Same mode rule as appendImages, applied through updatePickMode.
		updatePickMode(imageGridController.isEmpty());
	}

	/**
	 * 没有图片时回到文字模式，否则切换到图片模式
	 */
	private void updatePickMode(boolean imageModeDisabled) {
		if (imageModeDisabled) {
			pickMode = modeOne;
			toolPanelController.show();
			imageGridController.hide();
		} else {
			pickMode = modeTwo;
			toolPanelController.hide();
			imageGridController.show();
		}
	}

	/**
	 * 图片模式-去掉某个图片
	 */
	protected final void removeImageAt(int deleteIndex) {
		// The draft list and the grid are trimmed at the same index. Here the mode follows the
		// draft's size, so removing the last image returns to mode one.
		getWriteInfo().images.remove(deleteIndex);
		imageGridController.removeItem(deleteIndex);

		boolean imageModeDisabled = (getWriteInfo().images.size() == 0);
		if (imageModeDisabled) {
			pickMode = modeOne;
			toolPanelController.show();
			imageGridController.hide();
		} else {
			pickMode = modeTwo;
			toolPanelController.hide();
			imageGridController.show();
		}
	}

	/**
	 * 图片模式-选择
	 */
	protected final void openPhotoChooser() {
		AppHelper.showCommonDialog(this, new PhotoChooserListener(this));
	}
	
	/**
	 * 图片模式-预览
	 */
	protected final void previewImages(int startingIndex) {
		ArrayList<ImageBean> syncImages = getWriteInfo().images;
		// New lists are passed, so the store and the preview do not share the draft's own list
		// object.
		LocalImageStore.setSelectedImages(new ArrayList<ImageBean>(syncImages));

		BaseForwardController.toPreviewImages(this,
				new ArrayList<ImageBean>(syncImages),
				startingIndex, syncImages.size(),
				true, 14);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 选择图片返回
		if (requestCode == 101) {
			// Request 101: on success, the images selected in LocalImageStore are appended to the
			// draft.
			if (resultCode == RESULT_OK) {
				appendImages(LocalImageStore.getSelectedImages());
			}
		// 拍照返回
		} else if (requestCode == 100) {
			// Request 100: on success with a known path, a media-scan broadcast registers the
			// file, and the photo then joins the draft.
			if (resultCode == RESULT_OK && !TextUtils.isEmpty(photoPath)) {
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.parse("file://" + photoPath)));
				addCapturedPhoto();
			}
		} else if (requestCode == 1010) {
			// 重新同步已选图片
			ArrayList<ImageBean> newImages = LocalImageStore.getSelectedImages();
			// Request 1010 replaces the draft images with whatever the store holds now, whatever
			// the result code.
			getWriteInfo().images.clear();
			getWriteInfo().images.addAll(newImages);

			updatePickMode(imageGridController.isEmpty());

		// 选择引用文章返回
		} else if (requestCode == 848
				&& resultCode == RESULT_OK) {
			// Request 848 with RESULT_OK: a non-null quote has HTML stripped from its title,
			// becomes the draft's quote and switches to mode three.
			ArticleGroupObject quoteArticle = (ArticleGroupObject) data
					.getSerializableExtra("quote_article_key");
			if (quoteArticle != null) {
				quoteArticle.setTitle(AppUtils.stripHtmlTags(quoteArticle
						.getTitle()));

				getWriteInfo().mQuoteArticle = quoteArticle;
				pickMode = modeThree;

				toolPanelController.hide();
				quoteController.show();
				quoteController.updateQuote();
			}
		}
	}

	/**
	 * 默认重置工具面板
	 */
	protected void resetPanels() {
		toolPanelController.resetItems();
		toolPanelController.showDefault();
	}
	protected void cancelAndExit() {
		// Hides the keyboard, sets RESULT_CANCELED and leaves through onBackPressed, so a
		// subclass's back handling also applies.
		InputViewUtils.hideKeyboard(this, commentInput);
		setResult(RESULT_CANCELED);
		onBackPressed();
	}

	/**
	 * 用户操作监听器
	 */
	BaseClickListener bottomClickListener = new BottomClickListener(this);


	int pendingOffset = 0;

	@Override
	protected void onPause() {
		super.onPause();

		// 没有打开面板时，暂停即退出
		if (panelState == NORMAL_STATE) {
			this.cancelAndExit();
		}
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}

	/**
	 * 隐藏输入框并退出
	 */
	protected void dismissInput() {
		InputViewUtils.hideKeyboard(this, commentInput);
		closeActivity();
	}

	protected final void closeActivity() {
		// Clears the static pendingCallback before finishing, then fades out.
		pendingCallback = null;
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}


	public final ArrayList<ImageBean> getImages() {
		return getWriteInfo().images;
	}
	
	public static void setActiveInputCallback(InputCallback cb) {
		pendingCallback = cb;
	}
	
	public final WriteCommenInfo getWriteInfo() {
		// Created on first use, so callers of this getter never get null.
		if (writeInfo == null) {
			writeInfo = new WriteCommenInfo();
		}
		return writeInfo;
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存拍照路径
		outState.putString("photoPath", photoPath);
	}
	
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
        	photoPath = savedInstanceState.getString("photoPath");
        }
    }
}
