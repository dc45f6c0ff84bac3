// Stand-in for the XG push SDK (com.tencent.android.tpush.XGPushTextMessage): a pushed text message.
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private final String content;

    public XGPushTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
