package com.velderex.beauteous.fragments;

/**
 * One of the web panels a browser screen slides in and out.
 */
public interface WebPanel {

    /** Back to the page's top, as when the title menu closes. */
    void reset();
}
