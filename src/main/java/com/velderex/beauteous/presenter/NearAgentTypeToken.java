package com.velderex.beauteous.presenter;

import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.NearAgentResponseContent;

/**
 * Holds a response type for parsing. The constructor argument is unused.
 */
class NearAgentTypeToken extends c.a.a.g_2<MDLBaseResponse<NearAgentResponseContent>> {
    NearAgentTypeToken(NearAgentCallback nearagentcallback) {
    }
}
