/*
 * Declares five callbacks without bodies; only onTabSelected takes arguments, an index and a
 * boolean flag.
 */
package com.velderex.beauteous.views;

public interface PageTabCallback {

    /**
     * 加载完成
     */
    void onTabsLoaded();

    /**
     * 清空Tabs
     */
    void onTabsCleared();

    /**
     * 设置TabView
     */
    void onTabAttached();

    /**
     * Tabs为空
     */
    void onTabsEmpty();

    /**
     * 选中
     */
    void onTabSelected(int index, boolean clicked);
}
