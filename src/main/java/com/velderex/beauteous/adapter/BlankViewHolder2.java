/*
 * A second RecyclerView holder that only hands its row view to the base class.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BlankViewHolder2 extends RecyclerView.ViewHolder {
    public BlankViewHolder2(View view) {
        super(view);
    }
}
