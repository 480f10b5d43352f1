/*
 * Picks where a map starts: the freshest fix that LocationProviderAdapter finds, or CITY_CENTRE
 * otherwise.
 */
package com.obmenix.base.providers

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.obmenix.base.location.LocationProviderAdapter

class PlaceProvider(val context: Context, private val locationAdapter: LocationProviderAdapter) {

    /**
     * The last known location, else the city's centre.
     */
    fun getStartingLocation(): LatLng =
        locationAdapter.lastKnownLocation()?.let { LatLng(it.latitude, it.longitude) } ?: CITY_CENTRE

    companion object {
        /**
         * Used whenever no enabled provider has a fix, because the adapter then returns null.
         */
        val CITY_CENTRE = LatLng(37.8044, -122.2712)
    }
}
