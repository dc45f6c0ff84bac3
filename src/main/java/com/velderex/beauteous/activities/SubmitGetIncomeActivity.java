/*
 * Collects bank-card details for a cash withdrawal, submits them through WithdrawPresenter, and
 * then swaps the form for a result panel. onCreate links the presenter to the withdrawCallback
 * view, builds the views, attaches watchers and asks for the cash record; the callback's setters
 * can then fill in the fields. autoFillPending and userEdited track such a fill: the first edit
 * after it clears the other fields, and the submission reports whether the filled values went
 * unchanged. The submit button is enabled only while all four fields hold text.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.PairCallback;
import com.velderex.beauteous.presenter.WithdrawPresenter;
import com.velderex.beauteous.response.SubmitWithdrawContent;
import com.velderex.beauteous.response.SubmitWithdrawResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class SubmitGetIncomeActivity extends BaseActivity {
	static final String TAG=SubmitGetIncomeActivity.class.getSimpleName();
	
	WithdrawPresenter withdrawController;
	ItemViewHolder headerBar;
	EditText holderNameEdit, cardNumberEdit, bankNameEdit;
	TextView bankAddressText, submitButton;
	/**
	 * The presenter sets this card id through setCardId, and it goes back with the submission; it
	 * stays null if the presenter never sets it.
	 */
	private String withdrawToken;
	
	/**
	 * Set by the presenter through setCardMode. While it is true, the next change to any field
	 * clears the other three, sets userEdited and turns this flag off. The presenter's own setText
	 * calls also pass through these watchers, so a setter called after setCardMode(true) counts as
	 * such a change.
	 */
	boolean autoFillPending=false;
	/**
	 * Nothing here sets this back to false once it is true, so the submission stays non-seamless
	 * for the rest of the screen.
	 */
	boolean userEdited=false;
	
	public void updateSubmitButton()
	{
		// TextUtils.isEmpty treats null and empty text the same. Every field watcher calls this
		// after each change.
		if(TextUtils.isEmpty(holderNameEdit.getText())
				||TextUtils.isEmpty(bankAddressText.getText())
				||TextUtils.isEmpty(cardNumberEdit.getText())
				||TextUtils.isEmpty(bankNameEdit.getText()))
		{
			submitButton.setEnabled(false);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_c8c8c8));
		}
		else
		{
			submitButton.setEnabled(true);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_normal_btn_selector));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The view callback is attached before loadCashRecord runs at the end of onCreate, since
		// the presenter reports back through it.
		withdrawController = new WithdrawPresenter(getContext());
		withdrawController.setView(withdrawCallback);
		
		setContentView(R.layout.activity_get_income);
		// initViews assigns the field references that the watchers below use, so it has to run
		// first.
		initViews();
		
		cardNumberEdit.addTextChangedListener(new CardNumberWatcher(cardNumberEdit));
		cardNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					// Setting the same text again fires the card watcher, which returns early when
					// the text matches its last formatted value, and then the cursor moves to the
					// end.
					cardNumberEdit.setText(cardNumberEdit.getText());
					cardNumberEdit.setSelection(cardNumberEdit.getText().length());
				}
			}
		});
		holderNameEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The flag is cleared before the other fields are emptied, so their watchers see
				// it already off and do not clear anything in turn.
				if(autoFillPending)
				{
					autoFillPending=false;
					cardNumberEdit.setText("");
					bankNameEdit.setText("");
					bankAddressText.setText("");
					userEdited = true;
				}
				updateSubmitButton();
			}
		});
		bankNameEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(autoFillPending)
				{
					autoFillPending=false;
					holderNameEdit.setText("");
					cardNumberEdit.setText("");
					bankAddressText.setText("");
					userEdited = true;
				}
				updateSubmitButton();
			}
		});
		bankAddressText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(autoFillPending)
				{
					autoFillPending=false;
					holderNameEdit.setText("");
					bankNameEdit.setText("");
					cardNumberEdit.setText("");
					userEdited = true;
				}
				updateSubmitButton();
			}
		});
		
		updateSubmitButton();
		
		withdrawController.loadCashRecord();
	}
	
	WithdrawPresenter.WithdrawView withdrawCallback=new WithdrawPresenter.WithdrawView() {
		
		@Override
		public boolean isActive() {
			// Besides reporting, this hides the progress indicator whenever the activity is not
			// finishing.
			if(isFinishing()) return false;
			
			dismissProgress();
			return true;
		}
		
		@Override
		public void showWithdrawResult(SubmitWithdrawResponse response) {
			SubmitGetIncomeActivity.this.showWithdrawResult(response);
		}
		
		@Override
		public void showLoading() {
			cancelable = false;
			showProgress();
		}
		
		@Override
		public void showErrorResId(int errorResId) {
			showToastRes(errorResId);
		}

		@Override
		public void showError(String errorMsg) {
			showToast(errorMsg);
		}
		
		@Override
		public void setHolderName(String name) {
			holderNameEdit.setText(name);
		}

		@Override
		public void setAccount(String account) {
			cardNumberEdit.setText(account);
		}

		@Override
		public void setCardMode(boolean mode) {
			autoFillPending = mode;
		}

		@Override
		public void setBankName(String bankName) {
			bankNameEdit.setText(bankName);
		}

		@Override
		public void setBankAddress(String bankAddress) {
			bankAddressText.setText(bankAddress);
		}

		@Override
		public void setCardId(String cardId) {
			// The card id is only stored for the submission and is never shown.
			withdrawToken = cardId;
		}
	};
	
	protected void initViews(){
		headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
		headerBar.showHeaderTextRes(R.string.get_income_detail);
		headerBar.showLeftIcon(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		submitButton=(TextView)findViewById(R.id.btn_ok);
		
		// edit_amount is the bank name field here, and the keyboard is hidden from it before the
		// choice dialog opens. The chosen pair is written to the address text, and that change
		// runs the address watcher.
		findViewById(R.id.text_bank).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				InputViewUtils.hideKeyboard(getContext(), findViewById(R.id.edit_amount));
				AppHelper.showChoiceDialog(getContext(), new PairCallback(){

					@Override
					public void onPair(String key, String value) {
						bankAddressText.setText(AppUtils.joinUnlessContained(key, value));
					}});
			}
		});
		
		findViewById(R.id.btn_ok).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				submitWithdraw();
			}
		});
		
		TextView text_amount=(TextView)findViewById(R.id.text_amount);
		// The amount arrives as a float and is shown with Java's default float formatting, so 100
		// shows as "100.0". It falls back to 0 when the extra is missing.
		text_amount.setText(""+getIntent().getFloatExtra("KEY_MONEY_TO_GET", 0));
		
		bankAddressText=(TextView)findViewById(R.id.text_bank);
		bankNameEdit=(EditText)findViewById(R.id.edit_amount);
		cardNumberEdit=(EditText)findViewById(R.id.edit_card_number);
		holderNameEdit=(EditText)findViewById(R.id.edit_holder);
		holderNameEdit.requestFocus();
		
		final ScrollView scrollView=(ScrollView)findViewById(R.id.linear_input);
		// Any touch on the form hides the keyboard; returning false lets the scroll view still
		// handle the touch.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputViewUtils.hideKeyboard(getContext(), scrollView);
				return false;
			}
		});
	}
	
	protected void submitWithdraw(){
		String holderName=holderNameEdit.getText().toString();
		String bankName=bankNameEdit.getText().toString();
		String account=cardNumberEdit.getText().toString();
		String bankAddress=bankAddressText.getText().toString();
		// This is true only when the fields came from a presenter fill and no user edit followed.
		boolean seamless = autoFillPending && !userEdited;
		withdrawController.submitWithdraw(withdrawToken,holderName,account,bankName,bankAddress,seamless);
	}
	
	protected void showWithdrawResult(SubmitWithdrawResponse response){
		
		MyRewardActivity.needRefresh=true;
		
		InputViewUtils.hideKeyboard(getContext(), findViewById(R.id.edit_amount));
		
		SubmitWithdrawContent content=response.getObj();
		// A null content leaves the result labels as the layout defines them.
		if(content!=null){
			TextView text_user_bank=(TextView) findViewById(R.id.text_user_account);
			text_user_bank.setText(content.getBankDesc());
			
			TextView text_get_amount=(TextView) findViewById(R.id.text_get_amount);
			text_get_amount.setText(getString(R.string.get_income_hint, content.getMoney()));
		}
		
		findViewById(R.id.btn_back).setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				ECForwardController.toGetIncomeHistory(getContext());
				finish();
			}
		});
		
		headerBar.showLeftText((String)null);
		// With its click handler removed, the header's back control no longer leaves the screen;
		// the result panel's button is the way onward.
		headerBar.setLeftClickListener((View.OnClickListener)null);
		
		// fade the input form out, then show the result
		findViewById(R.id.linear_input).animate()
		.scaleX(0.8f)
		.scaleY(0.8f)
		.alpha(0)
		.setListener(new AnimatorEndListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The result panel starts fully transparent and fades in only after the form is
				// gone, so the two never show at once.
				findViewById(R.id.linear_input).setVisibility(View.GONE);
				View result = findViewById(R.id.linear_result);
				result.setVisibility(View.VISIBLE);
				result.setAlpha(0);
				result.animate().alpha(1);
			}
		});
	}
	
	/** Groups the card number into blocks while it is typed. */
	class CardNumberWatcher implements TextWatcher{
		EditText editText;
		public CardNumberWatcher(EditText editText) {
			this.editText=editText;
		}
		
		/**
		 * This holds the last text the watcher wrote. Its own setText fires the watcher again with
		 * that same text, and the equality check returns early, which stops the recursion.
		 */
		String previousText;
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String message = "addTextChangedListener onTextChanged : " + s+" , start : "+start+" , count : "+count;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			String message = "addTextChangedListener beforeTextChanged : " + s+" , start : "+start+" , count : "+count;
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			String message = "addTextChangedListener afterTextChanged : " + s;
			
			String text=s.toString();
			if(previousText!=null&&previousText.equals(text)){
				return;
			}
			// Anything thrown while formatting or setting the selection is printed, and the flag
			// handling below still runs.
			try {
				int position = editText.getSelectionStart();
				previousText = AppUtils.formatBankCard(text);
				// When the cursor was at the end, it stays at the end of the formatted text.
				// Otherwise a position with position % 4 == 1, other than 1, moves one place right
				// (for example 5 becomes 6), and every other position stays where it was.
				boolean needed=position==text.length();
				editText.setText(previousText);
				if(needed){
					editText.setSelection(previousText.length());
				}else{
					if(position!=1&&(position%4)==1){
						editText.setSelection(position+1);
					}else{
						editText.setSelection(position);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Typing in the card field after a fill clears the other three fields, following the
			// same rule as the other watchers.
			if(autoFillPending)
			{
				autoFillPending=false;
				holderNameEdit.setText("");
				bankNameEdit.setText("");
				bankAddressText.setText("");
				userEdited = true;
			}
			updateSubmitButton();
		}
	}
}
