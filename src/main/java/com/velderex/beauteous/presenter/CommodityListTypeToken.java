package com.velderex.beauteous.presenter;

import com.alibaba.fastjson.TypeReference;
import com.velderex.beauteous.response.CommodityListResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;

/**
 * Its getType() result is the type that CommodityPageCallback passes to parseResponse. The constructor
 * argument is unused.
 */
class CommodityListTypeToken extends TypeReference<MDLBaseResponse<CommodityListResponseContent>> {

    CommodityListTypeToken(CommodityPageCallback commoditypagecallback) {
    }
}
