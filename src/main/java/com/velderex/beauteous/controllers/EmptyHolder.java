/*
 * A class with no fields or behaviour, only a public no-argument constructor.
 */
package com.velderex.beauteous.controllers;

public class EmptyHolder {
    public EmptyHolder() {
        super();
    }
}
