package com.velderex.beauteous.activities;

/**
 * Values the screens hand on in their intents.
 */
class Constants {

    /** The category article list, as the page a search is opened from. */
    static final String LOCATION_FLAG = "category";
}
