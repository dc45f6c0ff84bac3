/*
 * Single-method callback that receives an accid and a token together.
 */
package com.velderex.beauteous.controllers;

public interface PairCallback {
	void onPair(String accid, String token);
}
