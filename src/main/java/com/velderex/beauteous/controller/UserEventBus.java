package com.velderex.beauteous.controller;

import java.util.ArrayList;

/**
 * The screens listening for user changes; each registers in onCreate and leaves in onDestroy.
 */
public class UserEventBus {

    static final ArrayList<UserEventListener> listeners = new ArrayList<UserEventListener>();

    public static void register(UserEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(UserEventListener listener) {
        listeners.remove(listener);
    }
}
