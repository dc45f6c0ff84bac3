/*
 * Edits one ArticleDraftInfo as either a type 1 record, whose title is generated by
 * ArticleController.buildCourseTitle, or a type 3 post with a user-written title, and then
 * publishes it. onCreate loads the draft from arguments or saved state and derives articleType and
 * isRemoteDraft, which onCreateView and setupTitleBar use to hide fields and choose buttons. Image
 * changes arrive through onActivityResult and PicsClickListener, change draft.getImages(), and
 * reach refreshView, which copies the text fields into the draft, writes it through
 * ArticleController and starts a fresh TickerThread. For type 1 the record time is taken from the
 * image dates and may not fall before the operation time. The right title-bar button validates the
 * draft, saves it and hands it to an ArticleDraftPublisher.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.adapter.ImagePickerAdapter;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.upload.ArticleDraftPublisher;
import com.velderex.beauteous.upload.TickerThread;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.DatePickerDialog;
import com.velderex.beauteous.views.DatePickerDialog.DateSelectListener;
import com.velderex.beauteous.views.LoadingDialog;
import com.velderex.beauteous.views.PicsShowView;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class NewRecordFragment extends ArticleDraftFragment {
	private View rootView;
	private TextView operationItemText;
	private TextView recordTimeText;
	private TextView dayCountText;
	EditText titleEdit;
	EditText contentEdit;
	PicsShowView picsView;
	String photoPath;
	ImagePickerAdapter imageAdapter;
	// 文章类型,默认为患友圈,当发布病程时,该类型为病程
	int articleType = 3;
	/**
	 * True when draftType is 2 or 3; such drafts hide the title field, keep their stored title out
	 * of refreshView, and are not written back to the project fragment.
	 */
	boolean isRemoteDraft;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the result for a picture written to photoPath; with no stored path there
		// is no file to add, so the method returns before passDraftToProject.
		if (requestCode == 100) {
			// 刷新相册
			if (resultCode == Activity.RESULT_OK) {
				if (TextUtils.isEmpty(photoPath)) {
					return;
				}
				// Broadcasts a media scan for the new file so it becomes visible to gallery
				// listings.
				Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.parse("file://" + photoPath);
				intent.setData(uri);
				mActivity.sendBroadcast(intent);

				// 加上最新图片
				ImageBean bean = new ImageBean();
				bean.setImagePath(photoPath);
				// The date is the day-start seconds of now, the same unit
				// updateRecordTimeFromImages groups image dates by.
				bean.setDate(com.velderex.beauteous.json.AppUtils
						.getDayStartSeconds(System.currentTimeMillis()));
				ArticleDraftInfo draft = this.draft;
				draft.getImages().add(bean);
				refreshPics();
				refreshView();
			}
		} else if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				// Request 101 appends LocalImageStore's selection to the images already in the
				// draft; only the picture list is refreshed, and the draft is written on the next
				// refreshView.
				List<ImageBean> selecteds = LocalImageStore.getSelectedImages();
				ArticleDraftInfo draft = this.draft;
				draft.getImages().addAll(selecteds);
				refreshPics();
			}
		} else if (requestCode == 1010) {
			// Request 1010 replaces the whole image list with LocalImageStore's selection, and
			// unlike the other codes it runs whatever the resultCode is.
			ArticleDraftInfo draft = this.draft;
			draft.getImages().clear();
			draft.getImages().addAll(
					LocalImageStore.getSelectedImages());
			refreshPics();
			refreshView();
		}
		// Reached after every request code handled above except the empty-photoPath return, so a
		// NewProjectFragment's arguments receive the current draft.
		passDraftToProject();
	}

	@Override
	public boolean onBackPressed() {
		// Type 1: a remote draft is deleted and the screen finished; a local one stops the ticker
		// and leaves back handling to the activity.
		if (articleType == 1) {
			if (isRemoteDraft) {
				deleteDraft();
				// 退出
				onExitConfirmed();
			} else {
				if (presenter != null) {
					presenter.requestStop();
				}
				mActivity.onBackPressed();
			}
		} else if (articleType == 3) {
			String title = titleEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();
			// Type 3 asks for confirmation only when something was typed or picked; the title is
			// ignored for remote drafts because their title field is hidden.
			boolean hasData = false;
			if (articleType == 1) {
				if (draft.getRecordTime() != null
						&& draft.getRecordTime() != 0
						|| !draft.getImages().isEmpty()
						|| !TextUtils.isEmpty(content)) {
					hasData = true;
				}
			} else if (articleType == 3) {
				if (isRemoteDraft) {
					if (!org.apache.http.util.TextUtils.isEmpty(content)
							|| !draft.getImages().isEmpty()) {
						hasData = true;
					}
				} else {
					if (!org.apache.http.util.TextUtils.isEmpty(title)
							|| !org.apache.http.util.TextUtils
									.isEmpty(content)
							|| !draft.getImages().isEmpty()) {
						hasData = true;
					}
				}
			}
			if (!hasData) {
				deleteDraft();
				// 退出
				onExitConfirmed();
			} else {
				showExitDialog();
			}
		}
		return super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A first start reads the draft from the arguments; a recreation reads it and photoPath
		// back from the keys written in onSaveInstanceState.
		if (savedInstanceState == null) {
			draft = (ArticleDraftInfo) getArguments().getSerializable(
					"KEY_ARTICLE_DRAFT");
		} else {
			draft = (ArticleDraftInfo) savedInstanceState.getSerializable("draft");
			photoPath = savedInstanceState.getString("photoPath");
		}
		
		// Without a draft nothing on this screen can work, so the activity is closed before user,
		// articleType or isRemoteDraft are set.
		if (draft == null) {
			mActivity.finish();
			return;
		}
		UserInfoStore store = new UserInfoStore(mActivity);
		user = store.getUserInfo();
		// Both must be set here because onCreateView and setupTitleBar branch on them.
		articleType = draft.getArticleType();
		isRemoteDraft = draft.getDraftType() == 2
				|| draft.getDraftType() == 3;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_new_record, container,
				false);
		titleEdit = (EditText) rootView.findViewById(R.id.edit_title);
		contentEdit = (EditText) rootView.findViewById(R.id.edit_content);
		operationItemText = (TextView) rootView
				.findViewById(R.id.txt_operation_item);
		picsView = (PicsShowView) rootView.findViewById(R.id.pics_view);
		dayCountText = (TextView) rootView.findViewById(R.id.txt_day_count);
		recordTimeText = (TextView) rootView.findViewById(R.id.txt_record_time);

		// Type 1 hides the title field because its title is generated; type 3 hides the
		// operation-item line, the upload hint and the change-item link.
		if (articleType == 1) {
			titleEdit.setVisibility(View.GONE);
		} else if (articleType == 3) {
			operationItemText.setVisibility(View.GONE);
			contentEdit.setHint(R.string.hint_send_article_content);
			rootView.findViewById(R.id.txt_upload_hint).setVisibility(
					View.GONE);
			rootView.findViewById(R.id.txt_notice_change_item).setVisibility(
					View.GONE);
			if (isRemoteDraft) {
				titleEdit.setVisibility(View.GONE);
			}
		}

		// 设置标题焦点监听
		titleEdit.setOnFocusChangeListener(new FocusChangeHandler(this));
		contentEdit
				.setOnFocusChangeListener(new SearchFocusListener(this));
		
		rootView.findViewById(R.id.txt_notice_change_item).setOnClickListener(
				new ForwardClickListener(this));
		// 记录时间处理
		updateRecordTimeFromImages();
		// user was loaded from UserInfoStore in onCreate; its id is stamped on the draft before
		// anything saves or publishes it.
		draft.setUserId(user.getUserid());
		if (isRemoteDraft) {
			reloadDraft();
		}
		// 文本框
		String title = draft.getTitle();
		String content = draft.getContent();
		// 自动填充或赋值
		if (!org.apache.http.util.TextUtils.isEmpty(title)
				&& !isRemoteDraft) {
			titleEdit.setText(title);
			titleEdit.setSelection(title.length());
		}
		if (!org.apache.http.util.TextUtils.isEmpty(content)) {
			contentEdit.setText(content);
			contentEdit.setSelection(content.length());
		}

		String opeartion = draft.getOpeationItemStr();
		if (operationItemText != null) {
			String hintMessage = getString(R.string.hint_publish_course,
					opeartion);
			Spannable span = new SpannableString(hintMessage);
			// Characters 0 to 4 of the formatted hint are drawn grey and the rest keep the default
			// colour.
			span.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			operationItemText.setText(span);
		}

		// 图片列表
		imageAdapter = new ImagePickerAdapter(mActivity, draft.getImages());
		picsView.setItemClickListener(new PicsClickListener(this));
		picsView.setAdapter(imageAdapter);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the soft keyboard from whichever view holds focus so it does not stay open after
		// the fragment pauses.
		View focusView = mActivity.getCurrentFocus();
		if (null != focusView) {
			InputViewUtils.hideKeyboard(mActivity, focusView);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match what onCreate reads back when savedInstanceState is not null.
		outState.putSerializable("draft", draft);
		outState.putString("photoPath", photoPath);
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onExitConfirmed() {
		if (presenter != null) {
			presenter.requestStop();
		}
		mActivity.finish();
		mActivity.overridePendingTransition(R.anim.scale_in,
				R.anim.move_out_right);
	}

	/**
	 * Local drafts only: stores the draft in NewProjectFragment's arguments under
	 * KEY_ARTICLE_DRAFT, the same key this fragment's onCreate reads, when that fragment is found
	 * by its tag.
	 */
	void passDraftToProject() {
		if (!isRemoteDraft) {
			// 将结果保存到项目的草稿中
			Fragment projFragment = getFragmentManager().findFragmentByTag(
					"com.velderex.beauteous.fragments.NewProjectFragment");
			if (projFragment != null) {
				projFragment.getArguments().putSerializable(
						"KEY_ARTICLE_DRAFT", draft);
			}
		}
	}

	@Override
	public void refreshView() {
		if (mActivity == null) {
			if (presenter != null) {
				presenter.requestStop();
				return;
			}
		}

		// 将数据保存到草稿
		if (articleType == 1) {
			String operationItem = draft.getOpeationItemStr();
			Integer operationTime = draft.getOperationTime();
			Integer recordTime = draft.getRecordTime();
			String title = ArticleController.buildCourseTitle(mActivity,
					operationItem, operationTime == null ? 0
							: operationTime, recordTime == null ? 0
							: recordTime);
			draft.setTitle(title);
		}
		if (articleType == 3) {
			if (!isRemoteDraft) {
				draft.setTitle(titleEdit.getText().toString());
			}
		}
		draft.setContent(contentEdit.getText().toString());

		// A null draftId means the draft has never been stored; the id returned by insertDraft is
		// kept so later saves update that row instead of inserting again.
		if (draft.getDraftId() != null) {
			ArticleController.updateDraft(mActivity, draft);
		} else {
			long id = ArticleController.insertDraft(mActivity, draft);
			draft.setDraftId(id);
		}

		ListenerRegistry.dispatchCode(2);

		// A finishing activity still gets its draft saved, but no new ticker is started.
		if (mActivity.isFinishing()) {
			return;
		}
		if (presenter != null) {
			presenter.requestStop();
		}
		presenter = new TickerThread();
		presenter.reset();
		presenter.setCallback(new ResultCodeCallback(this));
		try {
			presenter.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateRecordTimeViews() {
		String timeStr = draft.getRecordTimeStr();
		Integer recordTime = draft.getRecordTime();
		if (TextUtils.isEmpty(timeStr)) {
			recordTimeText.setText(null);
			dayCountText.setText(null);
		} else {
			// The day count is shown 1-based: if daysBetween returns 2 the label reads day 3, and
			// a negative result sets no label text at all.
			int rs = recordTime != null ? recordTime : 0;
			// 计算第几天
			Integer operationTime = draft.getOperationTime();
			int oprTime = operationTime != null ? operationTime : 0;
			int countDays = AppUtils.daysBetween(oprTime, rs);
			recordTimeText.setText(timeStr);
			if (countDays >= 0) {
				dayCountText.setText(getString(R.string.label_day_count,
						(countDays + 1)));
			}
		}
	}
	
	void showDatePicker() {
		// The picker opens on the stored record time, converted from seconds to milliseconds, or
		// on the current time when none is set or it is 0.
		long current = System.currentTimeMillis();
		if (this.draft != null) {
			if (draft.getRecordTime() != null && draft.getRecordTime() != 0) {
				current = draft.getRecordTime();
				current = current * 1000L;
			}
		}
		DateSelectListener listener = new DateSelectListener() {
			@Override
			public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
						Locale.getDefault());
				Date d = null;
				try {
					// The chosen date is parsed back into a Date so it can be turned into
					// day-start seconds, the unit the draft stores record times in.
					d = sdf.parse(year + "-" + monthOfYear + "-" + dayOfMonth);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (d == null) {
					return;
				}
				long dayStartSeconds = com.velderex.beauteous.json.AppUtils
						.getDayStartSeconds(d.getTime());
				int ds = (int) dayStartSeconds;
				// A date before the operation time shows a tip and leaves the draft unchanged; an
				// accepted one updates both time fields, the labels, and saves through
				// refreshView.
				if (isRecordTimeValid(ds)) {
					draft.setRecordTime(ds);
					draft.setRecordTimeStr(year + "-" + monthOfYear + "-" + dayOfMonth);
					updateRecordTimeViews();
					refreshView();
				} else {
					showTip(R.string.error_record_time);
				}
			}
		};
		DatePickerDialog picker = new DatePickerDialog(mActivity);
		picker.setTip("");
		picker.setOnDateSetListener(listener);
		picker.setDate(current);
		picker.show();
	}
	
	/**
	 * Record time in seconds must be at or after the operation time; a missing operation time
	 * counts as 0, so then any non-negative time passes.
	 */
	boolean isRecordTimeValid(int ds) {
		Integer operationTime = draft.getOperationTime();
		int opTime = operationTime != null ? operationTime : 0;
		return ds >= opTime;
	}

	private LoadingDialog loadingDialog;

	/**
	 * One LoadingDialog is created on first use and reused for later calls with a new message.
	 */
	void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(mActivity);
		}
		loadingDialog.setMessage(msg);
		loadingDialog.show();
	}

	void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
	}

	/**
	 * Binds the adapter to the current images again; only type 1 re-derives its record time from
	 * them.
	 */
	private void refreshPics() {
		imageAdapter.setImages(draft.getImages());
		picsView.setAdapter(imageAdapter);
		if (articleType == 1) {
			updateRecordTimeFromImages();
		}
	}

	/**
	 * Created on the first publish tap that passes validation and kept for later taps, together
	 * with the draft reference it was given.
	 */
	ArticleDraftPublisher publisher;

	@Override
	protected void setupTitleBar(ItemViewHolder viewHolder) {
		viewHolder.setTitle(R.string.title_activity_send);

		// 设置左右按钮
		if (articleType == 1) {
			if (isRemoteDraft) {
				viewHolder.setLeftIcon(R.drawable.btn_back_selector);
				viewHolder.setRightText(R.string.record_btn_done);
			} else {
				viewHolder.setLeftText(R.string.title_btn_back);
				viewHolder.setRightText(R.string.title_btn_next);
			}
			viewHolder.setLeftClickListener(new SafeClickListener() {
				@Override
				public void onSafeClick(View v) {
					passDraftToProject();
					onBackPressed();
				}
			});
		} else {
			viewHolder.setLeftIcon(R.drawable.btn_back_selector);
			if (isRemoteDraft) {
				viewHolder.setRightText(R.string.draft_btn_republish);
			} else {
				viewHolder.setRightText(R.string.title_btn_publish);
			}
			viewHolder.setLeftClickListener(new SafeClickListener() {
				@Override
				public void onSafeClick(View v) {
					onBackPressed();
				}
			});
		}

		viewHolder.setRightClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				// Each failed check shows one tip and clears isReadyToPublish; the else chains
				// stop at the first failure within a type.
				boolean isReadyToPublish = true;

				// Type 1 needs at least one image, a non-zero record time not before the operation
				// time, and content that is not blank after trimming.
				if (articleType == 1) {
					if (draft.getImages().size() == 0) {
						showTip(R.string.error_no_picture);
						isReadyToPublish = false;
					} else {
						Integer recordTime = draft.getRecordTime();
						if (recordTime == null || recordTime == 0) {
							showTip(R.string.error_lost_record_time);
							isReadyToPublish = false;
						} else {
							if (!isRecordTimeValid(recordTime)) {
								showTip(R.string.error_record_time);
								isReadyToPublish = false;
							} else {
								String desc = contentEdit.getText()
										.toString();
								draft.setContent(desc);
								if (TextUtils.isEmpty(draft.getContent().trim())) {
									showTip(R.string.error_desc_too_short);
									isReadyToPublish = false;
								}
							}
						}
					}
				}

				if (articleType == 3) {
					String title = titleEdit.getText().toString()
							.trim();
					String content = contentEdit.getText()
							.toString().trim();
					if (org.apache.http.util.TextUtils
							.isEmpty(title) && !isRemoteDraft) {
						showTip(R.string.title_empty);
						isReadyToPublish = false;
					} else if (org.apache.http.util.TextUtils
							.isEmpty(content)) {
						showTip(R.string.error_empty_post_content);
						isReadyToPublish = false;
					} else {
						// Titles that fail isLengthInRange(0, 18) are rejected, but only for local
						// drafts, since remote ones have no title field.
						int wordCount = 18;
						if (!com.velderex.beauteous.json.AppUtils.isLengthInRange(0, wordCount, title)
								&& !isRemoteDraft) {
							showTip(R.string.title_max_length);
							isReadyToPublish = false;
						}
					}
				}
				// 准备上传
				if (isReadyToPublish) {
					// 保存草稿
					refreshView();
					// 检测网络
					if (!com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(mActivity)) {
						// The draft was already saved by refreshView above, so having no network
						// only prevents the upload.
						showTip(R.string.error_has_not_network);
					} else {
						showLoading(getString(R.string.label_send_record));
						if (publisher == null) {
							publisher = new ArticleDraftPublisher(getActivity(),
									draft);
							publisher
									.setListener(new PostArticleCallback(NewRecordFragment.this));
						}
						if (articleType == 1) {
							publisher.fetchOperationThenPublish();
						}
						if (articleType == 3) {
							publisher.restartUpload();
						}
					}
				}
			}
		});
	}

	/**
	 * Uses the image day that occurs most often as the record time, and among equally frequent
	 * days the latest one. Example: dates A, A, B, B, C with B later than A give counts 2, 2, 1; A
	 * and B tie, so B is chosen whatever order the HashMap yields.
	 */
	protected void updateRecordTimeFromImages() {
		List<ImageBean> list = draft.getImages();
		if (list != null) {
			if (list.isEmpty()) {
				// 清空图片的时候，单独更新记录时间的视图
				this.draft.setRecordTime(0);
				this.draft.setRecordTimeStr(null);
				updateRecordTimeViews();
			} else {
				HashMap<Long, Integer> map = new HashMap<Long, Integer>();
				for (ImageBean image : list) {
					long key = image.getDate();
					Integer val = map.get(key);
					if (val == null) {
						val = Integer.valueOf(1);
					} else {
						val++;
					}
					map.put(key, val);
				}
				Set<Long> keys = map.keySet();
				// 找到出现次数最多的key
				int maxVal = 0;
				long maxKey = 0;
				for (long key : keys) {
					int cnt = map.get(key);
					if (cnt > maxVal) {
						maxKey = key;
						maxVal = cnt;
					}
				}
				// A winning key of 0 leaves the record time as it was.
				if (maxKey != 0) {
					// 然后找出出现相同次数但时间更晚的图片
					ArrayList<Long> sameKeys = new ArrayList<>();
					for (long key : keys) {
						int cnt = map.get(key);
						if (cnt == maxVal) {
							sameKeys.add(key);
						}
					}
					if (sameKeys.size() > 1) {
						// 取时间最晚的
						for (Long key : sameKeys) {
							if (key > maxKey) {
								maxKey = key;
							}
						}
					}
					// 取此 key
					int maxTime = (int) maxKey;
					if (isRecordTimeValid(maxTime)) {
						this.draft.setRecordTime((int) maxKey);
						this.draft.setRecordTimeStr(AppUtils
								.formatDateOnly(maxKey));
						updateRecordTimeViews();
					}else {
						this.draft.setRecordTime(0);
						this.draft.setRecordTimeStr("");
						updateRecordTimeViews();
					}
				}
			}
		}
	}

	/**
	 * Tag string for this fragment, also returned by getFragmentName.
	 */
	public static String getFragmentTag() {
		return "com.velderex.beauteous.fragments.NewRecordFragment";
	}

	@Override
	public String getFragmentName() {
		return getFragmentTag();
	}
}
