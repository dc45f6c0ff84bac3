// Stand-in for the Sobot customer-service SDK (com.sobot.chat.util.ResourceUtils): finds a resource
// of the app by type and name, 0 when there is none.
package com.sobot.chat.util;

import android.content.Context;

public class ResourceUtils {

    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
