package com.velderex.beauteous.presenter;

import com.velderex.beauteous.response.MDLBaseResponse;

/**
 * Its a() result is the type that MessageCountCallback passes to parseResponse. The constructor
 * argument is unused.
 */
class MessageCountTypeToken extends c.a.a.g_2<MDLBaseResponse<Integer>> {
    MessageCountTypeToken(MessageCountCallback messagecountcallback) {
    }
}
