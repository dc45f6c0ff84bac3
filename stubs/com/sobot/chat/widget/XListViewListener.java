// Stand-in for the Sobot customer-service SDK (com.sobot.chat.widget.XListViewListener): told by
// XListView when a pull past the header's height starts a refresh.
package com.sobot.chat.widget;

public interface XListViewListener {

    void onRefresh();
}
