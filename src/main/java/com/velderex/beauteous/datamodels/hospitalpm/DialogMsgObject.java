/*
 * Describes one conversation between two users: the last message, an id, both user ids, an unread
 * count and an update time, each kept as a plain field behind a getter and setter.
 */
package com.velderex.beauteous.datamodels.hospitalpm;

import java.io.Serializable;

public class DialogMsgObject implements Serializable {
    private MsgBodyObject lastMessage;
    /**
     * Stored as a long here, while MsgObject keeps its prvmsgId as a String, so values moved
     * between the two classes need converting.
     */
    private long prvmsgId;
    private long toUserid;
    private int unRead;
    private long updateTime;
    private long userid;

    public MsgBodyObject getLastMessage() {
        return lastMessage;
    }

    public long getPrvmsgId() {
        return prvmsgId;
    }

    public long getToUserid() {
        return toUserid;
    }

    public int getUnRead() {
        return unRead;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserid() {
        return userid;
    }

    public void setLastMessage(MsgBodyObject lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setPrvmsgId(long prvmsgId) {
        this.prvmsgId = prvmsgId;
    }

    public void setToUserid(long toUserid) {
        this.toUserid = toUserid;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }
}
