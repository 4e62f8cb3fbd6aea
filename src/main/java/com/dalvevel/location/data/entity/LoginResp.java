/*
 * Backend answer whose data is the login result: token, register flag and user info.
 */
package com.dalvevel.location.data.entity;

public class LoginResp extends Resp {
    private LoginRespData data;

    public LoginResp() {
    }

    public LoginRespData getData() {
        return data;
    }

    public void setData(LoginRespData data) {
        this.data = data;
    }
}
