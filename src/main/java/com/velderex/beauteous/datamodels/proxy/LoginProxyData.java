/*
 * Holds the single login action code, 1.
 */
package com.velderex.beauteous.datamodels.proxy;

public class LoginProxyData extends ProxyData {
	public static final int ACTION_LOGIN = 1;
}
