/*
 * Groups attribute id arrays for custom views, with four arrays of 5, 3, 4 and 7 entries. Each
 * array mixes literal numeric ids with ids from the app's R.attr, and each of the four Index
 * constants is 0, the position of its array's first entry.
 */
package com.velderex.beauteous.styleables;

import com.velderex.beauteous.R;

/**
 * 自定义控件属性的 styleable 数组及其下标
 */
public final class StyleableIds
{

	public static final int[] layoutAttrs =
	{ 16842927, 16842948, R.attr.debugDraw, R.attr.layoutDirection, R.attr.weightDefault, };

	/**
	 * 0 selects the first entry of layoutAttrs, the literal 16842927; reordering the array changes
	 * what this index picks.
	 */
	public static final int layoutAttrsIndex = 0;

	public static final int[] containerAttrs =
	{ 16842931, R.attr.layout_newLine, R.attr.layout_weight, };

	public static final int containerAttrsIndex = 0;

	public static final int[] itemAttrs =
	{ R.attr.flingFactor, R.attr.loopEnabled, R.attr.singlePageFling, R.attr.triggerOffset, };

	public static final int itemAttrsIndex = 0;

	public static final int[] styleAttrs =
	{ R.attr.scrollable_closeUpAnimationMillis, R.attr.scrollable_closeUpAnimatorInterpolator, R.attr.scrollable_considerIdleMillis, R.attr.scrollable_defaultCloseUp, R.attr.scrollable_friction,
			R.attr.scrollable_maxScroll, R.attr.scrollable_scrollerFlywheel, };

	public static final int styleAttrsIndex = 0;

}
