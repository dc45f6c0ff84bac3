/*
 * Builds the settings screen as a list of rows that depends on whether a user is stored, and sends
 * every row tap through one listener keyed by the ItemModel type placed on the row. buildItems
 * records the login state in loggedIn, and onResume compares it with the store so the rows are
 * rebuilt after a login or logout made elsewhere; otherwise onResume refreshes the version hint
 * and starts an AppUpdateTask. Logout first checks the user's login code and password, then runs a
 * reset task and clears user, likes, push and article state before leaving. In debuggable builds
 * an extra section switches environment, toggles a local-time flag and deletes test data.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppDataResetHelper;
import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.LikesCache;
import com.velderex.beauteous.controllers.LoginForwardController;
import com.velderex.beauteous.controllers.MainForwardController;
import com.velderex.beauteous.controllers.PushController;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.holder.card.ItemModel;
import com.velderex.beauteous.holder.card.LeftIconItemBinder;
import com.velderex.beauteous.upload.AppUpdateTask;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class SystemSettingActivity extends BaseActivity {

	/**
	 * Created in onCreate before buildItems runs; every later read of the user goes through it.
	 */
	UserInfoStore userController;

	/**
	 * 版本检测任务
	 */
	AppUpdateTask updateTask;
    /**
     * Login state as of the last buildItems; onResume compares it with the store to tell whether
     * the rows are stale.
     */
    boolean loggedIn = false;

	/**
	 * Version-check row; null until the first buildItems, which is why refreshUpdateItem returns
	 * early on null.
	 */
	LeftIconItemBinder updateItem;

	LinearLayout itemContainer;

	/**
	 * Kept so ClearCacheTask can rewrite the size hint once clearing has run.
	 */
	LeftIconItemBinder cacheItem;

	/**
	 * One listener serves every row; the ItemModel tag on the tapped view picks the action, and a
	 * view without a tag is ignored.
	 */
	SafeClickListener itemClickListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View v) {
			ItemModel itemModel = (ItemModel) v.getTag();
			if (itemModel == null) {
				return;
			}
			UserInfoObject userInfo;
			switch (itemModel.type) {
			case 0: // 我的信息
                userInfo = userController.getUserInfo();
                // Only a stored user of type 1 opens the info page; any other type or no user does
                // nothing.
                if (userInfo != null && userInfo.getType() == 1) { // 普通用户
                    SNSForwardController.toMyInfoForNormalUser(getActivity());
                }
				break;
			case 1: // 修改密码(获取的信息为空时不去设置password)
                userInfo = userController.getUserInfo();
                if (userInfo != null) {
                    // Chooses between changing an existing password and setting a first one, with
                    // the same test that picked the row's label in buildItems.
                    if (hasPassword(userInfo)) {
                        LoginForwardController.toModifyPassword(getActivity());
                    } else {
                        LoginForwardController.toSetPassword(getActivity(), false);
                    }
                }
				break;
			case 2: // 清除缓存
				showClearCacheConfirm();
				break;
			case 3: // 意见反馈
				MainForwardController.toFeedback(getActivity());
				break;
			case 4: // 关于我们
				MainForwardController.toAboutApp(getActivity());
				break;
			// Type 5 exists only when the channel is not in the excluded list in buildItems.
			case 5:
				MainForwardController.toRecommendApp(getActivity());
				break;
			}
		}
	};

	/**
	 * The debug block is shown and wired only when the app is debuggable; otherwise it is hidden
	 * and none of its listeners are set.
	 */
	protected void initDebugSection() {
		if (SystemUtils2.isDebuggable(this)) {
			findViewById(R.id.layout_debug_category).setVisibility(
					View.VISIBLE);
			View switchContainer = findViewById(R.id.container_switch);
			View setLocalTime = findViewById(R.id.container_use_local_time);
			View testData = findViewById(R.id.container_delete_data);
			View setReleaseAPI = findViewById(R.id.container_release_api);
			TextView envTv = (TextView) findViewById(R.id.tv_environment);
			// The environment code picks a label for 0 to 3; any other value leaves the text as
			// laid out.
			int type = AnalyticsHelper.getEnvironmentType(this);
			switch (type) {
			case 0:
				envTv.setText(R.string.text_env_debug);
				break;
			case 2:
				envTv.setText(R.string.text_env_release_formal);
				break;
			case 1:
				envTv.setText(R.string.text_env_release_pre);
				break;
			case 3:
				envTv.setText(R.string.text_env_release_default);
				break;
			}
			switchContainer.setOnClickListener(new SafeClickListener() {
				@Override
				public void onSafeClick(View v) {
					showEnvironmentDialog();
				}
			});
			final CheckBox localTimeCheck = (CheckBox) findViewById(R.id.check_use_local_time);
			SharedPreferences sp = getActivity().getSharedPreferences("Debug",
					Activity.MODE_PRIVATE);
			// The stored flag is applied before the change listener is attached, so setting the
			// initial state does not write it back.
			boolean isUsed = sp.getBoolean("KEY_IS_USE_LOCAL_TIME", false);
			localTimeCheck.setChecked(isUsed);

			setLocalTime.setOnClickListener(new SafeClickListener() {
				@Override
				public void onSafeClick(View v) {
					// Tapping the row flips the checkbox, which fires the change listener below
					// and stores the new value.
					localTimeCheck.setChecked(!localTimeCheck.isChecked());
				}
			});
			localTimeCheck
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isChecked) {
							SharedPreferences sp = getActivity().getSharedPreferences(
									"Debug", Activity.MODE_PRIVATE);
							SharedPreferences.Editor edit = sp.edit();
							edit.putBoolean("KEY_IS_USE_LOCAL_TIME", isChecked);
							// commit writes synchronously, so the flag is stored before the
							// handler returns.
							edit.commit();
						}
					});
			testData.setOnClickListener(new SafeClickListener() {

				@Override
				public void onSafeClick(View v) {
					showLoading();
					// The loading view stays up until the controller runs this callback.
					AppUpdateController.deleteTestData(getActivity(), new Runnable() {

						@Override
						public void run() {
							hideLoading();
						}
					});
				}
			});
			setReleaseAPI.setOnClickListener(new SafeClickListener() {

				@Override
				public void onSafeClick(View v) {
					showLoading();
					AppUpdateController.switchToReleaseApi(getActivity(), new Runnable() {

						@Override
						public void run() {
							hideLoading();
						}
					});
				}
			});

		} else {
			findViewById(R.id.layout_debug_category).setVisibility(View.GONE);
		}

	}

	/**
	 * List positions 0 to 3 map to the same environment code; any other position keeps code 0.
	 */
	protected void showEnvironmentDialog() {
		new AlertDialog.Builder(this).setItems(
				R.array.debug_environments,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						int type = 0;
						switch (which) {
						case 0:
							type = 0;
							break;
						case 1:
							type = 1;
							break;
						case 2:
							type = 2;
							break;
						case 3: {
							type = 3;
						}
							break;
						}
						// All app data is reset for the chosen environment, and result code 2222
						// is set before onBackPressed so it goes out with the finish.
						AppDataResetHelper.resetAllData(getActivity(), type);
						Intent intent = new Intent();
						SystemSettingActivity.this.setResult(2222, intent);
						onBackPressed();
					}
				}).create().show();
	}

	/**
	 * 清除缓存
	 */
	protected void showClearCacheConfirm() {
		CommonDialog dialog = new CommonDialog(this,
				R.style.mdlCommonDialogStyle,
				1);

		// Texts are title, message, cancel and confirm, in that order.
		dialog.setTexts(getString(R.string.dialog_tip_title), getString(R.string.confirm_clear_cache), getString(R.string.dialog_tip_cancel), getString(R.string.dialog_tip_ok));
		dialog.setListener(new CommonDialog.ButtonClickAdapter() {

			@Override
			public void onPositiveClick() {
				// The clear task is handed to AppUtils.initNetwork and the toast below shows at
				// once; ClearCacheTask shows its own toast and resets the size hint when it runs.
				Runnable task = new ClearCacheTask();
				AppUtils.initNetwork(SystemSettingActivity.this, task);
				com.velderex.beauteous.json.AppUtils.showCenteredToast(getActivity(), getString(R.string.toast_add_task_clear_cache));
			}

		});
		dialog.show();
	}

	/**
	 * A null user counts as having a password; otherwise only a flag value of 1 means true, so 0
	 * or any other value gives false.
	 */
	boolean hasPassword(UserInfoObject userInfo) {
		if (userInfo == null) {
			return true;
		} else {
			return userInfo.getHasPassword() == 1 ? true : false;
		}
	}

	@Override
	public void finish() {
		// Stops the version check and cancels queued requests tagged "TEST" before the activity
		// goes away.
		updateTask.cancel(true);
		RequestQueueHelper.cancelRequests("TEST");
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code and result code pair triggers logout; every other result is
		// ignored.
		if (requestCode == 205 && resultCode == 1022) {
			logout();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// The store must exist before buildItems, which reads it.
		userController = new UserInfoStore(this);
		itemContainer = (LinearLayout) findViewById(R.id.layout_item_container);
		buildItems();
		initDebugSection();
		ItemViewHolder header = new ItemViewHolder(findViewById(R.id.relative_header_bar));
		header.showHeaderTextRes(R.string.setting);
		header.showLeftIcon(R.drawable.btn_back_selector);
		header.setLeftClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录状态变化时重建列表
		if (userController != null && userController.hasUserInfo() != loggedIn) {
			buildItems();
			return;
		}
		refreshUpdateItem();
		//检查更新
		updateTask = new AppUpdateTask(getActivity().getApplicationContext());
		updateTask.setCallback(new SystemSettingResultCallback(this));
		updateTask.execute();
	}

	/**
	 * A user with an empty login code logs out directly; a user with a code but no password is
	 * sent to set one first, with the flag true; with no stored user the screen just closes.
	 */
	protected void checkPasswordBeforeLogout() {
		UserInfoObject user = userController.getUserInfo();
		if (user != null) {
			if(TextUtils.isEmpty(user.getLoginCode())){
				logout();
				return;
			}
			if (hasPassword(user)) {
				logout();
			} else {
				LoginForwardController.toSetPassword(getActivity(), true);
			}
		} else {
			onBackPressed();
		}
	}

	protected void logout() {
		showLoading();
		// The reset task runs first; only in its callback is the loading view hidden and local
		// user data cleared.
		AppDataResetHelper.runHomeTask(getActivity(), new Runnable() {

			@Override
			public void run() {
				hideLoading();
				Activity s = getActivity();
				// A fresh store is built from the current activity for the logout instead of
				// reusing the field.
				UserInfoStore userController = new UserInfoStore(s);
				userController.logout();
				LikesCache.clearAll(s);
				PushController.clearAfterLogout(s);
				ArticleController.onLogout(s);
				// Push is cleared and then initialised again, in that order, after the user's data
				// is gone.
				PushController.initPush(s);
                onBackPressed();
			}
		});
	}

    protected void refreshUpdateItem() {
        if (updateItem == null) {
            return;
        }

        // Compares the stored latest update with the installed version: stored 120 against
        // installed 118 shows the new-version hint, while 118 or no stored update gives an empty
        // hint.
        boolean hasUpToDateVersion = false;
        AppUpdateController appUpdateController = new AppUpdateController(this);
        AppUpdateObject appUpdateVo = appUpdateController.getLatestUpdate();
        // check online version
        if (appUpdateVo != null
                    && appUpdateVo.getVersionCode() > DeviceInfoUtils
                    .getVersionCode(this)) {
            hasUpToDateVersion = true;
        }

        String hint = hasUpToDateVersion ? getString(R.string.has_new_version)
                : "";
        updateItem.rebind(getString(R.string.check_version), hint, false);
    }


	/**
	 * Rebuilds every row and resets loggedIn; order is info and password (only when logged in),
	 * clear cache, the type 3 row, the version row, and the recommend row unless the channel is
	 * excluded.
	 */
	protected void buildItems() {
		itemContainer.removeAllViews();
		UserInfoObject userInfo = userController.getUserInfo();
		loggedIn = userInfo != null;

		// The same bottom action switches between logout and login or register depending on the
		// stored user.
		TextView tvAction = (TextView) findViewById(R.id.tv_action);

		if (loggedIn) {
			LeftIconItemBinder headerBinder = new LeftIconItemBinder(this);
			itemContainer.addView(headerBinder.createView(null, itemContainer));
			headerBinder.bind(getString(R.string.setting_information), "", false);
			headerBinder.setClickAction(new ItemModel(0), itemClickListener);

			// Label follows hasPassword so it matches the branch the type 1 click takes.
			int resId = hasPassword(userInfo) ? R.string.setting_modify_password
					: R.string.setting_set_password;
			LeftIconItemBinder passwordItem = new LeftIconItemBinder(this);
			itemContainer.addView(passwordItem.createView(null, itemContainer));
			passwordItem.bind(getString(resId), "", false);
			passwordItem.setClickAction(new ItemModel(1), itemClickListener);
			tvAction.setText(R.string.action_logout);
			tvAction.setOnClickListener(new SafeClickListener() {

				@Override
				public void onSafeClick(View v) {
					checkPasswordBeforeLogout();
				}
			});
		} else {
			tvAction.setText(R.string.login_or_register);
			tvAction.setOnClickListener(new SafeClickListener() {

				@Override
				public void onSafeClick(View v) {
					LoginForwardController.toLogin(getActivity());
				}
			});
		}

		cacheItem = new LeftIconItemBinder(this);
		itemContainer.addView(cacheItem.createView(null, itemContainer));
		cacheItem.bind(getString(R.string.setting_clear_cache),
				getString(R.string.current_used), false);
		cacheItem.setClickAction(new ItemModel(2), itemClickListener);

		LeftIconItemBinder itemstmp = new LeftIconItemBinder(this);
		itemContainer.addView(itemstmp.createView(null, itemContainer));
		itemstmp.bind(getString(R.string.pub_app), "", false);
		itemstmp.setClickAction(new ItemModel(3), itemClickListener);

		updateItem = new LeftIconItemBinder(this);
		itemContainer.addView(updateItem.createView(null, itemContainer));
		// The version row gets its texts from refreshUpdateItem instead of a bind here.
		updateItem.setClickAction(new ItemModel(4), itemClickListener);
        refreshUpdateItem();

		// Channels listed here get no recommend row; the match is exact and case-sensitive through
		// equals, so only "anzhi" skips it.
		final String[] NO_NEED_SHOW_RECOMMENT_CHANNEL = new String[]{"anzhi"};
		boolean needShowRecomment = true;
		String channel = DeviceInfoUtils.getChannel(this);
		for (String s : NO_NEED_SHOW_RECOMMENT_CHANNEL){
			if (channel.equals(s)){
				needShowRecomment = false;
				break;
			}
		}

		if (needShowRecomment){
			LeftIconItemBinder recommentItem = new LeftIconItemBinder(this);
			itemContainer.addView(recommentItem.createView(null, itemContainer));
			recommentItem.bind(getString(R.string.recommend_app), "", true);
			recommentItem.setClickAction(new ItemModel(5), itemClickListener);
		}

	}

	/**
	 * Shows the done toast and sets the clear-cache hint to "0 KB"; does nothing if the cache row
	 * was never built.
	 */
	public class ClearCacheTask implements Runnable {

		@Override
		public void run() {
			if (cacheItem != null) {
				com.velderex.beauteous.json.AppUtils.showCenteredToast(getActivity(),
						getString(R.string.toast_clear_cache_done));

				cacheItem.bind(getString(R.string.setting_clear_cache), "0 KB",
						false);
			}
		}

	}
}
