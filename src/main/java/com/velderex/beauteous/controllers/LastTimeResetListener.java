/*
 * Error listener that, after the base ErrorListener handling, sets KEY_LAST_TIME in
 * MDL_INFO_SP_NAME to 0.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;

final class LastTimeResetListener extends ErrorListener {
    final Context context;

    LastTimeResetListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Same reset as the failure branch of AppInitResponseListener.
        context.getSharedPreferences("MDL_INFO_SP_NAME", Context.MODE_PRIVATE).edit().putLong("KEY_LAST_TIME", 0).commit();
    }
}
