/*
 * Carries one command sent over the message channel: a type string, an id, a code, a time, a
 * token, raw content text, and one message or a list of messages. Fields are filled one at a time
 * through setters and read back unchanged.
 */
package com.velderex.beauteous.datamodels.hospitalpm;

import java.io.Serializable;
import java.util.List;

public class MsgCommandObject implements Serializable {
    private long cmId;
    /**
     * Starts at -1 instead of Java's default 0 and keeps that value until setCode is called, so an
     * unset code can be told apart from one set to 0.
     */
    private int code = -1;
    /**
     * Kept as a raw string; this class does no parsing of it.
     */
    private String commandContent;
    private List<DialogMsgObject> listDialogMsg;
    private List<MsgObject> listMsgObjects;
    private MsgObject msgObject;
    private long time;
    private String token;
    /**
     * Meant to hold one of the MsgCommandType strings, but the setter accepts any value, including
     * null.
     */
    private String type;

    public long getCmId() {
        return cmId;
    }

    public int getCode() {
        return code;
    }

    public String getCommandContent() {
        return commandContent;
    }

    public List<MsgObject> getListMsgObjects() {
        return listMsgObjects;
    }

    public MsgObject getMsgObject() {
        return msgObject;
    }

    public long getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommandContent(String commandContent) {
        this.commandContent = commandContent;
    }


    public void setListMsgObjects(List<MsgObject> listMsgObjects) {
        this.listMsgObjects = listMsgObjects;
    }

    public void setMsgObject(MsgObject msgObject) {
        this.msgObject = msgObject;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

}
