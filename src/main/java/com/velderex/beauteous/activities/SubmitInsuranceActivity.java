/*
 * Shows a policy product's price, term and description, and collects the insurant's name, ID card
 * number and mobile number. Loading and submitting are delegated to an InsurancePresenter, whose
 * view callbacks feed results back into this screen. onCreate needs a PolicyProductObject extra
 * and finishes at once without it. An optional InsuranceInfoObject extra puts the form into a
 * locked, pre-filled state; without one the form is editable and the presenter is asked to load
 * stored info. Back, the header back icon and a successful submit all hand the presenter's current
 * info back as a RESULT_OK result.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.InsuranceInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.PolicyProductObject;
import com.velderex.beauteous.presenter.InsurancePresenter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class SubmitInsuranceActivity extends BaseActivity {
    private PolicyProductObject product;
    private InsurancePresenter presenter;
    private TextView descText;
    private TextView submitButton;

    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText mobileEdit;
    private CheckBox agreeCheckBox;
    private TextView priceText;
    private TextView expireText;
    private TextView ruleText;

    /**
     * Presenter-facing view whose methods forward to this activity's progress, toast, error and
     * result helpers; isDetached reports true once the activity is finishing.
     */
    private InsurancePresenter.InsuranceView callback = new InsurancePresenter.InsuranceView() {
        @Override
        public void showLoading() {
            showProgressDialog();
        }

        @Override
        public void hideLoading() {
            dismissProgressDialog();
        }

        @Override
        public boolean isDetached() {
            return isFinishing();
        }

        @Override
        public void onError(boolean isError, String msg) {
            handleSubmitError(isError, msg);
        }

        @Override
        public void showMessage(String message) {
            showToast(message);
        }

        @Override
        public void showInsuranceInfo(InsuranceInfoObject info) {
            // Watchers are detached while loaded info is written in, because afterTextChanged
            // would treat each setText as a user edit and, when last info is set, clear all three
            // fields and drop that info.
            nameEdit.removeTextChangedListener(textWatcher);
            idCardEdit.removeTextChangedListener(textWatcher);
            mobileEdit.removeTextChangedListener(textWatcher);
            nameEdit.setText(info.getInsurantName());
            idCardEdit.setText(info.getInsurantIdCard());
            mobileEdit.setText(info.getInsurantMobile());
            // Cursors go to the end of each filled field so further typing appends.
            Selection.setSelection(nameEdit.getText(), nameEdit.length());
            Selection.setSelection(idCardEdit.getText(), idCardEdit.length());
            Selection.setSelection(mobileEdit.getText(), mobileEdit.length());
            // Re-attached only after all three fields are filled, so later user edits go through
            // the watcher again.
            nameEdit.addTextChangedListener(textWatcher);
            idCardEdit.addTextChangedListener(textWatcher);
            mobileEdit.addTextChangedListener(textWatcher);
        }

        @Override
        public void onSubmitSuccess() {
            returnResult();
        }

        @Override
        public void onSubmitError(String message) {
            // 显示错误窗口
            showErrorDialog(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a product there is nothing to price, so the screen closes before any layout is
        // inflated.
        product = (PolicyProductObject) getIntent().getSerializableExtra("KEY_POLICY_PRODUCT_OBJECT");
        if(product == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_submit_insurance);
        if (presenter == null) {
            presenter = new InsurancePresenter(this);
        }
        // Info passed back from an earlier visit, under the same key returnResult writes, becomes
        // the presenter's current info. It is also stored as last info only when its id is
        // non-zero, which arms the watcher's clear-on-edit branch.
        InsuranceInfoObject lastInfo = (InsuranceInfoObject) getIntent().getSerializableExtra("KEY_SUBMIT_INSURANCE_RESULT");
        if(lastInfo != null) {
            presenter.setInsuranceInfo(lastInfo);
            if(lastInfo.getId() != 0) {
                presenter.setLastInsuranceInfo(lastInfo);
            }
        }
        // The view is set before loadInsurance is called at the end of onCreate, so presenter
        // results have a receiver.
        presenter.setView(callback);
        setupHeader();
        priceText = (TextView) this.findViewById(R.id.text_price);
        expireText = (TextView) this.findViewById(R.id.text_expire);
        nameEdit = (EditText) this.findViewById(R.id.edit_name);
        idCardEdit = (EditText) this.findViewById(R.id.edit_id_card);
        mobileEdit = (EditText) this.findViewById(R.id.edit_mobile);
        ruleText = (TextView) this.findViewById(R.id.text_policy_rule);
        submitButton = (TextView) this.findViewById(R.id.text_submit);
        agreeCheckBox = (CheckBox) this.findViewById(R.id.check_agree);
        descText = (TextView) this.findViewById(R.id.text_desc);
        // Product money is converted from cents to yuan, then passed through formatBankCard before
        // going into the price format string.
        String priceStr = AppUtils.formatBankCard(DeviceInfoUtils.centsToYuan(product.getProductMoney()));
        priceText.setText(getString(R.string.format_insurance_price, priceStr));
        expireText.setText(product.getProductExpireDesc());
        if(!TextUtils.isEmpty(product.getProductDesc())) {
            descText.setText(product.getProductDesc());
        }
        agreeCheckBox.setOnCheckedChangeListener(new SubmitInsuranceCheckListener(this));
        // The presenter's current info decides between the locked branch and the editable branch
        // below.
        InsuranceInfoObject info = presenter.getInsuranceInfo();
        // Runs while the fields are still empty, so it sets the disabled button look; the locked
        // branch then overrides that look.
        refreshSubmitState();
        if(info != null) {
            // No watcher is attached in this branch, so these setText calls do not reach the
            // clear-on-edit logic.
            nameEdit.setText(info.getInsurantName());
            idCardEdit.setText(info.getInsurantIdCard());
            mobileEdit.setText(info.getInsurantMobile());
            agreeCheckBox.setChecked(true);
            submitButton.setTextColor(0xFF9B9B9B);
            submitButton.setBackgroundResource(R.drawable.round_rect_line_e7e7e7_white_bg_selector);
            agreeCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_warn_selected), null, null, null);
            nameEdit.setTextColor(0xFF9B9B9B);
            idCardEdit.setTextColor(0xFF9B9B9B);
            mobileEdit.setTextColor(0xFF9B9B9B);
            submitButton.setText(getString(R.string.submit_insurance_recheck));
            // Fields and the checkbox are disabled, so in this state the pre-filled data can only
            // be acted on through the button's listener.
            nameEdit.setEnabled(false);
            idCardEdit.setEnabled(false);
            mobileEdit.setEnabled(false);
            agreeCheckBox.setEnabled(false);
            submitButton.setOnClickListener(new SubmitInsuranceClickListener(this));
        } else {
            enableEditing();
        }
        ruleText.setOnClickListener(new InsuranceWebClickListener(this));
        // Only a fresh form asks the presenter to load info; any result arrives through
        // showInsuranceInfo.
        if(info == null) {
            presenter.loadInsurance();
        }
    }

    protected void setupHeader() {
        ItemViewHolder itemHolder = new ItemViewHolder(this.findViewById(R.id.relative_header_bar));
        itemHolder.showLeftIcon(R.drawable.btn_back_selector);
        itemHolder.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The header back icon returns the result exactly as the hardware back key does.
                returnResult();
            }
        });
        itemHolder.showHeaderTextRes(R.string.action_bar_title_insurance_form);
    }

    /**
     * Asks whether to change the insurant. Confirming reopens editing, restores the active button
     * look and clears the presenter's info; cancelling leaves the form as it is. Errors while
     * building the dialog are printed and swallowed.
     */
    public void showCancelDialog() {
        try {
            final CommonDialog dialog = new CommonDialog(getActivity(),
                    R.style.mdlCommonDialogStyle, 1);
            dialog.hideTitle();
            dialog.setTexts("", getString(R.string.confirm_change_insurant_message),
                    getString(R.string.normalCommonDialog_cancel_btn),
                    getString(R.string.normalCommonDialog_ok_btn));
            dialog.setListener(new CommonDialog.ButtonClickListener() {
                @Override
                public void onPositiveClick() {
                    enableEditing();
                    submitButton.setTextColor(0xFFFFFFFF);
                    submitButton.setBackgroundResource(R.drawable.base_normal_round_btn_selector);
                    presenter.clearInsuranceInfo();
                }

                @Override
                public void onNegativeClick() {
                    
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the form to editable mode: it attaches the shared watcher, restores field colours
     * and enabled state, swaps the checkbox icon and turns the button into a submit action.
     */
    private void enableEditing() {
        nameEdit.addTextChangedListener(textWatcher);
        idCardEdit.addTextChangedListener(textWatcher);
        mobileEdit.addTextChangedListener(textWatcher);
        nameEdit.setTextColor(0xFF000000);
        idCardEdit.setTextColor(0xFF000000);
        mobileEdit.setTextColor(0xFF000000);
        nameEdit.setEnabled(true);
        idCardEdit.setEnabled(true);
        mobileEdit.setEnabled(true);
        agreeCheckBox.setEnabled(true);
        agreeCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_warn_nor_selector), null, null, null);
        submitButton.setText(getString(R.string.submit_insurance_submit));
        submitButton.setOnClickListener(new SafeClickListener() {
            public void onSafeClick(View v) {
                // Validation is repeated at click time. The raw field text is submitted only when
                // every check passes; otherwise the click only refreshes the disabled look.
                boolean isOK = refreshSubmitState();
                if(isOK) {
                    submitButton.setTextColor(0xFFFFFFFF);
                    submitButton.setBackgroundResource(R.drawable.base_normal_round_btn_selector);
                    if(presenter != null) {
                        String insuranceName = nameEdit.getText().toString();
                        String insuranceIdCard = idCardEdit.getText().toString();
                        String insuranceMobile = mobileEdit.getText().toString();
                        presenter.submitInsurance(insuranceName, insuranceIdCard, insuranceMobile);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when all three fields are non-empty and the agreement box is checked. The
     * first failing check sets the disabled look and returns false. For example, with name and ID
     * filled but mobile empty, it stops at the mobile check without reading the checkbox.
     */
    final boolean refreshSubmitState() {
        String name = nameEdit.getEditableText().toString();
        String idCard = idCardEdit.getEditableText().toString();
        String mobile = mobileEdit.getEditableText().toString();
        if(TextUtils.isEmpty(name)) {
            setSubmitButtonState(false);
            return false;
        }
        if(TextUtils.isEmpty(idCard)) {
            setSubmitButtonState(false);
            return false;
        }
        if(TextUtils.isEmpty(mobile)) {
            setSubmitButtonState(false);
            return false;
        }
        if(!agreeCheckBox.isChecked()) {
            setSubmitButtonState(false);
            return false;
        }
        setSubmitButtonState(true);
        return true;
    }

    /**
     * true applies the normal button background and false a colour background; the text colour is
     * the same in both branches.
     */
    private void setSubmitButtonState(boolean isColor) {
        if(isColor) {
            submitButton.setTextColor(0xFFFFFFFF);
            submitButton.setBackgroundResource(R.drawable.base_normal_round_btn_selector);
        } else {
            submitButton.setTextColor(0xFFFFFFFF);
            submitButton.setBackgroundResource(R.color.color_20_e8714f);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When last info from an earlier submission is present, any edit wipes all three
            // fields, forgets the last info, unchecks the agreement and clears the presenter's
            // info, so a changed insurant starts from a blank form.
            if(presenter != null && presenter.getLastInsuranceInfo() != null) {
                // 清除文字
                nameEdit.getEditableText().clear();
                idCardEdit.getEditableText().clear();
                mobileEdit.getEditableText().clear();
                presenter.setLastInsuranceInfo(null);
                agreeCheckBox.setClickable(true);
                agreeCheckBox.setChecked(false);
                presenter.clearInsuranceInfo();
            }
            // Runs on every edit, so the button look always tracks the current field contents.
            refreshSubmitState();
        }
    };

    /**
     * Hides the keyboard, puts the presenter's current info under the key onCreate reads, and
     * finishes with a custom transition. Does nothing if the presenter is null.
     */
    private void returnResult() {
        if(presenter != null) {
            if(priceText != null) {
                InputViewUtils.hideKeyboard(this, priceText);
            }
            Intent result = new Intent();
            result.putExtra("KEY_SUBMIT_INSURANCE_RESULT", presenter.getInsuranceInfo());
            setResult(RESULT_OK, result);
            finish();
            overridePendingTransition(R.anim.scale_in, R.anim.move_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through returnResult so leaving this way also reports a result.
        returnResult();
    }

    /**
     * isError selects the network-exception toast. Otherwise an empty msg shows the no-network
     * toast, and any other text is shown as is. The whole method is skipped while finishing, which
     * also leaves the progress dialog untouched.
     */
    protected void handleSubmitError(boolean isError, String msg) {
        if (isFinishing()) {
            return;
        }
        if(isError) {
            showToast(R.string.error_network_exception);
        } else if(TextUtils.isEmpty(msg)) {
            showToast(R.string.error_has_not_network);
        } else {
            showToast(msg);
        }
        dismissProgressDialog();
    }

    /**
     * Shows the message in a titleless type-0 dialog with no button listener. It is skipped while
     * finishing, and errors while building the dialog are printed and swallowed.
     */
    public void showErrorDialog(String extraMessage) {
        if (isFinishing()) {
            return;
        }
        try {
            final CommonDialog dialog = new CommonDialog(getActivity(), R.style.mdlCommonDialogStyle, 0);
            dialog.hideTitle();
            dialog.setTexts("", extraMessage, getString(R.string.normalCommonDialog_know_btn),
                    getString(R.string.normalCommonDialog_cancel_btn));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
