// Stand-in for the QQ open SDK (com.tencent.tauth.IRequestListener): callback of an open-API request.
package com.tencent.tauth;

import com.tencent.open.utils.HttpUtils;

public interface IRequestListener {

    void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e);
}
