// Stands in for Volley's HurlStack under its obfuscated name.
package com.android.volley.toolbox;

public class g_2 extends HurlStack {

    public g_2() {
        super();
    }
}
