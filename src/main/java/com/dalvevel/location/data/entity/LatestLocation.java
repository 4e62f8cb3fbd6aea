/*
 * Bean for a user's most recent position: coordinates, accuracy, speed, time and address. Every
 * field is a boxed or reference type, so any of them can be null when the source leaves it out,
 * and unboxing an absent value throws. It is Serializable so that ObserverObserved can write it
 * into a Parcel with writeSerializable.
 */
package com.dalvevel.location.data.entity;

import java.io.Serializable;

/** A user's latest location; time in epoch ms. */
public class LatestLocation implements Serializable {
    /**
     * Fixed serialization version. Changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private Double lat;
    private Double lng;
    private Float accuracy;
    private Float speed;
    private Long time;
    private String address;

    public LatestLocation() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
