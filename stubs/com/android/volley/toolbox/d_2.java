// Stands in for Volley's DiskBasedCache under its obfuscated name.
package com.android.volley.toolbox;

import android.content.Context;

import java.io.File;

public class d_2 extends DiskBasedCache {

    public d_2(Context context, File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }
}
