/*
 * Single-method interface reporting whether vertical scrolling is possible in a given direction.
 */
package com.velderex.beauteous.scrollableview;

public interface VerticalScrollChecker {

    boolean canScrollVertically(int direction);
}
