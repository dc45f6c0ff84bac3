package com.velderex.beauteous.views.fresco;

import android.graphics.Matrix;

/**
 * Interface for Zoomable Controllers.
 *
 * A zoomable controller is responsible for computing the transformation to be applied
 * to the underlying image.
 */
public interface ZoomableController {

    /**
     * Callbacks a controller uses to publish its matrix, schedule animation steps and forward
     * taps.
     */
    public interface Listener {

        void onTransformChanged(Matrix transform);

        void postRunnable(Runnable runnable);

        boolean performClick();

        void performLongClick();
    }
}
