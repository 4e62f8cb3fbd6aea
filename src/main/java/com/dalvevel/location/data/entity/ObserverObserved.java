/*
 * Share record passed between components as a Parcelable. The Parcel constructor and writeToParcel
 * must read and write the same fields in the same order: id, observedId, observedUsername, then
 * location. Reordering either side garbles every field after the change. The location travels as a
 * Serializable, so LatestLocation must stay Serializable.
 */
package com.dalvevel.location.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One share: id is the share id, observedId/observedUsername the user whose location is seen. */
public class ObserverObserved implements Parcelable {
    private String id;
    private String observedId;
    private String observedUsername;
    private LatestLocation location;

    public ObserverObserved() {
    }

    protected ObserverObserved(Parcel in) {
        id = in.readString();
        observedId = in.readString();
        observedUsername = in.readString();
        // The cast also covers an absent location, because a null written with writeSerializable
        // reads back as null.
        location = (LatestLocation) in.readSerializable();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel,
     * including arrays of them.
     */
    public static final Creator<ObserverObserved> CREATOR = new Creator<ObserverObserved>() {
        @Override
        public ObserverObserved createFromParcel(Parcel in) {
            return new ObserverObserved(in);
        }

        @Override
        public ObserverObserved[] newArray(int size) {
            return new ObserverObserved[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(observedId);
        dest.writeString(observedUsername);
        dest.writeSerializable(location);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so there are no special contents to
        // flag.
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObservedId() {
        return observedId;
    }

    public void setObservedId(String observedId) {
        this.observedId = observedId;
    }

    public String getObservedUsername() {
        return observedUsername;
    }

    public void setObservedUsername(String observedUsername) {
        this.observedUsername = observedUsername;
    }

    public LatestLocation getLocation() {
        return location;
    }

    public void setLocation(LatestLocation location) {
        this.location = location;
    }
}
