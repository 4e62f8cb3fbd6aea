/*
 * Login result that AppConfig stores as JSON; its token and userInfo feed getToken, getNickname
 * and isVip. register is false unless the answer sets it, and userInfo may be null.
 */
package com.dalvevel.location.data.entity;

public class LoginRespData {
    private String token;
    private boolean register;
    private UserInfo userInfo;

    public LoginRespData() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    // get-prefixed so Kotlin reads it as `data.register`.
    public boolean getRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
