/*
 * Arranges its children in lines. onMeasure measures each visible child with its margins and
 * starts a new line when a child asks for one or would pass the available length along the
 * orientation. It records the lines and their sizes in fields, and under an exact measure
 * stretches weighted children into each line's free space. onLayout reads those recorded lines, so
 * it relies on a measure pass having run first. It places each line by the layout gravity and each
 * child inside its line by its own gravity, and mirrors positions when reversed.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.styleables.StyleableIds;

import java.util.ArrayList;

/**
 * 流式布局: children are placed one after another along the orientation (0 horizontal, 1
 * vertical) and wrap to a new line when the next one does not fit. Settings come from
 * LayoutConfiguration; each child may ask for a new line, a weight and a gravity.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Read once from the XML attributes in the constructor; orientation, gravity, default weight,
     * reversal and the outline switch are all taken from it on each pass.
     */
    private final LayoutConfiguration config;

    /**
     * Red stroke paint for the child outlines that dispatchDraw draws when the configuration
     * enables them.
     */
    private final Paint debugPaint = new Paint();

    /**
     * Lines of the last measure, in order, with their length along and across the orientation.
     */
    private final ArrayList<ArrayList<View>> lines = new ArrayList<ArrayList<View>>();
    /**
     * lineSizes.get(i) is {length along, thickness across} of lines.get(i); onMeasure clears and
     * refills the two lists together and onLayout reads them by the same index.
     */
    private final ArrayList<int[]> lineSizes = new ArrayList<int[]>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new LayoutConfiguration(context, attrs);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setColor(Color.RED);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        // Same setup as the two-argument constructor; defStyle goes only to the superclass, not to
        // LayoutConfiguration.
        super(context, attrs, defStyle);
        config = new LayoutConfiguration(context, attrs);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setColor(Color.RED);
    }

    private boolean horizontal() {
        return config.getOrientation() == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean horizontal = horizontal();
        // Available inner size is the spec size minus padding; under an UNSPECIFIED spec it is no
        // limit, which is why the overflow test below ignores it then.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int mainMode = horizontal ? MeasureSpec.getMode(widthMeasureSpec) : MeasureSpec.getMode(heightMeasureSpec);
        int mainSize = horizontal ? widthSize : heightSize;

        lines.clear();
        lineSizes.clear();
        ArrayList<View> line = null;
        int lineMain = 0;
        int lineCross = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole parent spec with nothing counted as used,
            // not against what is left on the current line; the line break is decided afterwards
            // from the result.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childMain = horizontal ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                    : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int childCross = horizontal ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            // A child overflows only against a real limit. Example: with mainSize 300 and children
            // 120 long, after two children lineMain is 240 and 240 + 120 > 300, so the third
            // starts a new line.
            boolean full = mainMode != MeasureSpec.UNSPECIFIED && lineMain + childMain > mainSize;
            // line is null only for the first visible child. A non-empty line is closed on newLine
            // or overflow, an empty one never is, so a child longer than mainSize still gets a
            // line of its own and newLine on the first child adds no empty line.
            if (line == null || (!line.isEmpty() && (lp.newLine || full))) {
                if (line != null) {
                    lines.add(line);
                    lineSizes.add(new int[]{lineMain, lineCross});
                }
                line = new ArrayList<View>();
                lineMain = 0;
                lineCross = 0;
            }
            line.add(child);
            lineMain += childMain;
            lineCross = Math.max(lineCross, childCross);
        }
        // Closes the last open line; with no visible children line stays null, both lists stay
        // empty and the content size is 0.
        if (line != null) {
            lines.add(line);
            lineSizes.add(new int[]{lineMain, lineCross});
        }

        // Content extent is the longest line along the orientation and the sum of line thicknesses
        // across it.
        int contentMain = 0;
        int contentCross = 0;
        for (int[] size : lineSizes) {
            contentMain = Math.max(contentMain, size[0]);
            contentCross += size[1];
        }

        // Weighted children share what a line leaves free along the orientation.
        if (mainMode == MeasureSpec.EXACTLY) {
            // contentMain was taken before stretching, but under EXACTLY resolveSize returns the
            // spec size, so the measured size along the orientation is unaffected.
            for (int l = 0; l < lines.size(); l++) {
                stretchLine(lines.get(l), lineSizes.get(l), mainSize, horizontal);
            }
        }

        int contentWidth = horizontal ? contentMain : contentCross;
        int contentHeight = horizontal ? contentCross : contentMain;
        // resolveSize keeps the content size under UNSPECIFIED, caps it at the limit under AT_MOST
        // and takes the spec size under EXACTLY.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Gives each positively weighted child free * weight / totalWeight extra pixels along the
     * orientation and re-measures it exactly at its measured size plus that share. Example: free
     * 60 with weights 1 and 2 gives 20 and 40; the int cast truncates, so free 10 over three
     * weights of 1 gives 3 each and leaves 1 pixel unused. size[0] grows by each share so onLayout
     * sees the stretched length.
     */
    private void stretchLine(ArrayList<View> line, int[] size, int mainSize, boolean horizontal) {
        int free = mainSize - size[0];
        float totalWeight = 0;
        for (View child : line) {
            totalWeight += weightOf(child);
        }
        // A full or overfull line, or one without positive weight, is left as measured.
        if (free <= 0 || totalWeight <= 0) {
            return;
        }
        for (View child : line) {
            float weight = weightOf(child);
            if (weight <= 0) {
                continue;
            }
            int extra = (int) (free * weight / totalWeight);
            int w = child.getMeasuredWidth() + (horizontal ? extra : 0);
            int h = child.getMeasuredHeight() + (horizontal ? 0 : extra);
            // The cross size stays the measured one; margins are not part of the re-measure, only
            // of size[0].
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            size[0] += extra;
        }
    }

    private float weightOf(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // An explicit weight of 0 or more wins, so 0 opts a child out of stretching; the default
        // -1 falls back to the layout's configured weight.
        return lp.weight >= 0 ? lp.weight : config.getWeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean horizontal = horizontal();
        // Inner box comes from the final bounds, which can differ from the size onMeasure worked
        // with.
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
        int mainSpace = horizontal ? innerWidth : innerHeight;
        int crossSpace = horizontal ? innerHeight : innerWidth;
        int gravity = config.getGravity();
        // Layout gravity split into its part along the orientation, which places each line, and
        // its part across it, which places the block of lines.
        int mainGravity = horizontal ? gravity & Gravity.HORIZONTAL_GRAVITY_MASK : gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int crossGravity = horizontal ? gravity & Gravity.VERTICAL_GRAVITY_MASK : gravity & Gravity.HORIZONTAL_GRAVITY_MASK;

        int contentCross = 0;
        for (int[] size : lineSizes) {
            contentCross += size[1];
        }
        // Start of the whole block of lines across the orientation; e.g. vertical centering with
        // 400 free height and 250 of lines gives 75.
        int cross = offset(crossGravity, crossSpace - contentCross, horizontal ? Gravity.TOP : Gravity.LEFT);

        for (int i = 0; i < lines.size(); i++) {
            int[] size = lineSizes.get(i);
            // Each line is offset by its own free length, so in a centered layout shorter lines
            // are centered one by one.
            int main = offset(mainGravity, mainSpace - size[0], horizontal ? Gravity.LEFT : Gravity.TOP);
            for (View child : lines.get(i)) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int childCross = horizontal ? h + lp.topMargin + lp.bottomMargin : w + lp.leftMargin + lp.rightMargin;
                // A child's own gravity replaces the layout's; only its cross part is used, to
                // place the child inside the line's thickness.
                int childGravity = lp.gravity != Gravity.NO_GRAVITY ? lp.gravity : gravity;
                int inLine = offset(horizontal ? childGravity & Gravity.VERTICAL_GRAVITY_MASK
                        : childGravity & Gravity.HORIZONTAL_GRAVITY_MASK, size[1] - childCross,
                        horizontal ? Gravity.TOP : Gravity.LEFT);
                int x;
                int y;
                if (horizontal) {
                    x = main + lp.leftMargin;
                    y = cross + inLine + lp.topMargin;
                    main += w + lp.leftMargin + lp.rightMargin;
                } else {
                    x = cross + inLine + lp.leftMargin;
                    y = main + lp.topMargin;
                    main += h + lp.topMargin + lp.bottomMargin;
                }
                // 反序: mirror along the orientation.
                if (config.getReversed() == 1) {
                    // Mirroring happens inside the inner box before padding: innerWidth 300, x 10
                    // and w 50 give 240, so the first child ends at the far edge. The cross
                    // position is not mirrored.
                    if (horizontal) {
                        x = innerWidth - x - w;
                    } else {
                        y = innerHeight - y - h;
                    }
                }
                // Padding is added last so the offsets and mirroring above work in inner
                // coordinates.
                x += getPaddingLeft();
                y += getPaddingTop();
                child.layout(x, y, x + w, y + h);
            }
            // The next line starts right after this one's thickness, with no spacing between
            // lines.
            cross += size[1];
        }
    }

    /**
     * Start offset of a block of the given free space for a gravity part; start is the part that
     * means no offset.
     */
    private static int offset(int gravityPart, int free, int start) {
        // Zero or negative free space, as with an overfull line, pins the block to its start edge.
        if (free <= 0 || gravityPart == start) {
            return 0;
        }
        // The masked halves of Gravity.CENTER arrive here as CENTER_HORIZONTAL or CENTER_VERTICAL;
        // free 100 gives 50.
        if (gravityPart == Gravity.CENTER_HORIZONTAL || gravityPart == Gravity.CENTER_VERTICAL) {
            return free / 2;
        }
        // RIGHT or BOTTOM takes all the free space; any other value, such as a FILL part, stays at
        // the start.
        if (gravityPart == Gravity.RIGHT || gravityPart == Gravity.BOTTOM) {
            return free;
        }
        return 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the outlines lie over them; GONE children are not laid out, so
        // they are skipped.
        super.dispatchDraw(canvas);
        // 启用时画出每个子控件的边界
        if (config.isEnabled()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), debugPaint);
                }
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false makes ViewGroup convert other params through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps the LayoutParams casts in
        // measure and layout valid.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converted params get the default gravity, newLine and weight.
        return new LayoutParams(p);
    }

    /**
     * Child settings: layout_gravity, layout_newLine and layout_weight (-1 uses the layout's
     * default weight).
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        public boolean newLine = false;
        public float weight = -1;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Indices are positions in StyleableIds.containerAttrs.
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.containerAttrs);
            try {
                // Attributes not set in XML keep the same defaults as the fields.
                gravity = ta.getInt(StyleableIds.containerAttrsIndex, Gravity.NO_GRAVITY);
                newLine = ta.getBoolean(1, false);
                weight = ta.getFloat(2, -1);
            } finally {
                ta.recycle();
            }
        }

        public LayoutParams(int width) {
            // Height defaults to WRAP_CONTENT.
            super(width, WRAP_CONTENT);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
