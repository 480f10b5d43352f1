/*
 * Result types emitted by GeocoderRepository's methods. Each search result pairs the query it
 * answers with what came back. PlaceResult instead carries one place's id, coordinates, zoom,
 * address and optional attributions.
 */
package com.obmenix.ma.android.actions

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import com.obmenix.base.location.Geo
import com.obmenix.base.location.PlaceSuggestion

data class ReverseGeocoderResult(val query: Geo.Point, val results: List<Address>)

data class GeocoderSearchResult(val query: String, val results: List<Address>)

data class PlaceSearchResult(val query: String, val predictions: List<PlaceSuggestion>)

data class PlaceResult(
    val id: String,
    val latLng: LatLng,
    val zoom: Float,
    val address: String,
    val attributions: String?
)
