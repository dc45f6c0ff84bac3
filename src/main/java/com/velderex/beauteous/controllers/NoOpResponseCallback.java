package com.velderex.beauteous.controllers;

/**
 * Ignores every response.
 */
final class NoOpResponseCallback implements c.c.b.n.b_2 {
    @Override
    public void a(Object response) {
    }
}
