/*
 * Receives a raw SDK result object, tagged with the platform it came from.
 */
package com.velderex.beauteous.auth;

/**
 * 跳转到第三方界面后，由微博或微信的SDK回调结果
 */
public interface ResultCallback {
    void onResult(int platformId,Object object);
}
