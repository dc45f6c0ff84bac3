package com.velderex.beauteous.fragments;

import com.velderex.beauteous.controllers.PairCallback;
import com.velderex.beauteous.utils.AppUtils;

/**
 * Takes the province and city picked in the area dialog and shows them in the region field.
 */
class AddressSelectedListener implements PairCallback {
    final SubmitReturnStep2Fragment owner;

    AddressSelectedListener(SubmitReturnStep2Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPair(String province, String city) {
        owner.province = province;
        owner.city = city;
        owner.regionField.setText(AppUtils.formatRegion(province, city));
    }
}
