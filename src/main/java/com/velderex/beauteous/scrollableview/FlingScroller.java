/*
 * Animates a fling from a start point toward an end point along a precomputed deceleration spline.
 * fling derives a duration and a distance from the velocity, clamps the end point to the given
 * bounds and records the start time; the caller then polls computeScrollOffset each frame and
 * reads getCurrY. With flywheel on, a fling started while another is running adds the running
 * velocity when the directions agree. abortAnimation and setFinalY change the end state between
 * polls. All timing reads AnimationUtils.currentAnimationTimeMillis, so starts and polls share one
 * clock.
 */
package com.velderex.beauteous.scrollableview;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Spline based fling scroller with optional flywheel behaviour.
 */
public class FlingScroller {

    /**
     * Picks the branch in computeScrollOffset: 1 follows the spline table, 0 applies mInterpolator
     * to mDeltaX and mDeltaY.
     */
    private int mMode;

    private int mStartX;
    private int mStartY;

    private int mFinalX;
    private int mFinalY;
    private int mMinX;
    private int mMaxX;
    private int mMinY;
    private int mMaxY;
    private int mCurrX;
    private int mCurrY;
    private float mVelocity;
    private float mCurrVelocity;
    private int mDuration;
    private float mDeltaX;
    private float mDeltaY;
    /**
     * Whole fling length in pixels; scales mCurrVelocity.
     */
    private int mFlingDistance;
    private float mPpi;

    private long mStartTime;
    private float mDeceleration;
    private boolean mFlywheel;
    private float mPhysicalDeceleration;
    /**
     * Used with mPhysicalDeceleration in splineDeceleration and the fling distance; setFriction
     * replaces it.
     */
    private float mFlingFriction = ViewConfiguration.getScrollFriction();
    private float mDurationReciprocal;

    /**
     * True while idle; starting true makes computeScrollOffset return false until fling or
     * setFinalY runs.
     */
    private boolean mFinished;
    private final Interpolator mInterpolator;

    /**
     * About 2.358, so 1/(D-1) is about 0.736 and D/(D-1) about 1.736 in fling.
     */
    private static float DECELERATION_RATE = ((float) (Math.log(0.78) / Math.log(0.9)));

    // precomputed distance values of the fling spline
    private static final float[] SPLINE_POSITION = new float[101];



    static {

        // Not reset per sample: x rises with i, so the previous root still bounds the next search
        // from below.
        float xMin = 0.0f;
        float yMin = 0.0f;

        for (int i = 0; i < 100; i++) {
            float x = i / 100f;
            float xMax = 1.0f;

            // binary search on the spline for the sample point
            while (true) {
                // Halves the interval until the curve's x at guess is within 1e-5 of x, then
                // stores the curve's second coordinate at that parameter as the distance fraction
                // for time fraction x.
                float guess = xMin + (xMax - xMin) / 2f;
                float coef1 = 3.0f * guess * (1.0f - guess);
                float coef2 = guess * guess * guess;
                float xEst = coef1 * ((1.0f - guess) * 0.175f + guess * 0.35000002f) + coef2;
                if (Math.abs(xEst - x) < 1e-05) {
                    SPLINE_POSITION[i] = coef1 * ((1.0f - guess) * 0.5f + guess) + coef2;
                    break;
                }
                if (xEst > x) {
                    xMax = guess;
                } else {
                    xMin = guess;
                }
            }

            // the matching time value is searched as well but not stored
            float yMax = 1.0f;
            while (true) {
                float guess = yMin + (yMax - yMin) / 2f;
                float coef1 = 3.0f * guess * (1.0f - guess);
                float yEst = guess * guess * guess + ((1.0f - guess) * 0.5f + guess) * coef1;
                if (Math.abs(yEst - x) < 1e-05) {
                    break;
                }
                if (yEst > x) {
                    yMax = guess;
                } else {
                    yMin = guess;
                }
            }
        }
        // Closes the table so the last segment ends at the full distance.
        SPLINE_POSITION[100] = 1.0f;
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        mFinished = true;
        if (interpolator == null) {
            mInterpolator = new ViscousFluidInterpolator();
        } else {
            mInterpolator = interpolator;
        }
        // Density times 160 gives pixels per inch.
        mPpi = context.getResources().getDisplayMetrics().density * 160f;
        mDeceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        mFlywheel = flywheel;
        mPhysicalDeceleration = computeDeceleration(0.84f);
    }

    private float computeDeceleration(float friction) {
        return mPpi * 386.0878f * friction;
    }

    public final void setFriction(float f) {
        // Same formula as computeDeceleration; mPhysicalDeceleration keeps its value.
        mDeceleration = 386.0878f * mPpi * f;
        mFlingFriction = f;
    }

    private double splineDeceleration(float velocity) {
        // With velocity 0 the log is negative infinity, which drives both duration and distance in
        // fling to 0.
        return Math.log(0.35f * Math.abs(velocity) / (mFlingFriction * mPhysicalDeceleration));
    }

    public boolean computeScrollOffset() {
        if (mFinished) {
            return false;
        }

        // Elapsed milliseconds since fling or the last start.
        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);

        if (timePassed < mDuration) {
            switch (mMode) {
                case 0:
                    float sc = mInterpolator.getInterpolation(timePassed * mDurationReciprocal);
                    mCurrX = mStartX + Math.round(sc * mDeltaX);
                    mCurrY = mStartY + Math.round(sc * mDeltaY);
                    break;
                case 1:
                    float timePassedAfterDuration = timePassed / (float) mDuration;
                    // Example: duration 1000 and 255 ms gone give t 0.255 and index 25, so
                    // distance is SPLINE_POSITION[25] plus half the step to [26].
                    int index = (int) (100f * timePassedAfterDuration);
                    float distanceCoef = 1f;
                    float velocityCoef = 0f;
                    // t stays below 1 here, so index is at most 99 and index+1 stays inside the
                    // 101 entries.
                    if (index < 100) {
                        float currentTimePassed = (float) index / 100f;
                        float nextTimePassed = (float) (index + 1) / 100f;
                        float currentDistance = SPLINE_POSITION[index];
                        float nextDistance = SPLINE_POSITION[(index + 1)];
                        velocityCoef = (nextDistance - currentDistance) / (nextTimePassed - currentTimePassed);
                        distanceCoef = currentDistance + (timePassedAfterDuration - currentTimePassed) * velocityCoef;
                    }
                    // Slope of the table times the fling length, in pixels per second; flywheel
                    // reads it in fling.
                    mCurrVelocity = 1000f * (velocityCoef * mFlingDistance / mDuration);

                    // Clamped again so rounding cannot leave the bounds.
                    mCurrX = mStartX + Math.round((mFinalX - mStartX) * distanceCoef);
                    mCurrX = Math.min(mCurrX, mMaxX);
                    mCurrX = Math.max(mCurrX, mMinX);

                    mCurrY = mStartY + Math.round((mFinalY - mStartY) * distanceCoef);
                    mCurrY = Math.min(mCurrY, mMaxY);
                    mCurrY = Math.max(mCurrY, mMinY);

                    // Can end before the duration once rounding reaches the end point.
                    if (mCurrX == mFinalX && mCurrY == mFinalY) {
                        mFinished = true;
                    }
                    break;
            }
        } else {
            // Time is up: snap to the end point and stop.
            mCurrX = mFinalX;
            mCurrY = mFinalY;
            mFinished = true;
        }
        // Also true on the finishing poll, so the caller still draws the final position.
        return true;
    }

    /**
     * Starts a fling.
     *
     * @param startX  start x
     * @param startY  start y
     * @param vX      initial x velocity
     * @param vY      initial y velocity
     * @param minX    minimum x
     * @param maxX    maximum x
     * @param minY    minimum y
     * @param maxY    maximum y
     */
    public void fling(int startX, int startY, int vX, int vY, int minX, int maxX, int minY, int maxY) {

        // Only when flywheel is on and a fling is still running.
        if (mFlywheel && !mFinished) {
            float currentVel;
            // velocity of the running fling
            if (mMode == 1) {
                currentVel = mCurrVelocity;
            } else {
                int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
                // Estimates remaining speed from the starting speed minus deceleration over
                // elapsed time.
                currentVel = mVelocity - mDeceleration * timePassed / 2000f;
            }

            float deltaX = mFinalX - mStartX;
            float deltaY = mFinalY - mStartY;

            float dis = (float) Math.hypot(deltaX, deltaY);
            // unit vector of the running fling
            float uX = deltaX / dis;
            float uY = deltaY / dis;

            float VP1 = currentVel * uX;
            float VP2 = currentVel * uY;

            // add the old velocity when both directions match
            if (Math.signum(vX) == Math.signum(VP1) && Math.signum(vY) == Math.signum(VP2)) {
                vX += VP1;
                vY += VP2;
            }
        }
        mMode = 1;
        mFinished = false;

        mVelocity = (float) Math.hypot(vX, vY);
        // Example: if splineDeceleration gives 2, duration is 1000 times e to 1.47, about 4361 ms.
        mDuration = (int)(1000.0D * Math.exp(splineDeceleration(mVelocity) / (DECELERATION_RATE - 1.0D)));
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = startX;
        mStartY = startY;

        // Zero speed avoids dividing by zero.
        float vXRate = mVelocity == 0.0F ? 1.0f : vX / mVelocity;
        float vYRate = mVelocity == 0.0F ? 1.0f : vY / mVelocity;

        double totalDis = mFlingFriction * mPhysicalDeceleration * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0D) * splineDeceleration(mVelocity));
        // mVelocity is a hypot, so its sign is 0 or 1 and the length is never negative.
        mFlingDistance = (int) (totalDis * Math.signum(mVelocity));
        mMinX = minX;
        mMaxX = maxX;
        mMinY = minY;
        mMaxY = maxY;

        // Distance split along the velocity direction, rounded, then clamped to bounds.
        mFinalX = startX + (int) Math.round(vXRate * totalDis);

        mFinalX = Math.min(mFinalX, mMaxX);
        mFinalX = Math.max(mFinalX, mMinX);

        mFinalY = startY + (int) Math.round(vYRate * totalDis);
        mFinalY = Math.min(mFinalY, mMaxY);
        mFinalY = Math.max(mFinalY, mMinY);
    }

    /**
     * Jumps to the end point; the next computeScrollOffset returns false.
     */
    public void abortAnimation() {
        mCurrX = mFinalX;
        mCurrY = mFinalY;
        mFinished = true;
    }

    public final int getCurrY() {
        return mCurrY;
    }

    public final int getFinalY() {
        return mFinalY;
    }

    /**
     * Moves the end point and restarts polling using the old start time and start position.
     */
    public void setFinalY(int newY) {
        mFinalY = newY;
        mDeltaY = mFinalY - mStartY;
        mFinished = false;
    }

    /**
     * Viscous fluid interpolator
     */
    static class ViscousFluidInterpolator implements Interpolator {

        /**
         * Scale and shift that make an input of 1 map to exactly 1.
         */
        private static final float VISCOUS_NORMALIZE;
        private static final float VISCOUS_OFFSET;

        private static float viscousCurve(float xin) {

            // Input is stretched by 8, so the exponential rise covers the first eighth and the
            // decay the rest.
            xin *= 8.0f;
            if (xin < 1.0f) {
                xin -= 1.0f - (float) Math.exp(-xin);
            } else {
                // Equals the first branch's value at 1, so both halves meet.
                float start = 0.36787945f;
                xin = 1.0f - (float) Math.exp(1.0f - xin);
                xin = start + xin * 0.63212055f;
            }
            return xin;
        }

        static {
            // normalize so that an input of 1 maps to 1
            VISCOUS_NORMALIZE = 1.0F / viscousCurve(1F);
            // Nearly 0; it absorbs float rounding at the end.
            VISCOUS_OFFSET = 1.0F - VISCOUS_NORMALIZE * viscousCurve(1F);
        }

        @Override
        public float getInterpolation(float input) {
            // An input of 0 gives 0 and skips the offset, so the animation starts exactly at its
            // origin.
            float scaled = VISCOUS_NORMALIZE * viscousCurve(input);
            if (scaled > 0.0F) {
                scaled += VISCOUS_OFFSET;
            }
            return scaled;
        }

        ViscousFluidInterpolator() {
        }
    }

}
