/*
 * Groups a userId, a UserInfoObject and a DialogMsgObject into one list entry, which is filled
 * through setters only.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.hospitalpm.DialogMsgObject;

public class HospitalPMListItemNew {
    
    /**
     * Kept apart from userInfoObject and never read from it, so the two can disagree if only one
     * is set. It is 0 until setUserId runs.
     */
    private long userId;
    private UserInfoObject userInfoObject;
    private DialogMsgObject dialogMsgObject;

    public DialogMsgObject getDialogMsgObject() {
        return dialogMsgObject;
    }

    public long getUserId() {
        return userId;
    }

    public UserInfoObject getUserInfoObject() {
        return userInfoObject;
    }

    public void setDialogMsgObject(DialogMsgObject dialogMsgObject) {
        this.dialogMsgObject = dialogMsgObject;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserInfoObject(UserInfoObject userInfoObject) {
        this.userInfoObject = userInfoObject;
    }
}
