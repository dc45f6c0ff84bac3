/*
 * A full-screen image preview built on ImageShowActivity that runs in one of three modes taken
 * from the launching intent: 12 lets the user select or unselect each image against the shared
 * LocalImageStore up to a cap, 13 previews before sending, and 14 previews with a delete button.
 * Each page change refreshes the select icon, the selected-count badge and the finish area, and
 * tapping the finish area returns RESULT_OK. Tapping the image slides the title and bottom bars
 * out of view and back.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * 图片预览界面
 */

public class PreviewImagesActivity extends ImageShowActivity {
	/**
	 *   进入预览的类型：12 选择图片预览，13 预览后发送，14 预览并可删除
	 */
	public int displayType = 12;
	/** 当前选择的图片数量最大值 */
	int maxSelectNum;
	/** 单张照片的选择标志,选中与未选中分别为 R.drawable.icon_select_pic_yes
	 *  和  R.drawable.icon_select_pic_no；删除模式下为删除按钮 */
	ImageView selectIcon;
	/** 已选择图片数量标志 */
	TextView selectCountText;
	/** 发送按钮 */
	protected TextView sendButton;

	/** 标题栏与底栏当前是否显示 */
	boolean barsVisible = true;

	@Override
	protected void onCreate(Bundle arg0) {
		// Both extras are read before super.onCreate is called, so displayType and maxSelectNum
		// are already set when the base setup runs.
		displayType = getIntent().getIntExtra("key_type_to_look", 12);
		// The cap defaults to 0. With no extra, the check in the select listener (count >= 0)
		// always holds, so no image can be selected.
		maxSelectNum = getIntent().getIntExtra("KEY_MAX_SELECT_NUM", 0);
		super.onCreate(arg0);
	}

	@Override
	protected void onPageChanged(int index) {
		super.onPageChanged(index);
		switch (displayType) {
		case 12:
			if (imageList == null) {
				return;
			}
			// The icon follows the bean's own select flag, but the badge below uses the count held
			// in LocalImageStore.
			if (imageList.get(index).isSelect()) {
				selectIcon.setImageResource(R.drawable.icon_select_pic_yes);
			} else {
				selectIcon.setImageResource(R.drawable.icon_select_pic_no);
			}
			if (null != selectCountText) {
				int count = LocalImageStore.getSelectedCount();
				if (count > 0) {
					selectCountText.setVisibility(View.VISIBLE);
					selectCountText.setText(count + "");
					sendButton.setTextColor(getResources().getColorStateList(R.color.color_selector_ff5b60));
					// The finish listener is replaced on every refresh. With a count of 0 it is
					// cleared, and the send text is dimmed to alpha 0x99, so tapping does nothing.
					findViewById(R.id.bottom_finish_area).setOnClickListener(new SafeClickListener() {

						@Override
						public void onSafeClick(View v) {
							setResult(RESULT_OK);
							onBackPressed();
						}
					});
				} else {
					selectCountText.setVisibility(View.GONE);
					sendButton.setTextColor(0x99ff5b60);
					findViewById(R.id.bottom_finish_area).setOnClickListener(null);
				}
			}
			break;
		case 13:
		case 14:
			// In preview-send and delete modes, finishing is always allowed whatever the selection
			// count.
			findViewById(R.id.bottom_finish_area).setOnClickListener(new SafeClickListener() {

				@Override
				public void onSafeClick(View v) {
					setResult(RESULT_OK);
					onBackPressed();
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		selectIcon = (ImageView) findViewById(R.id.image_select);
		selectCountText = (TextView) findViewById(R.id.text_select_num);
		sendButton = (TextView) findViewById(R.id.btn_send);
		switch (displayType) {
		case 12:
			selectIcon.setVisibility(View.VISIBLE);
			selectIcon.setOnClickListener(new SafeClickListener() {

				@Override
				public void onSafeClick(View v) {
					int index = viewPager.getCurrentItem();
					ImageBean imageBean = imageList.get(index);
					// The cap is checked only when selecting, so unselecting is always allowed.
					// With maxSelectNum 9 and 9 images stored, tapping an unselected image shows
					// the tip, while tapping a selected one unselects it.
					if (!imageBean.isSelect()) {
						if (LocalImageStore.getSelectedCount() >= maxSelectNum) {
							showTip(getString(R.string.local_image_select_max_tip, maxSelectNum));
							return;
						}
					}
					imageBean.setSelect(!imageBean.isSelect());
					if (imageBean.isSelect()) {
						LocalImageStore.addSelectedImage(imageBean);
					} else {
						LocalImageStore.removeSelectedImage(imageBean);
					}
					// Re-runs the page refresh so the icon, badge and finish button match the new
					// state.
					onPageChanged(index);
				}
			});
			break;
		case 13:
			selectCountText.setVisibility(View.GONE);
			selectIcon.setVisibility(View.INVISIBLE);
			sendButton.setText(R.string.local_image_choose_send);
			break;
		case 14:
			// The bottom bar is hidden with INVISIBLE. onBackClicked therefore skips sliding it,
			// because it only moves the bottom views while they are VISIBLE.
			findViewById(R.id.bottom_bar_bg).setVisibility(View.INVISIBLE);
			findViewById(R.id.bottom_finish_area).setVisibility(View.INVISIBLE);
			selectIcon.setVisibility(View.VISIBLE);
			selectIcon.setImageResource(R.drawable.btn_delete_image_selector);
			selectIcon.setOnClickListener(new SafeClickListener() {
				@Override
				public void onSafeClick(View v) {
					showDeleteDialog();
				}
			});
			break;
		default:
			break;
		}
		findViewById(R.id.image_back_btn).setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				onBackPressed();
			}
		});
		// Refreshes the starting page once, since no page change has happened yet.
		onPageChanged(currentIndex);
	}

	@Override
	protected void onBackClicked() {
		// Bars slide by their own height, up for the title bar and down for the bottom views, and
		// return to 0 when shown again.
		barsVisible = !barsVisible;
		View topBar = findViewById(R.id.title_bar);
		View bottomBg = findViewById(R.id.bottom_bar_bg);
		View bottomLayout = findViewById(R.id.bottom_finish_area);
		if (barsVisible) {
			topBar.animate().translationY(0);
			if (bottomBg.getVisibility() == View.VISIBLE) {
				bottomBg.animate().translationY(0);
				bottomLayout.animate().translationY(0);
			}
		} else {
			topBar.animate().translationY(-topBar.getHeight());
			if (bottomBg.getVisibility() == View.VISIBLE) {
				bottomBg.animate().translationY(bottomBg.getHeight());
				bottomLayout.animate().translationY(bottomLayout.getHeight());
			}
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_pic_pre_show);
	}

	/**
	 * 显示删除对话框
	 */
	protected void showDeleteDialog() {
		CommonDialog dialog = new CommonDialog(PreviewImagesActivity.this, R.style.mdlCommonDialogStyle, 1);
		dialog.setTexts(getString(R.string.dialog_tip_title), getString(R.string.local_image_delete_selected_image_tip),
				getString(R.string.dialog_tip_cancel), getString(R.string.local_image_delete_title));
		dialog.setListener(new CommonDialog.ButtonClickListener() {

			@Override
			public void onPositiveClick() {
				int index = viewPager.getCurrentItem();
				ArrayList<ImageBean> list = imageList;
				if (list == null) {
					return;
				}
				ImageBean deleteBean = list.get(index);
				LocalImageStore.removeSelectedImage(deleteBean);
				// The image is removed from both the shared store and this screen's list, so it no
				// longer counts as selected.
				imageList.remove(deleteBean);
				if (imageList.size() > 0) {
					// A new adapter is built from the shortened list. Deleting index 2 moves to
					// index 1, while deleting index 0 stays at 0, which now shows the next image.
					adapter = new ImagePagerAdapter(imageList);
					viewPager.setAdapter(adapter);
					if (index > 0) {
						viewPager.setCurrentItem(index - 1);
					} else {
						viewPager.setCurrentItem(index);
					}
					onPageChanged(index);
				} else {
					// Deleting the last remaining image closes the screen.
					onBackPressed();
				}
			}

			@Override
			public void onNegativeClick() {
			}
		});
		dialog.show();
	}

}
