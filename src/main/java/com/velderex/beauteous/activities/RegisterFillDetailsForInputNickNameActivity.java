/*
 * Single-line input screen used here for the nickname. It reads title, default text and user id
 * from intent extras and shows the normal layout instead of the intro. It pre-fills the field and
 * offers cancel and save text buttons, whose listeners receive this activity. The delete button
 * empties the field through clearInput.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.HeaderBar;

public class RegisterFillDetailsForInputNickNameActivity extends BaseActivity {

	EditText nickNameEdit;
	String titleName;
	String defaultValue;
	@SuppressWarnings("unused")
	long userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleName = getIntent().getStringExtra("KEY_TITLE_NAME");
		defaultValue = getIntent().getStringExtra("KEY_DEFAULT_VALUE");
		userId = getIntent().getLongExtra("KEY_USER_ID", 0);
		setContentView(R.layout.activity_single_line_input);
		findViewById(R.id.layout_introduce).setVisibility(View.GONE);
		findViewById(R.id.layout_normal).setVisibility(View.VISIBLE);
		nickNameEdit = (EditText) findViewById(R.id.nick_name);
		nickNameEdit.setText(defaultValue);
		HeaderBar header = new HeaderBar(findViewById(R.id.relative_header_bar));
		header.hideRightImageButton();
		header.hideLeftImageButton();
		header.showRightTextButton();
		header.showLeftTextButton();
		header.hideLeftImageButton();
		header.setLeftText(R.string.common_btn_cancel);
		header.setRightText(R.string.common_btn_save);
		header.showTitle();
		header.hideTitleIcon();
		header.setTitle(titleName);
		header.setLeftClickListener(new NickNameCancelListener(this));
		header.setRightClickListener(new NickNameSaveListener(this));
		findViewById(R.id.delete_btn).setOnClickListener(new NickNameDeleteClickListener(this));
	}

	/**
	 * Null-checked so a call made before onCreate has bound the field does nothing.
	 */
	protected final void clearInput() {
		if (nickNameEdit != null) {
			nickNameEdit.setText("");
		}
	}
}
