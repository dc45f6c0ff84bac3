/*
 * Fills the purchase screen's block rows from a LayoutBaseItem payload into LayoutListAdapter
 * holders. The rows are a banner pager, a horizontal recycler of blocks, an effects-and-hot-words
 * tag row, and a grid of up to six covers. Clickable views get an ActionTag and the listener from
 * setClickListener, which must be set before binding. Widths derive from the screen size read once
 * in the constructor. Each bind that completes clears the item's refresh flag; an early return
 * leaves the flag as it was.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velderex.beauteous.adapter.LayoutListAdapter;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.response.PurchaseIndexResponseContent;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.EmptyPageChangeListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

import log.Logger;

public class PurchaseBlockBinder {

    private Context context;

    private View.OnClickListener clickListener;

    protected Point screenSize;

    public PurchaseBlockBinder(Context c) {
        context = c;
        screenSize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(screenSize);
    }

    public void setClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    //////////////////////////////////////////////////////////////
    //
    //
    // 购买Block
    //
    //
    //////////////////////////////////////////////////////////////
    public void bindBannerItem(final LayoutListAdapter.BannerHolder holder, LayoutBaseItem item) {
        ArrayList banners = (ArrayList)item.getmObject();
        if(null == banners){
            return;
        }
        // A new adapter with its own copy of the payload list is created on every bind.
        final BlockListAdapter2 adapter = new BlockListAdapter2(context);
        adapter.blocks = new ArrayList<>(banners);
        adapter.itemClickListener = clickListener;
        holder.pager.setAdapter(adapter);
        holder.imagePage.setPageCount(adapter.getCount());
        holder.imagePage.setCurrentPage(0);
        holder.pager.setOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Positions past the last banner are ignored, so the dot indicator is only ever
                // set to a real page.
                if (position > adapter.getCount() - 1)
                    return;

                holder.imagePage.setCurrentPage(position);
            }
        });
        item.setIsNeedRefresh(false);
    }

    public void bindRecyclerItem(LayoutListAdapter.RecyclerHolder holder, LayoutBaseItem item) {
        ArrayList datas = (ArrayList)item.getmObject();
        // A new horizontal layout manager and BlockGridAdapter are built on each bind, and the
        // payload list is passed straight to the adapter.
        BlockGridAdapter blockGridAdapter = new BlockGridAdapter(context, datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler.setLayoutManager(layoutManager);
        holder.recycler.setAdapter(blockGridAdapter);
        blockGridAdapter.setClickListener(clickListener);
        item.setIsNeedRefresh(false);
    }

    private static final int HOT_WORD_MAX = 4;

    public void bindPurchaseItem(LayoutListAdapter.TagsHolder viewHolder, LayoutBaseItem item) {
        PurchaseIndexResponseContent respItems = (PurchaseIndexResponseContent)item.getmObject();
        if (null == respItems)
            return;

        // Both lists are used without null checks, so the response must supply them even when they
        // are empty.
        ArrayList<BlockItemObject> effectItems = respItems.getEffects();
        ArrayList<BlockItemObject> hotWordItems = respItems.getHotWords();

        boolean isEffortsEmpty = effectItems.isEmpty();
        boolean isHotWordsEmpty = hotWordItems.isEmpty();

        // Effect
        viewHolder.effectsContainer.setVisibility(effectItems.isEmpty() ? View.GONE : View.VISIBLE);
        // Hot words
        viewHolder.hotWordsSection.setVisibility(hotWordItems.isEmpty() ? View.GONE : View.VISIBLE);


        // removeAllViews comes first, so rebinding a recycled row does not stack a second set of
        // tags.
        if (!isEffortsEmpty) {
            // Effects
            viewHolder.effectsContainer.removeAllViews();
            // Each effect cell gets a quarter of the screen less 7dp on each side. On a 1080px
            // screen where 7dp is 21px, that is (1080 - 42) / 4 = 259px. Every effect gets a cell,
            // not only the first four.
            final int marginLR = SystemUtils2.dpToPx(context, 7);
            final int totalWidth = screenSize.x - marginLR * 2;
            final int width = totalWidth / 4;
            for (BlockItemObject itemObject : effectItems) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_purchase_allitems, null);
                TextView titleView = (TextView) view.findViewById(R.id.tag);
                titleView.setTag(new ActionTag(14, -1, itemObject));
                titleView.setText(itemObject.getTitle());
                viewHolder.effectsContainer.addView(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleView.setOnClickListener(clickListener);
            }
        }

        if (!isHotWordsEmpty) {
            // Hotwords
            viewHolder.hotWordsContainer.removeAllViews();
            final int marginLR = SystemUtils2.dpToPx(context, 7.5f);
            final int measureSpecW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int measureSpecH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Measuring the label with UNSPECIFIED specs gives its natural width even before
            // layout. The room left for hot words is the screen minus that label and 7.5dp.
            viewHolder.hotWordsLabel.measure(measureSpecW, measureSpecH);
            int labelWidth = viewHolder.hotWordsLabel.getMeasuredWidth();
            final int totalWidth = screenSize.x - labelWidth - marginLR;

            // At most HOT_WORD_MAX, which is 4, hot words are considered.
            int hotWordsSizes = hotWordItems.size() <= HOT_WORD_MAX ? hotWordItems.size() : HOT_WORD_MAX;
            ArrayList<View> totalHotWordsViews = new ArrayList<>();
            ArrayList<Integer> totalHotWordsViewWidths = new ArrayList<>();
            int hotWordsTotalLength = 0;
            for (int i = 0; i < hotWordsSizes; i++) {
                View hwView = LayoutInflater.from(context).inflate(R.layout.item_purchase_hotword, null);
                final BlockItemObject itemObject = hotWordItems.get(i);

                TextView hwTitleView = (TextView) hwView.findViewById(R.id.tag);
                hwTitleView.setTag(new ActionTag(16, -1, itemObject));
                hwTitleView.setText(itemObject.getTitle());

                hwView.measure(measureSpecW, measureSpecH);
                int width = hwView.getMeasuredWidth();
                hotWordsTotalLength += width;

                // The first two hot words get the highlight colour.
                if (i <= 1) {
                    hwTitleView.setTextColor(0xffe8714f);
                }

                // The first word that would overflow the row ends the loop. That word and every
                // later one are dropped, even shorter ones that might have fitted, and the dropped
                // word never gets its listener.
                if (hotWordsTotalLength > totalWidth) {
                    hotWordsTotalLength -= width;
                    break;
                } else {
                    totalHotWordsViewWidths.add(width);
                    totalHotWordsViews.add(hwView);
                }

                hwTitleView.setOnClickListener(clickListener);
            }

            // 剩余宽度平均分给放得下的热词
            int viewCount = totalHotWordsViews.size();
            for (int idx = 0; idx < viewCount; ++idx) {
                // Integer division drops the remainder. For example, with 900px of room and kept
                // widths of 200, 250 and 180 summing to 630, 270 is left over, so each word gets
                // 90 more: 290, 340 and 270. With no kept words the loop does not run, so there is
                // no division by zero.
                int margin = ((totalWidth - hotWordsTotalLength) / viewCount);
                viewHolder.hotWordsContainer.addView(totalHotWordsViews.get(idx)
                        , totalHotWordsViewWidths.get(idx).intValue() + margin
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        // The more button is tagged on every bind, even when both sections are hidden.
        viewHolder.moreButton.setTag(new ActionTag(15, -1));
        viewHolder.moreButton.setOnClickListener(clickListener);
        item.setIsNeedRefresh(false);
    }

    public void bindCoverItem(LayoutListAdapter.ImageRowHolder viewHolder, LayoutBaseItem item) {
        ArrayList<BlockItemObject> objs = (ArrayList<BlockItemObject>)item.getmObject();
        // An empty list returns before any slot is touched, so the row keeps its old content and
        // its refresh flag stays set.
        if (objs.isEmpty())
            return;

        final int MAX_COUNT = 6;
        int sz = MAX_COUNT;
        if (objs.size() < MAX_COUNT) {
            sz = objs.size();
        }
        for (int i = 0; i < sz; ++i) {
            BlockItemObject dobj = objs.get(i);
            String title = dobj.getTitle();
            String summary = dobj.getSummary();
            PicObject cover = dobj.getCover();
            // The first item without a cover ends the loop, so items after it are not bound.
            if (cover == null)
                break;

            // Each cover targets a square a third of the screen wide, which is 360px on a 1080px
            // screen. BitmapUtil.computeTargetSize turns the cover's own size into the size given
            // to the view.
            int side = screenSize.x / 3;
            Point ps = BitmapUtil.computeTargetSize(cover.getW(), cover.getH(), screenSize.x, side, side);

            viewHolder.images.get(i).setImageSize(ps.x, ps.y);
            MDLDraweeView previewImage = viewHolder.images.get(i);
            String url = cover.getUrl();
            Logger.loadImage(screenSize.x, 1, url, previewImage);

            viewHolder.titles.get(i).setText(title);
            viewHolder.summaries.get(i).setText(summary);

            // Slots are made clickable only when a listener is present.
            if (clickListener != null) {
                viewHolder.itemViews.get(i).setEnabled(true);
                viewHolder.itemViews.get(i)
                        .setTag(new ActionTag(17, -1, dobj));
                viewHolder.itemViews.get(i).setOnClickListener(clickListener);
            }
        }

        if (sz < MAX_COUNT) {
            // Slots past the item count get empty text and are made disabled and unclickable, so a
            // recycled holder shows no leftover titles.
            for (int i = sz; i < MAX_COUNT; ++i) {
                viewHolder.titles.get(i).setText("");
                viewHolder.summaries.get(i).setText("");
                viewHolder.itemViews.get(i).setEnabled(false);
                viewHolder.itemViews.get(i).setClickable(false);
                viewHolder.itemViews.get(i).setOnClickListener(null);
            }
        }

        // Both rows share one condition: with 4 to 6 items both are VISIBLE, and with 1 to 3 both
        // are GONE.
        viewHolder.firstRow.setVisibility(sz > 3 ? View.VISIBLE : View.GONE);
        viewHolder.secondRow.setVisibility(sz > 3 ? View.VISIBLE : View.GONE);

        item.setIsNeedRefresh(false);
    }
}
