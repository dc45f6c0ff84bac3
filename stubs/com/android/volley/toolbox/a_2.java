// Stands in for Volley's BasicNetwork under its obfuscated name.
package com.android.volley.toolbox;

public class a_2 extends BasicNetwork {

    public a_2(BaseHttpStack stack) {
        super(stack);
    }
}
