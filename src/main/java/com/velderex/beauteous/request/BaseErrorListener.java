package com.velderex.beauteous.request;

import com.velderex.beauteous.network.ErrorListener;

/**
 * Error callback handling errors as ErrorListener does.
 */
public class BaseErrorListener extends ErrorListener {
}
