/*
 * Holds layout options read from XML attributes: orientation, an enabled flag, weight, gravity and
 * a reversed flag. The constructor reads them from StyleableIds.layoutAttrs and passes each
 * through its setter, so XML values and later setter calls get the same clamping. Orientation and
 * reversed turn any value other than 1 into 0, weight is floored at 0, and gravity gets left or
 * top filled in when an axis is missing.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import com.velderex.beauteous.styleables.StyleableIds;

class LayoutConfiguration
{
    /**
     * 布局方向，只取0或1
     */
    private int     orientation  = 0;

    /**
     * 是否启用
     */
    private boolean enabled      = false;

    /**
     * 比例，不小于0
     */
    private float   weight       = 0f;

    /**
     * 居中方式
     */
    private int     gravity      = Gravity.TOP | Gravity.LEFT;

    /**
     * 是否需要反序，只取0或1
     */
    private int     reversed     = 0;

    /**
     * 从xml属性中读取配置
     */
    public LayoutConfiguration(Context context, AttributeSet attrs)
    {
        // Indexes 1 to 4 and layoutAttrsIndex are positions in StyleableIds.layoutAttrs, so
        // reordering that array changes which value lands in which option.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.layoutAttrs);
        try
        {
            setOrientation(ta.getInteger(1, 0));
            setEnabled(ta.getBoolean(2, false));
            setWeight(ta.getFloat(4, 0));
            setGravity(ta.getInteger(StyleableIds.layoutAttrsIndex, 0));
            setReversed(ta.getInteger(3, 0));
        }
        finally
        {
            // Recycled in finally, so it is released even if a read throws.
            ta.recycle();
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public int getReversed()
    {
        return reversed;
    }

    public int getOrientation()
    {
        return orientation;
    }

    public float getWeight()
    {
        return weight;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setWeight(float weight)
    {
        // Negative weights become 0; for example, -2.5 is stored as 0.
        this.weight = Math.max(0, weight);
    }

    public void setReversed(int reversed)
    {
        if (reversed == 1)
            this.reversed = reversed;
        else
            this.reversed = 0;
    }

    public void setOrientation(int orientation)
    {
        if (orientation == 1)
            this.orientation = orientation;
        else
            this.orientation = 0;
    }

    public int getGravity()
    {
        return gravity;
    }

    public void setGravity(int gravity)
    {
        // Each axis is checked on its own: CENTER_VERTICAL alone gains LEFT, 0 (the default when
        // the attribute is absent) becomes TOP | LEFT, and CENTER, which sets both axes, is kept
        // as it is.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0)
            gravity |= Gravity.LEFT;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
            gravity |= Gravity.TOP;
        this.gravity = gravity;
    }

}
