// Stand-in for the XG push SDK (com.tencent.android.tpush.XGPushShowedResult): result of a shown push notification.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
