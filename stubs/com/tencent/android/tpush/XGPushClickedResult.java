// Stand-in for the XG push SDK (com.tencent.android.tpush.XGPushClickedResult): result of a tapped push notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
