package com.velderex.beauteous.controller;

/**
 * A screen's interest in changes to users (UserEventBus).
 */
public interface UserEventListener {
    void onUserChanged(int state);
}
