/*
 * Finds the tag title text and the right_empty view once in the constructor, so TagAdapter can set
 * them for each position.
 */
package com.velderex.beauteous.article.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

class TagViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    View divider;

    public TagViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.text_title);
        divider = itemView.findViewById(R.id.right_empty);

    }
}
