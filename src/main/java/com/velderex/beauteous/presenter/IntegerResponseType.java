package com.velderex.beauteous.presenter;

import com.alibaba.fastjson.TypeReference;
import com.velderex.beauteous.response.MDLBaseResponse;

// Type token for a response whose payload is an integer.
class IntegerResponseType extends TypeReference<MDLBaseResponse<Integer>> {

}
