package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/** Strings the proxy and project-info screens use. */
public final class StringIds {
    public static final int bindPhoneTitle = R.string.bind_phone_title;
    public static final int project_info_title = R.string.project_info_title;
}
