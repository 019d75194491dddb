/*
 * Immutable latitude and longitude pair kept in documents; toProto copies it into a profile
 * Location message for sending over gRPC.
 */
package com.norvofen.everestdb;

import profile.Location;

/**
 * A geographic point (latitude, longitude) stored in a document.
 */
public class DocumentReferenceValue {
    private final double latitude;
    private final double longitude;

    public DocumentReferenceValue(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * No range check is made, so the coordinates are sent exactly as constructed.
     */
    Location toProto() {
        return Location.newBuilder().setLatitude(latitude).setLongitude(longitude).build();
    }
}
