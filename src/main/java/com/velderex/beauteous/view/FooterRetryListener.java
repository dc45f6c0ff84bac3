package com.velderex.beauteous.view;

import android.view.View;

/**
 * The retry button of BeautifyMoreSequenceFooterView; the footer shows no rows of its own yet,
 * so there is nothing to open or reload.
 */
class FooterRetryListener implements View.OnClickListener {

    final BeautifyMoreSequenceFooterView footer;

    FooterRetryListener(BeautifyMoreSequenceFooterView footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View view) {
    }
}
