// Stand-in for the Sobot customer-service SDK (com.sobot.chat.widget.HeaderLayoutListener): once the
// header is laid out, gives XListView its content height as the refresh distance, then stops.
package com.sobot.chat.widget;

import android.view.ViewTreeObserver;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView listView;

    HeaderLayoutListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerContentView.getHeight();
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
