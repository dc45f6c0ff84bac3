/*
 * Starts a coupon exchange from the keyboard, on either the IME done action or a hardware Enter
 * press, and consumes the matching events.
 */
package com.velderex.beauteous.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {
        final ExchangeCouponFragment fragment;

        SearchEditorListener(ExchangeCouponFragment f) {
            fragment = f;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Enter events other than key-down are consumed without action, so one press and
            // release triggers a single exchange.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                fragment.requestExchange();
                return true;
            }
            // Other actions are returned unhandled so default processing applies.
            return false;

        }
    }
