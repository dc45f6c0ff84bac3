package com.velderex.beauteous.activities;

import com.velderex.beauteous.datamodels.WriteCommenInfo;

/**
 * Who gets what was written in a BaseInputActvity (its text, pictures and quote) when it is sent.
 */
public interface InputCallback {
    void onInput(WriteCommenInfo info);
}
