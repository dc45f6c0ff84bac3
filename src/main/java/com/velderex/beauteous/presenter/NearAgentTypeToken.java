/*
 * Captures MDLBaseResponse<NearAgentResponseContent> so getType() returns the full nested generic
 * type for parsing, and ignores its constructor argument.
 */
package com.velderex.beauteous.presenter;

import com.alibaba.fastjson.TypeReference;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.NearAgentResponseContent;

class NearAgentTypeToken extends TypeReference<MDLBaseResponse<NearAgentResponseContent>> {
    NearAgentTypeToken(NearAgentCallback nearagentcallback) {
    }
}
