package com.velderex.beauteous.presenter;

import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.PurchaseIndexResponseContent;

import lib.json.reflect.TypeToken;

class PurchaseIndexTypeToken extends TypeToken<MDLBaseResponse<PurchaseIndexResponseContent>> {

    PurchaseIndexTypeToken(PurchaseIndexListener listener){
    }

}
