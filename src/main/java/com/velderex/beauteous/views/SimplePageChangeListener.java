package com.velderex.beauteous.views;

/**
 * Page change listener whose callbacks do nothing; same as EmptyPageChangeListener.
 */
public class SimplePageChangeListener extends EmptyPageChangeListener {
}
