/*
 * Edits a beautify article or record draft across the two pages of a non-swipeable
 * CustomViewPager. The draft comes from the intent, or from saved state after recreation, and the
 * screen finishes when none is available. A record draft (type 3) is replaced by its stored copy
 * when exactly one match exists, and it uses the editor header with no RecordPagePresenter.
 * Results from the topic picker, image picker, camera and cover editor update the draft, and each
 * is persisted through saveDraft, which inserts or updates via ArticleController and dispatches
 * code 2. publish validates the draft, saves it and hands it to an ArticleDraftPublisher.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controller.DialogHelper;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.UserInfoLoader;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.response.PostArticleResponse;
import com.velderex.beauteous.upload.ArticleDraftPublisher;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.BottomActionDialog;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.CustomViewPager;
import com.velderex.beauteous.views.LoadingDialog;

import java.util.List;

public class PublishBeautifyActivityNew extends BaseActivity {

    /**
     * Holds 0 or EDITOR_MODE as chosen in onCreate, matching the header that configureHeader set
     * up.
     */
    int mode;
    static final int EDITOR_MODE = 1;
    static final int TAG_REQUEST_CODE = 1001;

    LoadingDialog progressDialog;
    EditorPagePresenter editorPage;
    RecordPagePresenter recordPage;
    CustomViewPager pager;
    PublishPagerAdapter pagerAdapter;
    HeaderBar headerBar;
    boolean fromMine = false;

    boolean isRecordMode = false;
    ArticleDraftInfo draft = new ArticleDraftInfo();

    UserInfoObject userInfo;
    ArticleDraftPublisher publishTask;
    String photoPath;

    /**
     * A null response leaves code at Integer.MAX_VALUE, so it takes the republish-or-save dialog.
     * Example: code 500 with message "x" shows the leave tip, the reason label and "x". Only code
     * -10000 shows a single-button tip carrying the server message.
     */
    static void showPublishFailed(PublishBeautifyActivityNew activity, PostArticleResponse response) {
        String title = activity.getString(R.string.comment_reply_tip);
        String republish = activity.getString(R.string.normal_dialog_btn_republish);
        String saveDraftText = activity.getString(R.string.publish_beautify_project_error_save_draft);
        String leaveTip = activity.getString(R.string.send_note_tip_leave);
        int code = Integer.MAX_VALUE;
        String message = "";
        if (response != null) {
            code = response.getCode();
            message = response.getMessage();
        }
        if (code != -10000) {
            DeepLinkRouter.showCommonDialog(activity, title,
                    !TextUtils.isEmpty(message)
                            ? leaveTip + "\n" + activity.getString(R.string.hint_error_reason) + message
                            : leaveTip,
                    republish, saveDraftText, new PublishFailedListener(activity));
        } else {
            CommonDialog dialog = new CommonDialog(activity, 0, (byte) 0);
            dialog.setCancelable(false);
            dialog.setTexts(activity.getString(R.string.publish_beautify_project_tip), message,
                    activity.getString(R.string.common_dialog_confirm), null);
            dialog.setListener(new PublishTipListener(activity));
            dialog.show();
        }
    }

    /**
     * The draft is saved before either branch. The dialog path leaves the follow-up to
     * DraftSaveTipListener, and the other path toasts and exits directly.
     */
    static void saveDraftWithTip(PublishBeautifyActivityNew activity) {
        activity.saveDraft();
        if (ArticleController.shouldShowSavedDialog(activity)) {
            CommonDialog dialog = new CommonDialog(activity, 0, (byte) 0);
            dialog.setCancelable(false);
            dialog.setTexts(activity.getString(R.string.publish_beautify_project_tip),
                    activity.getString(R.string.draft_save_tip),
                    activity.getString(R.string.common_dialog_confirm), null);
            dialog.setListener(new DraftSaveTipListener(activity));
            dialog.show();
        } else {
            activity.showToast(R.string.draft_save_success_tip);
            activity.exitPublish();
        }
    }

    static void dismissProgress(PublishBeautifyActivityNew activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromMine = getIntent().getBooleanExtra("KEY_IS_FROM_MINE", false);
        // A fresh start reads KEY_DRAFT; recreation uses the copy stored under "draft" in
        // onSaveInstanceState so unsaved edits survive.
        if (null == savedInstanceState) {
            draft = (ArticleDraftInfo) getIntent().getSerializableExtra(
                    "KEY_DRAFT");
        } else {
            draft = (ArticleDraftInfo) savedInstanceState
                    .getSerializable("draft");
        }
        if (draft == null) {// 草稿是否加载出来，没有则加载失败，退出界面
            finish();
            return;
        }
        // Draft type 3 marks a record draft.
        isRecordMode = draft.getDraftType().intValue() == 3;
        userInfo = new UserInfoLoader(this).load();
        if (isRecordMode) {
            ArticleDraftInfo record = null;
            // The gid serves as the creation time for the lookup, with null treated as 0. Only a
            // single match replaces the draft; zero or several matches keep the intent copy.
            Long creatTimeLong = draft.getGid();
            long creatTime;
            if (creatTimeLong == null) {
                creatTime = 0;
            } else {
                creatTime = creatTimeLong.longValue();
            }
            List<ArticleDraftInfo> articleDraftInfos = ArticleController.queryDrafts(this, userInfo.getUserid(), creatTime);
            if (null != articleDraftInfos && articleDraftInfos.size() == 1) {
                record = articleDraftInfos.get(0);
            }
            if (record != null) {
                draft = record;
            }
        }
        // Stamps the current user on the draft so later inserts and updates are stored under that
        // user.
        draft.setUserId(userInfo.getUserid());
        setContentView(R.layout.activity_publish_beautify_new);
        int currentMode = 0;
        if (isRecordMode) {
            currentMode = EDITOR_MODE;
        } else {
            currentMode = 0;
        }
        mode = currentMode;
        View headView = findViewById(R.id.relative_header_bar);
        int configureMode = currentMode;
        headerBar = new HeaderBar(headView);
        configureHeader(configureMode);
        pager = (CustomViewPager) findViewById(R.id.viewpager);
        pager.setSwipeEnabled(false);
        pager.setPageMargin(50);
        editorPage = new EditorPagePresenter(this, this);
        // In record mode recordPage stays null, so only the editor page exists.
        if (!isRecordMode) {
            recordPage = new RecordPagePresenter(this, this);
        }
        pagerAdapter = new PublishPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageListener);
        // Opening from a draft jumps straight to page EDITOR_MODE, which is index 1.
        if (getIntent().getBooleanExtra("KEY_IS_FROM_DRAFT", false)) {// 进入是否是草稿
            pager.setCurrentItem(EDITOR_MODE);
        }
        editorPage.setOperationText(draft.getOpeationItemStr());
    }

    /**
     * Initialised with the instance, so it is already set when onCreate attaches it to the pager.
     */
    OnPageChangeListener pageListener = new PageChangeListener(this);

    @Override
    public void onBackPressed() {
        InputViewUtils.hideKeyboard(this, editorPage.inputView);
        // On any page after the first, back only returns to page 0; leaving is handled from page
        // 0.
        if (pager != null && pager.getCurrentItem() > 0) {
            pager.setCurrentItem(0);
        } else {
            EditorPagePresenter page = this.editorPage;
            // A draft with no record time (null or 0), no images and empty text counts as new and
            // is deleted with no prompt; anything else asks whether to save or give up.
            boolean isNewRecord = (page.activity.draft.getRecordTime() == null
                    || page.activity.draft.getRecordTime().intValue() == 0)
                    && page.activity.draft.getImages().isEmpty()
                    && TextUtils.isEmpty(page.contentEdit.getText().toString());
            if (isNewRecord) {
                deleteDraft();
                exitPublish();
            } else {
                BottomActionDialog dialog = new BottomActionDialog(this);
                dialog.setTitle(R.string.post_article_leave_tip_title);
                dialog.setPositiveText(R.string.common_post_dialog_save);
                dialog.setNegativeText(R.string.common_post_dialog_give_up);
                dialog.setListener(new LeaveDialogListener(this, dialog));
                dialog.show();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoPath is kept so a camera result delivered after recreation still knows which file
        // was written.
        outState.putString("photoPath", photoPath);
        outState.putSerializable("draft", draft);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            photoPath = savedInstanceState.getString("photoPath");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns ids and names; both are stored on the draft, shown on both pages and
        // saved.
        if (requestCode == TAG_REQUEST_CODE) {// 选择话题返回标致
            if (resultCode == RESULT_OK) {
                draft.setOpeationItem(data.getStringExtra("ids"));
                draft.setOpeationItemStr(data.getStringExtra("names"));
                recordPage.refresh();
                editorPage.setOperationText(draft.getOpeationItemStr());
                saveDraft();
            }
        } else if (requestCode == 101) {// 选择图片返回
            if (resultCode == RESULT_OK) {
                List<ImageBean> images = LocalImageStore.getSelectedImages();
                List<ImageBean> draftImage = draft.getImages();
                // Picked images are appended to the existing ones, unlike the cover result below,
                // which replaces them.
                draftImage.addAll(images);
                editorPage.refreshImages();
                saveDraft();
            }
        } else if (requestCode == 100) {// 拍照返回
            if (resultCode == RESULT_OK) {
                // An empty path returns without adding anything. Otherwise the media scanner
                // broadcast makes the new photo visible to other apps before it is added to the
                // draft.
                if (!TextUtils.isEmpty(photoPath)) {
                    Intent broadCast_intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoPath));
                    sendBroadcast(broadCast_intent);
                } else
                    return;
                ImageBean imageBean = new ImageBean();
                imageBean.setImagePath(photoPath);
                draft.getImages().add(imageBean);
                editorPage.refreshImages();
                saveDraft();
            }
        } else if (requestCode == 1010) {// 设置封面编辑图片返回
            draft.getImages().clear();
            List<ImageBean> images = LocalImageStore.getSelectedImages();
            draft.getImages().addAll(images);
            editorPage.refreshImages();
            saveDraft();
        }
    }

    /**
     * Copies the editor text into the draft and rebuilds the title from the operation string,
     * operation time and record time, each null time counting as 0. A draft with an id is updated;
     * otherwise it is inserted and the new id is kept so later saves update the same row.
     */
    final void saveDraft() {
        if (editorPage != null) {
            draft.setContent(editorPage.contentEdit.getText().toString());
            String operationString = draft.getOpeationItemStr();
            Integer operationTime = draft.getOperationTime();
            int operationTimeI = operationTime == null ? 0 : operationTime;
            Integer recordTime = draft.getRecordTime();
            int recordTimeI = recordTime == null ? 0 : recordTime;
            draft.setTitle(ArticleController.buildCourseTitle(this, operationString,
                    operationTimeI, recordTimeI));
        }
        if (draft.getDraftId() != null) {
            ArticleController.updateDraft(this, draft);
        } else {
            long draftId = ArticleController.insertDraft(this, draft);
            draft.setDraftId(draftId);
        }
        ListenerRegistry.dispatchCode(2);
        editorPage.refresh();
    }

    /**
     * The static pendingCallback, when set, runs before the activity finishes.
     */
    protected final void exitPublish() {
        if (pendingCallback != null) {
            pendingCallback.run();
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * One LoadingDialog is created lazily and reused, with only its message changing.
     */
    final void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Only a draft that has been stored is deleted, and only then is code 1 dispatched.
     */
    final void deleteDraft() {
        if (draft.getDraftId() != null) {
            ArticleController.deleteDraft(this, draft);
            ListenerRegistry.dispatchCode(1);
        }
    }

    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them.
     */
    static Runnable pendingCallback;

    /**
     * Checks run in order: at least one image, a record time, checkRecordTime, then non-blank
     * trimmed text, each stopping with its own toast except checkRecordTime. The draft is saved
     * before the network check so edits are kept offline. The publisher is built once and reused
     * on later attempts.
     */
    protected final void publish() {
        boolean canPublish = false;
        EditorPagePresenter page = this.editorPage;
        if (page.activity.draft.getImages().size() == 0) {
            page.activity.showToast(R.string.publish_beautify_new_recode_please_select_pic);
        } else {
            Integer recordTime = page.activity.draft.getRecordTime();
            if (recordTime == null) {
                page.activity.showToast(R.string.publish_beautify_new_recode_please_select_date);
            } else if (page.checkRecordTime(recordTime.intValue())) {
                page.activity.draft.setContent(page.contentEdit.getText().toString());
                if (TextUtils.isEmpty(page.activity.draft.getContent().trim())) {
                    page.activity.showToast(R.string.publish_beautify_new_recode_please_input_word);
                } else {
                    canPublish = true;
                }
            }
        }
        if (canPublish) {
            saveDraft();
            if (!AppUtils.isNetworkAvailable(this)) {
                showToast(R.string.error_has_not_network);
            } else {
                showProgress(getString(R.string.publish_beautify_project_creating));
                if (publishTask == null) {
                    publishTask = new ArticleDraftPublisher(this, draft);
                    publishTask.setListener(new PublishCallback(this));
                }
                publishTask.fetchOperationThenPublish();
            }
        }
    }

    /**
     * EDITOR_MODE shows the send button. A record draft gets the back icon and record title, and
     * an article gets a "previous" left text. Any other mode shows "next" with the back icon.
     */
    protected final void configureHeader(int mode) {
        if (mode == EDITOR_MODE) {
            headerBar.clearRightButton();
            headerBar.showRightText();
            headerBar.showRightButton();
            headerBar.setRightTextRes(R.string.publish_beautify_send);
            headerBar.setRightListener(new SendListener(this));
            if (isRecordMode) {
                headerBar.showBackButton();
                headerBar.showTitleBar();
                headerBar.setBackIcon(R.drawable.btn_back_selector);
                headerBar.setBackListener(new RecordBackListener(this));
                headerBar.setTitle(R.string.publish_beautify_new_record);
            } else {
                headerBar.setLeftText(R.string.publish_beautify_previous);
                headerBar.showLeftText();
                headerBar.showLeftArrow();
                headerBar.setTitle(R.string.publish_beautify_new_article);
                headerBar.setBackListener(new ArticleHeaderListener(this));
            }
        } else {
            headerBar.showBackButton();
            headerBar.clearRightButton();
            headerBar.showRightText();
            headerBar.showTitleBar();
            headerBar.setBackIcon(R.drawable.btn_back_selector);
            headerBar.showRightButton();
            headerBar.setRightTextRes(R.string.publish_beautify_next);
            headerBar.setRightListener(new NextListener(this));
            headerBar.setBackListener(new ArticleBackListener(this));
            headerBar.setTitle(R.string.publish_beautify_new_article);
        }
    }

    final void showPopup(DialogHelper.PictureSourceListener sheet) {
        DialogHelper.showSelectDialog(this, sheet);
    }

    protected final void openMyBeautify() {
        Intent intent = new Intent();
        intent.setClass(this, MyBeautifyActivity.class);
        intent.putExtra("KEY_TYPE", 2);
        startActivityForResult(intent, REQUEST_CHOOSE_BEAUTIFY_LIST);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Request code for MyBeautifyActivity, which openMyBeautify starts with KEY_TYPE 2.
     */
    private static final int REQUEST_CHOOSE_BEAUTIFY_LIST = 400;
}
