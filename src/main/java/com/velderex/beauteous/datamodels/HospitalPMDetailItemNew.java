/*
 * Pairs a MsgObject with a UserInfoObject in one item. Both are given to the constructor and can
 * be replaced later through the setters.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.hospitalpm.MsgObject;

public class HospitalPMDetailItemNew {
    private MsgObject msgObject;
    private UserInfoObject userInfoObject;

    /**
     * This is the only constructor, so both parts are supplied up front. Either may be null, and
     * nothing here rejects that.
     */
    public HospitalPMDetailItemNew(MsgObject msgObject, UserInfoObject userInfoObject) {
        this.msgObject = msgObject;
        this.userInfoObject = userInfoObject;
    }

    public MsgObject getMsgObject() {
        return msgObject;
    }

    public void setMsgObject(MsgObject msgObject) {
        this.msgObject = msgObject;
    }

    public UserInfoObject getUserInfoObject() {
        return userInfoObject;
    }

    public void setUserInfoObject(UserInfoObject userInfoObject) {
        this.userInfoObject = userInfoObject;
    }
}
