package com.velderex.beauteous.fragments;

/**
 * What a web panel reports to the screen that shows it: the page's title and navigation, the
 * product it shows and a finished payment (see MeidailaWebFragment.WebCallback).
 */
public abstract class PageCallback extends MeidailaWebFragment.WebCallback {
}
