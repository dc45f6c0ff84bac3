/*
 * Declares the three ways an authorization or share can end: success with an optional result,
 * error tagged with a platform number, or cancel.
 */
package com.velderex.beauteous.auth;

public interface AuthCallback {
    /**
     * 拿到授权的参数，分享成功时为 null
     */
    void onSuccess(PlatformShareResult result);

    /**
     * 授权或分享异常的回调
     */
    void onError(int platformId, Object error);

    /**
     * 取消授权的回调
     */
    void onCancel();

}
