package com.velderex.beauteous.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.activities.BaseInputActivity;
import com.velderex.beauteous.activities.CommentInputActivityNew;
import com.velderex.beauteous.activities.InputData;
import com.velderex.beauteous.activities.PrivicyInptuActivity;
import com.velderex.beauteous.community.ActivityAnimIds;
import com.velderex.beauteous.community.IdRes;
import com.velderex.beauteous.community.LayoutIds;
import com.velderex.beauteous.community.StringIds;
import com.velderex.beauteous.helpers.AccountUtils;
import com.velderex.beauteous.utils.AppUtils;

public class FakeInputView extends RelativeLayout {

	public FakeInputView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// attachToRoot is true, so the inflated children become direct children of this layout and
		// the findViewById calls below can find them.
		LayoutInflater.from(getContext()).inflate(LayoutIds.fakeInputView, this,
				true);

		primaryView = findViewById(IdRes.primaryView);
		secondaryView = findViewById(IdRes.secondaryView);
		statusText = (TextView) findViewById(IdRes.statusText);
		inputField = (TextView) findViewById(IdRes.inputField);
		clearButton = findViewById(IdRes.clearButton);
		inputField.setHint(getContext().getString(StringIds.inputHintFormat, hint));

		attachButton = findViewById(IdRes.attachButton);
		loadingView = findViewById(IdRes.loadingView);
		loadingView.setVisibility(View.INVISIBLE);
		primaryView.setOnClickListener(new PrimaryViewClickListener(this));
		submitText = (TextView) findViewById(IdRes.submitText);
		voiceButton = findViewById(IdRes.voiceButton);
		setClickListener(clickListener);
	}

	public final void setCallback(InputCallback callback) {
		this.callback = callback;
	}

	/**
	 * Stores the raw hint and shows it formatted through the inputHintFormat string. setHintOnly
	 * below shows its text unformatted and does not store it.
	 */
	public final void setHint(String hint) {
		this.hint = hint;
		if (inputField != null) {
			inputField.setHint(getContext().getString(StringIds.inputHintFormat, hint));
		}
	}

	public final void setHintOnly(String hint) {
		if (inputField != null) {
			inputField.setHint(hint);
		}

	}

	/**
	 * Non-empty content goes through AppUtils.buildExpressionText with the field's line height, so
	 * inline content is sized to one line of text. A null or empty string gives empty text.
	 */
	public final void setContent(String content) {
		if (inputField != null) {
			if (TextUtils.isEmpty(content)) {
				inputField.setText("");
				clearButton.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.INVISIBLE);
				inputField.setText(AppUtils.buildExpressionText(getContext(), content,
						inputField.getLineHeight()));
			}
		}
	}

	/**
	 * The submit label is reset on every call, so leaving state 4 restores the plain label. States
	 * 0, 1 and 4 show the secondary panel; 2 and 3 show the primary panel with a status line. Any
	 * other value only updates the stored fields and the label.
	 */
	public final void setState(int state, int replyType, long draftId) {
		inputState = state;
		this.draftId = draftId;
		this.replyType = replyType;
		submitText.setText(StringIds.submit);
		switch (inputState) {
		case 0:
		case 1:
			secondaryView.setVisibility(View.VISIBLE);
			primaryView.setVisibility(View.INVISIBLE);
			break;
		case 2:
			secondaryView.setVisibility(View.INVISIBLE);
			primaryView.setVisibility(View.VISIBLE);
			statusText.setText(StringIds.composingAskStatus);
			break;
		case 3:
			secondaryView.setVisibility(View.INVISIBLE);
			primaryView.setVisibility(View.VISIBLE);
			statusText.setText(StringIds.composingAnswerStatus);
			break;
		case 4:
			submitText.setText(StringIds.submitPrivacy);
			secondaryView.setVisibility(View.VISIBLE);
			primaryView.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * A non-null initialData is handed over through BaseInputActivity's static setter; with null,
	 * whatever was set earlier stays. The editor is chosen from inputState, as last set by
	 * setState, not from the state argument, which is only forwarded as the KEY_INPUT_STATE extra.
	 */
	public final void openEditor(int state, InputData initialData) {
		if (initialData != null) {
			BaseInputActivity.setInputData(initialData);
		}
		Context context = getContext();

		if (inputState != 4) {
			Intent intent = new Intent();
			intent.putExtra("KEY_INPUT_STATE", state);
			intent.putExtra("KEY_REPLY_TYPE", replyType);
			intent.putExtra("KEY_DRAFT_ID", draftId);

			intent.setClass(context, CommentInputActivityNew.class);
			// With an Activity host, the editor starts for a result with request code 300, so the
			// host's onActivityResult gets it back. The transition override comes right after the
			// start call so it applies to this launch.
			if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent,
						300);
				((Activity) context).overridePendingTransition(
						ActivityAnimIds.inputEnter, ActivityAnimIds.inputExit);
			} else {
				context.startActivity(intent);
				if (context instanceof Activity) {
					((Activity) context).overridePendingTransition(
							ActivityAnimIds.inputEnter, ActivityAnimIds.inputExit);
				}
			}
		} else {
			// The privacy editor gets no reply type extra, and its result comes back under request
			// code 304.
			Intent intent = new Intent();
			intent.putExtra("KEY_INPUT_STATE", state);
			intent.putExtra("KEY_DRAFT_ID", draftId);

			intent.setClass(context, PrivicyInptuActivity.class);
			if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent,
						304);
				((Activity) context).overridePendingTransition(
						ActivityAnimIds.inputEnter, ActivityAnimIds.inputExit);
			} else {
				context.startActivity(intent);
				if (context instanceof Activity) {
					((Activity) context).overridePendingTransition(
							ActivityAnimIds.inputEnter, ActivityAnimIds.inputExit);
				}
			}
		}
	}

	/**
	 * Returns the negation of AccountUtils.checkLogin, which receives the login-required prompt
	 * text.
	 */
	public final boolean needsLogin() {
		Context context = getContext();
		boolean loggedIn = AccountUtils.checkLogin(context,
				context.getString(StringIds.loginRequiredPrompt));
		return !loggedIn;
	}

	/**
	 * True only when logged in and no submission is in progress. For example, it returns false
	 * between showLoading and hideLoading.
	 */
	public final boolean canSubmit() {
		boolean loggedIn = AccountUtils.isLoggedIn(getContext());
		return loggedIn && !loading;
	}

	public final void setClickListener(View.OnClickListener clickListener) {
		voiceButton.setOnClickListener(clickListener);
		attachButton.setOnClickListener(clickListener);
		inputField.setOnClickListener(clickListener);
		submitText.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new InputClickListener(this);

	/**
	 * Setting loading makes canSubmit return false. The indicator turns 360 degrees over 1000 ms
	 * at constant speed with a LoadingAnimatorListener attached, and the submit text is hidden
	 * meanwhile.
	 */
	public final void showLoading() {
		loading = true;
		loadingView.setVisibility(View.VISIBLE);
		loadingView.animate().rotationBy(360).setDuration(1000)
				.setInterpolator(new LinearInterpolator())
				.setListener(new LoadingAnimatorListener(this));
		clearButton.setVisibility(View.VISIBLE);
		submitText.setVisibility(View.INVISIBLE);
	}

	/**
	 * Undoes each change made by showLoading and clears the flag, so canSubmit can return true
	 * again.
	 */
	public final void hideLoading() {
		loading = false;
		loadingView.setVisibility(View.INVISIBLE);
		loadingView.animate().cancel();
		clearButton.setVisibility(View.INVISIBLE);
		submitText.setVisibility(View.VISIBLE);
	}

	public final boolean isLoading() {
		return loading;
	}

	private TextView inputField;
	private TextView statusText;
	private TextView submitText;
	private View primaryView;
	private View secondaryView;
	private View clearButton;
	private View attachButton;
	private View voiceButton;
	View loadingView;
	private boolean loading = false;
	/**
	 * Stays -1 until setState is called, and is forwarded as the KEY_DRAFT_ID extra.
	 */
	private long draftId = -1;
	private int replyType;

	InputCallback callback;
	/**
	 * Starts at 1, so openEditor called before any setState launches the comment editor.
	 */
	int inputState = 1;

	private String hint = getContext().getString(StringIds.defaultInputHint);

}
