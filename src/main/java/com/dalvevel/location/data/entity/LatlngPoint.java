/*
 * One track point: user id, latitude, longitude and time, with value equality over all four.
 * equals and hashCode use the same four fields as the UNIQUE key of the local SQLite table. A
 * point the store would drop as a duplicate is therefore also equal to the stored one inside
 * collections.
 */
package com.dalvevel.location.data.entity;

import com.amap.api.maps.model.LatLng;

import java.util.Objects;

/** One track point of a user; time in epoch ms. */
public class LatlngPoint {
    private String userId;
    private double lat;
    private double lng;
    private long time;

    public LatlngPoint() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Builds a new map LatLng from the stored coordinates on every call.
     */
    public LatLng toLatLng() {
        return new LatLng(lat, lng);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatlngPoint)) return false;
        LatlngPoint that = (LatlngPoint) o;
        // Double.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from -0.0.
        // This matches hashCode, which hashes the boxed doubles.
        return time == that.time
                && Double.compare(lat, that.lat) == 0
                && Double.compare(lng, that.lng) == 0
                && Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, time, lat, lng);
    }
}
