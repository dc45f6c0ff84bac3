/*
 * Edits a single text value and returns it to the caller. onCreate reads the title, the starting
 * text and an edit type from the extras. saveContent checks the text by that type; when it passes,
 * it sets RESULT_OK with the text under edit_content_key and goes back. One click listener drives
 * the save, back and delete views, and clearContent empties the field.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velderex.beauteous.R;
import com.velderex.beauteous.json.AppUtils;

import java.util.regex.Pattern;

import org.apache.http.util.TextUtils;

public class MyDoctorEditActivity extends BaseActivity {

	Context activity;

	private TextView backButton;
	private TextView titleView;
	private TextView saveButton;
	private ImageView deleteButton;

	EditText contentEdit;

	int type;
	/**
	 * saveContent sets this for the current type, and it is shown only when the check fails.
	 */
	String toastMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_doctor_join_edit);
		activity = this;

		backButton = (TextView) findViewById(R.id.image_back_btn);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		saveButton = (TextView) findViewById(R.id.image_save_btn);
		deleteButton = (ImageView) findViewById(R.id.delete_btn);
		contentEdit = (EditText) findViewById(R.id.nick_name);
		saveButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String title = bundle.getString("edit_title_key");
			String content = bundle.getString("edit_content_key");
			// A missing type falls back to 23, the name check.
			type = bundle.getInt("edit_type_key", 23);

			titleView.setText(title);
			contentEdit.setText(content);
			// Puts the cursor after the prefilled text.
			contentEdit.setSelection(contentEdit.getText().length());
		}

	}

	private View.OnClickListener clickListener = new MyDoctorEditClickListener(this);

	void clearContent() {
		contentEdit.setText("");
	}

	// validates the input for the edit type and hands it back to the caller
	void saveContent() {
		boolean valid = true;
		int editType = type;
		String content = contentEdit.getText().toString();
		boolean notEmpty;
		// Apache's TextUtils counts only null or zero length as empty, so text made of spaces
		// counts as content.
		if (TextUtils.isEmpty(content)) {
			notEmpty = false;
		} else {
			notEmpty = true;
		}
		switch (editType) {
		case 23:
			if (!notEmpty) {
				toastMessage = activity.getString(R.string.doctorJoin_toast_no_name);
				valid = notEmpty;
				break;
			}
			// Name text must pass isValidText and isLengthInRange with bounds 0 and 10.
			// toastMessage is set either way but is only shown when valid is false.
			if (!AppUtils.isValidText(content) || !AppUtils.isLengthInRange(0, 10, content)) {
				valid = false;
			}
			toastMessage = activity.getString(R.string.doctorJoin_toast_doctor_name_less);
			break;
		case 24:
			if (!notEmpty) {
				toastMessage = activity.getString(R.string.doctorJoin_toast_no_hospital_name);
				valid = notEmpty;
				break;
			}
			// Hospital text gets the same two checks, with an upper bound of 18.
			if (!AppUtils.isValidText(content) || !AppUtils.isLengthInRange(0, 18, content)) {
				valid = false;
			}
			toastMessage = activity.getString(R.string.doctorJoin_toast_more_and_less);
			break;
		case 25:
			if (!notEmpty) {
				toastMessage = activity.getString(R.string.doctorJoin_toast_no_phone);
				valid = notEmpty;
				break;
			}
			valid = AppUtils.isPhoneNumber(content);
			toastMessage = activity.getString(R.string.doctorJoin_toast_ok_phone);
			break;
		case 26:
			if (!notEmpty) {
				toastMessage = activity.getString(R.string.doctorJoin_toast_no_email);
				valid = notEmpty;
				break;
			}
			valid = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
					.matcher(content).matches();
			toastMessage = activity.getString(R.string.doctorJoin_toast_ok_email);
			break;
		default:
			valid = notEmpty;
			break;
		}
		if (!valid) {
			Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();
		} else {
			// setResult runs before onBackPressed so the result is in place when the activity
			// closes; DoctorJoinActivity reads the same key.
			Intent intent = new Intent();
			intent.putExtra("edit_content_key", contentEdit.getText().toString());
			setResult(RESULT_OK, intent);
			onBackPressed();
		}
	}

}
