package com.velderex.beauteous.view;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * The older input screens' click listener: a tap that follows the last within half a second is
 * dropped (SafeClickListener).
 */
public abstract class BaseClickListener extends SafeClickListener {
}
