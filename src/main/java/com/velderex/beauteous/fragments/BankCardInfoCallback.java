/*
 * Fills the return form of SubmitReturnStep2Fragment from a card lookup, writing the card id,
 * holder name, account, bank name and bank address straight into the host's fields and views, then
 * closing the loading indicator.
 */
package com.velderex.beauteous.fragments;

import com.velderex.beauteous.controllers.CardInfoController;
import com.velderex.beauteous.datamodels.MDLCardInfoObject;

class BankCardInfoCallback implements CardInfoController.CardInfoCallback {

    final SubmitReturnStep2Fragment host;

    BankCardInfoCallback(SubmitReturnStep2Fragment fragment) {
        host = fragment;
    }

    @Override
    public void onSuccess(MDLCardInfoObject result) {
        // A null result leaves the form untouched and the loading indicator open.
        if (result == null) return;
        host.cardId = result.getCardId();
        host.nameField.setText(result.getName());
        host.cardNumberField.setText(result.getAccount());
        host.bankNameField.setText(result.getBankName());
        host.regionField.setText(result.getBankAddress());
        host.fromPickedCard = true;
        host.closeLoading();
    }

    @Override
    public void onError(String message) {
        host.closeLoading();
        host.showTip(message);
    }

    @Override
    public void onEmpty() {
        host.showLoading(false);
    }
}
