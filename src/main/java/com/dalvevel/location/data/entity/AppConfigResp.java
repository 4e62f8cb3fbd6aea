/*
 * Backend answer whose data field carries the app config; code and msg come from Resp.
 */
package com.dalvevel.location.data.entity;

public class AppConfigResp extends Resp {
    private AppConfig data;

    public AppConfigResp() {
    }

    public AppConfig getData() {
        return data;
    }

    public void setData(AppConfig data) {
        this.data = data;
    }
}
