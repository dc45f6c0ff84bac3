/*
 * Builds a detail list for the beautify item passed in the intent and uploads its data in the
 * background. onCreate wraps the item in a BeautifyDetailObject, rewrites the article's title and
 * create time, and lays out rows of view types 0 to 4. It then either sends project info and
 * before photos first, or calls uploadArticle at once; uploadArticle posts the content, pain,
 * group id, date and photo URLs. Pressing back always goes through a confirmation dialog, and
 * showErrorDialog shows a failure message that cannot be cancelled.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.BeautifyAdapterItem;
import com.velderex.beauteous.adapter.FakeBeautifyAdapter;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyDetailObject;
import com.velderex.beauteous.datamodels.BeautifyGroupObject;
import com.velderex.beauteous.datamodels.BeautifyInfoObject;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.upload.CommentRequest;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.WebProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FakeBeautifyDetailActivity extends BaseActivity {
	WebProgressBar progressBar;
	BeautifyDetailObject detail;
	ArrayList<BeautifyAdapterItem> adapterItems;
	boolean submitting = false;
	/**
	 * These two fields hold the upload requests started from this page.
	 */
	CommentRequest beforePhotosRequest;
	CommentRequest articleRequest;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		BeautifyListItemObject data = (BeautifyListItemObject) intent.getSerializableExtra("KEY_ITEM_OBJECT");
		// Without an item, the activity closes before setContentView and detail stays null;
		// uploadArticle checks for that case.
		if (data == null) {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return;
		}
		detail = new BeautifyDetailObject();
		detail.setmHeader(data);
		setContentView(R.layout.activity_beautify_detail_fake);
		View back = findViewById(R.id.image_back_btn);
		back.setOnClickListener(new FakeBeautifyBackListener(this));

		progressBar = (WebProgressBar) findViewById(R.id.progress_bar);
		int progressColor = getResources().getColor(com.velderex.beauteous.R.color.progress_color);
		progressBar.setProgressColor(progressColor);

		ListView listContent = (ListView) findViewById(R.id.list_content);
		if (adapterItems == null) {
			adapterItems = new ArrayList<BeautifyAdapterItem>();
		}
		adapterItems.clear();

		// Rows are built only when the header has a group; otherwise the list holds just the
		// footer.
		if (detail.getmHeader().getGroup() != null) {
			BeautifyGroupObject group = detail.getmHeader().getGroup();
			BeautifyAricleObject article = detail.getmHeader().getArticle();

			ArrayList<BeautifyProjectTypeItemObject> items = group.getItems();
			BeautifyInfoObject beautify = article.getBeautify();

			// The time is stored in seconds, and uploadArticle later casts it to int for the date
			// field.
			article.setCreateTime(System.currentTimeMillis() / 1000);
			String newTitle = "";
			// Item names are joined with commas and formatted together with the beautify day. For
			// example, items "A" and "B" give "A,B" as the first format argument. With no items,
			// the title stays empty.
			if (items != null) {
				StringBuffer itemNames = new StringBuffer();
				int index = 0;
				for (BeautifyProjectTypeItemObject item : items) {
					if (index != 0) {
						itemNames.append(",");
					}
					itemNames.append(item.getItemName());
					index++;
				}
				newTitle = getString(R.string.beautify_floor_item_title, itemNames.toString(), beautify.getDay());
			}
			article.setTitle(newTitle);

			// Rows are added in a fixed order: 0, 1, one type-2 row per photo, then 3 and 4. Three
			// photos therefore give seven rows.
			BeautifyAdapterItem adapterItem = new BeautifyAdapterItem(0, detail);
			adapterItems.add(adapterItem);
			BeautifyAdapterItem bftitle = new BeautifyAdapterItem(1, detail);
			adapterItems.add(bftitle);
			ArrayList<PicObject> picList = article.getPhotoes();
			if (picList != null && picList.size() != 0) {
				int picIndex = 0;
				for (PicObject PicObject : picList) {
					// Each photo row keeps its index in the article's photo list, starting at 0.
					BeautifyAdapterItem photoItem = new BeautifyAdapterItem(2, picIndex, detail);
					adapterItems.add(photoItem);
					picIndex++;
				}

			}

			BeautifyAdapterItem afterTitle = new BeautifyAdapterItem(3, detail);
			adapterItems.add(afterTitle);
			BeautifyAdapterItem infoItem = new BeautifyAdapterItem(4, detail);
			adapterItems.add(infoItem);
		}
		View footerView = new View(this);
		// Adds a blank footer, as tall as the bottom_bar_height dimension, after the last row.
		footerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.bottom_bar_height));
		listContent.addFooterView(footerView);
		FakeBeautifyAdapter adapter = new FakeBeautifyAdapter(this, adapterItems);
		listContent.setAdapter(adapter);

		// Items with a group that need their project info updated first send doctor, hospital, price
		// and before photos. All other items upload the article directly.
		if (data.isNeedUpdateProjectInfo() && data.getGroup() != null) {
			data = detail.getmHeader();
			BeautifyGroupObject group = data.getGroup();
			ArrayList<String> beforePics = data.getFakeBeforePics();
			JSONObject projObj = new JSONObject();
			try {
				// Doctor and hospital ids are included only when non-zero, while their names are
				// always sent. A missing doctor or hospital becomes an empty object.
				DoctorPageObject doctor = group.getDoctor();
				if (doctor != null) {
					JSONObject doctorObj = new JSONObject();
					long doctorId = doctor.getDoctorId();
					if (doctorId != 0) {
						doctorObj.put("doctorId", doctorId);
					}
					doctorObj.put("doctorName", doctor.getDoctorName());
					projObj.put("doctor", doctorObj);
				} else {
					projObj.put("doctor", new JSONObject());
				}

				HospitalPageObject hospital = group.getHospital();
				if (hospital != null) {
					JSONObject hospitalObj = new JSONObject();
					long hospitalId = hospital.getHospitalId();
					if (hospitalId != 0) {
						hospitalObj.put("hospitalId", hospitalId);
					}
					hospitalObj.put("hospitalName", hospital.getHospitalName());
					projObj.put("hospital", hospitalObj);
				} else {
					projObj.put("hospital", new JSONObject());
				}

				projObj.put("price", group.getPrice());

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Posts to the group's project info URL with the before pictures under the
			// beforePhotoes field; FakeBeautifyBeforePhotosCallback receives the outcome.
			beforePhotosRequest = new CommentRequest(this, ApiUrls.getProjectInfoUrl(group.getGid()), projObj,
					"beforePhotoes", beforePics);
			beforePhotosRequest.setListener(new FakeBeautifyBeforePhotosCallback(this));
			beforePhotosRequest.execute();
		} else {
			uploadArticle();
		}

	}

	protected final void uploadArticle() {
		// Nothing is uploaded when onCreate returned early or the header has no group.
		if (detail != null && detail.getmHeader().getGroup() != null) {
			BeautifyGroupObject group = detail.getmHeader().getGroup();
			BeautifyAricleObject article = detail.getmHeader().getArticle();
			long gid = group.getGid();
			String content = article.getContent();
			// getBeautify must return non-null here, as onCreate also assumes when it builds the
			// title.
			int pain = article.getBeautify().getPain();
			int createTime = (int) article.getCreateTime();
			JSONObject beautify = new JSONObject();
			try {
				// isPrivate is always 0 for these uploads.
				beautify.put("isPrivate", 0);
				beautify.put("pain", pain);
				beautify.put("gid", gid);
				beautify.put("date", createTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject projObj = new JSONObject();
			try {
				projObj.put("content", content);
				projObj.put("beautify", beautify);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ArrayList<PicObject> photoList = article.getPhotoes();

			// Only each photo's URL is sent; a null or empty photo list sends an empty list.
			ArrayList<String> photoes = new ArrayList<String>();
			if (null != photoList && photoList.size() > 0) {
				for (PicObject item : photoList) {
					photoes.add(item.getUrl());
				}

			}

			// Posts to the article URL for the same gid, and FakeBeautifyArticleCallback receives
			// the outcome.
			articleRequest = new CommentRequest(this, ApiUrls.getArticleUrl(gid), projObj, photoes);
			articleRequest.setListener(new FakeBeautifyArticleCallback(this));
			articleRequest.execute();
		}

	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key never closes the page directly;
		// FakeBeautifyLeaveDialogCallback handles the choice.
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTexts(getString(R.string.publish_beautify_project_tip),
				getString(R.string.publish_beautify_project_leave_tip),
				getString(R.string.publish_beautify_project_leave_ok),
				getString(R.string.publish_beautify_project_leave_cancel));
		dialog.setListener(new FakeBeautifyLeaveDialogCallback(this));
		dialog.show();
	}

	final void showErrorDialog(String erroeReason) {
		CommonDialog dialog = new CommonDialog(this);
		String madRight = getString(R.string.publish_beautify_project_error_tip);
		// A non-empty reason is added on its own line after the hint label; a null or empty reason
		// shows only the generic text.
		if (!TextUtils.isEmpty(erroeReason)) {
			madRight += "\n" + getString(R.string.hint_error_reason) + erroeReason;
		}
		dialog.setTexts(getString(R.string.publish_beautify_project_tip), madRight,
				getString(R.string.publish_beautify_project_error_ok),
				getString(R.string.publish_beautify_project_error_cancel));
		// Marked not cancelable, unlike the leave dialog.
		dialog.setCancelable(false);
		dialog.setListener(new FakeBeautifyErrorDialogCallback(this));
		dialog.show();
	}

}
