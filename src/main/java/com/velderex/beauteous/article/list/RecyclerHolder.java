/*
 * Holds a RecyclerView that its layout defines under the flowlayout id, the id other holders cast
 * to FlowLayout.
 */
package com.velderex.beauteous.article.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.velderex.beauteous.R;

class RecyclerHolder extends BaseCardHolder {

    RecyclerView recyclerView;

    public RecyclerHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void bind(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.flowlayout);
    }
}
