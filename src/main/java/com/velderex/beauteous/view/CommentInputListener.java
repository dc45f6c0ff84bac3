package com.velderex.beauteous.view;

/**
 * What the screen under a CommentInputView does with it: send the typed reply (the text is in the
 * draft by then), or go back while the input was open.
 */
public interface CommentInputListener {
    void onSend();

    void onBackPressed();
}
