/*
 * Backend answer whose data is one LatestLocation, or null when the answer carries none.
 */
package com.dalvevel.location.data.entity;

public class LatestLocationResp extends Resp {
    private LatestLocation data;

    public LatestLocationResp() {
    }

    public LatestLocation getData() {
        return data;
    }

    public void setData(LatestLocation data) {
        this.data = data;
    }
}
