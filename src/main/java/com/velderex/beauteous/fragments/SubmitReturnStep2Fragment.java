/*
 * Second step of a cash-back return form. The user ticks one or more article groups, which must be
 * added through addGroups before the view is created. The user also enters name, card number, bank
 * name and region, and a saved-card lookup starts at creation. fromPickedCard, edited and cardId
 * track whether the fields still hold an unedited saved card that can be sent by id. Watchers and
 * group toggles keep the submit button in sync through updateSubmitState. submit validates and
 * confirms, then submitReturn posts JSON with the selected group ids. Helper listener classes
 * receive this fragment and use its package-visible fields.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.api.ApiUrls.ShopApiUrls;
import com.velderex.beauteous.controllers.CardInfoController;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BankCardInfo;
import com.velderex.beauteous.datamodels.MDLCardInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitReturnStep2Fragment extends BaseFragment {

    private LinearLayout itemContainer;

    /**
     * Read once in onCreateView to build rows and flags; groups added after that get no row or
     * flag.
     */
    private ArrayList<ArticleGroupObject> articleGroups = new ArrayList<ArticleGroupObject>();

    private View loadingView;

    /**
     * One flag per group, parallel by index to articleGroups and to itemContainer's children.
     */
    private boolean[] selectedFlags;

    private TextView submitButton;

    EditText nameField;
    EditText cardNumberField;
    EditText bankNameField;
    TextView regionField;

    /**
     * Kept apart from regionField's text: these two go into the request and the confirmation text,
     * while regionField only gates validation.
     */
    String province;
    String city;

    /**
     * Sent only when the submission reuses the saved card unchanged.
     */
    String cardId;

    /**
     * True while the fields hold an unedited saved card; any watcher clears it on the first edit.
     */
    boolean fromPickedCard = false;

    /**
     * Set once any field changes after a prefill and never reset in this class.
     */
    boolean edited = false;

    /**
     * Cleared in onDestroyView so a late focus loss starts no bank lookup.
     */
    boolean active = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View ret = inflater.inflate(R.layout.fragment_returned_info_step2, null);

        itemContainer = (LinearLayout) ret.findViewById(R.id.item_container);
        submitButton = (TextView) ret.findViewById(R.id.submit);

        ret.findViewById(R.id.submit).setOnClickListener(new ReloadClickListener2(this));

        loadingView = ret.findViewById(R.id.loading_container);
        loadingView.setVisibility(View.INVISIBLE);

        nameField = (EditText) ret.findViewById(R.id.name);
        cardNumberField = (EditText) ret.findViewById(R.id.card_number);
        bankNameField = (EditText) ret.findViewById(R.id.bank_name);
        regionField = (TextView) ret.findViewById(R.id.region);

        regionField.setOnClickListener(new SubmitClickListener(this));

        ret.findViewById(R.id.scrollContainer).setOnTouchListener(new KeyboardHideTouchListener2(this));

        // Sized here from articleGroups, all false, so nothing starts selected.
        selectedFlags = new boolean[articleGroups.size()];
        for (int i = 0; i < selectedFlags.length; i++) {
            selectedFlags[i] = false;
        }

        loadingView.setVisibility(View.VISIBLE);

        int size = articleGroups.size();

        for (int i = 0; i < size; i++) {
            ArticleGroupObject group = articleGroups.get(i);
            View content = LayoutInflater.from(mActivity).inflate(
                    R.layout.list_shopping_driver_item, null);
            ((TextView) content.findViewById(R.id.text_tip)).setText(group.getTitle());
            ((ImageView) content.findViewById(R.id.checkbox))
                    .setImageResource(R.drawable.icon_selection2_bg);

            // The last row hides its divider line.
            if (i == size - 1) {
                content.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }

            // The row position is stored as the tag, matching the index into articleGroups and
            // selectedFlags.
            content.setTag(i);
            content.setOnClickListener(new GroupClickListener(this));
            itemContainer.addView(content);
        }

        nameField.addTextChangedListener(new FieldWatcher(nameField));
        bankNameField.addTextChangedListener(new FieldWatcher(bankNameField));
        // The card number gets its own watcher because it also reformats the text and moves the
        // cursor.
        cardNumberField.addTextChangedListener(new CardNumberWatcher(cardNumberField));
        regionField.addTextChangedListener(new FieldWatcher(regionField));
        cardNumberField.setOnFocusChangeListener(new PhoneFocusListener(this));

        CardInfoController.loadMyCardInfo(mActivity, "backCash",
                new BankCardInfoCallback(this));
        return ret;
    }

    @Override
    public void onDestroyView() {
        active = false;

        // Hides the keyboard of whichever view holds focus before the view goes away.
        View focus = mActivity.getCurrentFocus();
        if (focus != null) {
            InputViewUtils.hideKeyboard(mActivity, focus);
        }
        super.onDestroyView();
    }

    // Editing any field of a prefilled card clears the other fields.
    private class FieldWatcher implements TextWatcher {

        TextView textView;

        public FieldWatcher(TextView textView) {
            this.textView = textView;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {
            if (fromPickedCard) {
                // The flag is cleared before the setText calls below. Those calls re-enter the
                // other watchers, which then only refresh the button instead of clearing again.
                fromPickedCard = false;

                // Example: editing the name of a picked card empties card number, bank and region,
                // and keeps the new name.
                if (textView == nameField) {
                    cardNumberField.setText("");
                    bankNameField.setText("");
                    regionField.setText("");
                }

                if (textView == bankNameField) {
                    cardNumberField.setText("");
                    regionField.setText("");
                    nameField.setText("");
                }

                if (textView == regionField) {
                    bankNameField.setText("");
                    cardNumberField.setText("");
                    nameField.setText("");
                }
                edited = true;
            }
            updateSubmitState();
        }
    }

    class CardNumberWatcher implements TextWatcher {

        String previousText;

        EditText editText;

        public CardNumberWatcher(EditText editText) {
            this.editText = editText;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String string = "addTextChangedListener onTextChanged : " + s + " , start : " + start
                    + " , count : " + count;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            String string = "addTextChangedListener beforeTextChanged : " + s + " , start : "
                    + start
                    + " , count : " + count;
        }

        public void afterTextChanged(Editable s) {
            String string = "addTextChangedListener afterTextChanged : " + s;

            String curNum = s.toString();
            // setText below re-enters this method with the formatted text, which equals
            // previousText and returns here; this guard stops endless reformatting.
            if (previousText != null && previousText.equals(curNum)) {
                return;
            }

            try {
                // The cursor is read before setText, since resetting the text moves it.
                int index = editText.getSelectionStart();

                previousText = AppUtils.formatCardNumber(curNum);

                boolean tail = false;
                // If the cursor was at the end of the raw text, it goes to the end of the
                // formatted text.
                if (index == curNum.length()) {
                    tail = true;
                }

                editText.setText(previousText);
                if (tail) {
                    editText.setSelection(previousText.length());
                } else {
                    // Mid-text positions 5, 9, 13 and so on move one place right, while 1 stays
                    // put even though 1 % 4 == 1.
                    if (index == 1) {
                        editText.setSelection(index);
                    } else if (index % 4 == 1) {
                        // skip over the separator inserted by the formatting
                        editText.setSelection(index + 1);
                    } else {
                        editText.setSelection(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any card number change after a prefill clears all three other fields.
            if (fromPickedCard) {
                fromPickedCard = false;

                nameField.setText("");
                bankNameField.setText("");
                regionField.setText("");
                edited = true;
            }
            updateSubmitState();
        }
    }

    /**
     * Enables submit only when all four fields hold non-blank text and at least one group is
     * ticked; a disabled button's background drops to alpha 50 of 255.
     */
    private void updateSubmitState() {
        String name = nameField.getText().toString();
        String cardNumber = cardNumberField.getText().toString();
        String bankName = bankNameField.getText().toString();
        String province = regionField.getText().toString();

        // The trim checks reject input made only of spaces.
        if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardNumber.trim())
                || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(name.trim()) || TextUtils.isEmpty(bankName)
                || TextUtils.isEmpty(bankName.trim())
                || TextUtils.isEmpty(province) || TextUtils.isEmpty(province.trim())
                || !hasSelection()) {
            submitButton.setEnabled(false);
            submitButton.getBackground().setAlpha(50);
        } else {
            submitButton.setEnabled(true);
            submitButton.getBackground().setAlpha(255);
        }
    }

    /**
     * An empty flag array returns false, so with no groups submit never enables.
     */
    protected boolean hasSelection() {
        for (boolean checked : selectedFlags) {
            if (checked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same checks as updateSubmitState but shows a tip. Missing fields are reported
     * before a missing group selection.
     */
    protected void submit() {
        final String name = nameField.getText().toString();
        final String cardNumber = cardNumberField.getText().toString();
        final String bankName = bankNameField.getText().toString();
        String province = regionField.getText().toString();

        if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardNumber.trim())
                || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(name.trim()) || TextUtils.isEmpty(bankName)
                || TextUtils.isEmpty(bankName.trim())
                || TextUtils.isEmpty(province) || TextUtils.isEmpty(province.trim())) {
            showTip(R.string.submit_return_info_null_hint);
            return;
        }

        if (!hasSelection()) {
            showTip(R.string.return_select_empty_hint);
            return;
        }

        try {
            BankCardInfo info = new BankCardInfo();
            info.setCity(city);
            info.setProvince(this.province);
            info.setName(name);
            info.setCardNum(cardNumber);
            info.setBank(bankName);

            StringBuilder sb = new StringBuilder();
            // Confirmation text joins card number, name, bank and formatted region with full-width
            // commas.
            sb.append(cardNumber).append("，").append(name)
                    .append("，").append(bankName).append("，")
                    .append(AppUtils.formatRegion(this.province, city));

            String text = sb.toString();

            CommonDialog dialog = new CommonDialog(getActivity(), R.style.mdlCommonDialogStyle, 1);
            dialog.setTexts(null,
                    getString(R.string.return_offical_account_dialog_content, text),
                    getString(R.string.button_submit),
                    getString(R.string.button_cancel));
            dialog.hideTitle();
            dialog.setListener(new CommonDialog.ButtonClickListener() {

                @Override
                public void onPositiveClick() {
                    // True only for a picked card left unedited; with booleans, & gives the same
                    // value as &&.
                    boolean fromOld = fromPickedCard & !edited;

                    submitReturn(name, cardNumber, bankName, fromOld);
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

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.SubmitReturnStep2Fragment";
    }

    /**
     * Spaces are stripped before the lookup. A hit overwrites the bank name, using empty for a
     * null name; a non-empty error shows as a tip; an empty result changes nothing.
     */
    final void queryBankName(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return;
        }

        CardInfoController.loadCardInfo(mActivity, cardNumber.replace(" ", ""),
                new CardInfoController.CardInfoCallback() {

                    @Override
                    public void onSuccess(MDLCardInfoObject info) {
                        if (info == null) {
                            return;
                        }
                        String bankName = info.getBankName();
                        if (bankName == null) {
                            bankName = "";
                        }
                        bankNameField.setText(bankName);
                    }

                    @Override
                    public void onError(String error) {
                        if (!TextUtils.isEmpty(error)) {
                            showTip(error);
                        }
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
    }

    /**
     * null is ignored; groups are appended, duplicates included.
     */
    public void addGroups(ArrayList<ArticleGroupObject> groups) {
        if (groups != null) {
            articleGroups.addAll(groups);
        }
    }

    /**
     * Flips one flag, then repaints every row's checkbox from the flags, which relies on the
     * container children matching articleGroups by index.
     */
    protected void toggleGroup(int index) {
        if (selectedFlags[index]) {
            selectedFlags[index] = false;
        } else {
            selectedFlags[index] = true;
        }

        int size = articleGroups.size();

        for (int i = 0; i < size; i++) {
            View view = itemContainer.getChildAt(i);
            ImageView imageView = (ImageView) view.findViewById(R.id.checkbox);

            if (selectedFlags[i]) {
                imageView.setImageResource(R.drawable.icon_selection2_selected);
            } else {
                imageView.setImageResource(R.drawable.icon_selection2_bg);
            }
        }

        updateSubmitState();
    }

    /**
     * Positive opens the publish screen for the order when one is in the arguments, then finishes
     * the activity in either case; negative does nothing.
     */
    protected void showCancelDialog(String hint) {
        try {
            CommonDialog dialog = new CommonDialog(getActivity(), R.style.mdlCommonDialogStyle, 1);
            dialog.setTexts(getString(R.string.normalCommonDialog_title), hint,
                    getString(R.string.button_submit), getString(R.string.return_alert_btn_text));
            dialog.hideTitle();
            dialog.setListener(new CommonDialog.ButtonClickListener() {

                @Override
                public void onPositiveClick() {
                    OrderObject order = (OrderObject) getArguments().getSerializable("KEY_ORDER");
                    if (order != null) {
                        DeepLinkRouter.openPublishBeautify(getActivity(), order.getOrderId());
                    }
                    mActivity.finish();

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

    protected void submitReturn(final String name, final String account, final String bankName,
            boolean fromOld) {
        // Without a network, only a tip is shown and no request is built.
        if (AppUtils.isNetworkAvailable(mActivity)) {
            OrderObject order = (OrderObject) getArguments().getSerializable("KEY_ORDER");

            JSONObject json = new JSONObject();

            try {
                JSONArray groups = new JSONArray();
                // Group ids are collected in list order, skipping unticked rows.
                for (int i = 0; i < selectedFlags.length; i++) {
                    if (selectedFlags[i]) {
                        groups.put(articleGroups.get(i).getGid());
                    }
                }

                if (fromOld) {
                    // cardId is sent only when the saved card is reused unchanged.
                    json.put("cardId", cardId);
                }
                json.put("name", name);
                // The spaces added by formatting are removed before sending.
                json.put("account", account.replace(" ", ""));
                json.put("bankName", bankName);
                // bankAddress comes from the province and city fields, not from regionField's
                // text.
                json.put("bankAddress", province + city);
                json.put("gids", groups);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while building the JSON stops before the loading view appears or
                // anything is sent.
                return;
            }
            showLoading();

            // The order comes from the arguments; OrderCallback and NetworkErrorListener handle
            // the response from the shared request queue.
            ApiRequest request = new ApiRequest(mActivity, ShopApiUrls.getCashbackUrl(order
                    .getOrderId()), new OrderCallback(this, order), new NetworkErrorListener(this));
            request.setJsonBody(json);
            RequestQueueHelper.requestQueue.add(request);
        } else {
            showTip(R.string.error_has_not_network);
        }
    }

}
