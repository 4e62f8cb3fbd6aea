/*
 * User profile inside a login result: id, nickname and vip flag. AppConfig reads nickname and vip
 * from the stored login data; vip is false unless set.
 */
package com.dalvevel.location.data.entity;

public class UserInfo {
    private String id;
    private String nickname;
    private boolean vip;

    public UserInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
