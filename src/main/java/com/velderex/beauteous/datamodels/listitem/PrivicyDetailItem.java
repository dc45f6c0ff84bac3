/*
 * Holds one entry of a private-message detail list: a user object, a type code, a message object
 * and a time value, each behind a getter and setter.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.PrivicyMsgObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

public class PrivicyDetailItem {
    private UserInfoObject mHeadObject;
    private int type;
    private PrivicyMsgObject Object;
    private long timeLine;

    public PrivicyMsgObject getObject() {
        return Object;
    }

    public long getTimeLine() {
        return timeLine;
    }

    public int getType() {
        return type;
    }

    public UserInfoObject getmHeadObject() {
        return mHeadObject;
    }

    public void setObject(PrivicyMsgObject object) {
        // Assigns the field named Object; the lowercase parameter name keeps the two apart without
        // this.
        Object = object;
    }

    public void setTimeLine(long timeLine) {
        this.timeLine = timeLine;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmHeadObject(UserInfoObject mHeadObject) {
        this.mHeadObject = mHeadObject;
    }
}
