/*
 * Holders bind a view's children on construction, then store themselves as its tag.
 */
package com.velderex.beauteous.adapter3;

import android.view.View;

public abstract class BaseViewHolder {

    public BaseViewHolder(View view) {
        bind(view);
        view.setTag(this);
    }

    protected abstract void bind(View view);

}
