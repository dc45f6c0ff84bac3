/*
 * Response listener whose callback ignores every response it receives.
 */
package com.velderex.beauteous.controllers;

import com.android.volley.Response;

final class NoOpResponseCallback implements Response.Listener {
    @Override
    public void onResponse(Object response) {
    }
}
