/*
 * Runnable posted by ChatSocketClient after a close or status-code error. It rebuilds the socket
 * address from stored user info and the manager's kept token, without fetching a new one, and
 * opens a fresh ChatSocketClient with the same settings ChatManager uses.
 */
package com.velderex.beauteous.chat;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 重连实现
 */

class ReconnectTask implements Runnable
{
	final ChatManager manager;

	ReconnectTask(ChatManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void run()
	{
		UserInfoStore userInfoStore = new UserInfoStore(manager.context);
		// With no stored user info the task ends, and since only socket callbacks schedule
		// retries, the reconnect chain stops.
		if (userInfoStore.hasUserInfo())
		{
			UserInfoObject userInfo = userInfoStore.getUserInfo();

			URI uri = null;
			try
			{
				String urlStr = ApiUrls.getPrvMsgWebSocketUrl();
				String userParam = "userid=" + userInfo.getUserid();
				String tokenParam = "token=" + manager.token;
				uri = new URI(urlStr + "&" + userParam + "&" + tokenParam
						+ "&from=android&supportBinary=false");
			}
			catch (URISyntaxException e)
			{
				e.printStackTrace();
				return;
			}
			// If a socket was created between scheduling and running, that one gets b() and no
			// second client is made.
			if (manager.socket == null)
			{
				manager.socket = new ChatSocketClient(manager, uri);
				manager.socket.a(ChatManager.INTERVAL_MILLION);
				manager.socket.b(ChatManager.PING_INTERVAL_MILLION);
				manager.socket.a("token", manager.token);
				manager.socket.a("Origin", "www.chat-origin.example");
				manager.socket.a(ChatManager.MAX_RESPONSE_MILLION);
				manager.socket.b();
			}
			else
			{
				manager.socket.b();
			}
		}
	}

}
