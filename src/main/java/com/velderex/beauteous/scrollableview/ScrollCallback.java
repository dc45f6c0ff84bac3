/*
 * One-method callback that receives dx, dy and an int named infinite for each scroll.
 */
package com.velderex.beauteous.scrollableview;

public interface ScrollCallback {

    void onScrolled(int dx, int dy, int infinite);
}
