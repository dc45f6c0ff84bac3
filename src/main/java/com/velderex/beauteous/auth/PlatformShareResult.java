package com.velderex.beauteous.auth;

/**
 * The user data a third-party sign-in gives back. The sign-in helpers fill it under the
 * platform's names (platform, userId, avatarUrl, gender); the login reads the same values under
 * the server's names (source, verifyId, headUrl, sex).
 */
public class PlatformShareResult {

    /**
     * 0 QQ, 1 WeChat, 2 Weibo.
     */
    private int platform;
    private String userId;
    private String openId;
    private String nickname;
    private String avatarUrl;
    /**
     * 0 unknown, 1 female, 2 male.
     */
    private int gender;
    private String province;
    private String city;
    private String token;

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSource() {
        return platform;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVerifyId() {
        return userId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getHeadUrl() {
        return avatarUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSex() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
