/*
 * Linear animation interpolator that returns each input fraction unchanged; the constructor
 * ignores its view argument.
 */
package com.velderex.beauteous.views;

import android.view.animation.Interpolator;

class IdentityInterpolator implements Interpolator {

    IdentityInterpolator(AutoAdjustRecylerView view) {}

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
