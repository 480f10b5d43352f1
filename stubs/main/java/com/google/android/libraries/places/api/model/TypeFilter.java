// Stand-in for the Places SDK: the autocomplete type filter. See README.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    GEOCODE
}
