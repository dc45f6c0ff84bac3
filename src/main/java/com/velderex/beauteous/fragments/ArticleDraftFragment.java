/*
 * Base for screens that edit an article draft. It holds the draft, the current user and a ticker,
 * and it runs the exit flow. showExitDialog offers save or discard. Save goes through
 * showDraftTip, which refreshes the view and then either shows a one-time explanation dialog or a
 * short tip before calling onExitConfirmed. Discard deletes a stored draft, dispatches code 1 and
 * then exits. Subclasses supply refreshView and onExitConfirmed.
 */
package com.velderex.beauteous.fragments;

import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.upload.TickerThread;
import com.velderex.beauteous.views.BottomActionDialog;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

import java.util.List;

public abstract class ArticleDraftFragment extends BaseHeaderFragment {

    public ArticleDraftInfo draft;
    public TickerThread presenter;
    public UserInfoObject user;

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    public abstract void refreshView();

    public abstract void onExitConfirmed();

    /**
     * Only a draft that already has an id is deleted and announced with code 1; an unsaved draft
     * is left alone. The draft field must be non-null here.
     */
    public void deleteDraft() {
        if (draft.getDraftId() != null) {
            ArticleController.deleteDraft(getContext(), draft);
            ListenerRegistry.dispatchCode(1);
        }
    }

    /**
     * Queries stored drafts for the current user and the draft's group, using 0 when the group id
     * is missing. The field is replaced only when exactly one match comes back, so zero or several
     * matches keep the in-memory draft.
     */
    public void reloadDraft() {
        Long gid = draft.getGid();
        if (gid == null) {
            gid = 0L;
        }
        ArticleDraftInfo info = null;
        List<ArticleDraftInfo> infos = ArticleController.queryDrafts(getActivity(), user.getUserid(), gid);
        if (infos != null && infos.size() == 1) {
            info = infos.get(0);
        }
        if (info != null) {
            draft = info;
        }
    }

    public void showExitDialog() {
        final BottomActionDialog dialog = new BottomActionDialog(getActivity());
        dialog.setTitle(R.string.common_post_dialog_title);
        dialog.setPositiveText(R.string.common_post_dialog_save);
        dialog.setNegativeText(R.string.common_post_dialog_give_up);
        dialog.setListener(
                new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Save does not exit here; showDraftTip calls onExitConfirmed itself on
                        // each of its paths.
                        showDraftTip();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        // Discard runs in this order: delete the stored draft, close the dialog,
                        // then let the subclass leave.
                        deleteDraft();
                        dialog.dismiss();
                        onExitConfirmed();                        
                    }
                });
        dialog.show();

    }

    public void showDraftTip() {
        // The view is refreshed on every save, whether or not the explanation dialog appears.
        refreshView();
        // the explanatory dialog is shown only the first time
        boolean show = ArticleController.shouldShowSavedDialog(getActivity());

        if (show) {
            final CommonDialog dialog = new CommonDialog(this.getActivity(),
                    R.style.mdlCommonDialogStyle, 0);
            // Not cancelable, so leaving depends on the button handled below; the positive handler
            // does nothing.
            dialog.setCancelable(false);
            dialog.setTexts(getString(R.string.save_draft),
                    getString(R.string.save_draft_msg),
                    getString(R.string.common_dialog_confirm), null);
            dialog.setListener(new CommonDialog.ButtonClickListener() {

                @Override
                public void onPositiveClick() {

                }

                @Override
                public void onNegativeClick() {
                    onExitConfirmed();
                }
            });
            dialog.show();
        } else {
            showTip(R.string.save_draft_tip);
            onExitConfirmed();
        }
    }
}
