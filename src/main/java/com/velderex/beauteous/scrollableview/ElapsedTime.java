/*
 * Immutable holder for one long time value, fixed in the constructor.
 */
package com.velderex.beauteous.scrollableview;

/**
 * Elapsed time
 */
public class ElapsedTime {

    private final long mTime;

    public ElapsedTime(long time) {
        mTime = time;
    }

    public long getTime() {
        return mTime;
    }
}
