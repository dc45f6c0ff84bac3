package com.velderex.beauteous.presenter;

import com.velderex.beauteous.response.CommodityListResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;

/**
 * Its a() result is the type that CommodityPageCallback passes to parseResponse. The constructor
 * argument is unused.
 */
class CommodityListTypeToken extends c.a.a.g_2<MDLBaseResponse<CommodityListResponseContent>> {

    CommodityListTypeToken(CommodityPageCallback commoditypagecallback) {
    }
}
