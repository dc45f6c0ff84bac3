package com.velderex.beauteous.views;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * Shared link movement method, so link spans in a TextView take taps.
 */
public class LinkMovementHelper extends LinkMovementMethod {
    private static LinkMovementHelper instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }
        return instance;
    }
}
