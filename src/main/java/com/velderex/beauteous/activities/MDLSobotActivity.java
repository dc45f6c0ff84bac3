/*
 * Extends the chat activity with setup that runs before its onCreate. It creates a public
 * Records/MDL directory and stores the path in recordDirectory. It clears a set of library flags
 * when not running in the main process. If the shared library object is missing, it creates and
 * initialises it, rooted at the app's external directory. On destroy it calls e() on that shared
 * object when it exists.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.os.Environment;

import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.utils.StorageUtils;
import com.sobot.chat.activity.SobotChatActivity;

import java.io.File;

public class MDLSobotActivity extends SobotChatActivity {

    /**
     * Starts as a relative default and is replaced by the absolute directory path on each
     * onCreate. Because the field is static, other classes see the latest value.
     */
    public static String recordDirectory = "/Records/MDL";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        File dir = Environment.getExternalStoragePublicDirectory("Records/MDL/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        
        recordDirectory = dir.getAbsolutePath();
        
        if(SystemUtils2.isNotMainProcess(this)) {
        	com.sobot.chat.d.d.b_2.b = false;
        	com.sobot.chat.d.d.b_2.c = false;
        	com.sobot.chat.d.d.b_2.d = false;
        	com.sobot.chat.d.d.b_2.e = false;
        	com.sobot.chat.d.d.b_2.f = false;
        	com.sobot.chat.d.d.b_2.g = false;
        }
        
        if (com.sobot.chat.c.p.a == null) {
            File extPath = StorageUtils.getExternalDir(this);
            com.sobot.chat.c.p.a = new com.sobot.chat.d.a_2(getApplicationContext(), extPath.getAbsolutePath());
            com.sobot.chat.c.p.a.a();
            com.sobot.chat.c.p.a.d();
            com.sobot.chat.c.p.a.b();
            com.sobot.chat.c.p.a.c();
            com.sobot.chat.d.a.d_2.f();

        }
        // Called after the setup above, so it runs with the directory, flags and shared object
        // already in place.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors from the teardown call are only printed, so onDestroy completes even if the call
        // throws.
        try {
            com.sobot.chat.d.a_2 manager = com.sobot.chat.c.p.a();
            if (manager != null) {
                manager.e();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
