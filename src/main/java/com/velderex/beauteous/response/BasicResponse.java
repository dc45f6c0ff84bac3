package com.velderex.beauteous.response;

/**
 * Reply envelope shared by every API response: {code, message, obj}. Subclasses declare obj
 * with their own payload type. code 0 means success; errors are negative.
 */
public class BasicResponse {
	private int code;
	private String message;
	/**
	 * Version sign of the returned data, sent by some replies to tell whether a cache is current.
	 */
	private String sign;
	/**
	 * Server time in Unix seconds.
	 */
	private long now;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public long getNow() {
		return now;
	}

	public void setNow(long now) {
		this.now = now;
	}

	public boolean isOk() {
		return code == 0;
	}

}
