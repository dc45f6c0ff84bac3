/*
 * Carries a result code together with a popup text and a button text, each field set on its own.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class NewerTipGetResultObject implements Serializable{
    /**
     * Zero until set; nothing here ties a particular code to whether popStr or buttonStr is
     * filled.
     */
    private int code;
    private String popStr;//弹窗提示文案
    private String buttonStr;

    public String getButtonStr() {
        return buttonStr;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPopStr() {
        return popStr;
    }

    public void setPopStr(String popStr) {
        this.popStr = popStr;
    }
}
