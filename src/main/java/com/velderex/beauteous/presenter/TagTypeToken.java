package com.velderex.beauteous.presenter;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.response.MDLBaseResponse;

// Captures the generic response type for JSON parsing.
class TagTypeToken extends TypeReference<MDLBaseResponse<TagObject>> {

    /**
     * The listener argument is ignored, and the constructor stores nothing.
     */
    TagTypeToken(Response.Listener listener) {

    }
}
