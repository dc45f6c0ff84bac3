package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.response.EffectPartResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;

class EffectPartRequest extends c.a.a.g_2<MDLBaseResponse<EffectPartResponseContent>> {
    EffectPartRequest(Response.Listener l) {
    }
}
