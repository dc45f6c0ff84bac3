/*
 * Shows a list of doctors handed over in the launching intent, with pull-to-refresh and load-more
 * turned on. The doctors are copied into this activity's own list, and the adapter displays that
 * list. DoctorWholeRefreshListener reacts to list gestures, and stopLoading ends both loading
 * indicators.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.DoctorListAdapter;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.views.XListView;

import java.util.ArrayList;

public class DoctorWholeActivity extends BaseActivity {

	private Context activity;

	private ImageView backButton;
	private TextView titleView;

	XListView listView;
	private DoctorListAdapter adapter;
	/**
	 * Starts empty and is never replaced, so the adapter always gets a non-null list, even when
	 * the intent carries no doctors.
	 */
	private ArrayList<DoctorPageObject> doctors = new ArrayList<DoctorPageObject>();
	private int forwardType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_see_whole_doctor);
		activity = this;

		backButton = (ImageView) findViewById(R.id.image_back_btn);
		backButton.setOnClickListener(backClickListener);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		listView = (XListView) findViewById(R.id.list_content);
		listView.setPullRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
		listView.setDividerHeight(0);
		listView.setFadingEdgeLength(0);
		listView.setRefreshListener(refreshListener);

		Intent intent = getIntent();
		if (intent != null) {
			String title = intent.getStringExtra("operation_label_title");
			forwardType = intent.getIntExtra("key_forward_type", 0);
			// This local shadows the field only inside the if block, so the adapter below receives
			// the field.
			ArrayList<DoctorPageObject> doctors = (ArrayList<DoctorPageObject>) intent
					.getSerializableExtra("key_whole_doctors");
			if (doctors != null) {
				this.doctors.addAll(doctors);
			}
			titleView.setText(title);
		}

		adapter = new DoctorListAdapter(activity, doctors);
		listView.setAdapter(adapter);
	}

	/**
	 * Stops both the refresh and the load-more indicators, whichever of the two gestures is
	 * running.
	 */
	void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	XListView.LoadListener refreshListener = new DoctorWholeRefreshListener(this);

	private View.OnClickListener backClickListener = new DoctorWholeBackListener(this);

}
