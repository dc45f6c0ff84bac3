package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;

import com.velderex.beauteous.controllers.ContactActionHelper;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * The buy tab's WeChat service icon: copies the app's public account (from the server config) and
 * offers to open WeChat.
 */
class WxServiceClickListener extends SafeClickListener {

    final PurchaseFragment fragment;

    WxServiceClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        ContactObject contact = new ContactObject();
        contact.setWeixin(fragment.mActivity.getSharedPreferences("MDL_config", Context.MODE_PRIVATE)
                .getString("KEY_PUBLIC_ACCOUNT", "sampleapp0000"));
        new ContactActionHelper(fragment.mActivity).showWeixinDialog(contact);
    }
}
