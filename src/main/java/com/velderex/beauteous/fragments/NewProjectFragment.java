/*
 * Diary-draft page that holds an ArticleDraftInfo, loaded in onCreate from the arguments or from
 * saved state and kept across restores by onSaveInstanceState. updateOperationViews copies the
 * draft's item names and date into two text views. A project-picker result saves the draft through
 * refreshView, which builds the title, stamps the user id and writes the draft to storage.
 * checkSaveDraft validates the draft before saving it the same way. onBackPressed either discards
 * an untouched draft or asks before leaving.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.qiyukf.unicorn.R;

/**
 * 新建美丽日记: the first page of a beauty diary draft. The user picks the operation items and
 * the operation date; "next" saves the draft and opens the record page (NewRecordFragment).
 */
public class NewProjectFragment extends ArticleDraftFragment {

    TextView projectText;
    TextView timeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation reads the draft passed by the caller; after a restore, the copy saved
        // under "draft" is used instead.
        if (savedInstanceState == null) {
            draft = (ArticleDraftInfo) getArguments().getSerializable("KEY_ARTICLE_DRAFT");
        } else {
            draft = (ArticleDraftInfo) savedInstanceState.getSerializable("draft");
        }
        // Without a draft the page cannot work, so the activity is finished and the user is not
        // loaded.
        if (draft == null) {
            mActivity.finish();
            return;
        }
        // The user is read once here; refreshView stamps its id onto the draft only when it is not
        // null.
        user = new UserInfoStore(mActivity).getUserInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("draft", draft);
    }

    @Override
    protected void setupTitleBar(ItemViewHolder holder) {
        holder.showHeaderTextRes(R.string.title_activity_send);
        holder.showLeftIcon(R.drawable.btn_back_selector);
        holder.setLeftClickListener(new ToolbarBackListener(this));
        holder.showRightTextRes(R.string.title_btn_next);
        holder.setRightClickListener(new NewRecordClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called for its setup work; the view it returns is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_publish_new_beautify, container, false);
        projectText = (TextView) view.findViewById(R.id.text_project);
        timeText = (TextView) view.findViewById(R.id.text_time);
        view.findViewById(R.id.relative_project).setOnClickListener(new SelectProjectClickListener(this));
        view.findViewById(R.id.relative_time).setOnClickListener(new DraftDateClickListener(this));
        // Fills the texts from the draft at once, so a restored draft shows its earlier choices.
        updateOperationViews();
        return view;
    }

    /**
     * The project picker (request 1001) returns the chosen item ids and names.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and missing data leave the draft unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            draft.setOpeationItem(data.getStringExtra("ids"));
            draft.setOpeationItemStr(data.getStringExtra("names"));
            updateOperationViews();
            // The pick is saved to storage at once, not only when next is pressed.
            refreshView();
        }
    }

    void updateOperationViews() {
        // The null checks let this run before the views exist.
        if (projectText != null) {
            projectText.setText(draft.getOpeationItemStr());
        }
        if (timeText != null) {
            timeText.setText(draft.getOpeationTimeStr());
        }
    }

    /**
     * Saves the draft: the first save inserts it, later ones update it.
     */
    @Override
    public void refreshView() {
        Integer operationTime = draft.getOperationTime();
        Integer recordTime = draft.getRecordTime();
        // Null times count as 0 when the title is built; for example, a draft with no record time
        // passes 0 for it.
        draft.setTitle(ArticleController.buildCourseTitle(mActivity, draft.getOpeationItemStr(),
                operationTime == null ? 0 : operationTime, recordTime == null ? 0 : recordTime));
        if (user != null) {
            draft.setUserId(user.getUserid());
        }
        // A null id means the draft was never stored, so the id returned by insertDraft is kept
        // and every later save updates that same record.
        if (draft.getDraftId() != null) {
            ArticleController.updateDraft(mActivity, draft);
        } else {
            draft.setDraftId(ArticleController.insertDraft(mActivity, draft));
        }
        // Notifies listeners registered with ListenerRegistry under code 2 after each save.
        ListenerRegistry.dispatchCode(2);
    }

    /**
     * The record page may open only when the items and the date are chosen; the draft is saved
     * first.
     */
    boolean checkSaveDraft() {
        if (TextUtils.isEmpty(draft.getOpeationItem())) {
            showTip(R.string.new_project_no_item);
            return false;
        }
        // A date of 0 counts as not chosen, the same as null.
        if (draft.getOperationTime() == null || draft.getOperationTime() == 0) {
            showTip(R.string.new_project_no_time);
            return false;
        }
        // Only a draft with both items and a date is saved here.
        refreshView();
        return true;
    }

    /**
     * Leaves at once when nothing was picked; otherwise asks whether to keep the draft.
     */
    @Override
    public boolean onBackPressed() {
        // Both conditions must hold; picking only the items, or only the date, still brings up the
        // dialog.
        if (TextUtils.isEmpty(draft.getOpeationItem())
                && (draft.getOperationTime() == null || draft.getOperationTime() == 0)) {
            // The untouched draft is deleted, then the page exits as if leaving had been
            // confirmed.
            deleteDraft();
            onExitConfirmed();
        } else {
            showExitDialog();
        }
        return false;
    }

    @Override
    public void onExitConfirmed() {
        mActivity.finish();
        // The transition is set right after finish so it applies to this close.
        mActivity.overridePendingTransition(R.anim.scale_in, R.anim.move_out_right);
    }

    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.NewProjectFragment";
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }
}
