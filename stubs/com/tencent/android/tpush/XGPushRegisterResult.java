// Stand-in for the XG push SDK (com.tencent.android.tpush.XGPushRegisterResult): result of a push registration.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
