/*
 * Socket client that feeds its callbacks into the shared ChatManager. Received text is decoded
 * into a MsgCommandObject and handed to dispatchCommand, a connect event posts a connect command,
 * and a close or status-code error clears the manager's socket and schedules a ReconnectTask with
 * a doubling delay.
 */
package com.velderex.beauteous.chat;

import android.os.Handler;

import com.velderex.beauteous.datamodels.hospitalpm.MsgCommandObject;
import com.velderex.beauteous.json.AppUtils;

import java.net.URI;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 具体的Socket Client类
 */
class ChatSocketClient extends g.a.b.a_2
{
	final ChatManager manager;

	ChatSocketClient(ChatManager manager, URI serverURI)
	{
		super(serverURI);
		this.manager = manager;
	}

	// 收到文本消息
	@Override
	public void a(String text)
	{
		String log = "onTextReceived = " + text;
		// Any received text counts as proof of a live connection, so the backoff starts over.
		manager.connected = true;
		manager.retryDelay = 0;
		MsgCommandObject command = AppUtils.fromJson(text,
				MsgCommandObject.class);
		manager.dispatchCommand(command);
	}

	// 连接建立
	@Override
	public void d()
	{
		manager.connected = true;
		// Posted straight to EventBus, bypassing dispatchCommand; retryDelay is not reset here,
		// only by received text.
		MsgCommandObject command = new MsgCommandObject();        
		command.setType("connect");
		CommandWrapper wrapper = new CommandWrapper(command);
		EventBus.getDefault().post(wrapper);
	}

	// 连接异常
	@Override
	public void a(Exception e)
	{
		String log = "onException =  " + e.getMessage();
		String message = e.getMessage();
		// Only messages containing "invalid status code", in any letter case, lead to teardown and
		// retry; other exceptions change nothing.
		if (!TextUtils.isEmpty(message)
				&& message.toLowerCase().contains(
						"Invalid status code".toLowerCase()))
		{
			manager.connected = false;
			manager.socket.a();
			manager.socket = null;
			// Delays of 0, 2, 4, 8, 16, 32 and 64 ms are scheduled in turn; after the 64 ms one
			// the delay becomes 128 and retries stop until text resets it.
			if (manager.retryDelay <= 64)
			{

				new Handler().postDelayed(new ReconnectTask(manager),
						manager.retryDelay);
				if (manager.retryDelay == 0)
				{
					manager.retryDelay = 2;
				}
				else
				{
					manager.retryDelay *= 2;
				}
			}
		}
	}

	// 连接关闭
	@Override
	public void c()
	{
		// Checks the manager's socket, not this client, so a close after the socket was cleared
		// schedules nothing.
		if (manager.socket != null)
		{
			manager.connected = false;
			manager.socket.a();
			manager.socket = null;
			if (manager.retryDelay <= 64)
			{
				new Handler().postDelayed(new ReconnectTask(manager),
						manager.retryDelay);
				if (manager.retryDelay == 0)
				{
					manager.retryDelay = 2;
				}
				else
				{
					manager.retryDelay *= 2;
				}
			}
		}
		
	}

	@Override
	public void a(byte[] data)
	{
	}

	@Override
	public void b(byte[] data)
	{
	}

	@Override
	public void c(byte[] data)
	{
	}
}
