/*
 * Backend answer whose data wraps the track points in a LocationPoints record list.
 */
package com.dalvevel.location.data.entity;

public class LocationPointsResp extends Resp {
    private LocationPoints data;

    public LocationPointsResp() {
    }

    public LocationPoints getData() {
        return data;
    }

    public void setData(LocationPoints data) {
        this.data = data;
    }
}
