package com.velderex.beauteous.scrollableview;

/**
 * Scroll offset helper
 */
public class ScrollOffsetHelper {

    /**
     * contentSize / 2 rounds down: with size 5 the midpoint is 2, so offset 2 snaps to 5.
     */
    public int selectOffset(int offset, int contentSize) {
        // snaps to 0 below the middle of the content, else to its full size
        return offset < contentSize / 2 ? 0 : contentSize;
    }

    public int selectOffsetByFlag(boolean isSelecting, int offset) {
        return isSelecting ? 0 : offset;
    }
}
