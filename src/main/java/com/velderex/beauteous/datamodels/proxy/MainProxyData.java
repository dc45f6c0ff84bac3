package com.velderex.beauteous.datamodels.proxy;

/**
 * These values overlap those of other ProxyData subclasses, so read them together with their
 * class.
 */
public class MainProxyData extends ProxyData {
    /** used when push notice received in main ui
	*/
    public static final int ACTION_PUSH_COVER_ACTIVITY = 0;
    public static final int ACTION_PUSH_MAIN_ACTIVITY = 1;
    public static final int ACTION_NORMAL_MAIN_ACTIVITY = 2;
}
