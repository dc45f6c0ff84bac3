// Stand-in for the QQ open SDK extension (com.tencent.connect.auth.AssistExActivity): helper screen
// of the QQ hand-over. TencentEx.createInstance requires it to be declared in the manifest; with no
// QQ client to hand over to, it closes at once.
package com.tencent.connect.auth;

import android.app.Activity;
import android.os.Bundle;

public class AssistExActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
