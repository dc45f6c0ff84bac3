/*
 * Merges one page of queried or pulled messages into the controller's shared message list, then
 * resets the list view's refresh state and scroll position. The owning HistoryLoader supplies the
 * state: server or local mode, query direction, anchor message and whether this is the first load.
 * The method clears the first-load flag at the end, so later pages skip deduplication, anchor
 * insertion and the scroll to the bottom.
 */
package com.qiyukf.nim.uikit.session.module.message;

import com.qiyukf.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil;
import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class HistoryQueryCallback extends RequestCallbackWrapper<List<IMMessage>> {

	final MessageListController.HistoryLoader loader;

	HistoryQueryCallback(MessageListController.HistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onResult(int code, List<IMMessage> messages, Throwable exception) {
		// A null result leaves the list, firstLoad and the list view's refresh state unchanged.
		if (messages == null) {
			return;
		}

		MessageListController.HistoryLoader loader = this.loader;

		boolean hasLoadedMessages = messages.size() > 0;
		if (loader.historyMode) {
			Collections.reverse(messages);
		}

		// 过滤重复
		if (loader.firstLoad && loader.controller.messages.size() > 0) {
			// On the first load, each loaded message removes at most one existing entry that is
			// the same message, so the queried copy replaces it instead of appearing twice.
			for (IMMessage message : messages) {
				for (IMMessage existedMessage : loader.controller.messages) {
					if (existedMessage.isTheSame(message)) {
						loader.controller.messages.remove(existedMessage);
						break;
					}
				}
			}
		}
		if (loader.firstLoad && loader.anchorMessage != null) {
			loader.controller.messages.add(loader.anchorMessage);
		}

		List<IMMessage> loadedMessages = new ArrayList<>();
		for (IMMessage message : messages) {
			loadedMessages.add(message);
		}

		if (loader.direction == QueryDirectionEnum.QUERY_NEW) {
			loader.controller.messages.addAll(loadedMessages);
		} else {
			loader.controller.messages.addAll(0, loadedMessages);
		}

		if (loader.firstLoad) {
			// 第一次加载时定位列表
			ListViewUtil.scrollToBottom(loader.controller.messageListView);
		}

		// 更新时间显示
		loader.controller.adapter.updateShowTimeItem(loader.controller.messages,
				true,
				loader.firstLoad);
		loader.controller.refreshUi();

		// update listView
		MessageListView listView = loader.controller.messageListView;
		listView.state = AutoRefreshListView.State.RESET;
		if (listView.currentMode == AutoRefreshListView.Mode.START) {
			int totalMessageCount = listView.getCount();
			int currentHeaderViewsCount = listView.getHeaderViewsCount();
			// Example with no header or footer rows: a first page of 20 into an empty list makes
			// the counts equal, so more is assumed because a full page of 20 came back, while 7
			// would mean none. When the counts differ, any non-empty page keeps more enabled.
			listView.hasMoreTop = totalMessageCount
					== (currentHeaderViewsCount + messages.size() + listView.getFooterViewsCount()) ?
					messages.size() == 20 : hasLoadedMessages;
		} else {
			listView.hasMoreBottom = hasLoadedMessages;
		}
		listView.onRefreshComplete();
		if (listView.currentMode == AutoRefreshListView.Mode.START) {
			// Selecting the row just after the prepended messages keeps the previous first message
			// in view, offset by the refresh view's height while more can load above.
			int lastFirstVisible = listView.getHeaderViewsCount() + messages.size();
			int lastVisibleOffset = listView.hasMoreTop ? listView.refreshViewHeight : 0;
			listView.setSelectionFromTop(lastFirstVisible, lastVisibleOffset);
		}

		loader.firstLoad = false;
	}
}
