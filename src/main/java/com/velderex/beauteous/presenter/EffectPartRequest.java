/*
 * Captures the generic response type MDLBaseResponse<EffectPartResponseContent> for fastjson
 * parsing; the constructor ignores its listener argument.
 */
package com.velderex.beauteous.presenter;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.velderex.beauteous.response.EffectPartResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;

class EffectPartRequest extends TypeReference<MDLBaseResponse<EffectPartResponseContent>> {
    EffectPartRequest(Response.Listener l) {
    }
}
