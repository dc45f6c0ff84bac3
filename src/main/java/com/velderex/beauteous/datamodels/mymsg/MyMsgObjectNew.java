/*
 * Serializable record for one message: sender, recipient, creation time, id, an integer type code,
 * and separate payload slots for comment, general, system and trade content. It has only
 * accessors, so whatever code fills it decides which payload goes with which type.
 */
package com.velderex.beauteous.datamodels.mymsg;

import com.velderex.beauteous.datamodels.UserInfoObject;

import java.io.Serializable;

public class MyMsgObjectNew implements Serializable {
    /**
     * Type codes compared against msgType. The values are not contiguous (4, 6, 7, 8, 10), so they
     * cannot serve as array indexes or be iterated as a range.
     */
    public interface MSG_TYPE {
        public final static int COMMENT_REPLY_TYPE = 4;
        public final static int ARTICLE_GROUP_TYPE = 6;
        public final static int SYS_MSG_TYPE = 7;
        public final static int ARTICLE_TYPE = 8;
        public final static int TRADE_MSG_TYPE = 10;
    }

    private long createTime;
    private UserInfoObject fromUser;
    private UserInfoObject toUser;
    private long messageId;
    /**
     * Holds one of the MSG_TYPE codes by convention only: the setter accepts any int, and the
     * default of 0 matches no constant.
     */
    private int msgType;
    /**
     * The four payload fields can all be set or all be null at once. Nothing here ties them to
     * msgType, so readers must check the type before choosing a payload.
     */
    private CommentMsgObject commentMsg;
    private GeneralMsgObject generalMsg;
    private SystemMsgObject sysMsg;
    private TradeMsgObject tradeMsg;


    public CommentMsgObject getCommentMsg() {
        return commentMsg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfoObject getFromUser() {
        return fromUser;
    }

    public GeneralMsgObject getGeneralMsg() {
        return generalMsg;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * @return the sysMsg
     */
    public SystemMsgObject getSysMsg() {
        return sysMsg;
    }

    /**
     * @return the toUser
     */
    public UserInfoObject getToUser() {
        return toUser;
    }

    /**
     * @return the tradeMsg
     */
    public TradeMsgObject getTradeMsg() {
        return tradeMsg;
    }

    public void setCommentMsg(CommentMsgObject commentMsg) {
        this.commentMsg = commentMsg;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFromUser(UserInfoObject fromUser) {
        this.fromUser = fromUser;
    }

    public void setGeneralMsg(GeneralMsgObject generalMsg) {
        this.generalMsg = generalMsg;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * @param sysMsg the sysMsg to set
     */
    public void setSysMsg(SystemMsgObject sysMsg) {
        this.sysMsg = sysMsg;
    }

    /**
     * @param toUser the toUser to set
     */
    public void setToUser(UserInfoObject toUser) {
        this.toUser = toUser;
    }

    /**
     * @param tradeMsg the tradeMsg to set
     */
    public void setTradeMsg(TradeMsgObject tradeMsg) {
        this.tradeMsg = tradeMsg;
    }
}
