package com.velderex.beauteous.shop;

import com.velderex.beauteous.R;

/** Titles of the commodity lists ECProxyActivity opens (as ECForwardController gives them). */
public final class StringResIds {
    public static final int externalLinkTitle = R.string.hot_commodity;
    public static final int couponTitle = R.string.ai_tab_recommend;
}
