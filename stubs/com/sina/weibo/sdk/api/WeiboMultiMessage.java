// Stand-in for the old Weibo SDK (com.sina.weibo.sdk.api.WeiboMultiMessage): the content of a Weibo share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
