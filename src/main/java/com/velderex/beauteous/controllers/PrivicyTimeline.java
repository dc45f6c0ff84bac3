/*
 * Converts private messages into chat list items and appends locally sent text and image messages.
 * A time marker item is inserted whenever a message falls more than 60 seconds after the last
 * marker. Marker times live in one static list shared by every call, so they carry over between
 * conversations until clearTimes empties it. Item types are 0 received text, 1 and 2 received
 * vertical and horizontal photo, 3 sent text, 4 and 5 sent vertical and horizontal photo, and 6
 * time marker.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.PrivicyMsgObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.PrivicyDetailItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import java.util.ArrayList;

public class PrivicyTimeline {

	/**
	 * Times of the markers already inserted, in seconds, newest last; only the last entry is read.
	 */
	private static ArrayList<Long> messageTimes = new ArrayList<Long>();

	// 转换过程
	public static ArrayList<PrivicyDetailItem> buildTimeline(ArrayList<PrivicyMsgObject> list, Context context) {

		ArrayList<PrivicyDetailItem> timeline = new ArrayList<PrivicyDetailItem>();

		UserInfoStore session = new UserInfoStore(context);
		UserInfoObject userInfo = session.getUserInfo();
		// With no stored user the result is empty, whatever the input list holds.
		if (!session.hasUserInfo()) {
			return timeline;
		}

		for (PrivicyMsgObject privicyMsgObject : list) {
			long timeLine = privicyMsgObject.getCreateTime();
			if (messageTimes.isEmpty()) {
				messageTimes.add(timeLine);
				timeline.add(buildTimeMarkerItem(timeLine));
			} else {
				long lastTime = messageTimes.get(messageTimes.size() - 1);
				// The comparison is with the last marker, not the last message: with a marker at
				// 1000, a message at 1060 gets no marker and one at 1061 gets a new one.
				if (timeLine > lastTime + 1 * 60) { // 大于1分钟则加入列表当中
					messageTimes.add(timeLine);
					timeline.add(buildTimeMarkerItem(timeLine));
				}
			}

			PrivicyDetailItem detailItem = null;
			// A message counts as sent when its user id equals the logged-in user's id.
			if (userInfo.getUserid() == privicyMsgObject.getUserid()) {
				if (privicyMsgObject.getType() == 2) {
					detailItem = buildPhotoItem(privicyMsgObject, true);
				} else {
					detailItem = buildMessageItem(timeLine, privicyMsgObject, true);
				}
				detailItem.setmHeadObject(privicyMsgObject.getUser());
			} else {
				if (privicyMsgObject.getType() == 2) {
					detailItem = buildPhotoItem(privicyMsgObject, false);
				} else {
					detailItem = buildMessageItem(timeLine, privicyMsgObject, false);
				}
				detailItem.setmHeadObject(privicyMsgObject.getUser());
			}
			timeline.add(detailItem);
		}

		return timeline;
	}

	// 时间标记型
	public static PrivicyDetailItem buildTimeMarkerItem(long timeLine) {
		PrivicyDetailItem item = new PrivicyDetailItem();
		item.setType(6);
		item.setTimeLine(timeLine);
		return item;
	}

	// 文字消息型
	public static PrivicyDetailItem buildMessageItem(long timeLine, PrivicyMsgObject privicyMsgObject, Boolean send) {
		PrivicyDetailItem item = new PrivicyDetailItem();
		item.setObject(privicyMsgObject);
		item.setTimeLine(timeLine);
		if (send) {
			item.setType(3);
		} else {
			item.setType(0);
		}
		return item;
	}

	// 图片型
	public static PrivicyDetailItem buildPhotoItem(PrivicyMsgObject privicyMsgObject, Boolean send) {
		PrivicyDetailItem item = new PrivicyDetailItem();
		item.setObject(privicyMsgObject);

		PicObject picObject = privicyMsgObject.getPhoto();
		// A nonzero id means a stored message whose photo size decides the orientation; height
		// equal to width counts as vertical, so a 300x300 photo becomes type 4 when sent or type 1
		// when received.
		if (privicyMsgObject.getPrvmsgId() != 0) {
			int w = picObject.getW();
			int h = picObject.getH();
			boolean isVertical = h >= w ? true : false;
			if (send) {
				item.setType(isVertical ? 4 : 5);
			} else {
				item.setType(isVertical ? 1 : 2);
			}
		} else {
			// A local message with id 0 always gets a sent type, taken from its image bean's
			// orientation; photo items get no time line in either branch.
			item.setType(!item.getObject().getmImageBean().isVertical() ? 5 : 4);
		}
		return item;
	}

	public static ArrayList<PrivicyDetailItem> addImageMessages(Context context, ArrayList<PrivicyMsgObject> personMsgObjects, ArrayList<PrivicyDetailItem> messageItems, ArrayList<ImageBean> images) {
		UserInfoStore session = new UserInfoStore(context);
		UserInfoObject userInfo = session.getUserInfo();

		long currentTime = System.currentTimeMillis() / 1000;

		ArrayList<PrivicyDetailItem> newItems = new ArrayList<PrivicyDetailItem>();

		long lastTime;
		// With no marker yet, a lastTime of 0 makes any current time add a marker.
		if (messageTimes.size() == 0) {
			lastTime = 0;
		} else {
			lastTime = messageTimes.get(messageTimes.size() - 1);
		}
		if (!(currentTime - lastTime <= 1 * 60)) { // 大于1分钟则加入列表当中
			messageItems.add(buildTimeMarkerItem(currentTime));
			messageTimes.add(currentTime);
		}

		// Each image becomes a sent photo message stamped with the same current time and the
		// logged-in user.
		for (int i = 0; i < images.size(); i++) {
			PrivicyDetailItem privicyDetailItem = new PrivicyDetailItem();
			PrivicyMsgObject privicyMsgObject_send = new PrivicyMsgObject();
			privicyMsgObject_send.setUser(userInfo);
			privicyMsgObject_send.setUserid(userInfo.getUserid());
			privicyMsgObject_send.setmImageBean(images.get(i));
			privicyMsgObject_send.setType(2);
			privicyMsgObject_send.setCreateTime(currentTime);

			privicyDetailItem.setType(images.get(i).isVertical() ? 4 : 5);
			privicyDetailItem.setmHeadObject(userInfo);
			privicyDetailItem.setObject(privicyMsgObject_send);

			personMsgObjects.add(privicyMsgObject_send);
			newItems.add(privicyDetailItem);
		}

		// 显示为聊天对话形式
		messageItems.addAll(newItems);

		// Only the photo items are returned; a marker added above goes into messageItems but not
		// into this list.
		return newItems;
	}

	public static PrivicyDetailItem addTextMessage(Context context, ArrayList<PrivicyMsgObject> personMsgObjects, ArrayList<PrivicyDetailItem> messageItems, String content) {
		UserInfoStore session = new UserInfoStore(context);
		UserInfoObject userInfo = session.getUserInfo();

		long currentTime = System.currentTimeMillis() / 1000;
		long lastTime;
		if (messageTimes.size() == 0) {
			lastTime = 0;
		} else {
			lastTime = messageTimes.get(messageTimes.size() - 1);
		}
		// Same marker rule as addImageMessages: at exactly 60 seconds after the last marker none
		// is added, and at 61 seconds one is.
		if (!(currentTime - lastTime <= 1 * 60)) { // 大于1分钟则加入列表当中
			messageItems.add(buildTimeMarkerItem(currentTime));
			messageTimes.add(currentTime);
		}

		PrivicyDetailItem privicyDetailItem = new PrivicyDetailItem();
		privicyDetailItem.setmHeadObject(userInfo);
		PrivicyMsgObject privicyMsgObject_send = new PrivicyMsgObject();
		privicyMsgObject_send.setUser(userInfo);
		privicyMsgObject_send.setUserid(userInfo.getUserid());
		privicyMsgObject_send.setType(1);
		privicyMsgObject_send.setContent(content);
		privicyMsgObject_send.setCreateTime(currentTime);
		privicyDetailItem.setObject(privicyMsgObject_send);
		privicyDetailItem.setType(3);

		personMsgObjects.add(privicyMsgObject_send);
		// 显示为聊天消息模式
		messageItems.add(privicyDetailItem);

		return privicyDetailItem;
	}

	/**
	 * Call this before building a new conversation, so markers from an earlier one do not suppress
	 * new ones.
	 */
	public static void clearTimes() {
		messageTimes.clear();
	}

}
