/*
 * Redraws the row of one message on the UI thread, but only when that row is on screen. A negative
 * position or an off-screen row does nothing.
 */
package com.qiyukf.nim.uikit.session.module.message;

import android.widget.ListView;

import com.qiyukf.nim.uikit.session.viewholder.MessageViewHolderBase;

final class HolderRefreshTask implements Runnable {
	final MessageListController owner;
	final int position;

	HolderRefreshTask(MessageListController owner, int messagePos) {
		this.owner = owner;
		this.position = messagePos;
	}

	@Override
	public void run() {
		if (this.position < 0) {
			return;
		}

		ListView listView = owner.messageListView;
		// Visible positions include header rows, so subtracting the header count gives message
		// indexes. With one header and first visible position 3, index 4 is child 2.
		int firstIndex = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
		int lastIndex = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();

		Object tag = null;
		if (position >= firstIndex && position <= lastIndex) {
			tag = listView.getChildAt(position - firstIndex).getTag();
		}

		if (tag instanceof MessageViewHolderBase) {
			((MessageViewHolderBase) tag).refresh();
		}
	}
}
