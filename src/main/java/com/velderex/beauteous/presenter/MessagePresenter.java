/*
 * Drives a two-party chat screen over ChatManager by building JSON commands for text, pictures, a
 * product card, history pages, missed-message queries and read receipts, then updating its lists
 * as replies arrive. Three lists are kept. commands holds sent and received commands so
 * resendMessage can find one by cmId, messages holds message objects in display order, and items
 * pairs each message with its sender for the view. initFromIntent must run before any send or
 * build call, because selfUser and peerUser are read there. The view may be null, and many paths
 * check for that before calling it.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.HospitalPMDetailItemNew;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.hospitalpm.CommandContentObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgBodyObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgCommandObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgObject;
import com.velderex.beauteous.datamodels.hospitalpm.PageObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.upload.SinglePicUploadTask;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagePresenter {
	
	public interface MessageView {

		void hideProgress();

		void showToast(String toast);

		void refreshList();

		int getLastVisiblePosition();

		boolean isFinished();

		void scrollToItem(int position, boolean stackFromBottom);

	}

	/**
	 * Cleared when a history reply comes back empty; after that, loadHistory only shows the
	 * no-more toast.
	 */
	boolean hasMoreHistory = true;

	private CommodityObject commodity;
	
	MessageView view;
	
	/**
	 * Set once the product card has gone out, so later history replies don't send it again. An
	 * early return from the five-minute rule leaves it false, so the next history reply tries
	 * again.
	 */
	private boolean commodityMessageSent = false;
	
	private int pageNo = 1;
	
	ArrayList<MsgCommandObject> commands = new ArrayList<>();
	
	private UserInfoObject peerUser;
	
	private UserInfoObject selfUser;

	Context context;

	/**
	 * Oldest message first: history pages go in at index 0 and new messages are appended. Items
	 * holds one entry per message in the same order on every path.
	 */
	ArrayList<MsgObject> messages = new ArrayList<>();
	
	ArrayList<HospitalPMDetailItemNew> items = new ArrayList<>();
	
	public MessagePresenter(Context context) {
		// Only the application context is kept, so the presenter does not hold on to a screen.
		this.context = context.getApplicationContext();
	}
	
	public ArrayList<HospitalPMDetailItemNew> getItems() {
		return items;
	}
	
	public UserInfoObject getSelfUser() {
		return selfUser;
	}

	public void loadHistory() {
		// Nothing is sent once the view is gone or finishing.
		if (view == null || view.isFinished()) {
			return;
		}
		
		if (!hasMoreHistory) {
			view.showToast(context
					.getString(R.string.fetch_history_no_more));
			view.hideProgress();
			return;
		}

		MsgCommandObject command = new MsgCommandObject();
		command.setType("history");
		command.setTime(System.currentTimeMillis());
		command.setCmId(System.currentTimeMillis());

		CommandContentObject commandContent = new CommandContentObject();
		PageObject page = new PageObject();
		// The page key is the server id of the oldest loaded message (index 0), or "0" when
		// nothing is loaded yet; each page asks for 10 messages.
		if (messages.isEmpty()) {
			page.setLastId("0");
		} else {
			page.setLastId(messages.get(0).getPrvmsgId());
		}
		page.setPageNo(pageNo);
		page.setPageSize(10);

		// A type 1 message with empty text carries the self and peer ids for the query.
		MsgObject message = buildMessage(1, "", null);

		commandContent.setPage(page);
		commandContent.setMessage(message);
		command.setCommandContent(AppUtils.toJsonString(commandContent));

		ChatManager.getInstance().send(
				AppUtils.toJsonString(command));

		// Progress is hidden right after sending; the page itself arrives later through
		// onHistoryLoaded.
		view.hideProgress();
	}

	public void sendCommodityMessage() {
		// 5分钟内有发送过 则不发送
		UserInfoStore store = new UserInfoStore(context);
		long time = store.getLastSendCommodityTime();
		long now = System.currentTimeMillis();
		// Both bounds must hold to skip. For example, a card last sent 120000 ms ago is under
		// 300000 and is skipped, while a stored time in the future makes the difference negative
		// and the card is sent.
		if (now - time < 1000l * 5 * 60 && now - time > 0) {
			return;
		}

		String url = ApiUrls.ShopApiUrls.getStockDetailUrl(commodity.getStockId());
		// The card is a type 3 message carrying the commodity title as text and its cover as
		// picture, with the stock detail url set on the body.
		MsgObject content = buildMessage(3, commodity.getTitle(),
				commodity.getCover());
		content.getContent().setUrl(url);
		MsgCommandObject command = buildCommand(content, "message");
		commodityMessageSent = true;
		// The send time is stored before the send, so the five-minute window starts even if
		// sending fails.
		store.setLastSendCommodityTime(System.currentTimeMillis());
		commands.add(command);
		messages.add(content);
		items.add(new HospitalPMDetailItemNew(content, selfUser));
		if (null != view) {
			view.scrollToItem(items.size() - 1, true);
		}
		ChatManager.getInstance().send(AppUtils.toJsonString(command));
	}

	public void reportMissedMessages() {
		String lastId = "0";
		// Scans from the newest message back to the first one whose id is not "0". A null id
		// passes this test and then stops the query through the isEmpty check below.
		for (int j = messages.size() - 1; j >= 0; --j) {
			MsgObject item = messages.get(j);
			if (!"0".equals(item.getPrvmsgId())) {
				lastId = item.getPrvmsgId();
				break;
			}
		}

		if (TextUtils.isEmpty(lastId) || "0".equals(lastId)) {
			return; // Don't ask for missing message
		}

		// Unlike a history query, the page here carries only lastId, with no page number or size.
		MsgObject message = new MsgObject();
		message.setUserid(selfUser.getUserid());
		message.setToUserid(peerUser.getUserid());
		CommandContentObject content = new CommandContentObject();
		PageObject page = new PageObject();
		page.setLastId(lastId);
		content.setMessage(message);
		content.setPage(page);
		MsgCommandObject command = new MsgCommandObject();
		command.setType("miss");
		command.setTime(System.currentTimeMillis());
		command.setCmId(System.currentTimeMillis());
		command.setCommandContent(AppUtils.toJsonString(content));
		command.setMsgObject(message);

		ChatManager.getInstance().send(
				AppUtils.toJsonString(command));
	}

	/**
	 * Builds a read command holding only the self and peer ids; onNewMessage sends one for every
	 * message it accepts.
	 */
	public void sendReadReceipt() {
		MsgObject message = new MsgObject();
		message.setUserid(selfUser.getUserid());
		message.setToUserid(peerUser.getUserid());
		CommandContentObject content = new CommandContentObject();

		content.setMessage(message);
		MsgCommandObject command = new MsgCommandObject();
		command.setType("read");
		command.setTime(System.currentTimeMillis());
		command.setCmId(System.currentTimeMillis());
		command.setCommandContent(AppUtils.toJsonString(content));
		command.setMsgObject(message);

		ChatManager.getInstance().send(
				AppUtils.toJsonString(command));
	}

	public void showNetworkError() {
		if (view != null) {
			view.showToast(context.getString(R.string.error_has_not_network));
			view.refreshList();
		}
	}

	public UserInfoObject getPeerUser() {
		return peerUser;
	}

	/**
	 * Handles a history reply whose command content is a JSON list of messages.
	 */
	public void onHistoryLoaded(MsgCommandObject command) {
		List<MsgObject> newMessages = AppUtils.parseList(
				command.getCommandContent(), MsgObject.class);
		// An empty page ends history and still gets the product card sent if it hasn't been.
		if (newMessages == null || newMessages.isEmpty()) {
			hasMoreHistory = false;
			if (!commodityMessageSent) {
				sendCommodityMessage();
			}
			return;
		}
		
		// A negative visible position counts as 0.
		int offset = (view.getLastVisiblePosition() < 0 ? 0 : view.getLastVisiblePosition());
		
		// The page is reversed and put in front of messages. Items is rebuilt in full because
		// every existing entry shifts by the page size.
		Collections.reverse(newMessages);
		command.setListMsgObjects(newMessages);
		commands.add(command);
		messages.addAll(0, newMessages);
		items.clear();
		items.addAll(toItems(messages));
		
		int size = newMessages.size();
		if (null != view) {
			// The scroll target is the old last visible position plus the page size minus one; for
			// example, 4 and 10 give 13.
			view.scrollToItem(offset + size - 1, true);
		}

		if (!commodityMessageSent) {
			sendCommodityMessage();
		}
	}

	public void onNewMessage(MsgCommandObject command) {
		MsgObject messageContent = AppUtils.fromJson(
				command.getCommandContent(), MsgObject.class);
		command.setMsgObject(messageContent);

		// Messages where the peer is neither sender nor receiver are dropped without a read
		// receipt.
		if (messageContent.getUserid() != peerUser.getUserid() && messageContent.getToUserid() != peerUser.getUserid()) {
			return;
		}

		sendReadReceipt();
		messages.add(messageContent);
		commands.add(command);
		
		// The same rule as toItems: the self user's own messages get selfUser, and all others get
		// peerUser.
		if (messageContent.getUserid() == selfUser.getUserid()) {
			items.add(new HospitalPMDetailItemNew(messageContent, selfUser));
		} else {
			items.add(new HospitalPMDetailItemNew(messageContent, peerUser));
		}
		
		if (view != null) {
			view.scrollToItem(items.size() - 1, true);		
		}	
	}

	public void setView(MessageView view) {
		this.view = view;
	}
	
	/**
	 * The self user comes from the local store, while the commodity and peer come from intent
	 * extras and are null when an extra is missing.
	 */
	public void initFromIntent(Intent intent){
		selfUser = new UserInfoStore(context).getUserInfo();
		
		commodity = (CommodityObject) intent
				.getSerializableExtra("KEY_COMMODITY_INFO");
		peerUser = (UserInfoObject) intent
				.getSerializableExtra("KEY_USER_INFO");
	}

	/**
	 * Unlike onHistoryLoaded, this reply page is reversed and appended at the end, with only the
	 * new items added. The scroll then goes to the last item with stackFromBottom false.
	 */
	public void appendMessages(MsgCommandObject command) {
		List<MsgObject> newMessages = AppUtils.parseList(
				command.getCommandContent(), MsgObject.class);
		if (newMessages == null || newMessages.isEmpty()) {
			return;
		}
		Collections.reverse(newMessages);
		command.setListMsgObjects(newMessages);
		commands.add(command);
		messages.addAll(newMessages);
		items.addAll(toItems(newMessages));
		
		if (view != null) {
			view.scrollToItem(items.size() - 1, false);
		}
	}

	public ArrayList<HospitalPMDetailItemNew> toItems(List<MsgObject> newMessages) {
		ArrayList<HospitalPMDetailItemNew> pEWPMDetailItems = new ArrayList<HospitalPMDetailItemNew>();
		if (null != newMessages) {
			for (MsgObject m : newMessages) {
				long userid = m.getUserid();
				// Any sender other than selfUser is paired with peerUser, whatever its id.
				boolean left = selfUser.getUserid() != userid;
				pEWPMDetailItems.add(new HospitalPMDetailItemNew(m, left ? peerUser : selfUser));
			}
		}
		return pEWPMDetailItems;
	}

	public void updateSendStatus(MsgCommandObject command) {
		// A send acknowledgment carries the cmId of the original command and, when code is 0, the
		// server message id as its command content.
		long findCmId = command.getCmId();
		String prvmsgId = command.getCommandContent();
		boolean success = (command.getCode() == 0);
		for (MsgObject messages : messages) {
			// Every message with that cmId is updated. The id is copied only on success, so a
			// failed message keeps its old id.
			if (messages.getCmId() == findCmId) {
				if (success) {
					messages.setPrvmsgId(prvmsgId);					
				}
				messages.setStatus(success ? MsgObject.Status.SUCCESS
						: MsgObject.Status.FAIL);
			}
		}
		if (view != null) {
			view.refreshList();
		}
	}

	public void resendMessage(long cmId) {
		// The first command with the given cmId wins; an unknown cmId does nothing.
		MsgCommandObject targetCommand = null;
		for (MsgCommandObject c : commands) {
			if (cmId == c.getCmId()) {
				targetCommand = c;
				break;
			}
		}

		if (targetCommand == null) {
			return;
		}

		// The listed message is taken from the command, so its status change shows. Type 1 text is
		// sent again as is, and type 2 pictures are uploaded again from the stored url.
		CommandContentObject cc = AppUtils.fromJson(targetCommand.getCommandContent(), CommandContentObject.class);
		MsgObject c = targetCommand.getMsgObject();
		MsgBodyObject content = c.getContent();
		int type = content.getType();

		if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {
			// With network but no chat connection the message is marked FAIL at once, yet a text
			// command is still handed to ChatManager.
			c.setStatus(ChatManager.getInstance().isConnected() ? MsgObject.Status.INPROGRESS
					: MsgObject.Status.FAIL);
			if (type == 1) {
				if (view != null) {
					view.refreshList();
				}
				ChatManager.getInstance().send(
						AppUtils.toJsonString(targetCommand));
			} else if (type == 2) {
				uploadImage(false, targetCommand, content.getPicObject().getUrl());
			}
		} else {
			c.setStatus(MsgObject.Status.FAIL);
			showNetworkError();
		}
	}
	
	/**
	 * The cmId is the current time in milliseconds and is copied into the message, which is how
	 * updateSendStatus and resendMessage find it later; the command time here is in seconds.
	 */
	private MsgCommandObject buildCommand(MsgObject content, String type) {
		MsgCommandObject command = new MsgCommandObject();
		command.setType(type);
		command.setTime(System.currentTimeMillis() / 1000);
		command.setCmId(System.currentTimeMillis());
		content.setCmId(command.getCmId());

		CommandContentObject commandContent = new CommandContentObject();
		commandContent.setMessage(content);

		// The content JSON is built from the message as it is now, and uploadImage rebuilds it
		// once an upload replaces the picture.
		command.setCommandContent(AppUtils.toJsonString(commandContent));
		command.setMsgObject(content);
		return command;	
	}

	public void sendText(String text) {
		MsgObject content = buildMessage(1, text, null);
		
		MsgCommandObject command = buildCommand(content, "message");

		// The message is listed before the network check, so a failed send still shows with FAIL
		// status and its command stays available to resendMessage.
		commands.add(command);
		messages.add(content);
		items.add(new HospitalPMDetailItemNew(content, selfUser));

		if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {
			content.setStatus(ChatManager.getInstance().isConnected() ? MsgObject.Status.INPROGRESS
					: MsgObject.Status.FAIL);
			if (view != null) {
				view.scrollToItem(items.size() - 1, true);
			}
			ChatManager.getInstance().send(
					AppUtils.toJsonString(command));
		} else {
			content.setStatus(MsgObject.Status.FAIL);
			showNetworkError();
		}
	}

	public MsgObject buildMessage(int type, String text, PicObject imagePath) {
		// Times are in seconds, and a new message starts as SUCCESS until a send path changes
		// that.
		long now = System.currentTimeMillis() / 1000;
		MsgObject content = new MsgObject();
		content.setUserid(selfUser.getUserid());
		content.setToUserid(peerUser.getUserid());
		content.setCreateTime(now);
		content.setStatus(MsgObject.Status.SUCCESS);

		MsgBodyObject messageBody = new MsgBodyObject();
		messageBody.setType(type);
		// Types 1 and 4 carry text, type 2 a picture and type 3 both; any other type gets a body
		// holding only its type.
		if (type == 1) {
			messageBody.setBodyContent(text);
		} else if (type == 2) {
			messageBody.setPicObject(imagePath);
		} else if (type == 3) {
			messageBody.setBodyContent(text);
			messageBody.setPicObject(imagePath);
		} else if (type == 4) {
			messageBody.setBodyContent(text);
		}
		content.setContent(messageBody);
		return content;
	}

	public void sendImage(ImageBean imageBean) {
		if (imageBean == null || TextUtils.isEmpty(imageBean.getImagePath())) {
			return;
		}
		
		PicObject pic = new PicObject();
		// Until the upload finishes, the picture url is the local file path, which resendMessage
		// uploads again after a failure.
		pic.setUrl(imageBean.getImagePath());
		MsgObject content = buildMessage(2, null, pic);
		
		MsgCommandObject command = buildCommand(content, "message");
		commands.add(command);
		messages.add(content);
		items.add(new HospitalPMDetailItemNew(content, selfUser));
		
		uploadImage(true, command, imageBean.getImagePath());
	}
	
	private void uploadImage(final boolean scrollToBottom, final MsgCommandObject command, String path) {
		final MsgObject message = command.getMsgObject();
		if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {
			message.setStatus(ChatManager.getInstance().isConnected() ? MsgObject.Status.INPROGRESS
					: MsgObject.Status.FAIL);
			// The item is scrolled to or refreshed before the upload starts, so its INPROGRESS or
			// FAIL status shows at once.
			notifyListChanged(scrollToBottom);
			SinglePicUploadTask task = new SinglePicUploadTask(context, path);
			task.setCallback(new SinglePicUploadTask.PicCallback() {

				@Override
				public void onResult(PicObject result) {
					// On success, the uploaded picture replaces the local one and the command
					// content is rebuilt so the sent JSON names it. A null result marks the
					// message FAIL.
					if (result != null) {
						message.getContent().setPicObject(result);
						CommandContentObject c = new CommandContentObject();
						c.setMessage(message);
						command.setCommandContent(AppUtils.toJsonString(c));
						view.scrollToItem(items.size() - 1, true);
						ChatManager.getInstance().send(
								AppUtils.toJsonString(command));
					} else {
						if (view != null) {
							message.setStatus(MsgObject.Status.FAIL);
							notifyListChanged(scrollToBottom);
						}
					}
				}
			});
			task.execute(new Void[0]);
		} else {
			message.setStatus(MsgObject.Status.FAIL);
			showNetworkError();
		}
	}
	
	/**
	 * Scrolls to the last item, or only refreshes, and only while the view exists and is not
	 * finishing.
	 */
	private void notifyListChanged(Boolean scrollToBottom) {
		if (view != null && !view.isFinished()) {
			if (scrollToBottom) {
				view.scrollToItem(items.size() - 1, true);
			} else {
				view.refreshList();
			}
		}
	}

}
