// Stand-in for the QQ open SDK (com.tencent.connect.common.Constants): keys of the sign-in reply.
package com.tencent.connect.common;

public final class Constants {

    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";
    public static final String PARAM_OPEN_ID = "openid";

    private Constants() {
    }
}
