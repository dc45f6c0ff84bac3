package com.velderex.beauteous.view;

/**
 * Told when a list's content has changed.
 */
public interface OnContentChangeListener {

    void onContentChange();
}
