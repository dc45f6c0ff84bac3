/*
 * Pages block cover images in a ViewPager, one page per BlockItemObject in the supplied list. The
 * constructor records the default display size, which instantiateItem later uses to size each
 * cover. Pages removed in destroyItem are pushed onto recycledViews, and instantiateItem pops the
 * most recent one before falling back to inflating a new layout, so every page view carries its
 * CoverViewHolder as its tag. Clicks go to the listener from setItemClickListener, which must be
 * set before pages are built for them to receive it.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

import log.Logger;

/**
 * 区块封面的分页适配器
 */
public class BlockPagerAdapter extends PagerAdapter {
    Context context;
    private ArrayList<BlockItemObject> blocks;
    /**
     * Views of destroyed pages, reused last-in first-out by instantiateItem; the list grows by one
     * per destroyed page and shrinks by one per reuse.
     */
    ArrayList<View> recycledViews = new ArrayList<View>();

    View.OnClickListener itemClickListener;

    /**
     * Default display size in pixels, filled once in the constructor; x is the width used to size
     * covers.
     */
    protected Point screenSize;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BlockPagerAdapter(Context context, ArrayList<BlockItemObject> blocks) {
        super();
        this.context = context;
        this.blocks = blocks;
        //获取屏幕大小
        screenSize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(screenSize);
    }




    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        // A null block list is reported as zero pages.
        return blocks != null ? blocks.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view, which instantiateItem returns as the page object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = null;
        CoverViewHolder holder;

        // Takes the last recycled view if there is one; its tag already holds the CoverViewHolder
        // set when it was inflated.
        root = recycledViews.size() > 0 ? recycledViews.remove(recycledViews.size() - 1) : null;
        BlockItemObject object = blocks.get(position);

        if (root == null) {
            root = LayoutInflater.from(context)
                    .inflate(R.layout.block_pic_view, null, false);
            holder = new CoverViewHolder();
            ViewGroup container1 = (ViewGroup) root.findViewById(R.id.relative_image_pic);
            holder.cover = (MDLDraweeView) root.findViewById(R.id.image_pic);
            root.setTag(holder);
        } else {
            holder = (CoverViewHolder) root.getTag();
        }

        // Twice 12dp in pixels, subtracted from the screen width to give the cover image width;
        // e.g. a 1080px width with 72px of padding gives a 1008px-wide image.
        int padding = SystemUtils2.dpToPx(context, 12) * 2;

        PicObject default_pic = object.getCover();
        if (default_pic != null) {
            int realHeight = Logger.scaledHeight(screenSize.x, padding, 280, 800);
            String pf = "realHeight = " + realHeight;
            String url = default_pic.getUrl();
            //修改 imageView 的大小
            ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
            // Layout size is changed only when the cover already has layout params; otherwise only
            // the URL is loaded.
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = realHeight;
                holder.cover.setImageSize(screenSize.x - padding, realHeight);
            }
            holder.cover.loadUri(url);
        } else {
            holder.cover.showPlaceholder();
        }
        if (itemClickListener != null) {
            // The tag is an ActionTag built from 3, -1 and the block, so the shared listener can
            // find which block was clicked.
            holder.cover.setTag(new ActionTag(3, -1, object));
            holder.cover.setOnClickListener(itemClickListener);
        }

        container.addView(root);
        return root;
    }

    /**
     * Caches the cover view lookup for a page root and is stored as that root's tag.
     */
    public static class CoverViewHolder {
        public MDLDraweeView cover;
    }
}
