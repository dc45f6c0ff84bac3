/*
 * Abstract base for this package's card holders; it adds only a public constructor to
 * BaseViewHolder.
 */
package com.velderex.beauteous.article.list;

import android.view.View;

import com.velderex.beauteous.adapter3.BaseViewHolder;

public abstract class BaseCardHolder extends BaseViewHolder {

    public BaseCardHolder(View convertView) {
        super(convertView);
    }

}
