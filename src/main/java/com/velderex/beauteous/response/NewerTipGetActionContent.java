/*
 * Pairs a NewerTipGetResultObject, kept as couponResult, with a UserInfoObject. It serves as the
 * content type of NewerTipGetActionResponse, and both fields start null.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.NewerTipGetResultObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

public class NewerTipGetActionContent {

    private NewerTipGetResultObject couponResult;
    private UserInfoObject user;

    public NewerTipGetResultObject getCouponResult() {
        return couponResult;
    }

    public UserInfoObject getUser() {
        return user;
    }

    public void setCouponResult(NewerTipGetResultObject couponResult) {
        this.couponResult = couponResult;
    }

    public void setUser(UserInfoObject user) {
        this.user = user;
    }
}
