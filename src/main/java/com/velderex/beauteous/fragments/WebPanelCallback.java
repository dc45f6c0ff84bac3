package com.velderex.beauteous.fragments;

/**
 * The browser screen as its web panels see it.
 */
public interface WebPanelCallback {
}
