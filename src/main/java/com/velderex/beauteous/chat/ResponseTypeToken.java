/*
 * Subclassing fastjson's TypeReference keeps MDLBaseResponse<String> as the generic superclass, so
 * getType() returns the full parameterized type.
 */
package com.velderex.beauteous.chat;

import com.alibaba.fastjson.TypeReference;

import com.velderex.beauteous.response.MDLBaseResponse;

/**
 * 用于网络请求回调时的反序列化
 */

class ResponseTypeToken extends
		TypeReference<MDLBaseResponse<String>>
{
	ResponseTypeToken()
	{
	}
}
