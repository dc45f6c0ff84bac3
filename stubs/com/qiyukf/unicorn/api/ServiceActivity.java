// Stand-in for the Qiyu customer-service SDK's service screen: a plain screen that shows whom the
// consult is with, where it started, the product card and the user the app handed to Unicorn.
// There is no chat service behind it.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("source")
                + "\n" + getIntent().getStringExtra("product") + "\n" + getIntent().getStringExtra("user"));
        setContentView(text);
    }
}
