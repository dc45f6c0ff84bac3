package com.velderex.beauteous.activities;

/**
 * The word beside ProductWebActivity's clickable title works the title's menu too.
 */
class RightWordClickListener extends TitleClickListener {

    RightWordClickListener(ProductWebActivity activity) {
        super(activity);
    }
}
