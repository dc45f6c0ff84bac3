// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.StatusBarNotificationConfig):
// icon and entrance screen of chat notifications.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {

    public int notificationSmallIconId;
    public Class<?> notificationEntrance;
}
