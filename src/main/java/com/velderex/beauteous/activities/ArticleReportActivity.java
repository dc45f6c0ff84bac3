/*
 * Shows a form for reporting one article: the caller passes the article id as the long extra
 * "KEY_REPORT_GID", and the screen closes at once if it is missing. Four reason labels share one
 * click listener, which keeps at most one of them selected and records its tag in selectedReason.
 * The upload button hands the activity to ArticleReportSubmitListener, which can read
 * selectedReason, contentInput and reportGid. Pressing back hides the keyboard and slides the
 * screen down.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.ReportPresenter;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class ArticleReportActivity extends BaseActivity {

	private TextView reasonOneView;
	private TextView reasonTwoView;
	private TextView reasonThreeView;
	private TextView reasonZeroView;
	EditText contentInput;

	ReportPresenter reportPresenter;

	/**
	 * Holds the tag of the selected reason (0 to 3), or -1 when none is selected.
	 */
	int selectedReason = -1;
	/**
	 * Stays -1 when the intent has no id; onCreate treats that as a reason to close.
	 */
	long reportGid = -1;

	@Override
	public void onBackPressed() {

		// The keyboard is hidden before super closes the screen, while the input view is still
		// attached.
		InputViewUtils.hideKeyboard(this,contentInput);
		super.onBackPressed();
		// This runs after BaseActivity.onBackPressed has set its slide-right animation, so the
		// later call replaces it with the slide-down exit.
		overridePendingTransition(R.anim.scale_in, R.anim.move_out_down);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_main);

		reportPresenter = new ReportPresenter(this);
		// The current value (-1) is the default, so a missing extra leaves reportGid at -1.
		reportGid = getIntent().getLongExtra("KEY_REPORT_GID", reportGid);
		if (reportGid == -1) {
			finish();
			// The return stops the view setup below from running on a screen that is already
			// finishing.
			return;
		}

		ItemViewHolder headerViewHolder = new ItemViewHolder(findViewById(R.id.relative_header_bar));
		headerViewHolder.showLeftIcon(R.drawable.base_btn_web_close_selector);
		headerViewHolder.showHeaderTextRes(R.string.article_report_article);
		headerViewHolder.setRightClickListener(null);
		headerViewHolder.setLeftClickListener(new ArticleReportBackListener(this));

		reasonOneView = (TextView) findViewById(R.id.textNoPic);
		reasonOneView.setOnClickListener(reasonClickListener);
		// Each tag is the reason code the click listener reads back; the "other" label uses 0, not
		// 4.
		reasonOneView.setTag(1);
		reasonTwoView = (TextView) findViewById(R.id.textWrongInfo);
		reasonTwoView.setOnClickListener(reasonClickListener);
		reasonTwoView.setTag(2);
		reasonThreeView = (TextView) findViewById(R.id.textNotBeauty);
		reasonThreeView.setOnClickListener(reasonClickListener);
		reasonThreeView.setTag(3);
		reasonZeroView = (TextView) findViewById(R.id.textOther);
		reasonZeroView.setOnClickListener(reasonClickListener);
		reasonZeroView.setTag(0);

		contentInput = (EditText) findViewById(R.id.inputForum);

		findViewById(R.id.btnUpload).setOnClickListener(new ArticleReportSubmitListener(this));

	}

	// toggles the tapped reason and clears the others; -1 means no reason selected
	private View.OnClickListener reasonClickListener = new SafeClickListener() {
		@Override
		public void onSafeClick(View v) {

			// The tag is set as an int and autoboxed, so the cast gives back the reason code.
			// Example: tapping reason 2 once gives 2; tapping it again deselects it and gives -1.
			selectedReason = (Integer) v.getTag();
			switch(selectedReason) {
				case 0:
					if (!reasonZeroView.isSelected()) {
						reasonZeroView.setSelected(true);
					} else {
						reasonZeroView.setSelected(false);
						selectedReason = -1;
					}
					reasonOneView.setSelected(false);
					reasonTwoView.setSelected(false);
					reasonThreeView.setSelected(false);
					break;

				case 1:
					if (!reasonOneView.isSelected()) {
						reasonOneView.setSelected(true);
					} else {
						reasonOneView.setSelected(false);
						selectedReason = -1;
					}
					reasonTwoView.setSelected(false);
					reasonThreeView.setSelected(false);
					reasonZeroView.setSelected(false);
					break;

				case 2:
					if (!reasonTwoView.isSelected()) {
						reasonTwoView.setSelected(true);
					} else {
						reasonTwoView.setSelected(false);
						selectedReason = -1;
					}
					reasonOneView.setSelected(false);
					reasonThreeView.setSelected(false);
					reasonZeroView.setSelected(false);
					break;

				case 3:
					if (!reasonThreeView.isSelected()) {
						reasonThreeView.setSelected(true);
					} else {
						reasonThreeView.setSelected(false);
						selectedReason = -1;
					}
					reasonOneView.setSelected(false);
					reasonTwoView.setSelected(false);
					reasonZeroView.setSelected(false);
					break;
			}
		}
	};
}
