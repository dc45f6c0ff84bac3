/*
 * Declares five private fields for a result, with no methods of its own.
 */
package com.velderex.beauteous.datamodels.hospitalpm;

import java.io.Serializable;

public class WebSocketResultObject implements Serializable{
    private long cmId;
    private int code;
    private String message;
    private int now;
    private String sign;
}
