/*
 * Converts between the app's own coordinate types and the Google Maps and Places types. Point and
 * Bounds hold no library types, so callers can pass them around without those libraries.
 */
package com.obmenix.base.location

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.RectangularBounds

object Geo {
    data class Point(val lat: Double, val lng: Double)

    data class Bounds(val swCorner: Point, val neCorner: Point)

    fun point(latLng: LatLng) = Point(latLng.latitude, latLng.longitude)

    fun latLng(point: Point) = LatLng(point.lat, point.lng)

    /**
     * Places takes the south-west corner first and the north-east second, the same order in which
     * Bounds keeps them.
     */
    fun rectangularBounds(bounds: Bounds): RectangularBounds =
        RectangularBounds.newInstance(latLng(bounds.swCorner), latLng(bounds.neCorner))
}
