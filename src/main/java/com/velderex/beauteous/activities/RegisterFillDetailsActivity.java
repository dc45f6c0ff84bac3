/*
 * Profile-completion screen. It shows the user passed in KEY_USER_OBJECT and collects nickname,
 * avatar, sex, age and area edits into the editedInfo copy. photoPath holds a picked avatar across
 * activity results and instance-state saves. submit uploads that photo through UploadTask when one
 * exists; otherwise it posts editedInfo's fields as a JSON body. Skip and back both store the
 * unedited userInfo locally and finish with RESULT_OK.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controller.ActivityHelper;
import com.velderex.beauteous.controller.DialogHelper;
import com.velderex.beauteous.controller.ImagePicker;
import com.velderex.beauteous.controller.UserInfoLoader;
import com.velderex.beauteous.controllers.RequestQueueHelper.CacheHelper;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.request.InviteSubmitRequest;
import com.velderex.beauteous.task.UploadTask;
import com.velderex.beauteous.utils.DateUtils;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.RoundedLocalImageView;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFillDetailsActivity extends BaseActivity {

	/**
	 * Intent extra key; onCreate reads userInfo from it without a null check, so callers must
	 * supply it.
	 */
	public static String KEY_USER_OBJECT = "KEY_USER_OBJECT";

	TextView nicknameText;
	View defaultIcon;
	RoundedLocalImageView iconImage;
	TextView sexText;
	TextView ageText;
	TextView areaText;
	TextView iconText;

	UserInfoObject userInfo;// 初始的用户信息
	UserInfoObject editedInfo;
	/**
	 * Local path of a picked or cropped avatar; null or empty means no new avatar, which sends
	 * submit down the JSON branch.
	 */
	String photoPath;

	final int sexMale = 0;
	final int sexFemale = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userInfo = (UserInfoObject) getIntent()
				.getSerializableExtra(KEY_USER_OBJECT);
		editedInfo = new UserInfoObject();
		editedInfo.setAge(userInfo.getAge());
		editedInfo.setCity(userInfo.getCity());
		editedInfo.setProvince(userInfo.getProvince());
		// The copy takes the origin head URL, while the icon shown below is loaded from
		// getHeadUrl.
		editedInfo.setHeadUrl(userInfo.getOriginHeadUrl());
		editedInfo.setNickname(userInfo.getNickname());
		editedInfo.setSex(userInfo.getSex());

		setContentView(R.layout.activity_register_fill_details);

		nicknameText = (TextView) findViewById(R.id.text_nickname);
		sexText = (TextView) findViewById(R.id.text_sex);
		ageText = (TextView) findViewById(R.id.text_age);
		areaText = (TextView) findViewById(R.id.text_area);
		iconText = (TextView) findViewById(R.id.text_icon);
		defaultIcon = findViewById(R.id.image_default_icon);
		defaultIcon.setOnClickListener(iconClickListener);
		iconImage = (RoundedLocalImageView) findViewById(R.id.image_icon);
		iconImage.setOnClickListener(iconClickListener);

		iconImage.applyRoundShape();
		iconImage.applyBorder();
		iconImage.applyScaleType();

		findViewById(R.id.linear_nickname).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openNicknameInput();
					}
				});
		findViewById(R.id.text_skip).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						saveAndFinish(userInfo);
					}
				});
		findViewById(R.id.linear_age).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openAgeDialog();
					}
				});
		findViewById(R.id.linear_sex).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openSexDialog();
					}
				});
		findViewById(R.id.linear_area).setOnClickListener(
				new RegisterAreaClickListener(this));
		findViewById(R.id.text_finish).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onFinish();
					}
				});

		nicknameText.setText(userInfo.getNickname());
		setIcon(0, userInfo.getHeadUrl());
		// age holds the birth date in seconds, converted to milliseconds for Date. The 1000L keeps
		// the multiply in long: 631152000 * 1000 would overflow an int.
		if (userInfo.getAge() > 0) {
			try {
				String ageString = "";
				Date birthsdayDate = new Date(userInfo.getAge() * 1000L);
				int calcAge = DateUtils.getAge(birthsdayDate);
				ageString = "" + calcAge;
				ageText.setText(ageString);
			} catch (Exception e) {
				e.printStackTrace();
				ageText.setText("");
			}
		} else {
			ageText.setText("");
		}

		// Only sex value 1 gets a label (female); any other value shows blank.
		if (userInfo.getSex() == 1) {
			sexText.setText(R.string.select_sex_female);
		} else {
			sexText.setText("");
		}

		String areaText = AppUtils.formatArea(userInfo.getProvince(),
				userInfo.getCity());
		this.areaText.setText(areaText);
	}

	protected final void onFinish() {
		submit();
	}

	/**
	 * Back behaves like skip: it saves the original userInfo, not the edits.
	 */
	@Override
	public void onBackPressed() {
		saveAndFinish(userInfo);
	}

	/**
	 * Stores the given user locally, notifies ActivityHelper, returns RESULT_OK and fades out.
	 * setResult is called before finish so the caller receives the result.
	 */
	protected final void saveAndFinish(UserInfoObject user) {
		UserInfoLoader loader = new UserInfoLoader(this);
		loader.saveUserInfo(user);
		ActivityHelper.onUserInfoUpdated(this);

		setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * With a photo pending, only the upload runs; the JSON post is sent only when there is no
	 * photoPath. Offline, nothing is shown but a toast.
	 */
	protected final void submit() {
		if (AppUtils.isNetworkAvailable(this)) {
			showProgressDialog();
			if (!TextUtils.isEmpty(photoPath)) {
				UploadTask task = new UploadTask(this);
				task.setFilePath(photoPath);
				task.setUploadListener(new RegisterUploadListener(this));
				task.execute();
			} else {
				final String headUrl = editedInfo.getHeadUrl();
				final int sex = editedInfo.getSex();
				final String nickname = editedInfo.getNickname();
				final int age = editedInfo.getAge();
				final String province = editedInfo.getProvince();
				final String city = editedInfo.getCity();
				InviteSubmitRequest request = new InviteSubmitRequest(this,
						ApiUrls.getUpdateUserInfoUrl(),
						new RegisterSubmitListener(this), new RegisterSubmitErrorListener(this));
				JSONObject json = new JSONObject();
				try {
					json.put("headUrl", headUrl);
					json.put("sex", sex);
					json.put("nickname", nickname);
					json.put("age", age);
					json.put("province", province);
					json.put("city", city);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				request.setBody(json);
				request.usePost();
				CacheHelper.add(request);
			}
		} else {
			showToast(R.string.error_has_not_network);
		}

	}

	/**
	 * 0 代表使用 CacheHelper 1 代表使用临时文件 file
	 * */
	private void setIcon(int type, String imageFullName) {
		// For type 0, an empty URL only shows the "add icon" prompt and leaves the image
		// unchanged. Type 1 shows a local file through a file Uri.
		if (type == 0) {
			if (TextUtils.isEmpty(imageFullName)) {
				iconText.setText(R.string.login_register_fill_detail_add_icon);
			} else {
				iconText.setText(R.string.login_register_fill_detail_change_icon);
				CacheHelper.getImageLoader(this).get(imageFullName,
						new RegisterHeadImageListener(this));
			}
		} else {
			iconText.setText(R.string.login_register_fill_detail_change_icon);
			iconImage.setImageURI(Uri.fromFile(new File(imageFullName)));
		}
	}

	protected final void openNicknameInput() {
		Intent intent = new Intent(this,
				RegisterFillDetailsForInputNickNameActivity.class);
		intent.putExtra("KEY_DEFAULT_VALUE", nicknameText.getText().toString());
		intent.putExtra("KEY_USER_ID", userInfo.getUserid());
		intent.putExtra("KEY_TITLE_NAME",
				getString(R.string.login_register_fill_detail_nickname));
		// Request code 10086 is matched in onActivityResult to read back KEY_INPUT_RESULT.
		this.startActivityForResult(intent, 10086);
		this.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

	protected final void openAvatarDialog() {
		DialogHelper.showSelectDialog(this,
				new RegisterPhotoSelectListener(
						this));
	}

	protected final void openAgeDialog() {
		DialogHelper.showSelectDialog(this, new RegisterAgeSelectListener(
				this), userInfo.getType());
	}

	protected final void openSexDialog() {
		DialogHelper.showSelectDialog(this,
				new RegisterSexSelectListener(this));

	}

	final View.OnClickListener iconClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openAvatarDialog();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result for codes 101, 100 or 103 clears photoPath, so submit will not upload
		// a half-finished choice. Both 101 and 100 forward the path to ChangeHeadActivity under
		// 103, and the path that returns becomes the avatar.
		if (requestCode == 10086) {
			if (resultCode == RESULT_OK) {
				String nickname = data.getStringExtra("KEY_INPUT_RESULT");
				nicknameText.setText(nickname);
				editedInfo.setNickname(nickname);
			}
		} else if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				// Takes the first selected image, so the selection must hold at least one entry.
				photoPath = ((ImageBean) ImagePicker.getSelectedImages().get(0))
						.getImagePath();
				Intent intent = new Intent();
				intent.putExtra("picFileFullName", photoPath);
				intent.setClass(this, ChangeHeadActivity.class);
				startActivityForResult(intent, 103);
			} else {
				photoPath = null;
			}
		} else if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent();
				intent.putExtra("picFileFullName", photoPath);
				// Asks the media scanner to index the file already held in photoPath before it is
				// passed on.
				this.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.parse("file://" + photoPath)));
				intent.setClass(this, ChangeHeadActivity.class);
				startActivityForResult(intent, 103);
			} else {
				photoPath = null;
			}
		} else if (requestCode == 103) {
			if (resultCode == RESULT_OK) {
				Bundle b = data.getExtras();
				// Defaults to "", so a missing or empty path leaves photoPath and the icon
				// unchanged.
				String path = b.getString("change_head_key", "");
				if (!TextUtils.isEmpty(path)) {
					photoPath = path;
					setIcon(1, path);
				}
			} else {
				photoPath = null;
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// photoPath is kept in the saved state because the activity may be recreated while another
		// activity is on top, and onActivityResult still needs it.
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		photoPath = savedInstanceState.getString("photoPath");
	}
}
