/*
 * Backend answer whose data is a list of customer service contacts. The list stays null when the
 * answer carries none, so readers must check it before iterating.
 */
package com.dalvevel.location.data.entity;

public class CustomerServiceContactResp extends Resp {
    private java.util.List<CustomerServiceContact> data;

    public CustomerServiceContactResp() {
    }

    public java.util.List<CustomerServiceContact> getData() {
        return data;
    }

    public void setData(java.util.List<CustomerServiceContact> data) {
        this.data = data;
    }
}
