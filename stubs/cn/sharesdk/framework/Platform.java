// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): one sign-in platform (QQ, Weibo). No
// platform client answers here, so an authorization ends as cancelled and no account is ever bound.
package cn.sharesdk.framework;

public class Platform {

    /** Action code of an authorization, as handed to the listener. */
    private static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private boolean ssoDisabled;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
    }

    public void authorize() {
        if (listener != null) {
            listener.onCancel(this, ACTION_AUTHORIZING);
        }
    }
}
