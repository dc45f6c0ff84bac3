package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.response.FilterTabResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;

class FilterTabTypeToken extends c.a.a.g_2<MDLBaseResponse<FilterTabResponseContent>> {

    /**
     * The argument is ignored; only the type parameter matters.
     */
    FilterTabTypeToken(Response.Listener listener) {
    }
}
