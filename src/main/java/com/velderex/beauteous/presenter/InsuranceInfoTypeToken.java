package com.velderex.beauteous.presenter;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.velderex.beauteous.datamodels.InsuranceInfoObject;
import com.velderex.beauteous.response.MDLBaseResponse;

/**
 * Carries the generic type of the insurance info response for JSON parsing.
 */
class InsuranceInfoTypeToken extends TypeReference<MDLBaseResponse<InsuranceInfoObject>> {

    /**
     * The listener argument is ignored. The subclass only carries the generic response type for
     * parsing.
     */
    InsuranceInfoTypeToken(Response.Listener responseListener) {
    }
}
