package com.velderex.beauteous.presenter;

import com.velderex.beauteous.response.MDLBaseResponse;

// Type token for a response whose payload is an integer.
class IntegerResponseType extends c.a.a.g_2<MDLBaseResponse<Integer>> {

}
