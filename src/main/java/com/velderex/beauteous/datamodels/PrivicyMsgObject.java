/*
 * Models one private message with a sender, a receiver and a type field meant to hold a TYPE
 * constant, plus text content, a PicObject and an ImageBean reference. Besides those fields it
 * tracks local send state through isSending and isSendFail. Both user objects are created eagerly,
 * so getUser and getToUser return non-null unless a setter is given null.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import java.io.Serializable;

public class PrivicyMsgObject implements Serializable {
    /**
     * As interface fields these are implicitly public static final, and setType accepts any int,
     * not only these two.
     */
    public interface TYPE {
        int text = 1;
        int photo = 2;
    }

    private static final long serialVersionUID = 2909368534636318415L;

    /**
     * 私信类型
     */
    private int type;
    private String content;
    private long createTime;
    private long prvmsgId;
    /**
     * The id fields are stored apart from user and toUser, so setting one side does not update the
     * other.
     */
    private long userid;
    private long toUserid;
    private UserInfoObject user = new UserInfoObject();
    private UserInfoObject toUser = new UserInfoObject();
    private PicObject photo;
    private ImageBean mImageBean;
    /**
     * Both flags start false and change independently. Nothing here clears one when the other is
     * set, so a caller marking a failure must reset isSending as well.
     */
    private boolean isSending = false;
    private boolean isSendFail = false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrvmsgId(long prvmsgId) {
        this.prvmsgId = prvmsgId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public long getPrvmsgId() {
        return prvmsgId;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * 发送者
     */
    public UserInfoObject getUser() {
        return user;
    }

    public void setUser(UserInfoObject user) {
        this.user = user;
    }

    /**
     * 接收者
     */
    public UserInfoObject getToUser() {
        return toUser;
    }

    public void setToUser(UserInfoObject toUser) {
        this.toUser = toUser;
    }

    public long getUserid() {
        return userid;
    }

    public long getToUserid() {
        return toUserid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setToUserid(long toUserid) {
        this.toUserid = toUserid;
    }

    public PicObject getPhoto() {
        return photo;
    }

    public void setPhoto(PicObject photo) {
        this.photo = photo;
    }

    public ImageBean getmImageBean() {
        return mImageBean;
    }

    public void setmImageBean(ImageBean mImageBean) {
        this.mImageBean = mImageBean;
    }

    public boolean isSending() {
        return isSending;
    }

    public void setSending(boolean isSending) {
        this.isSending = isSending;
    }

    public boolean isSendFail() {
        return isSendFail;
    }

    public void setSendFail(boolean isSendFail) {
        this.isSendFail = isSendFail;
    }
}
