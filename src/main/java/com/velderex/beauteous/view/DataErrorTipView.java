/*
 * Error variant of NoDataTipView: it inflates its own layout, binds the icon and text views from
 * it, and makes the container retry on click. It then fades in tip text taken from tipMessage or
 * from the current tipState.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.res.IdRes;
import com.velderex.beauteous.res.LayoutIds;
import com.velderex.beauteous.res.StringIds;

public class DataErrorTipView extends NoDataTipView {

    public DataErrorTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DataErrorTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected final void inflateView() {
        LayoutInflater.from(context).inflate(LayoutIds.DATA_ERROR_TIP, this, true);
        // onViewInflated runs only after the layout has been attached to this view.
        onViewInflated();
    }

    @Override
    protected final void findViews() {
        container = (ViewGroup) findViewById(IdRes.ERROR_CONTAINER);
        tipIcon = (ImageView) findViewById(IdRes.ERROR_ICON);
        tipText = (TextView) findViewById(IdRes.TIP_TEXT);
        subTipText = (TextView) findViewById(IdRes.SUB_TIP_TEXT);
        extraText = (TextView) findViewById(IdRes.EXTRA_TEXT);
        /* * clicking the tip area retries */
        container.setOnClickListener(new RetryClickListener(this));
    }

    /* * size changes are ignored by this tip view */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {}

    @Override
    protected final void showTip() {
        // The view starts fully transparent and fades to opaque at the end, so each shown tip
        // animates in.
        setAlpha(0);
        // A non-empty tipMessage wins; otherwise the text is looked up by tipState in
        // stateTextRes.
        if (!TextUtils.isEmpty(tipMessage)) {
            tipText.setText(tipMessage);
        } else {
            tipText.setText(stateTextRes.get(tipState));
        }
        subTipText.setText(StringIds.SUB_TIP);
        // State 2 replaces any chosen text with ERROR_TIP and shows the icon. Other states keep
        // the text and hide the icon while keeping its space. The sub tip is hidden in both cases.
        if (tipState == 2) {
            tipText.setText(StringIds.ERROR_TIP);
            tipIcon.setVisibility(View.VISIBLE);
            subTipText.setVisibility(View.GONE);
        } else {
            tipIcon.setVisibility(View.INVISIBLE);
            subTipText.setVisibility(View.GONE);
        }
        animate().alpha(1);
    }

    private ViewGroup container;

}
