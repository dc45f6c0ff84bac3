package com.velderex.beauteous.network;

/**
 * Error callback of ApiStringRequest; handles errors as ErrorListener does.
 */
public class ApiErrorListener extends ErrorListener {
}
