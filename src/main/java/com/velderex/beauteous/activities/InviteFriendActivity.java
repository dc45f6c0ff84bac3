/*
 * Lets the user share their own invite code and enter the code of the person who invited them.
 * Every onResume shows a progress dialog and fetches the user's code, which fills inviteCodeView
 * and is then used by the share dialog. Tapping the "from who" group opens an input panel with a
 * mask behind it; the commit button enables only at exactly 8 characters, and a successful submit
 * shows a toast and closes the screen. onCreate also builds the reward text, coloring the two
 * configured point amounts with spans.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controller.ConfigUtil;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.controller.ShareDialog;
import com.velderex.beauteous.controllers.RequestQueueHelper.CacheHelper;
import com.velderex.beauteous.datamodels.InviteCodeObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.community.LevelShapeObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.request.InviteSubmitRequest;
import com.velderex.beauteous.request.RequestListener;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.view.LevelIconRateView;
import com.velderex.beauteous.view.RoundedImageView;
import com.velderex.beauteous.views.RoundedLocalImageView;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

//邀请好友
public class InviteFriendActivity extends BaseActivity {

	Context context;
	ScrollView scrollView;
	TextView inviteCodeView;
	private TextView inviteCodeTip;
	private Button inviteButton;

	// 填写邀请
	TextView numText;
	ImageView arrowView;
	ViewGroup invitedGroup;
	ViewGroup editGroup;
	ViewGroup fromWhoGroup;
	private EditText commentInput;
	private TextView commitButton;
	View maskView;
	RoundedLocalImageView defaultIcon;
	RoundedImageView userPhoto;
	TextView nameView;
	TextView addressView;
	LevelIconRateView levelView;
	TextView herCodeView;

	int selectedIndex = 0;


	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Dispatch is by view id; a view whose id has no case does nothing.
			switch (view.getId()) {
			case R.id.btn_invite:

				selectedIndex = 0;
				shareInvite();
				break;
			case R.id.btn_commit:

				submitInviteCode();
				break;
			case R.id.fromwhoGroup:

				// The panel is shown and raised above its siblings, and the mask appears so
				// touches outside the panel can close it.
				editGroup.setVisibility(View.VISIBLE);
				editGroup.bringToFront();
				maskView.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	// 显示邀请人的信息
	private void showInviter(UserInfoObject user, String inviteCode) {
		// The default image shows while the avatar loads, and the avatar is drawn as an oval.
		userPhoto.setDefaultImage(R.drawable.default_user_icon);
		defaultIcon.hideIcon();
		userPhoto.setOval(true);
		userPhoto.loadImage(user.getHeadUrl(), CacheHelper.getImageLoader(context));
		// levelShape is used without a null check, so the user must carry one.
		LevelShapeObject levelShape = user.getLevelShape();
		levelView.setVisibility(View.VISIBLE);
		String shape = levelShape.getShape();
		// The shape letters map to levels 0, 1 and 2; any other shape keeps the level the view
		// already has.
		if ("x".equals(shape)) {
			levelView.setLevel(0);
		} else if ("z".equals(shape)) {
			levelView.setLevel(1);
		} else if ("h".equals(shape)) {
			levelView.setLevel(2);
		}
		levelView.setRating(levelShape.getShapeNum());
		nameView.setText(user.getTagNickname());
		String province = user.getProvince();
		String city = user.getCity();
		StringBuffer buffer = new StringBuffer();
		// With no province nothing is added. With no city only the province is shown. When they
		// differ the text is "province city", and when they are equal only the city is shown. For
		// example, "A" and "B" at level 3 give "A B, Lv.3".
		if (!TextUtils.isEmpty(province)) {
			if (TextUtils.isEmpty(city)) {
				buffer.append(province);
			} else {
				buffer.append(!city.equals(province) ? province + " " + city : city);
			}
		}
		// The level suffix is always appended, so with no province the text starts with ", Lv.".
		StringBuffer address = buffer.append(", Lv." + user.getLevel());
		addressView.setText(address.toString());
		// The inviter is kept as the group's tag.
		fromWhoGroup.setTag(user);
		herCodeView.setText(getString(R.string.invite_friend_finviteUser_code, inviteCode));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		context = this;

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		inviteCodeView = (TextView) findViewById(R.id.invite_code);
		inviteCodeTip = (TextView) findViewById(R.id.invite_code_tip);
		inviteButton = (Button) findViewById(R.id.btn_invite);
		inviteButton.setOnClickListener(clickListener);

		numText = (TextView) findViewById(R.id.num_str);
		arrowView = (ImageView) findViewById(R.id.arrow);
		invitedGroup = (ViewGroup) findViewById(R.id.invitedGroup);
		invitedGroup.setOnClickListener(clickListener);
		editGroup = (ViewGroup) findViewById(R.id.editGroup);
		commentInput = (EditText) findViewById(R.id.comment_input);

		commitButton = (TextView) findViewById(R.id.btn_commit);

		maskView = findViewById(R.id.btn_mask);
		maskView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				// Only ACTION_UP acts: it hides the mask and clears the input, while the edit
				// panel stays visible. Returning true for every action keeps touches from reaching
				// the views beneath the mask.
				int action = motionEvent.getAction();
				switch (action) {

				case MotionEvent.ACTION_UP:

					maskView.setVisibility(View.GONE);
					commentInput.setText("");

					break;
				}

				return true;
			}
		});

		commentInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 输入满8位时才允许提交
				if (commentInput.length() == 8) {
					commitButton.setSelected(true);
					commitButton.setEnabled(true);
				} else {
					// Any other length disables the button, including text longer than 8
					// characters.
					commitButton.setSelected(false);
					commitButton.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		commentInput.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					boolean bringPointIntoView = false;
					// Stores the panel top and the touch y as a "top:y" string tag.
					editGroup.setTag(editGroup.getTop() + ":" + event.getY());
					// The offset is twice the touch y minus the panel top; for example, y = 40 and
					// top = 300 give -220. If bringPointIntoView scrolls, the touch is consumed;
					// otherwise the EditText handles it as usual.
					int delta = (int) ((event.getY() * 2) - editGroup.getTop());
					bringPointIntoView = commentInput.bringPointIntoView(delta);
					if (bringPointIntoView) {
						return true;
					}
				}
				return false;

			}
		});
		commitButton.setOnClickListener(clickListener);

		fromWhoGroup = (ViewGroup) findViewById(R.id.fromwhoGroup);
		defaultIcon = (RoundedLocalImageView) findViewById(R.id.round_default_icon);
		userPhoto = (RoundedImageView) findViewById(R.id.round_user_photo);
		nameView = (TextView) findViewById(R.id.name);
		addressView = (TextView) findViewById(R.id.address);
		levelView = (LevelIconRateView) findViewById(R.id.rate_level);
		herCodeView = (TextView) findViewById(R.id.herCode);
		fromWhoGroup.setOnClickListener(clickListener);

		final View headerBarView = findViewById(R.id.relative_header_bar);
		HeaderBar headerBar = new HeaderBar(headerBarView);
		headerBar.showBottomLine();
		headerBar.hideRightIcon();
		headerBar.showLeftButton();
		headerBar.hideLeftText();
		headerBar.setLeftButtonImage(R.drawable.btn_back_selector);
		headerBar.setLeftButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		headerBar.showTitle();
		headerBar.hideRightButton();
		Intent intent = getIntent();
		if (intent != null) {
			String label = intent.getStringExtra("operation_label_title");
			headerBar.setTitle(label);
		}
		
		// 未配置时使用默认的美分数
		int defaultScore = 50;
		int scoreInviteRegister = ConfigUtil.getIntValue(context, 7);
		// A config value of 0 counts as unset and falls back to 50; the same rule applies to
		// scoreRegister below.
		if (scoreInviteRegister == 0){
			scoreInviteRegister = defaultScore;
		}
		int scoreRegister = ConfigUtil.getIntValue(context, 41);
		if (scoreRegister == 0){
			scoreRegister = defaultScore;
		}
		
		// fromHtml(...).toString() drops the font tag and keeps only the text, such as "50美分"; the
		// color is applied afterwards by spans.
		String boldSource = Html.fromHtml("<font color=#fb7c6b>" + scoreInviteRegister + "美分</font>").toString();
		String boldDest = Html.fromHtml("<font color=#fb7c6b>" + scoreRegister+ "美分</font>").toString();
		final String format = context.getString(R.string.invite_friend_my_code_describe, boldSource, boldDest);
		// indexOf for the first amount and lastIndexOf for the second keep the spans on different
		// occurrences when both amounts are the same, for example both 50. The format string must
		// contain both amounts, since a missing one gives -1.
		final int[] indices = {format.indexOf(boldSource), format.lastIndexOf(boldDest)};

		final int mainColor = context.getResources().getColor(
				R.color.common_theme);	
		
		final SpannableStringBuilder ssb = new SpannableStringBuilder(format);

		ForegroundColorSpan fcs = new ForegroundColorSpan(mainColor);
		// With EXCLUSIVE_INCLUSIVE, text inserted right after a span also takes its color.
		ssb.setSpan(fcs, indices[0], indices[0] + boldSource.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		fcs = new ForegroundColorSpan(mainColor);
		ssb.setSpan(fcs, indices[1], indices[1] + boldDest.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		inviteCodeTip.setText(ssb);

	}

	final public  void  shareInvite(){
		String title = context.getString(R.string.invite_friend_share_to_platform_title);
		// The share text embeds whatever inviteCodeView shows at this moment, so before the code
		// loads it is the layout's initial text.
		String content = context.getString(R.string.invite_friend_share_to_platform_content,inviteCodeView.getText().toString());
		
		ShareDialog dialog = new ShareDialog(this);
		String pic="http://c4.img.example/img/20150302/68a0e082a90e3c2dfc1397fb7ed80e63.jpg";
		dialog.setShareContent(title, content, 0L, inviteCodeView.getText().toString(), pic, 2);

        dialog.showDialog(context.getString(R.string.invite_friend_share_title));
	
	}

	@Override
	protected void onResume() {
		super.onResume();
                
        // The dialog opens on every resume and is closed on success, on a parse failure, without
        // network, or on a request failure.
        showProgressDialog();
       
		loadInviteCode();

	}

	protected final void loadInviteCode() {

		// Without network no request is sent; handleInviteError(false) shows the no-network toast
		// and closes the dialog.
		if (AppUtils.isNetworkAvailable(context)) {
			final String url = ApiUrls.getInviteCodeUrl();
			ApiRequest request = new ApiRequest(this, url,
					new Listener<String>() {

						@Override
						public void onResponse(String result) {
							JSONObject object = null;
							try {
								object = new JSONObject(result);
								InviteCodeObject userIviteInfo = InviteCodeObject
										.buildFromJsonObject(object);
								inviteCodeView.setText(userIviteInfo
										.getInviteCode());
								closeProgressDialog();
							} catch (JSONException e) {
								e.printStackTrace();
								// A parse failure is reported with the no-network message, since
								// the flag passed is false.
								handleInviteError(false);
							}

						}
					}, requestListener);

			// initRequest runs before the request is queued.
			request.initRequest();

			CacheHelper.addRequest(request);

		}else {
            handleInviteError(false);
        }

	}

	protected final void handleInviteError(boolean exception) {
		
		// The flag only chooses which toast to show; the dialog is closed in both cases.
		if (exception){
            showToast(R.string.error_network_exception);
        }else{
            showToast(R.string.error_has_not_network);
        }
		closeProgressDialog() ;
		
	}

	protected final void submitInviteCode() {

		// Only a success listener is given; on success it shows a toast and closes the screen.
		InviteSubmitRequest request = new InviteSubmitRequest(this, ApiUrls.getSubmitInviteCodeUrl(), new Listener<String>() {
			
			@Override
			public void onResponse(String result) {
			  
			  Toast.makeText(context,"邀请码提交成功", Toast.LENGTH_SHORT).show();
			  InviteFriendActivity.this.finish();	
			}
		});
		JSONObject params = new JSONObject();
		try {
			// The input is trimmed before it is sent.
			params.put("inviteCode", commentInput.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setParams(params);		
		// initPost prepares the request with the params set just above, so setParams must come
		// first.
		request.initPost();

		CacheHelper.addRequest(request);
	}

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

        // Only the failure callback does anything: it shows a toast chosen by the flag and closes
        // the progress dialog opened in onResume.
        @Override
        public void onLoadFailure(Object object, boolean isNetException, String reason) {
            if (isNetException){
                showToast(R.string.error_network_exception);
            }else{
                showToast(R.string.error_has_not_network);
            }
            closeProgressDialog();
        }
    };
    
}
