/*
 * Backend answer whose data is a list of share records, or null when the answer carries no list.
 */
package com.dalvevel.location.data.entity;

public class ObserverObservedListResp extends Resp {
    private java.util.List<ObserverObserved> data;

    public ObserverObservedListResp() {
    }

    public java.util.List<ObserverObserved> getData() {
        return data;
    }

    public void setData(java.util.List<ObserverObserved> data) {
        this.data = data;
    }
}
