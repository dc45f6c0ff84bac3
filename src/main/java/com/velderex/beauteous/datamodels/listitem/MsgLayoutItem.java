/*
 * A list item holding a message object and a publish flag.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.mymsg.MyMsgObjectNew;

public class MsgLayoutItem extends LayoutBaseItem {
    private MyMsgObjectNew msgObject;
    /**
     * A boxed Boolean that starts true; the setter accepts null, and unboxing a null from
     * getShowPublish throws NullPointerException.
     */
    private Boolean showPublish = true;

    public MyMsgObjectNew getMsgObject() {
        return msgObject;
    }

    public Boolean getShowPublish() {
        return showPublish;
    }

    public void setMsgObject(MyMsgObjectNew msgObject) {
        this.msgObject = msgObject;
    }

    public void setShowPublish(Boolean showPublish) {
        this.showPublish = showPublish;
    }

}
