// Stand-in for the QQ open SDK extension (com.tencent.connect.auth.AuthExActivity): the screen QQ
// returns to (scheme tencent<appId>). It hands the returned result to the last share listener.
// TencentEx.createInstance requires it to be declared in the manifest.
package com.tencent.connect.auth;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

public class AuthExActivity extends Activity {

    public static IUiListener iUiListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TencentEx.onResult(getIntent(), iUiListener);
        finish();
    }
}
