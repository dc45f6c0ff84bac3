/*
 * Shows and edits the signed-in user's profile as a column of rows built in onCreate, delegating
 * data and saving to UserProfilePresenter3. Row clicks go through rowClickListener, keyed by the
 * ItemModel row index stored on each row. Pickers and dialogs write edits into the presenter,
 * which calls back through presenterListener to refresh the rows. Results from other screens
 * arrive in onActivityResult by request code. The presenter is detached and cleared in onDestroy,
 * so later callbacks read the field again and check it for null.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.PairCallback;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.holder.card.ItemBinder;
import com.velderex.beauteous.holder.card.ItemModel;
import com.velderex.beauteous.presenter.UserProfilePresenter3;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.ChoosePictureDialog;
import com.velderex.beauteous.views.DatePickerDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.SexChooseDialog;
import com.qiyukf.unicorn.R;

import java.lang.reflect.Method;

public class MyInfoActivity extends BaseActivity {

    UserProfilePresenter3 presenter;

    /**
     * As built in onCreate: rowUserId is the avatar, rowNickname the nickname, rowPhone the sex,
     * rowGender the birth date, rowBirthday the area, rowSignature the phone number and rowArea
     * the user ID.
     */
    ItemBinder rowUserId;
    ItemBinder rowNickname;
    ItemBinder rowPhone;
    ItemBinder rowGender;
    ItemBinder rowBirthday;
    ItemBinder rowSignature;
    ItemBinder rowArea;
    View.OnClickListener rowClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {

            if (null == presenter) {
                return;
            }

            ItemModel model = (ItemModel) v.getTag();
            if (null == model) {
                return;
            }

            // Indices set in onCreate and updateRowValue are 1 avatar, 2 nickname, 3 area, 4 birth
            // date, 5 phone binding and 7 sex. The user ID row's 8 is used only with the
            // long-click listener, so it never reaches this switch.
            switch (model.rowIndex) {
                case 1:
                    // Refuses a new avatar choice while an earlier upload is still running.
                    if (presenter.isUploading()) {
                        showToastMessage(R.string.avatar_upload_message);
                        return;
                    }
                    AppHelper.showPictureChoiceDialog(getActivity(),
                            new ChoosePictureDialog.OnPictureChosenListener() {
                                @Override
                                public void onPictureChosen(int selectedIndex) {
                                    // For option 0, the camera file path is kept in the presenter.
                                    // onActivityResult for request code 100 reads it back from
                                    // there rather than from the returned intent.
                                    if (selectedIndex == 0) {
                                        String path = AppHelper.takePictureFromActivity(getActivity());
                                        presenter.setPhotoPath(path);
                                    } else if (selectedIndex == 1) {
                                        // For option 1, the local candidate images are cleared
                                        // before the image picker starts.
                                        LocalImageStore.setCandidateImages(null);
                                        AppHelper.startImagePickerFromActivity(getActivity(), 1, 3);
                                    }
                                }
                            });
                    break;
                case 2:
                    SNSForwardController.toEditNickname(getActivity(),
                            presenter.getNickname());
                    break;
                case 4:
                    showBirthdayPicker();
                    break;
                case 5:
                    // The forward controller is looked up by class name at run time. Any failure,
                    // including a missing class or method, is printed, and the click does nothing
                    // else.
                    Activity activity = getActivity();
                    try {
                        String className = "com.velderex.beauteous.controllers.LoginForwardController";
                        Class<?> clazz = Class.forName(className);

                        Method method = clazz.getMethod("toBindPhoneWithCode", Context.class);

                        // 对于静态方法，不需要传实例对象，也可以传null
                        method.invoke(clazz, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    Activity context = getActivity();
                    ChoosePictureDialog.OnPictureChosenListener listener =  new ChoosePictureDialog.OnPictureChosenListener(){
                        @Override
                        public void onPictureChosen(int selectedIndex) {
                            // Only choices 1 and 2 change the sex, and they are passed on as the
                            // same numbers. Any other choice leaves it as it was.
                            if(selectedIndex == 1){
                                presenter.setEditSex(1);
                            }else if(selectedIndex == 2){
                                presenter.setEditSex(2);
                            }

                        }
                    };
                    ChoosePictureDialog sexChooseDialog = new SexChooseDialog(context);
                    sexChooseDialog.setListener(listener);
                    sexChooseDialog.show();
                    break;
                case 3:
                    showAreaPicker();
                    break;
            }
        }
    };

    UserProfilePresenter3.ProfileView presenterListener =
            new UserProfilePresenter3.ProfileView() {
        @Override
        public void showLoading() {
            showProgress();
        }

        @Override
        public boolean isDetached() {
            // Reports the view as detached once the activity is finishing.
            return isFinishing();
        }

        @Override
        public void hideLoading() {
            dismissProgress();
        }

        @Override
        public void showErrorRes(int messageRes) {
            showToastMessage(messageRes);
        }

        @Override
        public void onChanged() {
            refreshRows();
        }

        @Override
        public void onInfoLoaded() {
            // Skips the update while the rows have not been built yet.
            if (null == rowUserId) {
                return;
            }
            rowNickname.setSubtitle(presenter.getNickname());
            rowGender.setSubtitle(presenter.getEditAgeText());
            rowBirthday.setSubtitle(presenter.getEditLocation());
            rowUserId.setImage(presenter.getOriginHeadUrl());
            rowPhone.setSubtitle(presenter.getSexText());
            rowArea.setSubtitle(presenter.getUserIdText());//获取用户ID

            // The phone row's clickability depends on whether a login code exists, so it goes
            // through updateRowValue instead of a plain setSubtitle.
            String loginCode = presenter.getLoginCode();
            updateRowValue(loginCode);
        }

        @Override
        public void showMessage(String message) {
            showToastMessage(message);
        }

        @Override
        public void onSaveDone() {
            SNSForwardController.toUserPage(getActivity(), presenter.getUserInfo());
        }

        @Override
        public void onSaveSuccess() {
            // Calls the superclass directly so that this class's onBackPressed is skipped;
            // otherwise it would start another save while isChanged is still true.
            MyInfoActivity.super.onBackPressed();
        }
    };

    private View.OnClickListener backClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            MyInfoActivity.this.onBackPressed();
        }
    };

    private View.OnLongClickListener rowLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            showCopyDialog();
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    };

    /**
     * 给指定行设置手机号
     * @param value 新的手机号
     */
    protected void updateRowValue(String value){
        // With no number, the row becomes clickable as index 5 to start phone binding and shows an
        // empty subtitle. With a number, it is not clickable and shows the masked number.
        if(TextUtils.isEmpty(value)){
            ItemModel model = new ItemModel(5);
            rowSignature.setItemClick(model, rowClickListener);
            rowSignature.setSubtitle("");
        }else{
            rowSignature.setItemClick(null, null);
            rowSignature.setSubtitle(AppUtils.maskPhoneNumber(value));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs the presenter; without one the result is dropped.
        UserProfilePresenter3 thePresenter = this.presenter;
        if (null == thePresenter) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // 101 and 103 are handled the same way: the new avatar path comes in the
            // "change_head_key" extra, and an empty path starts no upload.
            if (requestCode == 101) {
                String path = data.getExtras().getString("change_head_key", "");
                if (!TextUtils.isEmpty(path)) {
                    presenter.setUploadFilePath(path);
                    presenter.uploadPhoto();
                }
            } else if (requestCode == 100) {
                String path = thePresenter.getPhotoPath();
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + path)));
                BaseForwardController.toClipHeadIcon(MyInfoActivity.this, path);
            } else if (requestCode == 103) {
                String path = data.getExtras().getString("change_head_key", "");
                if (!TextUtils.isEmpty(path)) {
                    presenter.setUploadFilePath(path);
                    presenter.uploadPhoto();
                }
            } else if (requestCode == 200) {
                // 200 reloads the user info and shows the nickname from the presenter; 204 does
                // the same for the login code and the phone row.
                thePresenter.refreshUserInfo();
                if(rowNickname == null)
                    return;
                rowNickname.setSubtitle(presenter.getNickname());
            }else if (requestCode == 204) {
                thePresenter.refreshUserInfo();
                String loginCode = presenter.getLoginCode();
                updateRowValue(loginCode);
            }
        }
        // The superclass sees every result after it has been handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes the avatar, birth date, area and sex rows from the edited values. The nickname,
     * phone and user ID rows are not touched.
     */
    private void refreshRows() {
        rowGender.setSubtitle(presenter.getEditAgeText());
        rowBirthday.setSubtitle(presenter.getEditLocation());
        rowUserId.setImage(presenter.getOriginHeadUrl());
        rowPhone.setSubtitle(presenter.getEditSexText());
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, back starts a save instead of closing. Closing then happens in
        // onSaveSuccess.
        if (null != presenter &&  presenter.isChanged()) {
            presenter.saveProfile(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserProfilePresenter3 thePresenter =  new UserProfilePresenter3(getApplicationContext());
        presenter = thePresenter;
        // Without user info the screen closes before any layout or row exists.
        if (!thePresenter.hasUserInfo()) {
            finish();
            return;
        }

        // restoreState runs before the isChanged check at the end of onCreate, so restored edits
        // decide between refreshRows and loadUserInfo.
        thePresenter.restoreState(savedInstanceState);

        thePresenter.attachView(presenterListener);

        setContentView(R.layout.activity_myinfo);

        //设置标题
        ItemViewHolder topBarHolder = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        topBarHolder.showHeaderTextRes(R.string.my_info_accountInfo);
        topBarHolder.showLeftIcon(R.drawable.btn_back_selector);
        topBarHolder.setLeftClickListener(backClickListener);

        LinearLayout container = (LinearLayout) findViewById(R.id.root_container_layout);
        // Rows are added below in this order, which is the order they appear on screen.
        container.removeAllViews();

        //用户头像
        rowUserId = new ItemBinder(this);
        container.addView(rowUserId.bindImageItem(null, container,false));
        rowUserId.setTitleAndImage(getString(R.string.myinfo_head), presenter.getHeadUrl());
        rowUserId.setItemClick(new ItemModel(1), rowClickListener);

        //昵称
        rowNickname = new ItemBinder(this);
        container.addView(rowNickname.bindMixedItem(null, container,false));
        rowNickname.setTexts(getString(R.string.my_info_row_nickname),
                presenter.getNickname(),
                getString(R.string.my_info_arrow_text));
        rowNickname.setItemClick(new ItemModel(2), rowClickListener);

        //填写性别
        rowPhone = new ItemBinder(this);
        container.addView(rowPhone.bindMixedItem(null, container, false));
        rowPhone.setTexts(getString(R.string.select_sex),
                presenter.getSexText(),
                getString(R.string.my_info_arrow_text));
        rowPhone.setItemClick(new ItemModel(7), rowClickListener);

        //生日
        rowGender = new ItemBinder(this);
        container.addView(rowGender.bindMixedItem(null, container,false));
        rowGender.setTexts(getString(R.string.my_info_date_of_birth),
                presenter.getAgeText(),
                getString(R.string.my_info_arrow_text));
        rowGender.setItemClick(new ItemModel(4), rowClickListener);

        //所在地
        rowBirthday = new ItemBinder(this);
        container.addView(rowBirthday.bindMixedItem(null, container,false));
        rowBirthday.setTexts(getString(R.string.my_info_row_area),
                presenter.getProvinceCity(),
                getString(R.string.my_info_arrow_text));
        rowBirthday.setItemClick(new ItemModel(3), rowClickListener);

        //手机
        String loginCode = presenter.getLoginCode();
        rowSignature = new ItemBinder(this);
        container.addView(rowSignature.bindMixedItem(null, container,false));
        // Starts with the masked login code and the same click rule that updateRowValue applies
        // later.
        rowSignature.setTexts(getString(R.string.my_info_mobile_number),
                AppUtils.maskPhoneNumber(loginCode),
                getString(R.string.estimate_my_info_unbinded));
        if (TextUtils.isEmpty(loginCode)) {
            rowSignature.setItemClick(new ItemModel(5), rowClickListener);
        } else {
            rowSignature.setItemClick(null, null);
        }

        //用户ID
        rowArea = new ItemBinder(this);
        container.addView(rowArea.bindTextItem(null, container, true));
        rowArea.setTextWithIcon(getString(R.string.userInfo_id),
                presenter.getThirdOriginIcon(),
                presenter.getUserIdText());//获取用户ID
        rowArea.setItemLongClick(new ItemModel(8), rowLongClickListener);

        // After a restore with edits, the rows show the restored values and nothing is loaded.
        // Otherwise the info is loaded and onInfoLoaded fills the rows.
        if (thePresenter.isChanged()) {
            refreshRows();
        } else {
            thePresenter.loadUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after detaching makes the dialog callbacks below see that the screen
        // is gone.
        UserProfilePresenter3 thePresenter = presenter;
        if (null != thePresenter) {
            thePresenter.detachView();
            presenter = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        UserProfilePresenter3 thePresenter = presenter;
        if (null != thePresenter) {
            // Pairs with restoreState in onCreate.
            thePresenter.saveState(outState);
        }
    }

    /**
     * 显示选择生日的弹窗
     */
    public void showBirthdayPicker() {
        UserProfilePresenter3 thePresenter = presenter;
        // Starts the picker at the edited birth date in milliseconds, or at the current time when
        // there is no presenter.
        long timestamp  = null == thePresenter ? System.currentTimeMillis()
                : thePresenter.getEditAgeMillis();

        DatePickerDialog.DateSelectListener listener = new DatePickerDialog.DateSelectListener() {

            @Override
            public void onDateSet(int year, int month, int dayOfMonth) {
                // Reads the field again at callback time, since onDestroy may have cleared it
                // while the dialog was open.
                UserProfilePresenter3 uThePresenter = presenter;
                if (null != uThePresenter) {
                    uThePresenter.setBirthDate(year, month, dayOfMonth);
                }
            }
        };

        DatePickerDialog dateDialog = new DatePickerDialog(this);
        dateDialog.setOnDateSetListener(listener);
        // 设置初始日期
        dateDialog.setDate2(timestamp);
        dateDialog.show();
    }

    public void showAreaPicker() {
        UserProfilePresenter3 uPresenter = presenter;
        if (null == uPresenter) {
            return;
        }

        // Without a user being edited, no dialog opens. Otherwise the current province and city
        // are passed to the dialog.
        UserInfoObject userInfo = uPresenter.getEditUser();
        if (null == userInfo) {
            return;
        }

        AppHelper.showConfirmChoiceDialog(this,
                userInfo.getProvince(), userInfo.getCity(),
                new PairCallback() {
            @Override
            public void onPair(String p, String city) {
                UserProfilePresenter3 uThePresenter = presenter;
                if (null != uThePresenter) {
                    uThePresenter.setEditLocation(p, city);
                }
            }
        });
    }

    private void showCopyDialog() {
        Context context = getActivity();
        AlertDialog copyDialog =
                new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_operation_title)
                .setItems(R.array.copy_dialog_item,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every item of the dialog copies the user ID, since which is never
                        // checked. Success is shown only when the ID is non-empty and the
                        // clipboard call returns true.
                        UserProfilePresenter3 uPresenter = presenter;
                        if (null == uPresenter) {
                            return;
                        }

                        String content = uPresenter.getUserIdText();
                        if (!TextUtils.isEmpty(content) && InputViewUtils.copyToClipboard(
                                getActivity(), content)){
                            showToastMessage(R.string.success_copy_content);
                        }else {
                            showToastMessage(R.string.error_copy_content);
                        }
                    }
                }).create();
        copyDialog.setCanceledOnTouchOutside(true);
        copyDialog.show();
    }
}
