package com.velderex.beauteous.activities;

/**
 * One page of ProductWebActivity's history.
 */
public class PageEntry {
    public String url;
}
