/*
 * Holds a list of track points under the records key; the list is null when not set.
 */
package com.dalvevel.location.data.entity;

import java.util.List;

public class LocationPoints {
    private List<LatlngPoint> records;

    public LocationPoints() {
    }

    public List<LatlngPoint> getRecords() {
        return records;
    }

    public void setRecords(List<LatlngPoint> records) {
        this.records = records;
    }
}
