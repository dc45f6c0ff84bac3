/*
 * Adapts a wrapped RecyclerView adapter for use in a RecyclerViewPager. View creation, counts, ids
 * and view types go straight to the wrapped adapter, while binding also sizes each page to the
 * pager. Any change the wrapped adapter reports comes back out as one full data-set change. The
 * wrapper listens to the wrapped adapter only while something observes the wrapper, and its
 * stable-id setting is copied onto the wrapped adapter.
 */
package com.velderex.beauteous.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.views.RecyclerViewPager;

public class PagerWrapperAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Public and reassignable; replacing it while observers are attached leaves wrappedObserver
     * registered on the old adapter.
     */
    public RecyclerView.Adapter<VH> adapter;
    /**
     * Read on every bind for its layout manager, size and padding, so it must be laid out and have
     * a layout manager before pages are bound.
     */
    private final RecyclerViewPager pager;

    public PagerWrapperAdapter(RecyclerViewPager pager, RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
        this.pager = pager;
        // Goes through the override below, so both adapters end up with the wrapped adapter's
        // setting. RecyclerView.Adapter rejects this change while observers are registered, so it
        // can only run before either adapter is attached.
        setHasStableIds(this.adapter.hasStableIds());
    }

    /**
     * Passes the wrapped adapter's changes on as a change of this whole adapter, since its
     * positions and count can differ from the wrapped ones (LoopPagerAdapter shifts them and adds
     * mirror pages).
     */
    private final RecyclerView.AdapterDataObserver wrappedObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The forwarding observer is registered on the wrapped adapter once, when the first
        // observer arrives, so each wrapped change is forwarded only once however many observers
        // the wrapper has.
        if (!hasObservers()) {
            adapter.registerAdapterDataObserver(wrappedObserver);
        }
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // Runs after the removal, so the forwarding observer is detached only when the last
        // observer of the wrapper has gone.
        if (!hasObservers()) {
            adapter.unregisterAdapterDataObserver(wrappedObserver);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        // Keeps the wrapped adapter's setting equal to the wrapper's, because getItemId is
        // answered by the wrapped adapter.
        adapter.setHasStableIds(hasStableIds);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View itemView = holder.itemView;
        // A view with no layout params gets MATCH_PARENT in both directions, and only the
        // scrolling dimension is then overwritten.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams() == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT) : itemView.getLayoutParams();
        // Each page fills the pager's inner size along the scrolling direction
        if (pager.getLayoutManager().canScrollHorizontally()) {
            // For example, a pager 1080 wide with 24 of padding on each side gives each page a
            // width of 1080 - 24 - 24 = 1032.
            lp.width = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        } else {
            lp.height = pager.getHeight() - pager.getPaddingTop() - pager.getPaddingBottom();
        }
        itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

}
