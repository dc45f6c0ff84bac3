// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.UICustomization): chat screen settings.
package com.qiyukf.unicorn.api;

public class UICustomization {

    public boolean hideAudio;
    public boolean hideAudioWithRobot;
}
