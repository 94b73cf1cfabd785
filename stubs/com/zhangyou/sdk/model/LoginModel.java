// Stand-in for the channel SDK com.zhangyou.sdk, which no registry serves.
package com.zhangyou.sdk.model;

public class LoginModel {
    private final String openId;
    private final String token;

    public LoginModel(String openId, String token) {
        this.openId = openId;
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }
}
