/*
 * Horizontal strip of picture tiles built from a BaseAdapter, with an add tile at the end while
 * there are fewer than nine tiles. setAdapter creates each tile from the adapter and tags both the
 * tile and its delete button with an ItemTag holding kind and position. It gives all of them the
 * same click listener. kindClickListener routes add clicks and delete clicks to the two listeners
 * set on this view and ignores clicks on the pictures. removeItemAt drops one tile and renumbers
 * the tags that remain.
 */
package com.velderex.beauteous.views;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.qiyukf.unicorn.R;

public class PicsShowView extends HorizontalScrollView {

    /**
     * Attached to every tile when setAdapter builds them; changing it later does not reach tiles
     * already built.
     */
    OnClickListener itemClickListener;

    /**
     * Stored as the view tag so one listener can tell what was clicked and at which index; the add
     * tile uses position -1.
     */
    public static class ItemTag {
        public int position;
        public int kind; // 0: 添加按钮; 1: 删除按钮; 2: 图片本身

        public ItemTag(int kind, int position) {
            this.position = position;
            this.kind = kind;
        }

    }

    LinearLayout container;
    public BaseAdapter adapter;

    Animator appearAnimator;
    Animator disappearAnimator;
    Animator changeAppearAnimator;
    Animator changeDisappearAnimator;

    public PicsShowView(Context context) {
        this(context, null);
    }

    public PicsShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer();
    }
    
    /**
     * Returns 0 until an adapter is set.
     */
    public int getItemCount() {
        if (adapter != null) {
            return adapter.getCount();
        }
        return 0;
    }

    protected void initContainer() {
        container = new LinearLayout(getContext());
        container.setClipChildren(false);
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The container is this scroll view's only direct child, which a horizontal scroll view
        // requires.
        addView(container, llp);
        initAnimators();
    }

    Animator scaleAnimator;
    Animator spinAnimator;
    public void initAnimators() {
        LayoutTransition lt = new LayoutTransition();
        // Setting a transition makes the container animate children as they are added or removed;
        // the four default animators are kept in fields.
        container.setLayoutTransition(lt);
        appearAnimator = lt.getAnimator(LayoutTransition.APPEARING);
        disappearAnimator = lt.getAnimator(LayoutTransition.DISAPPEARING);
        changeAppearAnimator = lt.getAnimator(LayoutTransition.CHANGE_APPEARING);
        changeDisappearAnimator = lt.getAnimator(LayoutTransition.CHANGE_DISAPPEARING);

        PropertyValuesHolder pvhLeft =
                PropertyValuesHolder.ofInt("left", 0, 1);
        PropertyValuesHolder pvhTop =
                PropertyValuesHolder.ofInt("top", 0, 1);
        PropertyValuesHolder pvhRight =
                PropertyValuesHolder.ofInt("right", 0, 1);
        PropertyValuesHolder pvhBottom =
                PropertyValuesHolder.ofInt("bottom", 0, 1);

        // Scale runs from 1 to 0 and back to 1 over the change-appearing duration.
        PropertyValuesHolder pvhScaleX =
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0, 1f);
        PropertyValuesHolder pvhScaleY =
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0, 1f);
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvhLeft, pvhTop,
                pvhRight, pvhBottom, pvhScaleX, pvhScaleY)
                    .setDuration(lt.getDuration(LayoutTransition.CHANGE_APPEARING));
        scaleAnimator.addListener(new ScaleResetAnimatorListener(this));

        // Rotation reaches 360 at 0.9999 of the run and snaps to 0 at the end, so the view ends
        // unrotated without a visible jump.
        PropertyValuesHolder pvhRotation =
                PropertyValuesHolder.ofKeyframe("rotation",
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(.9999f, 360f),
                    Keyframe.ofFloat(1f, 0f)
                );
        spinAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvhLeft, pvhTop,
                pvhRight, pvhBottom, pvhRotation).setDuration(
                        lt.getDuration(LayoutTransition.CHANGE_DISAPPEARING));
        spinAnimator.addListener(new RotationResetAnimatorListener(this));

        // The durations follow the transition's appearing and disappearing durations.
        rotateYAnimator = ObjectAnimator.ofFloat(null, "rotationY", 90f, 0f)
                .setDuration(lt.getDuration(LayoutTransition.APPEARING));
        rotateYAnimator.addListener(new RotationYResetListener(this));

        rotateXAnimator = ObjectAnimator.ofFloat(null, "rotationX", 0f, 90f)
                .setDuration(lt.getDuration(LayoutTransition.DISAPPEARING));
        rotateXAnimator.addListener(new RotationXResetListener(this));
    }

    Animator rotateYAnimator;
    Animator rotateXAnimator;

    OnClickListener addClickListener;
    OnClickListener deleteClickListener;

    /** The older screens' listeners: one for the add button, one for the delete buttons. */
    public void setOnAddClickListener(OnClickListener listener) {
        // Either setter switches itemClickListener to kindClickListener, so it must be called
        // before setAdapter for the built tiles to route clicks.
        addClickListener = listener;
        setItemClickListener(kindClickListener);
    }

    public void setOnDeleteClickListener(OnClickListener listener) {
        deleteClickListener = listener;
        setItemClickListener(kindClickListener);
    }

    /**
     * Aliases of the two setters above; the change listener is the delete listener.
     */
    public void setAddClickListener(OnClickListener listener) {
        setOnAddClickListener(listener);
    }

    public void setChangeClickListener(OnClickListener listener) {
        setOnDeleteClickListener(listener);
    }

    public void setPicAdapter(BaseAdapter adapter) {
        setAdapter(adapter);
    }

    final OnClickListener kindClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemTag tag = (ItemTag) v.getTag();
            // Kind 0 goes to the add listener, kind 1 to the delete listener, and kind 2, the
            // picture itself, to none.
            OnClickListener listener = tag.kind == 0 ? addClickListener : tag.kind == 1 ? deleteClickListener : null;
            if (listener != null) {
                listener.onClick(v);
            }
        }
    };

    public void setItemClickListener(OnClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Renumbers the tags after a removal and restores the add tile when the count drops to eight.
     */
    protected void refreshItemTags() {
        final int len = getItemCount();
        // Assumes the first getItemCount() children are picture tiles, so the adapter must already
        // report the count after the removal.
        for (int i = 0; i < len; i++) {
            View v = container.getChildAt(i);
            View vBtn = v.findViewById(R.id.btn_delete);
            ItemTag tag = (ItemTag) v.getTag();
            tag.position = i;
            if (vBtn != null) {
                tag = (ItemTag) vBtn.getTag();
                tag.position = i;
            }
        }
        // With nine pictures there was no add tile, so after a removal leaves eight it is appended
        // again; with fewer pictures the add tile is still present and nothing is added.
        if (adapter.getCount() == 8) {
            View addBtn = LayoutInflater.from(getContext())
                    .inflate(R.layout.image_child_item, null, false);
            addBtn.findViewById(R.id.child_image).setVisibility(View.GONE);
            addBtn.findViewById(R.id.btn_delete).setVisibility(View.GONE);
            addBtn.findViewById(R.id.add_default).setVisibility(View.VISIBLE);

            addBtn.setTag(new ItemTag(0, -1));
            addBtn.setOnClickListener(itemClickListener);
            LinearLayout.LayoutParams lp = createItemLayoutParams(true);
            container.addView(addBtn, lp);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // Rebuilds every tile from scratch; old views are dropped, not recycled.
        container.removeAllViews();
        final int len = adapter.getCount();

        for (int i = 0; i < len; i++) {
            // Null convertView and parent make the adapter build a fresh view, and each view must
            // contain btn_delete.
            View convertView = adapter.getView(i, null, null);
            View vBtn = convertView.findViewById(R.id.btn_delete);
            vBtn.setTag(new ItemTag(1, i));
            vBtn.setOnClickListener(itemClickListener);
            convertView.setTag(new ItemTag(2, i));
            convertView.setOnClickListener(itemClickListener);
            LinearLayout.LayoutParams lp = createItemLayoutParams(false);
            container.addView(convertView, lp);
        }
        // With 8 items there are 8 children, so the add tile makes 9; with 9 items no add tile is
        // added.
        if (container.getChildCount() < 9) {
            View addBtn = LayoutInflater.from(getContext())
                    .inflate(R.layout.image_child_item, null, false);
            addBtn.findViewById(R.id.child_image).setVisibility(View.GONE);
            addBtn.findViewById(R.id.btn_delete).setVisibility(View.GONE);
            addBtn.findViewById(R.id.add_default).setVisibility(View.VISIBLE);

            addBtn.setTag(new ItemTag(0, -1));
            addBtn.setOnClickListener(itemClickListener);
            LinearLayout.LayoutParams lp = createItemLayoutParams(true);
            container.addView(addBtn, lp);
        }
    }

    public void removeItemAt(int position) {
        // position is a child index, which matches the picture's tag position after
        // refreshItemTags.
        View viewToRemove = container.getChildAt(position);
        container.removeView(viewToRemove);
        container.requestLayout();
        refreshItemTags();
    }

    /**
     * Each tile gets the fixed pic_item size with weight 1 and a left margin; only a tile passed
     * true, the add tile here, also gets a right margin.
     */
    protected LinearLayout.LayoutParams createItemLayoutParams(Boolean last) {
        final int width = getResources().getDimensionPixelSize(R.dimen.pic_item_width);
        final int height = getResources().getDimensionPixelSize(R.dimen.pic_item_height);
        final int padding = getResources().getDimensionPixelSize(R.dimen.pic_item_padding);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                width,
                height, 1);
        lp.leftMargin = padding;
        if(last){
            lp.rightMargin = padding;
        }
        return lp;
    }
}
