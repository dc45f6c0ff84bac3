package com.velderex.beauteous.presenter;

import com.velderex.beauteous.response.FilterTabResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;

class FilterTabTypeToken extends c.a.a.g_2<MDLBaseResponse<FilterTabResponseContent>> {

    /**
     * The argument is ignored; only the type parameter matters.
     */
    FilterTabTypeToken(c.c.b.n.b_2 listener) {
    }
}
