package com.dalvevel.location.entity;

import com.dalvevel.location.data.entity.LatestLocation;

/** A location carried by a push message (type "7"). */
public class RealtimeLocation extends LatestLocation {
    private static final long serialVersionUID = 1L;

    public RealtimeLocation() {
    }
}
