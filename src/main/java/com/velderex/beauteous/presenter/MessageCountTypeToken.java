package com.velderex.beauteous.presenter;

import com.alibaba.fastjson.TypeReference;
import com.velderex.beauteous.response.MDLBaseResponse;

/**
 * Its getType() result is the type that MessageCountCallback passes to parseResponse. The constructor
 * argument is unused.
 */
class MessageCountTypeToken extends TypeReference<MDLBaseResponse<Integer>> {
    MessageCountTypeToken(MessageCountCallback messagecountcallback) {
    }
}
