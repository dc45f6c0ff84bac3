/*
 * Drives the chat message list of one session. It owns the messages list handed to MessageAdapter,
 * wires up the list view, loads pages through HistoryLoader and updates rows from SDK observers.
 * The constructor creates the loader, whose first local query starts at once, and registers the
 * observers; observeMessages(false) with the same observer instances removes them again. Query
 * results, status events and item clicks all change the shared messages list, and redraws are
 * posted to the UI thread through refreshHolderAt and refreshUi.
 */
package com.qiyukf.nim.uikit.session.module.message;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.nim.uikit.ImageLoaderKit;
import com.qiyukf.nim.uikit.UIKitContext;
import com.qiyukf.nim.uikit.common.adapter.AdapterDelegate;
import com.qiyukf.nim.uikit.common.adapter.AdapterViewHolder;
import com.qiyukf.nim.uikit.common.ui.dialog.ConfirmDialogFactory;
import com.qiyukf.nim.uikit.common.ui.dialog.MenuDialog;
import com.qiyukf.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil;
import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;
import com.qiyukf.nim.uikit.common.util.sys.ScreenUtil;
import com.qiyukf.nim.uikit.observer.ChangeObservable;
import com.qiyukf.nim.uikit.observer.ObservableHolder;
import com.qiyukf.nim.uikit.session.module.SessionContainer;
import com.qiyukf.nim.uikit.session.viewholder.MessageViewHolderFactory;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.SdkCore;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.attachment.AudioAttachment;
import com.qiyukf.unicorn.api.msg.attachment.FileAttachment;
import com.qiyukf.unicorn.model.msg.attachment.CopyableAttachment;
import com.qiyukf.unicorn.prefs.Preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 聊天消息列表被操作类
 */
public final class MessageListController implements AdapterDelegate {

	//	 Controller属于哪个会话
	public SessionContainer session;

	// 是否锁定
	private boolean isLocked;
	// 显示背景
	ImageView backgroundView;
	// 是否还有更早的历史记录可拉取
	public boolean hasMoreHistory;
	// 消息列表
	public List<IMMessage> messages;
	// 是否自动语意转换
	public boolean autoTransformAudio;

	// 聊天消息列表
	public MessageListView messageListView;
	private AudioPlayHelper audioPlayer;

	public Handler handler;

	private View rootView;

	// 语音模式提示条
	View audioModeTipsBar;
	private TextView audioModeTipsLabel;
	private ImageView audioModeTipsIndicator;

	/**
	 * Kept as one instance so each call to showAudioModeTips can cancel the pending hide before
	 * scheduling a new one.
	 */
	private Runnable hideTipsTask = new HideTipsTask(this);

	public void showAudioModeTips(int textResId) {
		int drawableResId;
		boolean earPhoneModeEnabled = Preferences.getBoolean("YSF_EAR_PHONE_MODE", false);
		if (earPhoneModeEnabled) {
			// 耳机模式
			drawableResId = R.drawable.ysf_play_audio_mode_earphone;
		} else {
			// 扬声器模式
			drawableResId = R.drawable.ysf_play_audio_mode_speaker;
		}

		audioModeTipsLabel.setText(textResId);
		audioModeTipsIndicator.setBackgroundResource(drawableResId);

		audioModeTipsBar.setVisibility(View.VISIBLE);

		// Removing the pending hide first restarts the 3 second timer: tips shown at 0 s and again
		// at 2 s hide at 5 s, not at 3 s.
		handler.removeCallbacks(hideTipsTask);
		handler.postDelayed(hideTipsTask, 3 * 1000);
	}

	public MessageListController(SessionContainer session, View rootView) {
		this.session = session;
		this.isLocked = false;
		this.hasMoreHistory = false;
		this.autoTransformAudio = false;
		this.messages = new ArrayList<>();
		this.adapter = new MessageAdapter(session.activity, messages, this);
		this.adapter.eventListener = new ItemEventHandler();
		this.rootView = rootView;

		//背景
		this.backgroundView = (ImageView) rootView.findViewById(R.id.message_activity_background);

		// 消息列表
		this.messageListView = (MessageListView) rootView.findViewById(R.id.messageListView);
		this.messageListView.requestDisallowInterceptTouchEvent(true);
		// isLocked and hasMoreHistory were both just set to false, so this always picks
		// Mode.START.
		this.messageListView.mode = this.isLocked && !this.hasMoreHistory
				? AutoRefreshListView.Mode.BOTH
				: AutoRefreshListView.Mode.START;

		int sdkVersion = Build.VERSION.SDK_INT;
		this.messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		this.messageListView.setMessageAdapter(adapter);
		this.messageListView.eventListener = new ListViewEventHandler(this);
		// The loader issues its first query from its own constructor and writes to
		// messageListView, so the list view must be assigned above this line. hasMoreHistory is
		// false here, so that first query is a local query for older messages.
		this.messageListView.refreshListener = new HistoryLoader(hasMoreHistory);

		this.handler = new Handler();
		if (!this.isLocked) {
			this.audioPlayer = new AudioPlayHelper(session.activity, rootView, messageListView, handler);
		}

		// 注册消息状态变化的监听
		observeMessages(true);

		this.audioModeTipsBar = rootView.findViewById(R.id.play_audio_mode_tips_bar);
		this.audioModeTipsLabel = (TextView) rootView.findViewById(R.id.play_audio_mode_tips_label);
		this.audioModeTipsIndicator = (ImageView) rootView.findViewById(R.id.play_audio_mode_tips_indicator);
		UICustomization cus = SdkCore.getOptions().uiCustomization;
		if (cus != null) {
			int dp = cus.msgListViewDividerHeight;
			if (dp > 0) {
				this.messageListView.setDividerHeight(dp);
			}
		}
	}

	// 消息适配器
	public MessageAdapter adapter;

	//获取消息界面 类型
	@Override
	public int getViewTypeCount() {
		return MessageViewHolderFactory.getViewTypeCount();
	}

	//判断是否显示 加载
	@Override
	public boolean shouldShowHeader() {
		return false;
	}

	// 设置聊天背景：优先加载图片，否则使用背景色，都没有则隐藏
	public void setBackground(String uri, int color) {
		// A loadable image wins and returns early, so the color is not applied. A color of 0
		// counts as no color and hides the background view.
		if (uri != null && ImageLoaderKit.canLoad(uri)) {
			ImageLoaderKit.loadImage(uri, ScreenUtil.screenWidth, ScreenUtil.screenHeight,
					new BackgroundLoadCallback(this));
			return;
		}
		if (color != 0) {
			backgroundView.setBackgroundColor(color);
		} else {
			backgroundView.setVisibility(View.GONE);
		}
	}

	// 判断是否是当前消息
	public boolean isCurrentSession(IMMessage message) {
		// A message with a null session id never matches, even when the session types are equal.
		return message.getSessionType() == session.sessionType && message.getSessionId() != null
				&& message.getSessionId().equals(session.sessionId);
	}

	// 按uuid查找消息在列表中的位置，找不到返回-1
	int indexOfMessage(String uuid) {
		for (int i = 0; i < messages.size(); i++) {
			if (TextUtils.equals(messages.get(i).getUuid(), uuid)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 收到服务端的消息确认
	 */
	Observer<IMMessage> messageStatusObserver = new MessageStatusObserver(this);

	/**
	 * Both observers are fields so observeMessages can unregister the very instances it
	 * registered. Field initializers run before the constructor body, so both exist when the
	 * constructor registers them.
	 */
	Observer<AttachmentProgress> attachmentProgressObserver = new AttachmentProgressObserver(this);

	public void observeMessages(boolean register) {
		MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
		// 注册消息状态的变更
		service.observeMsgStatus(messageStatusObserver, register);

		// 消息附件下载进度
		service.observeAttachmentProgress(attachmentProgressObserver, register);

		// Registering creates the list listener and the shared ChangeObservable lazily on first
		// use. Unregistering skips the observable when no listener was ever created or the
		// observable is null.
		if (register) {
			if (statusListener == null) {
				statusListener = new ListChangeListener(this);
			}
			if (ObservableHolder.observable == null) {
				ObservableHolder.observable = new ChangeObservable(UIKitContext.context);
			}
			ObservableHolder.observable.registerListener(statusListener);
		} else {
			if (statusListener != null) {
				ChangeObservable observable = ObservableHolder.observable;
				if (observable != null) {
					observable.unregisterListener(statusListener);
				}
			}
		}
	}

	private ChangeObservable.Listener statusListener;

	/**
	 * 在UI线程刷新列表
	 */
	public void refreshUi() {
		// Posts a RefreshUiTask so callers on any thread can request a redraw; on the UI thread,
		// runOnUiThread runs it right away.
		session.activity.runOnUiThread(new RefreshUiTask(this));
	}

	void refreshHolderAt(int messagePos) {
		session.activity.runOnUiThread(new HolderRefreshTask(this, messagePos));
	}

	//获取消息 ViewHolder 类型
	@Override
	public Class<? extends AdapterViewHolder> getViewHolderClass(int position) {
		IMMessage message = messages.get(position);
		return MessageViewHolderFactory.getViewHolderClass(message);
	}

	/**
	 * 往界面最后追加一条消息item
	 */
	public void addMessage(IMMessage message) {
		// The message is appended to the shared list, and only a one-element list goes to
		// updateShowTimeItem. This way just the new message is checked for a time label before the
		// redraw and the scroll to the bottom.
		messages.add(message);

		//由adapter内部判断是否需要追加时间item
		List<IMMessage> messages = new ArrayList<>(1);
		messages.add(message);
		adapter.updateShowTimeItem(messages, false, true);
		adapter.notifyDataSetChanged();

		ListViewUtil.scrollToBottom(messageListView);
	}

	/**
	 * 拉取消息
	 */
	public final class HistoryLoader implements AutoRefreshListView.OnRefreshListener {

		final MessageListController controller = MessageListController.this;

		// 数据查询起点去拉取消息
		IMMessage anchorMessage;

		// 第一次加载时要确保焦点位于Page的最后一条可见消息
		boolean firstLoad;

		// true:从服务器拉取历史消息 false:查询本地消息
		boolean historyMode;
		/**
		 * Direction of the latest request. It is null until the first request sets it, and both
		 * getAnchorMessage and HistoryQueryCallback read it; the callback uses it to choose
		 * between appending and prepending.
		 */
		QueryDirectionEnum direction = null;
		private RequestCallback<List<IMMessage>> queryCallback = new HistoryQueryCallback(this);

		public HistoryLoader(boolean hasHistoryMode) {
			this.anchorMessage = null;
			this.firstLoad = true;
			this.historyMode = hasHistoryMode;

			if (this.historyMode) {
				pullHistory();
			} else {
				queryMessages(QueryDirectionEnum.QUERY_OLD);
			}
		}

		private void queryMessages(QueryDirectionEnum direction) {
			// The direction is stored before getAnchorMessage runs, because the anchor choice
			// depends on it.
			this.direction = direction;
			// QUERY_NEW marks a bottom refresh (Mode.END) and QUERY_OLD a top refresh
			// (Mode.START). HistoryQueryCallback reads currentMode to decide whether to update
			// hasMoreTop or hasMoreBottom.
			int refreshMode = direction == QueryDirectionEnum.QUERY_NEW ?
					AutoRefreshListView.Mode.END : AutoRefreshListView.Mode.START;
			messageListView.state = AutoRefreshListView.State.REFRESHING;
			messageListView.currentMode = refreshMode;
			// 查询消息
			NIMClient.getService(MsgService.class).queryMessageListEx(getAnchorMessage(), direction, 20, true)
					.setCallback(queryCallback);
		}

		// 拉取历史消息
		private void pullHistory() {
			// Server pulls always go toward older messages. Unlike queryMessages, they leave the
			// list view's state and mode as they are.
			direction = QueryDirectionEnum.QUERY_OLD;
			NIMClient.getService(MsgService.class).pullMessageHistory(getAnchorMessage(), 20, true).setCallback(
					queryCallback);
		}

		// 取出查询起点消息：向新查询时取最后一条，否则取第一条
		private IMMessage getAnchorMessage() {
			// With an empty list, the anchor is the stored anchorMessage if set, otherwise an
			// empty message for this session with time 0. With 5 messages, QUERY_NEW anchors at
			// index 4 and any other direction at index 0.
			if (messages.size() == 0) {
				return anchorMessage != null ? anchorMessage : MessageBuilder.createEmptyMessage(
						session.sessionId,
						session.sessionType,
						0);
			} else {
				int pos = direction == QueryDirectionEnum.QUERY_NEW ? messages.size() - 1 : 0;

				return messages.get(pos);
			}
		}

		@Override
		public void onRefreshTop() {
			if (historyMode) {
				pullHistory();
			} else {
				queryMessages(QueryDirectionEnum.QUERY_OLD);
			}
		}

		@Override
		public void onRefreshBottom() {
			if (!historyMode) {
				queryMessages(QueryDirectionEnum.QUERY_NEW);
			}
		}

	}

	void resendFailedMessage(IMMessage message) {
		// The cast throws ClassCastException if the message is not an a_2. Before sending again,
		// the message gets the current time, the sending status and this session's id and type
		// values.
		com.qiyukf.nimlib.k.a_2 internalMessage = (com.qiyukf.nimlib.k.a_2) message;
		internalMessage.setTime(System.currentTimeMillis());
		internalMessage.b = session.sessionId;
		internalMessage.setStatus(MsgStatusEnum.sending);
		internalMessage.c = session.sessionType;

		if (internalMessage.getMsgType() == MsgTypeEnum.audio) {
			AudioAttachment attachment = (AudioAttachment) internalMessage.getAttachment();
			attachment.setAutoTransform(autoTransformAudio);
			internalMessage.setAttachment(attachment);
		}

		// 消息重发之前删除老纪录
		if (message != null) {
			// index counts the items before the first one that is the same message; with no match
			// it ends at the number of items in adapter.items. The removal runs only when index is
			// below adapter.getCount().
			int index = 0;
			Iterator<IMMessage> iterator = adapter.items.iterator();
			while (iterator.hasNext() && !iterator.next().isTheSame(message)) {
				index++;
			}
			if (index < adapter.getCount()) {
				adapter.items.remove(index);
				if (adapter.needShowTime(message)) {
					adapter.setShowTime(message, false);
					if (adapter.getCount() > 0) {
						// 删除后由相邻的消息接替时间显示
						IMMessage nextItem = adapter.getItem(index == adapter.getCount() ? index - 1 : index);
						if (MessageAdapter.hideTimeAlways(nextItem)) {
							adapter.setShowTime(nextItem, false);
							IMMessage lastShowTimeItem = adapter.lastShowTimeItem;
							if (lastShowTimeItem != null && lastShowTimeItem.isTheSame(message)) {
								adapter.lastShowTimeItem = null;
								// When the removed message was the recorded last time-showing
								// item, the newest item still showing time is found by scanning
								// from the end.
								for (int i = adapter.getCount() - 1; i >= 0; i--) {
									IMMessage item = adapter.getItem(i);
									if (adapter.needShowTime(item)) {
										adapter.lastShowTimeItem = item;
										break;
									}
								}
							}
						} else {
							adapter.setShowTime(nextItem, true);
							IMMessage lastShowTimeItem = adapter.lastShowTimeItem;
							if (lastShowTimeItem == null || lastShowTimeItem.isTheSame(message)) {
								adapter.lastShowTimeItem = nextItem;
							}
						}
					} else {
						adapter.lastShowTimeItem = null;
					}
				}
				// The old entry is removed and redrawn before sending. Afterwards, addMessage
				// appends the same object at the end of the list and scrolls to it.
				adapter.notifyDataSetChanged();
			}
		}

		// 重发
		session.proxy.sendMessage(internalMessage, true);

		// 添加新发送的消息到界面列表
		addMessage(message);
	}

	/**
	 * 消息条目点击、长按事件响应处理
	 */
	final class ItemEventHandler implements MessageAdapter.EventListener {

		final MessageListController controller = MessageListController.this;

		@Override
		public void onMessageClick(final IMMessage message) {
			// Outgoing failed messages are resent at once. Other outgoing messages with a
			// FileAttachment show the redownload dialog only when both its path and thumbnail path
			// are empty, and the remaining outgoing messages go to resendFailedMessage. Incoming
			// messages always get the redownload dialog.
			if (message.getDirect() == MsgDirectionEnum.Out) {
				if (message.getStatus() == MsgStatusEnum.fail) {
					resendFailedMessage(message);
				} else {
					if (message.getAttachment() instanceof FileAttachment) {
						FileAttachment messageAttachment = (FileAttachment) message.getAttachment();
						// 文件已经被删除
						if (TextUtils.isEmpty(messageAttachment.getPath()) && TextUtils.isEmpty(
								messageAttachment.getThumbPath())) {
							// 缩略图重新下载
							showRedownloadDialog(message);
						}
					} else {
						// 消息重发
						resendFailedMessage(message);
					}
				}
			} else {
				// 缩略图重新下载
				showRedownloadDialog(message);
			}
		}

		@Override
		public boolean onMessageLongClick(final IMMessage message) {
			// Returning true still consumes the long press, so no menu appears and the event is
			// not passed on.
			if (!session.proxy.isLongClickEnabled()) {
				return true;
			}
			MenuDialog menu = new MenuDialog(session.activity);
			menu.setCancelable(true);
			menu.setCanceledOnTouchOutside(true);

			final MsgTypeEnum msgType = message.getMsgType();
			if (message.getStatus() == MsgStatusEnum.fail) {
				menu.addItem(session.activity.getString(R.string.ysf_re_send_has_blank), new ResendAction(this, message));
			}

			if (msgType == MsgTypeEnum.text || message.getAttachment() instanceof CopyableAttachment) {
				// 复制到剪贴板
				if (msgType != MsgTypeEnum.audio || ((AudioAttachment) message.getAttachment()).getText() != null) {
					menu.addItem(session.activity.getString(R.string.ysf_copy_has_blank), new CopyAction(this, message));
				}
			}

			//Audio
			if (message.getMsgType() == MsgTypeEnum.audio && (message.getMsgType() != MsgTypeEnum.audio
					|| ((AudioAttachment) message.getAttachment()).getText() == null)) {
				boolean earPhoneModeEnable = Preferences.getBoolean("YSF_EAR_PHONE_MODE", false);
				// The label offers the mode that is not active: speaker when the earphone
				// preference is on, earphone otherwise.
				int resId = earPhoneModeEnable ? R.string.ysf_audio_play_by_speaker : R.string.ysf_audio_play_by_earphone;
				menu.addItem(session.activity.getString(resId), new AudioModeSwitchAction(this));

				final int resId1 = R.string.ysf_audio_translate;

				MenuDialog.OnItemClickListener listener = new TranslateAction(this, message);

				menu.addItem(menu.context.getString(resId1), listener);
			}

			// 显示长按菜单
			menu.show();
			return true;
		}

		@Override
		public void resendMessage(IMMessage message) {
			// Unlike resendFailedMessage, this sends the same message object with false as the
			// second argument and leaves the list untouched.
			session.proxy.sendMessage(message, false);
		}

		private void showRedownloadDialog(IMMessage message) {
			ConfirmDialogFactory.OnConfirmListener listener = new RedownloadAction(this, message);
			Activity context = session.activity;
			String message1 = context.getString(R.string.ysf_re_download_message);
			ConfirmDialogFactory.create(context, message1, listener).show();
		}
	}
}
