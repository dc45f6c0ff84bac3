// Stand-in for the old Weibo SDK (com.sina.weibo.sdk.api.share.SendMessageToWeiboResponse): the answer to a share.
package com.sina.weibo.sdk.api.share;

public class SendMessageToWeiboResponse extends BaseResponse {
}
