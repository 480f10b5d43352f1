// Stand-in for the Places SDK: a place and its fields. See README.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Takes every field through a public constructor, whereas the Places SDK's Place is abstract and
 * built through Place.builder().
 */
public final class Place {
    /**
     * Only five fields are listed here; the SDK's Place.Field has many more.
     */
    public enum Field { ID, NAME, LAT_LNG, ADDRESS, TYPES }

    public enum Type { STREET_ADDRESS, PREMISE, SUBPREMISE, POINT_OF_INTEREST, PARK, ROUTE }

    private final String id;
    private final String name;
    private final LatLng latLng;
    private final String address;
    private final List<Type> types;

    public Place(String id, String name, LatLng latLng, String address, List<Type> types) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
        this.address = address;
        this.types = types;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }

    public List<Type> getTypes() {
        return types;
    }

    /** The held places need no attribution. */
    public List<String> getAttributions() {
        return null;
    }
}
