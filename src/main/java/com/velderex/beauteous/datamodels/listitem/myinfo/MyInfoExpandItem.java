/*
 * Marker subclass of MyInfoBaseItem; adds no fields and overrides nothing.
 */
package com.velderex.beauteous.datamodels.listitem.myinfo;

public class MyInfoExpandItem extends MyInfoBaseItem {
}
