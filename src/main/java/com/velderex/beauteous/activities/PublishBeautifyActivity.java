/*
 * Edits and publishes an article draft across two pager pages. onCreate loads the draft from the
 * intent or saved state, and for type 3 drafts it swaps in the single stored draft for the user
 * and gid. Picker results update the draft's images or operation items, and each change goes
 * through saveDraftState, which inserts or updates the database row and dispatches a change code.
 * submitDraft validates the draft, saves it, then hands it to ArticleDraftPublisher. The static
 * methods show the loading, failure and done dialogs.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.helpers.TitleBarHelper;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.res.ActivityAnimIds;
import com.velderex.beauteous.res.DrawableIds;
import com.velderex.beauteous.res.IdRes;
import com.velderex.beauteous.res.LayoutIds;
import com.velderex.beauteous.res.StringIds;
import com.velderex.beauteous.response.PostArticleResponse;
import com.velderex.beauteous.upload.ArticleDraftPublisher;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.BottomActionDialog;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.CustomViewPager;
import com.velderex.beauteous.views.LoadingDialog;

import java.util.List;

/**
 * 发布规范页面
 */
public class PublishBeautifyActivity extends BaseActivity {

    TitleBarHelper titleBar;

    /**
     * Replaced in onCreate by the intent or saved-state draft. If neither has one the activity
     * finishes, so later code relies on it being non-null.
     */
    ArticleDraftInfo draft = new ArticleDraftInfo();
    PublishContentHelper contentHelper;
    OperationPresenter operationHelper;
    PublishPagerAdapter pagerAdapter;
    CustomViewPager pager;
    ArticleDraftPublisher uploader;
    LoadingDialog loadingDialog;
    /**
     * 1 for type 3 drafts and 0 otherwise. It picks the title bar layout in setupTitleBar.
     */
    int mode;
    /**
     * Static, so every instance shares it. cancelAndExit cancels its task when it is non-null.
     */
    static ArticleDraftPublisher uploadHandle;
    boolean isSpecialDraft = false;
    UserInfoObject currentUser;
    /**
     * Path of a camera photo. It is kept across recreation through the instance-state methods and
     * read back for request code 100.
     */
    String photoPath;
    /**
     * Request code for picking operation items. Its results set the draft's operation ids and
     * names.
     */
    final int operationRequestCode = 1001;
    boolean fromMine = false;

    /**
     * Picks the dialog by response code. A null response leaves the code at Integer.MAX_VALUE with
     * an empty message, which gives the generic dialog with the plain fail text. Code -10000
     * instead shows a non-cancellable single-button dialog holding only the server message.
     * Example: code 500 with message "timeout" shows the fail text, a newline, the reason label
     * and "timeout".
     */
    static void onPublishFailed(PublishBeautifyActivity activity, PostArticleResponse response) {
        String title = activity.getString(StringIds.publishFailTitle);
        String positive = activity.getString(StringIds.publishFailPositive);
        String negative = activity.getString(StringIds.publishFailNegative);
        String content = activity.getString(StringIds.publishFailMessage);
        int code = Integer.MAX_VALUE;
        String message = "";
        if (response != null) {
            code = response.getCode();
            message = response.getMessage();
        }
        if (code != -10000) {
            DeepLinkRouter.showCommonDialog(activity, title,
                    !TextUtils.isEmpty(message) ? content + "\n" + activity.getString(StringIds.failReasonLabel) + message
                    : content, positive, negative, new UploadFailDialogListener(activity));
        } else {
            CommonDialog dialog = new CommonDialog(activity, 0, 0);
            dialog.setCancelable(false);
            dialog.setTexts(activity.getString(StringIds.dialogTitle), message,
                    activity.getString(StringIds.dialogConfirm), null);
            dialog.setListener(new UploadRejectDialogListener(activity));
            dialog.show();
        }
    }

    static void displayLoading(PublishBeautifyActivity activity, String message) {
        activity.showLoadingDialog(message);
    }

    /**
     * Saves first. The first time a draft is saved a dialog shows. Otherwise a toast shows and the
     * page exits.
     */
    static void onPublishFinished(PublishBeautifyActivity activity) {
        // Saves before deciding, so the draft is stored on both the dialog path and the toast
        // path.
        activity.saveDraftState();
        if (ArticleController.shouldShowSavedDialog(activity)) {
            CommonDialog dialog = new CommonDialog(activity, 0, 0);
            dialog.setCancelable(false);
            dialog.setTexts(activity.getString(StringIds.dialogTitle),
                    activity.getString(StringIds.publishDoneMessage),
                    activity.getString(StringIds.dialogConfirm), null);
            dialog.setListener(new PublishDoneDialogListener(activity));
            dialog.show();
        } else {
            activity.showToast(StringIds.publishDoneToast);
            activity.cancelAndExit();
        }
    }

    static void dismissLoading(PublishBeautifyActivity activity) {
        // Does nothing when no loading dialog was ever created.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.trackEvent(this, "publish_beauty");
        // A fresh start reads the draft from the launch intent. A recreation uses the copy written
        // by onSaveInstanceState.
        if (savedInstanceState == null) {
            draft = (ArticleDraftInfo) getIntent().getSerializableExtra("KEY_DRAFT");
        } else {
            draft = (ArticleDraftInfo) savedInstanceState.getSerializable("draft");
        }

        if (draft == null) {
            finish();
        } else {
            /** 是否由我的美丽页面进入 */
            fromMine = getIntent().getBooleanExtra("KEY_IS_FROM_MINE", false);

            // The draft type must be non-null here, because unboxing a null Integer throws.
            isSpecialDraft = draft.getDraftType().intValue() == 3;

            currentUser = new UserInfoStore(this).getUserInfo();
            // 如果是Special入口，从数据库取出已有的唯一草稿
            if (isSpecialDraft) {
                ArticleDraftInfo theOnlyOne = null;

                // A null gid is queried as 0. The stored draft is used only when exactly one row
                // matches; zero or several matches keep the passed-in draft.
                Long operationGid = draft.getGid();
                long gid = operationGid == null ? 0L : operationGid.longValue();
                List<ArticleDraftInfo> list = ArticleController.queryDrafts(this, currentUser.getUserid(), gid);
                if (list != null && list.size() == 1) {
                    theOnlyOne = list.get(0);
                }
                if (theOnlyOne != null) {
                    draft = theOnlyOne;
                }
            }
            // Set after the possible swap, so whichever draft is used carries the current user's
            // ID.
            draft.setUserId(currentUser.getUserid());

            setContentView(LayoutIds.publishBeautify);

            if (isSpecialDraft) {
                mode = 1;
            } else {
                mode = 0;
            }

            titleBar = new TitleBarHelper(findViewById(IdRes.titleBar));
            setupTitleBar(mode);

            pager = (CustomViewPager) findViewById(IdRes.viewPager);
            // Swiping is off, so pages change only through setCurrentItem, as in the back handling
            // and the draft flag below.
            pager.setSwipeEnabled(false);
            pager.setPageMargin(50);

            contentHelper = new PublishContentHelper(this, this);
            // Type 3 drafts get no OperationPresenter, so operationHelper stays null for them.
            if (!isSpecialDraft) {
                operationHelper = new OperationPresenter(this, this);
            }
            pagerAdapter = new PublishPagerAdapter(this);

            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(pageListener);
            // Drafts opened with the draft flag start on the second page.
            if (getIntent().getBooleanExtra("KEY_IS_FROM_DRAFT", false)) {
                pager.setCurrentItem(1);
            }

            contentHelper.setOperationText(draft.getOpeationItemStr());
        }
    }

    @Override
    public void onBackPressed() {
        InputViewUtils.hideKeyboard(this, contentHelper.inputView);
        // Back on the second page returns to the first page. Only on the first page does it decide
        // whether to leave.
        if (pager != null && pager.getCurrentItem() > 0) {
            pager.setCurrentItem(0);
        } else {
            PublishContentHelper helper = contentHelper;
            // A draft with no record time (null or 0), no images and empty text counts as empty:
            // any stored copy is deleted and the page closes without asking. Otherwise a bottom
            // dialog asks before leaving.
            if ((helper.activity.draft.getRecordTime() == null || helper.activity.draft.getRecordTime()
                    .intValue() == 0)
                    && helper.activity.draft.getImages().isEmpty()
                            && TextUtils.isEmpty(helper.contentEdit.getText().toString())) {
                deleteSavedDraft();
                cancelAndExit();
            } else {
                BottomActionDialog dialog = new BottomActionDialog(this);
                dialog.setTitle(StringIds.exitDialogTitle);
                dialog.setPositiveText(StringIds.exitDialogPositive);
                dialog.setNegativeText(StringIds.exitDialogNegative);
                dialog.setListener(new ExitDialogListener(this, dialog));
                dialog.show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the photo path and the current draft are saved, so a recreated activity resumes the
        // same draft and can still attach a pending camera result.
        outState.putString("photoPath", photoPath);
        outState.putSerializable("draft", draft);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches by request code. 1001 takes the ids and names from the result, 101 appends the
        // selected images, 100 adds the camera photo at photoPath, and 1010 replaces all images
        // with the selection even when the result is not OK. Each applied change is saved through
        // saveDraftState.
        if (requestCode == operationRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                draft.setOpeationItem(data.getStringExtra("ids"));
                draft.setOpeationItemStr(data.getStringExtra("names"));
                operationHelper.refresh();
                contentHelper.setOperationText(draft.getOpeationItemStr());
                saveDraftState();
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                draft.getImages().addAll(LocalImageStore.getSelectedImages());
                contentHelper.refreshImages();
                saveDraftState();
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(photoPath)) {
                    // Asks the media scanner to index the new photo file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .parse("file://" + photoPath)));
                    ImageBean imageBean = new ImageBean();
                    imageBean.setImagePath(photoPath);
                    draft.getImages().add(imageBean);
                    contentHelper.refreshImages();
                    saveDraftState();
                }
            }
        } else if (requestCode == 1010) {
            draft.getImages().clear();
            draft.getImages().addAll(LocalImageStore.getSelectedImages());
            contentHelper.refreshImages();
            saveDraftState();
        }
    }

    /**
     * Rebuilds the content and title from the current inputs, then inserts the draft on its first
     * save, keeping the new row ID, or updates it afterwards. Example: with no operation time and
     * no record time, the title is built from the operation names with 0 and 0.
     */
    final void saveDraftState() {
        // 保存草稿
        if (contentHelper != null) {
            draft.setContent(contentHelper.getContent());
            String oprStr = draft.getOpeationItemStr();
            Integer recordTime = draft.getOperationTime();
            int oprTime = recordTime == null ? 0 : recordTime.intValue();
            Integer duration = draft.getRecordTime();
            draft.setTitle(ArticleController.buildCourseTitle(this, oprStr, oprTime,
                    duration == null ? 0 : duration.intValue()));
        }
        // A null draft ID marks a draft that was never stored. The ID returned on insert makes
        // later saves update the same row.
        if (draft.getDraftId() != null) {
            ArticleController.updateDraft(this, draft);
        } else {
            long id = ArticleController.insertDraft(this, draft);
            draft.setDraftId(id);
        }
        // Dispatches code 2 through ListenerRegistry after each save; deleteSavedDraft dispatches
        // 1.
        ListenerRegistry.dispatchCode(2);
        contentHelper.onDraftSaved();
    }

    protected final void cancelAndExit() {
        // Cancels the shared upload task, if any, before finishing with cancel animations.
        if (uploadHandle != null) {
            uploadHandle.cancelTask();
        }
        finish();
        overridePendingTransition(ActivityAnimIds.cancelEnterAnim, ActivityAnimIds.cancelExitAnim);
    }

    private void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    final void deleteSavedDraft() {
        // Only a stored draft has a row to delete, and only then is code 1 dispatched.
        if (draft.getDraftId() != null) {
            ArticleController.deleteDraft(this, draft);
            ListenerRegistry.dispatchCode(1);
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: images, then a nonzero
     * record time, then record time validity, then non-blank content. Example: images present with
     * record time 0 shows recordTimeRequired and saves nothing.
     */
    protected final void submitDraft() {

        boolean needSave = false;

        // 验证数据合法性
        PublishContentHelper helper = contentHelper;
        if (helper.activity.draft.getImages().size() == 0) {
            helper.activity.showToast(StringIds.imagesRequired);
        } else if (helper.activity.draft.getRecordTime() == null
                || helper.activity.draft.getRecordTime().intValue() == 0) {
            helper.activity.showToast(StringIds.recordTimeRequired);
        } else if (!helper.isRecordTimeValid(helper.activity.draft.getRecordTime()
                .intValue())) {
            helper.activity.showToast(StringIds.recordTimeInvalid);
        } else {
            // The text is copied into the draft before the blank check, so content that is only
            // whitespace is rejected.
            helper.activity.draft.setContent(helper.contentEdit.getText().toString());
            if (TextUtils.isEmpty(helper.activity.draft.getContent().trim())) {
                helper.activity.showToast(StringIds.contentRequired);
            } else {
                needSave = true;
            }
        }

        if (needSave) {
            // Saved before the network check, so a valid draft is kept even when offline.
            saveDraftState();
            if (!AppUtils.isNetworkAvailable(this)) {
                showToast(StringIds.networkUnavailable);
            } else {
                // 提交数据
                showLoadingDialog(getString(StringIds.publishing));
                // The publisher and its callback are created once and reused on later submits, all
                // bound to this draft object.
                if (uploader == null) {
                    uploader = new ArticleDraftPublisher(this, draft);
                    uploader.setListener(new PublishUploadCallback(this));
                }
                uploader.fetchOperationThenPublish();
            }
        }
    }

    ViewPager.OnPageChangeListener pageListener = new PublishPageChangeListener(this);

    /**
     * Mode 1 shows the edit title with the draft left action. Its right side is an icon for type 3
     * drafts and a publish text button otherwise. Any other mode shows the create title with the
     * mode listeners and a right icon.
     */
    protected final void setupTitleBar(int mode) {
        if (mode == 1) {
            titleBar.setTitle(StringIds.editTitle);
            titleBar.setLeftClickListener(new DraftBarLeftListener(this));
            if (isSpecialDraft) {
                titleBar.setRightIcon(DrawableIds.titleBarRightIcon);
                titleBar.setRightClickListener(new DraftBarRightListener(this));
                titleBar.setSubtitle(StringIds.editSubtitle);
            } else {
                titleBar.setRightText(StringIds.publishButton);
                titleBar.setSubtitle(StringIds.publishSubtitle);
                titleBar.setRightClickListener(new PublishBarRightListener(this));
            }
        } else {
            titleBar.setRightIcon(DrawableIds.titleBarRightIcon);
            titleBar.setTitle(StringIds.createTitle);
            titleBar.setLeftClickListener(new ModeBarLeftListener(this));
            titleBar.setRightClickListener(new ModeBarRightListener(this));
            titleBar.setSubtitle(StringIds.publishSubtitle);
        }
    }

}
