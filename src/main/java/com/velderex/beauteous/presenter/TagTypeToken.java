package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.response.MDLBaseResponse;

// Captures the generic response type for JSON parsing.
class TagTypeToken extends c.a.a.g_2<MDLBaseResponse<TagObject>> {

    /**
     * The listener argument is ignored, and the constructor stores nothing.
     */
    TagTypeToken(Response.Listener listener) {

    }
}
