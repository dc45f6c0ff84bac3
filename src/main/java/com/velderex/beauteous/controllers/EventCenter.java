package com.velderex.beauteous.controllers;

import java.util.ArrayList;

/**
 * The screens listening for publish events; each registers in onCreate and leaves in onDestroy.
 */
public class EventCenter {

    static final ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();

    public static void register(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(ActivityListener listener) {
        listeners.remove(listener);
    }
}
