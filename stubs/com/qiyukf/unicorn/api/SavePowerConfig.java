// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.SavePowerConfig): power-saving
// settings; the app keeps the defaults.
package com.qiyukf.unicorn.api;

public class SavePowerConfig {
}
