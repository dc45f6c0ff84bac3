/*
 * Keeps one shared chat connection for the signed-in user. start checks that user info is stored,
 * fetchToken asks the server for a chat token over HTTP, and the token reply builds a socket
 * address from the stored user id and that token and opens a ChatSocketClient. The socket, token,
 * context, connected flag and retryDelay are package fields that ChatSocketClient and
 * ReconnectTask read and write directly, so the three classes share one mutable state. Incoming
 * commands come back through dispatchCommand, which handles logout replies itself and posts the
 * rest on the default EventBus.
 */
package com.velderex.beauteous.chat;

import android.content.Context;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgCommandObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.Request;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 聊天管理工具类，维护socket对象，重连等
 */
public class ChatManager
{
	/**
	 * Settings given to every new ChatSocketClient, here and in ReconnectTask, before b() is
	 * called on it; MAX_RESPONSE_MILLION works out to 3000.
	 */
	static final int INTERVAL_MILLION = 10000;
	static final int PING_INTERVAL_MILLION = 60000;
	static final long MAX_RESPONSE_MILLION = 1000 * 3;

	/**
	 * Created lazily by getInstance; being private and never reset here, one manager and its
	 * socket state last for the whole process.
	 */
	private static ChatManager instance;
	Context context;
	/**
	 * Null until a token reply opens a connection, and set back to null by a logout reply with
	 * code 0, a close or a status-code error; send and logout do nothing while it is null.
	 */
	g.a.b.a_2 socket;
	/**
	 * Last token from an ok reply; it is kept after a failed fetch and reused by reconnects.
	 */
	String token;
	boolean connected = false;
	/**
	 * Delay in milliseconds for the next scheduled reconnect: it goes 0, 2, 4 up to 64, then 128
	 * stops further attempts, and received text resets it to 0.
	 */
	int retryDelay = 0;
	

	/**
	 * True after a connect or any received text; false after a close, a status-code error or a
	 * logout reply with code 0.
	 */
	public boolean isConnected()
	{
		return connected;
	}

	/**
	 * Synchronized so two threads calling at once cannot each create a manager.
	 */
	public static synchronized ChatManager getInstance()
	{
		if (null == instance)
		{
			instance = new ChatManager();
		}
		return instance;
	}

	public void fetchToken(final Context context)
	{
		// the reply is handled with the kept context, which start() sets; a sign-in before it sets it here
		if (this.context == null) {
			this.context = context.getApplicationContext();
		}
		c.f.a.b.a_2 client = new c.f.a.b.a_2();
		client.a(DeviceInfoUtils.buildRequestHeaders(context));
		String url = ApiUrls.getPrvMsgTokenUrl();
		client.a(url);
		// Without a network nothing is sent and no retry is scheduled.
		boolean available = com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context);
		if(available)
		{
			client.a().b(new c.f.a.c.d_2()
			{
				@Override
				public void a(Call call,
						Exception e)
				{
					String errorStr = "OkHttpUtils  Exception e  = "
							+ e.getMessage();
				}

				@Override
				public void a(Request response)
				{
				}

				@Override
				public void a(Object result)
				{
					// ResponseTypeToken supplies the full MDLBaseResponse<String> type, so getObj
					// yields the token text.
					String response = (String)result;
					String responseStr = "onResponse = " + response;
					ResponseTypeToken typeToken = new ResponseTypeToken();
					MDLBaseResponse<String> tokenResponse = AppUtils.fromJson(
							response , typeToken.getType());
					// On failure the else branch below still connects if an earlier fetch left a
					// token, so a failed refresh falls back to the old token.
					if (tokenResponse.isOk())
					{
						token = tokenResponse.getObj();
						UserInfoStore userInfoStore = new UserInfoStore(
								ChatManager.this.context);
						if (userInfoStore.hasUserInfo())
						{
							UserInfoObject userInfo = userInfoStore
									.getUserInfo();
							
							URI uri = null;
							try
							{
								String urlStr = ApiUrls.getPrvMsgWebSocketUrl();
								String userParam = "userid=" + userInfo.getUserid();
								String tokenParam = "token=" + token;
								// With user id 42 and token abc, the suffix is
								// &userid=42&token=abc&from=android&supportBinary=false; neither
								// value is escaped, and one the URI parser rejects, such as a
								// value with a space, ends the callback here with no connection.
								uri = new URI(urlStr+"&"+userParam+"&"+tokenParam+"&from=android&supportBinary=false");
							}
							catch (URISyntaxException e)
							{
								e.printStackTrace();
								return ;
							}
							// A new client is configured before b(); an existing socket only gets
							// b(), so the URI and token just built are not applied to it.
							if(socket==null)
							{
								socket = new ChatSocketClient(ChatManager.this,uri);
								socket.a(INTERVAL_MILLION);
								socket.b(PING_INTERVAL_MILLION);
								socket.a("token", token);
								socket.a("Origin", "www.chat-origin.example");
								socket.a(MAX_RESPONSE_MILLION);
								socket.b();
							}
							else 
							{
								socket.b();
							}
						}
					}
					else 
					{
						if (!TextUtils.isEmpty(token))
						{
							UserInfoStore userInfoStore = new UserInfoStore(
									ChatManager.this.context);
							if (userInfoStore.hasUserInfo())
							{
								UserInfoObject userInfo = userInfoStore
										.getUserInfo();
								
								URI uri = null;
								try
								{
									String urlStr = ApiUrls.getPrvMsgWebSocketUrl();
									String userParam = "userid=" + userInfo.getUserid();
									String tokenParam = "token=" + token;
									uri = new URI(urlStr+"&"+userParam+"&"+tokenParam+"&from=android&supportBinary=false");
								}
								catch (URISyntaxException e)
								{
									e.printStackTrace();
									return ;
								}
								if(socket==null)
								{
									socket = new ChatSocketClient(ChatManager.this,uri);
									socket.a(INTERVAL_MILLION);
									socket.b(PING_INTERVAL_MILLION);
									socket.a("token", token);
									socket.a("Origin", "www.chat-origin.example");
									socket.a(MAX_RESPONSE_MILLION);
									socket.b();
								}
								else 
								{
									socket.b();
								}
							}
						}
					}
				}

			});
		}
	}

	public void start(Context context)
	{
		// Stores the given context as is, replacing any application context fetchToken kept
		// earlier.
		this.context = context;

		UserInfoStore userInfoStore = new UserInfoStore(this.context);
		if (!userInfoStore.hasUserInfo())
		{
			return;
		}
		fetchToken(this.context);
	}

	void dispatchCommand(MsgCommandObject command)
	{
		// A null command is dropped without any event.
		if (command != null)
		{
			// A logout reply with code 0 drops the socket, so the close callback does not
			// reconnect. Other logout replies, and one for a socket already dropped by an earlier
			// logout, are ignored.
			if ("logout".equals(command.getType()))
			{
				if (command.getCode() == 0 && socket != null)
				{
					socket.a();
					socket = null;
					connected = false;
				}
			}
			else
			{
				// Every other type, including types this class does not check for, goes to
				// EventBus subscribers of CommandWrapper.
				CommandWrapper wrapper = new CommandWrapper(command);
				EventBus.getDefault().post(wrapper);
			}
		}
	}

	public void send(String msg)
	{
		// The connected flag is not checked, so a socket that exists but has not connected yet
		// still gets the message.
		if (socket != null)
		{
			socket.b(msg);
			
			String str = "发送的msg = " + msg;
		}
	}

	public String getToken()
	{
		return token;
	}

	/**
	 * Only asks the server to log out; the socket is torn down later, when dispatchCommand sees
	 * the logout reply with code 0, and the token is not cleared.
	 */
	public void logout()
	{
		if (socket != null)
		{
			MsgCommandObject command = new MsgCommandObject();
			command.setType("logout");
			// The current time in milliseconds serves as the command id.
			command.setCmId(System.currentTimeMillis());
			String json = AppUtils.toJsonString(command);
			socket.b(json);
		}
	}

}
