package com.velderex.beauteous.controllers;

/**
 * Result of an Alipay payment. The SDK answers a string of the form
 * resultStatus={9000};memo={...};result={...}; only resultStatus is kept.
 */
public class PayResult {

	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
			}
		}
	}

	/**
	 * 9000 paid, 8000 being processed; anything else failed or was cancelled.
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
