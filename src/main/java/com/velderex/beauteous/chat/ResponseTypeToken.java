package com.velderex.beauteous.chat;

import c.a.a.g_2;

import com.velderex.beauteous.response.MDLBaseResponse;

/**
 * 用于网络请求回调时的反序列化
 */

class ResponseTypeToken extends
		g_2<MDLBaseResponse<String>>
{
	/**
	 * Created anew for each token response; it holds no state.
	 */
	ResponseTypeToken()
	{
	}
}
