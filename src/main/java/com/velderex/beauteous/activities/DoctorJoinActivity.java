/*
 * Collects a doctor's application through five label rows (name, hospital, position, phone and
 * email) and posts them as one JSON body. Each row's text is changed on a separate edit screen:
 * openEditPage sends the row's label and text to MyDoctorEditActivity, and onActivityResult writes
 * the returned text into the row that matches the request code. One click listener serves the back
 * arrow, the commit button and all five rows. showSubmitSuccess turns the page into a confirmation
 * tip and rebinds the back arrow, and confirmQuit asks before leaving when input exists.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestQueueManager;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.view.InfoLabelView;
import com.velderex.beauteous.views.NoDataTipView;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorJoinActivity extends BaseActivity {

	/**
	 * Holds this activity as a Context; it is set in onCreate, so it is null before then.
	 */
	Context activity;

	private ImageView backButton;
	private TextView titleView;
	private TextView sendButton;

	InfoLabelView nameItem;
	InfoLabelView hospitalNameItem;
	InfoLabelView positionItem;
	InfoLabelView phoneItem;
	InfoLabelView emailItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_doctor_join);
		activity = this;

		backButton = (ImageView) findViewById(R.id.image_back_btn);
		backButton.setOnClickListener(clickListener);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		sendButton = (TextView) findViewById(R.id.send);
		// The title bar's send view is made visible and relabelled as the commit action for this
		// page.
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(clickListener);
		sendButton.setText(getResources().getString(R.string.common_btn_commit));

		nameItem = (InfoLabelView) findViewById(R.id.name_labelItem);
		hospitalNameItem = (InfoLabelView) findViewById(R.id.hospital_name_labelItem);
		positionItem = (InfoLabelView) findViewById(R.id.position_labelItem);
		// Only the position row gets a hint here.
		positionItem.setHint(activity.getString(R.string.doctor_join_position_hint));
		phoneItem = (InfoLabelView) findViewById(R.id.phone_labelItem);
		emailItem = (InfoLabelView) findViewById(R.id.email_labelItem);

		nameItem.setContentColor(activity.getResources().getColor(R.color.common_black));
		hospitalNameItem.setContentColor(activity.getResources().getColor(R.color.common_black));
		positionItem.setContentColor(activity.getResources().getColor(R.color.common_black));
		phoneItem.setContentColor(activity.getResources().getColor(R.color.common_black));
		emailItem.setContentColor(activity.getResources().getColor(R.color.common_black));

		// All five rows share clickListener with the back arrow and the commit button.
		nameItem.setOnClickListener(clickListener);
		hospitalNameItem.setOnClickListener(clickListener);
		positionItem.setOnClickListener(clickListener);
		phoneItem.setOnClickListener(clickListener);
		emailItem.setOnClickListener(clickListener);

		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra passes null to setText, which leaves the title blank.
			String title = intent.getStringExtra("operation_label_title");
			titleView.setText(title);
		}

	}

	/**
	 * This is created when the object is constructed, before onCreate runs, so the listener
	 * already exists when onCreate attaches it to the views.
	 */
	private View.OnClickListener clickListener = new DoctorJoinClickListener(this);

	/**
	 * The row's label and text go out under the same keys that MyDoctorEditActivity reads.
	 * editType picks its check: 23 is name, 24 hospital, 25 phone, 26 email, and any other type
	 * only needs non-empty text. requestCode must be in the range 220 to 224, or the result never
	 * reaches a row.
	 */
	void openEditPage(int editType, InfoLabelView labelView, int requestCode) {
		Intent intent = new Intent();
		String title = labelView.getLabel();
		String content = labelView.getContent();
		intent.putExtra("edit_type_key", editType);
		intent.putExtra("edit_title_key", title);
		intent.putExtra("edit_content_key", content);
		intent.setClass(activity, MyDoctorEditActivity.class);
		startActivityForResult(intent, requestCode);
	}

	void submit() {
		// every field is required before the application is sent
		if (TextUtils.isEmpty(nameItem.getContent()) || TextUtils.isEmpty(hospitalNameItem.getContent())
				|| TextUtils.isEmpty(positionItem.getContent()) || TextUtils.isEmpty(phoneItem.getContent())
				|| TextUtils.isEmpty(emailItem.getContent())) {
			showToast(R.string.doctorJoin_toast_please_input_all_content);
		} else {
			// DoctorJoinSubmitListener receives the response. The body is attached after the
			// params are filled, and prepare runs before the request is queued.
			JsonRequest request = new JsonRequest(this, ApiUrls.getDoctorJoinUrl(),
					new DoctorJoinSubmitListener(this));
			JSONObject params = new JSONObject();
			try {
				params.put("name", nameItem.getContent());
				params.put("hospitalName", hospitalNameItem.getContent());
				params.put("position", positionItem.getContent());
				params.put("phone", phoneItem.getContent());
				params.put("email", emailItem.getContent());
				// type is fixed at 3 for every application sent from here.
				params.put("type", 3);
			} catch (JSONException e) {
				// A failed put is only logged, and the request is still sent with the keys added
				// so far.
				e.printStackTrace();
			}
			request.setBody(params);
			request.prepare();
			RequestQueueManager.addRequest(request);
		}
	}

	void confirmQuit() {
		// ask before leaving only when something has been typed
		if (!(TextUtils.isEmpty(nameItem.getContent()) && TextUtils.isEmpty(hospitalNameItem.getContent())
				&& TextUtils.isEmpty(phoneItem.getContent()) && TextUtils.isEmpty(positionItem.getContent())
				&& TextUtils.isEmpty(emailItem.getContent()))) {
			// The two buttons are labelled edit and quit, and DoctorJoinQuitDialogListener handles
			// the choice.
			CommonDialog dialog = new CommonDialog(this);
			dialog.init();
			dialog.setTexts(getString(R.string.normalCommonDialog_title),
					getString(R.string.normalCommonDialog_content_doctorJoin),
					getString(R.string.normalCommonDialog_edit_btn),
					getString(R.string.normalCommonDialog_quit_btn));
			dialog.setListener(new DoctorJoinQuitDialogListener(this));
			dialog.show();
		} else {
			onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Starts empty, so a null result intent yields an empty string. The text is only written
		// to a row when resultCode is RESULT_OK; for example, RESULT_OK for request 223 puts the
		// returned text in the email row.
		String content = "";
		if (data != null) {
			content = data.getExtras().getString("edit_content_key", "");
		}
		// Codes 220 to 224 map to name, hospital, phone, email and position. Any other code, or a
		// result other than RESULT_OK, leaves the rows unchanged.
		if (requestCode == 220) {
			if (resultCode == Activity.RESULT_OK) {
				nameItem.setContent(content);
			}
		} else if (requestCode == 221) {
			if (resultCode == Activity.RESULT_OK) {
				hospitalNameItem.setContent(content);
			}
		} else if (requestCode == 222) {
			if (resultCode == Activity.RESULT_OK) {
				phoneItem.setContent(content);
			}
		} else if (requestCode == 223) {
			if (resultCode == Activity.RESULT_OK) {
				emailItem.setContent(content);
			}
		} else if (requestCode == 224) {
			if (resultCode == Activity.RESULT_OK) {
				positionItem.setContent(content);
			}
		}
	}

	void showSubmitSuccess() {
		// Looks the title and back views up again by the same ids that onCreate bound, rather than
		// using the fields.
		TextView title = (TextView) findViewById(R.id.title_bar_title);
		ImageView back = (ImageView) findViewById(R.id.image_back_btn);
		NoDataTipView tipView = (NoDataTipView) findViewById(R.id.layout_view);
		title.setText(activity.getString(R.string.doctorJoin_submit_ok_title));
		// Replaces the back arrow's shared listener, so after this call the arrow no longer goes
		// through clickListener.
		back.setOnClickListener(new DoctorJoinFinishBackListener(this));
		tipView.showTip(activity.getString(R.string.doctorJoin_submit_ok),
				activity.getString(R.string.doctorJoin_submit_ok_content));
	}

}
