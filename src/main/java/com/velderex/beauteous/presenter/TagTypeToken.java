package com.velderex.beauteous.presenter;

import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.response.MDLBaseResponse;

// Captures the generic response type for JSON parsing.
class TagTypeToken extends c.a.a.g_2<MDLBaseResponse<TagObject>> {

    /**
     * The listener argument is ignored, and the constructor stores nothing.
     */
    TagTypeToken(c.c.b.n.b_2 listener) {

    }
}
