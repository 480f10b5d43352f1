package com.obmenix.base.location

import android.location.Location
import com.obmenix.ma.android.actions.GeocoderSearchResult
import com.obmenix.ma.android.actions.PlaceResult
import com.obmenix.ma.android.actions.PlaceSearchResult
import com.obmenix.ma.android.actions.ReverseGeocoderResult
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

interface GeocoderRepository {
    fun reverseGeocode(query: Geo.Point): Single<ReverseGeocoderResult>

    /**
     * The current location, or the starting location when no fix comes in time. The timeout runs
     * on the given scheduler.
     */
    fun locationMaybe(scheduler: Scheduler = Schedulers.computation()): Maybe<Location>

    fun geocode(query: String, swCorner: Geo.Point, neCorner: Geo.Point): Single<GeocoderSearchResult>

    fun placeSuggestions(query: String, bounds: Geo.Bounds): Single<PlaceSearchResult>

    fun placeDetails(id: String): Single<PlaceResult>
}
