package com.velderex.beauteous.view;

/**
 * Told which tab of a DiscussTopIndicator was chosen.
 */
public interface TabSelectListener {

	void onTabSelected(int index);
}
