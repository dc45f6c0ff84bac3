// Stand-in for the old Weibo SDK (com.sina.weibo.sdk.api.share.BaseResponse): the answer to a Weibo
// request. errCode: 0 ok, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {

    public int errCode;
    public String errMsg;
    public String transaction;
}
