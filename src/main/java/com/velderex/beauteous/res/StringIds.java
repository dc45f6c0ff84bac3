package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/** Strings the proxy screens use. */
public final class StringIds {
    public static final int bindPhoneTitle = R.string.bind_phone_title;
}
