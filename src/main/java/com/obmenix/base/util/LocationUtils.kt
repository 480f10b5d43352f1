/*
 * Builds a Location under the provider name "fallback" from a LatLng.
 */
package com.obmenix.base.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng

object LocationUtils {
    fun location(latLng: LatLng): Location = Location("fallback").apply {
        // Only latitude and longitude are set; every other field keeps Location's defaults.
        latitude = latLng.latitude
        longitude = latLng.longitude
    }
}
