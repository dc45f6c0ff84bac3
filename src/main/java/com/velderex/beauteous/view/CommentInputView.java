/*
 * A bottom comment bar that edits a WriteCommenInfo draft. showInput attaches the draft and a
 * reply type, and refreshView copies the draft's text and images into the input field and the
 * picture grid. hideInput writes the text back into the draft before the field is reset. Pictures
 * come from the camera (request code 100) or from LocalImageChooseActivity (101), and the host
 * Activity has to route those results back. Keyboard showing and hiding goes through
 * InputViewUtils, with delayed runnables posted after a hide.
 */
package com.velderex.beauteous.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ImagePickerAdapter;
import com.velderex.beauteous.views.PicsShowView;
import com.velderex.beauteous.activities.BaseActivity;
import com.velderex.beauteous.activities.LocalImageChooseActivity;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.InputViewUtils;

import java.io.File;
import java.util.ArrayList;

public class CommentInputView extends RelativeLayout{
	
	LoadingDialog actionDialog;
	
	View blankArea;
	TextView numText;
	EditText inputEdit;
	private View replyButton;
	private View addPicArea;
	ImageView imgButton;
	
	ViewGroup imgChooseLayout;
	PicsShowView picsShowView;
	Context context;
	
	/**
	 * Upper limit on pictures per comment. The remaining slots shown in the tip and passed to the
	 * picker are this limit minus the draft's current count.
	 */
	public final int maxPicCount = 9;

	/** 回复的类型 */
	private int mode = 1;
	
	/**
	 * 回复的类型 1；跟贴 2：点评 0：不能添加图片
	 */
	int replyType;
	
	private String defaultHintName;
	
	/**
	 * Path of the last file handed to the camera by takePhoto, exposed through getPhotoPath so the
	 * caller can locate the photo afterwards.
	 */
	String photoPath;
	
	TextView picNumText;
	WriteCommenInfo commentInfo;
	CommentInputListener listener;
	
	
	private Handler handler;
	
	/**
	 * Field initializers like this one, including the listeners declared below the constructor,
	 * run before the constructor body. That is why the Handler and click listeners are already
	 * non-null when the constructor wires them up.
	 */
	Handler.Callback handlerCallback = new InputHandlerCallback(this);

	public CommentInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		//默认回复跟贴
		replyType = 1;
		defaultHintName = this.context.getString(R.string.beautify_owner);
		
		handler = new Handler(handlerCallback);
		
		LayoutInflater.from(this.context).inflate(R.layout.activity_bottom_input,
				this, true);
		blankArea = findViewById(R.id.blank_area);
		numText = (TextView) findViewById(R.id.btn_num);
		inputEdit = (EditText) findViewById(R.id.input);
		inputEdit.setHint(this.context.getString(R.string.comment_rely_hint,
				defaultHintName));
		
		inputEdit.setInputType(InputType.TYPE_NULL);
		inputEdit.setOnTouchListener(new InputTouchListener(this));
		replyButton = findViewById(R.id.btn_reply);
		addPicArea = findViewById(R.id.relative_add_pic);
		imgButton = (ImageView) findViewById(R.id.btn_img);
		
		picsShowView = (PicsShowView) findViewById(R.id.pics_show_area);
		imgChooseLayout = (ViewGroup) findViewById(R.id.layout_img_choose);
		picsShowView.setAddClickListener(picClickListener);
		picsShowView.setChangeClickListener(picChangeListener);
		
		picNumText = (TextView) findViewById(R.id.text_pic_num_choose);
		
		addPicArea.setOnClickListener(replyClickListener);
		replyButton.setOnClickListener(replyClickListener);
		
		imgChooseLayout.setVisibility(View.GONE);

		if(replyType == 0){
			addPicArea.setVisibility(View.GONE);
		}
		blankArea.setOnTouchListener(new BlankAreaTouchListener(this));

		// With no draft yet, getImages yields an empty list. The add-picture icon shows, the count
		// badge hides, and the tip reads 0 chosen, 9 left.
		refreshView();
	}
	
	OnClickListener picClickListener = new PicAddClickListener(this);
	
	OnClickListener picChangeListener = new PicChangeListener(this);
	
	private OnClickListener replyClickListener = new ReplyClickListener(this);
	
	OnClickListener dialogClickListener = new DialogClickListener(this);
	
	/**
	 * Clearing this lets showActionDialog build and show a fresh dialog on its next call.
	 */
	void resetActionDialog(){
		actionDialog = null;
	}
	
	public final void setListener(CommentInputListener listener){
		this.listener = listener;
	}
	
	public final void setMode(int mode){
		this.mode = mode;
	}
	
	public final void showInput(int replyType , WriteCommenInfo info , boolean showSoftKeyBoard){
		this.replyType = replyType;
		this.commentInfo = info;
		
		refreshView();
		// The visibility of blankArea doubles as the "input shown" state that isInputShown and
		// dispatchKeyEventPreIme read.
		if(showSoftKeyBoard){
			blankArea.setVisibility(View.VISIBLE);
			//显示键盘
			InputViewUtils.showSoftInput(context);
		} else {
			blankArea.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Resets the bar to an empty state for the given type. It clears the text, sets the hint to
	 * the default owner name, and gives the grid a new empty list so the badge hides. commentInfo
	 * and its own image list are not touched.
	 */
	public final void setReplyType(int replyType) {
		this.replyType = replyType;
		
		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		
		if(this.replyType == 0){
			addPicArea.setVisibility(View.GONE);
		} else {
			addPicArea.setVisibility(View.VISIBLE);
		}
		inputEdit.setText("");
		
		String ownerName = context.getString(R.string.beautify_owner);
		
		inputEdit.setHint(context.getString(R.string.comment_rely_hint,
				ownerName));
		
		ArrayList<ImageBean> images = new ArrayList<ImageBean>();
		
		int existed = images.size();
		if(picAdapter == null){
			picAdapter = new ImagePickerAdapter(context, images);
		} else {
			picAdapter.setImages(images);
		}
		picsShowView.setPicAdapter(picAdapter);
		
		if(existed > 0){
			imgButton.setImageResource(R.drawable.input_pic);
			
			numText.setVisibility(View.VISIBLE);
			numText.setText(String.valueOf(existed));
		} else {
			imgButton.setImageResource(R.drawable.input_pic_add);
			numText.setVisibility(View.INVISIBLE);
		}
		picNumText.setText(context.getString(R.string.discuss_input_pic_num_tip, existed, maxPicCount - existed));
	}
	
	public final void hideInput(){
		
		blankArea.setVisibility(View.INVISIBLE);
		
		// saveContent must run before setReplyType empties the input. In the other order, the
		// draft would be saved as an empty string.
		saveContent();
		
		setReplyType(mode);
		
		// context must be a BaseActivity. The keyboard is hidden, and HideInputRunnable posted 50
		// ms later, only when some view in that activity has focus.
		View view = ((BaseActivity)context).getCurrentFocus();
		if (view != null) {
			InputViewUtils.hideSoftInputFromWindow(context, view.getWindowToken());
			view.postDelayed(new HideInputRunnable(this), 50);
		}
	}
	
	public final void refreshView(){
		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		
		if(replyType == 0){
			addPicArea.setVisibility(View.GONE);
		} else {
			addPicArea.setVisibility(View.VISIBLE);
		}
		
		// With no draft, the text and hint stay as they are. A draft with empty content shows a
		// hint naming commentInfo.hintName, or the default owner string when that is empty.
		if(commentInfo != null){
			String content = commentInfo.content;
			if(TextUtils.isEmpty(content)) {
				inputEdit.setText("");
				
				String ownerName = commentInfo.hintName;
				if(TextUtils.isEmpty(ownerName)) {
					ownerName = context.getString(R.string.beautify_owner);
				}
				inputEdit.setHint(context.getString(R.string.comment_rely_hint,
						ownerName));
			} else {
				inputEdit.setText(content);
				// Places the cursor after the last character.
				inputEdit.setSelection(inputEdit.length());
			}
		}
		
		// The adapter is created once and then reused through setImages. For example, three draft
		// images make the badge read 3 and the tip read 3 chosen, 6 left.
		ArrayList<ImageBean> images = getImages();
		
		int existed = images.size();
		if(picAdapter == null){
			picAdapter = new ImagePickerAdapter(context, images);
		} else {
			picAdapter.setImages(images);
		}
		picsShowView.setPicAdapter(picAdapter);
		
		if(existed > 0){
			imgButton.setImageResource(R.drawable.input_pic);
			
			numText.setVisibility(View.VISIBLE);
			numText.setText(String.valueOf(existed));
		} else {
			imgButton.setImageResource(R.drawable.input_pic_add);
			numText.setVisibility(View.INVISIBLE);
		}
		picNumText.setText(context.getString(R.string.discuss_input_pic_num_tip, existed, maxPicCount - existed));
	}
	
	private ImagePickerAdapter picAdapter;
	
	/**
	 * 显示选择图片来源的对话框
	 */
	void showActionDialog(){
		// Only one dialog exists at a time. Repeated calls do nothing until dismissDialog or
		// resetActionDialog clears the field.
		if(actionDialog == null){
			actionDialog = new LoadingDialog(context, (byte) 0);
			actionDialog.setActionClickListener(dialogClickListener);
			actionDialog.setOnCancelListener(new DialogCancelListener(this));
			actionDialog.show();
		}
	}
	
	/**
	 * 拍照，照片保存到公共图片目录
	 */
	void takePhoto(){
		// "mounted" is the value of Environment.MEDIA_MOUNTED. Without it, a toast is shown and no
		// camera is launched.
		if(Environment.getExternalStorageState().equals("mounted")){
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if(!pictureDir.exists()){
				pictureDir.mkdirs();
			}
			// The millisecond timestamp gives each capture its own file name. "output" is the
			// extra key the capture intent uses for its target file, and context must be an
			// Activity to start it.
			File file = new File(pictureDir, System.currentTimeMillis() + ".jpg");
			photoPath = file.getAbsolutePath();
			intent.putExtra("output", Uri.fromFile(file));
			((Activity) context).startActivityForResult(intent, 100);
		} else {
			Toast.makeText(context, R.string.tip_no_sdcard, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 从本地相册选择图片
	 */
	void choosePictures(){
		Intent intent = new Intent(context, LocalImageChooseActivity.class);
		// Asks the picker for at most the free slots; for example, 4 existing pictures give 5.
		intent.putExtra("KEY_MAX_SELECT_NUM", maxPicCount - getImages().size());
		((Activity) context).startActivityForResult(intent, 101);
	}
	
	/**
	 * Returns the draft's own list, so changes to it change the draft. Without a draft, each call
	 * builds a new empty list, and additions to it are not kept.
	 */
	public final ArrayList<ImageBean> getImages(){
		ArrayList<ImageBean> images = null;
		if(commentInfo != null){
			images = commentInfo.images;
		} else {
			images = new ArrayList<ImageBean>();
		}
		return images;
	}
	
	/**
	 * 收起键盘后分两次延迟处理
	 */
	void hideSoftInputAndPost(){
		// Both runnables are posted only when a focused view exists, at 300 ms and at 400 ms after
		// the hide request.
		View view = ((BaseActivity)context).getCurrentFocus();
		if (view != null) {
			InputViewUtils.hideSoftInputFromWindow(context, view.getWindowToken());
			view.postDelayed(new KeyboardHiddenRunnable(this), 300);
			view.postDelayed(new KeyboardHiddenLateRunnable(this), 400);
		}
	}
	
	boolean hasInputText(){
		return !TextUtils.isEmpty(inputEdit.getText().toString());
	}
	
	protected final void saveContent(){
		// An emptied input clears the previously saved content.
		if(commentInfo != null){
			commentInfo.content = inputEdit.getText().toString();
		}
	}
	
	/**
	 * 消失对话框
	 */
	protected final void dismissDialog(){
		if (actionDialog != null){
			actionDialog.cancel();
			actionDialog = null;
		}
	}
	
	public final String getPhotoPath(){
		return photoPath;
	}

	/** The draft the bar is writing into, or null before one is shown. */
	public final WriteCommenInfo getComment(){
		return commentInfo;
	}
	
	public final boolean isInputShown(){
		
		return blankArea.isShown();
		
	}
	
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		
		// Runs before the IME handles the key, so Back closes the reply bar while it is shown.
		// Only ACTION_DOWN is caught, and returning true stops further dispatch of that event.
		boolean handled = false;
		 //判断当前activity是否可用
		if(context != null && blankArea.isShown()
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN){
			//关闭回复输入状态
			hideInput();
			if(listener != null && blankArea.isShown()){
				listener.onBackPressed();
			}
			handled = true;
		} else {
			handled = super.dispatchKeyEventPreIme(event);
		}
		
		return handled;
	}
}
