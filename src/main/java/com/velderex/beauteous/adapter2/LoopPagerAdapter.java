/*
 * Wraps a pager's data adapter so that, when it holds two or more items, one extra page sits at
 * each end: the first page repeats the last item and the page past the end repeats the first, so
 * scrolling can wrap around. Item count gets the two extra pages, and view types, ids and binding
 * are each first mapped through toDataPosition before they reach the base wrapper.
 */
package com.velderex.beauteous.adapter2;

import android.support.v7.widget.RecyclerView;

import com.velderex.beauteous.views.RecyclerViewPager;

public class LoopPagerAdapter<VH extends RecyclerView.ViewHolder> extends PagerWrapperAdapter<VH> {

    public LoopPagerAdapter(RecyclerViewPager pager, RecyclerView.Adapter<VH> adapter) {
        super(pager, adapter);
    }

    @Override
    public int getItemCount() {
        if (null == adapter) {
            return 0;
        }
        // Mirror pages are added only for two or more items; a single item is shown once, and
        // toDataPosition maps its position 0 to 0 through the first branch.
        if (adapter.getItemCount() > 1) {
            return adapter.getItemCount() + 2;
        }
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(toDataPosition(position));
    }

    // The first adapter position mirrors the last item, the one past the end mirrors the first item
    public int toDataPosition(int adapterPosition) {
        // With 3 items, adapter positions 0,1,2,3,4 map to data positions 2,0,1,2,0.
        if (adapterPosition == 0) {
            return adapter.getItemCount() - 1;
        } else if (adapterPosition == adapter.getItemCount() + 1) {
            return 0;
        } else {
            return adapterPosition - 1;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        super.onBindViewHolder(holder, toDataPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(toDataPosition(position));
    }
}
