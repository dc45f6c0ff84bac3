/*
 * Declares the generic type of a base response that wraps filter-tab content, so JSON parsing can
 * rebuild it. The constructor ignores its listener argument.
 */
package com.velderex.beauteous.presenter;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.velderex.beauteous.response.FilterTabResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;

class FilterTabTypeToken extends TypeReference<MDLBaseResponse<FilterTabResponseContent>> {

    FilterTabTypeToken(Response.Listener listener) {
    }
}
