package com.velderex.beauteous.view;

import android.view.View;

/**
 * A tap on a screen's no-data tip.
 */
public interface NoDataTipListener extends View.OnClickListener {
}
