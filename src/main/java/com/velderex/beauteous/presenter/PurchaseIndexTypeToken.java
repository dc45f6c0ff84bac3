/*
 * Carries the full generic type MDLBaseResponse<PurchaseIndexResponseContent> as a fastjson
 * TypeReference subclass, so a response can be parsed into that parameterized type instead of a
 * raw one.
 */
package com.velderex.beauteous.presenter;

import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.PurchaseIndexResponseContent;

import com.alibaba.fastjson.TypeReference;

class PurchaseIndexTypeToken extends TypeReference<MDLBaseResponse<PurchaseIndexResponseContent>> {

    PurchaseIndexTypeToken(PurchaseIndexListener listener){
    }

}
