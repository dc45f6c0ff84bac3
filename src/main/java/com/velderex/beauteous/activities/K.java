package com.velderex.beauteous.activities;

/**
 * Intent extra keys by area.
 */
class K {

    static class common {
        /** The page a search is opened from (SearchActivity hands it on as the search's referer). */
        static final String LOCATION_FLAG = "search_from_where";
    }
}
