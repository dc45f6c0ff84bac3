package com.velderex.beauteous.activities;

/**
 * A page of my replies, added below the rows already shown.
 */
class NextPageResponseListener extends FirstPageResponseListener {

    NextPageResponseListener(MyReplyActivity activity) {
        super(activity, false);
    }
}
