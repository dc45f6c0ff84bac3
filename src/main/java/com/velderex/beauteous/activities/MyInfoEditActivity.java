/*
 * Edits one profile value on a screen whose layout depends on the presenter's action type: 2 is a
 * text field with a clear button, and 6 is a phone-number field with its own submit button.
 * EditPresenter reads the intent, supplies the title and starting content, and reports back
 * through presenterListener. A finish from the presenter sets RESULT_OK and leaves through
 * onBackPressed, which hides the keyboard first. showConfirmDialog calls presenter.submit only
 * after the positive button.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.EditPresenter;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

/**
 *  会员信息编辑
 */
public class MyInfoEditActivity extends BaseActivity {
    EditPresenter presenter;
    EditText inputEdit;
    private ViewGroup container;
    ImageView clearButton;

    EditPresenter.View2 presenterListener = new EditPresenter.View2() {
        @Override
        public void showToast(int messageResId) {
            MyInfoEditActivity.this.showToastMessage(messageResId);
        }

        @Override
        public void showLoadingMessage(int messageResId) {
            MyInfoEditActivity.this.showLoading(messageResId);
        }

        @Override
        public void finish() {
            // With an input view, leaving is delayed by 500 ms through that view's handler;
            // without one it happens at once. Both paths set RESULT_OK before onBackPressed, so
            // the caller sees success.
            if(inputEdit != null){
                inputEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        onBackPressed();
                    }
                },500);
            }else {
                setResult(RESULT_OK);
                onBackPressed();
            }
        }

        @Override
        public void showError(String message) {
            MyInfoEditActivity.this.showToastMessage(message);
        }

        @Override
        public boolean isFinishing() {
            return MyInfoEditActivity.this.isFinishing();
        }

        @Override
        public void showLoading() {
            MyInfoEditActivity.this.showProgress();
        }

        @Override
        public void hideLoading() {
            MyInfoEditActivity.this.dismissProgress();
        }
    };

    final void showConfirmDialog(final String content) {

        CommonDialog dialog = new CommonDialog(this,
                R.style.mdlCommonDialogStyle,
                1);
        // The message is built from the field's text when the dialog opens, while the positive
        // button submits the content argument.
        dialog.setTexts(getString(R.string.area_info_dialog_title),
                getString(R.string.area_info_dialog_message, inputEdit.getText().toString()),
                getString(R.string.area_info_dialog_cancel_btn),
                getString(R.string.area_info_dialog_sure_btn));
        dialog.setListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick() {
                presenter.submit(content);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        // If the dialog cannot be shown, the error is printed and nothing is submitted.
        try{
           dialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 清除按钮
     */
    View.OnClickListener clearClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (inputEdit != null) {
                inputEdit.setText("");
            }
        }
    };

    @Override
    public void onBackPressed() {
        if(null != inputEdit){
            // Hides the keyboard before the activity goes away.
            InputViewUtils.hideKeyboard(this, inputEdit);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EditPresenter thePresenter =  new EditPresenter(this);
        presenter = thePresenter;

        thePresenter.setListener(presenterListener);

        // A true result from loadIntent ends the screen before any layout is set.
        if (thePresenter.loadIntent(getIntent())) {
            finish();
            return;
        }

        setContentView(R.layout.activity_my_info_edit);

        container = (ViewGroup) findViewById(R.id.container);
        View view = null;
        // Only action types 2 and 6 build a content view and set inputEdit.
        switch (thePresenter.getActionType()) {
            case 2:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.my_info_content, null);
                inputEdit = (EditText)view.findViewById(R.id.tv_content_with_clear_content);
                inputEdit.addTextChangedListener(new MyInfoEditVisibilityWatcher(this));

                clearButton = (ImageView)view.findViewById(R.id.iv_clear);
                clearButton.setOnClickListener(clearClickListener);
                break;

            case 6:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.workers_address_list, null);
                clearButton = (ImageView)view.findViewById(R.id.iv_clear);
                clearButton.setOnClickListener(clearClickListener);
                inputEdit = (EditText)view.findViewById(R.id.tv_contact_phone);
                inputEdit.addTextChangedListener(new MyInfoEditTextWatcher(this));
                View submitView = view.findViewById(R.id.tv_btn_submit);
                submitView.setOnClickListener(new MyInfoEditSubmitClickListener(this));
                break;
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(view, params);

        ItemViewHolder topBarHolder = new ItemViewHolder(findViewById(
                R.id.relative_header_bar));
        topBarHolder.showHeaderText(thePresenter.getTitle());

        // Type 6 gets a phone hint and a phone input type, with no right-hand action and a back
        // icon. Other types get an empty hint with Save and Cancel texts. Both put the cursor
        // after the starting content, which must not be null.
        if(thePresenter.getActionType() == 6){
            String first = thePresenter.getContent();
            inputEdit.setHint(getString(R.string.workers_hint_text));
            inputEdit.setText(thePresenter.getContent());
            inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            inputEdit.setSelection(first.length());
            topBarHolder.showRightText("");
            topBarHolder.setRightClickListener(null);
            topBarHolder.showLeftIcon(R.drawable.btn_back_selector);
        }else {
            String content = thePresenter.getContent();
            inputEdit.setHint("");
            inputEdit.setText(content);
            int cursorIndex = content.length();
            inputEdit.setSelection(cursorIndex);

                topBarHolder.showRightTextRes(R.string.common_btn_save);
                topBarHolder.showLeftTextRes(R.string.common_btn_cancel);
                topBarHolder.setRightClickListener(new MyInfoEditSaveClickListener(this));
        }

        // Both layouts share the same left-side click listener.
        topBarHolder.setLeftClickListener(new MyInfoEditBackClickListener(this));


    }

}
