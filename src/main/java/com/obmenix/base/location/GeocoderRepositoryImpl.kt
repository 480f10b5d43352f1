/*
 * Answers the app's location questions as RxJava streams. It reverse- and forward-geocodes through
 * RxLocation, takes one device fix with a fallback point, and fetches Places autocomplete
 * predictions and place details through PlacesClient. Autocomplete and details share one session
 * token, kept in mutable fields and renewed after two minutes behind a synchronized accessor.
 * Places Task callbacks are bridged into Single emitters that subscribe on the io scheduler.
 */
package com.obmenix.base.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.patloew.rxlocation.RxLocation
import com.obmenix.base.providers.PlaceProvider
import com.obmenix.base.util.LocationUtils
import com.obmenix.ma.android.actions.GeocoderSearchResult
import com.obmenix.ma.android.actions.PlaceResult
import com.obmenix.ma.android.actions.PlaceSearchResult
import com.obmenix.ma.android.actions.ReverseGeocoderResult
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GeocoderRepositoryImpl @Inject constructor(
    val context: Context,
    private val placesClient: PlacesClient,
    private val rxLocation: RxLocation,
    val placeProvider: PlaceProvider
):
    GeocoderRepository {

    /**
     * Built once per instance and reused by every locationMaybe call; setNumUpdates(1) makes the
     * update stream end after a single fix.
     */
    private val locationRequest : LocationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(LOCATION_UPDATE_INTERVAL)
        .setNumUpdates(NUMBER_LOCATION_UPDATES)

    override fun reverseGeocode(query: Geo.Point): Single<ReverseGeocoderResult> {
        // Asks for at most 5 addresses for the point, and carries the query point into the result
        // alongside them.
        return rxLocation.geocoding().fromLocation(query.lat, query.lng, 5)
            .map { results ->
                ReverseGeocoderResult(query, results)
            }
    }

    @SuppressLint("MissingPermission")
    override fun locationMaybe(scheduler: Scheduler): Maybe<Location> {
        // The fallback point is read from placeProvider on every call, even when a real fix
        // arrives.
        val fallback: LatLng = placeProvider.getStartingLocation()
        val fallbackLocation: Maybe<Location> = Maybe.just(LocationUtils.location(fallback))
        // If no update arrives within 7000 ms on the given scheduler, the timeout errors; that
        // error, or any other, is replaced by the fallback location.
        val maybeLocation: Maybe<Location> = rxLocation.location().updates(locationRequest)
            .timeout(7000, TimeUnit.MILLISECONDS, scheduler)
            .firstElement()
            .onErrorResumeNext(Function<Throwable, MaybeSource<out Location>> { _ ->
                fallbackLocation
            })
        // concat subscribes to the fallback only if maybeLocation completes empty, so firstElement
        // yields exactly one location whether the stream gives a fix, an error or nothing.
        return Maybe.concat(maybeLocation, fallbackLocation)
            .firstElement()
    }

    override fun geocode(query: String, swCorner: Geo.Point, neCorner: Geo.Point): Single<GeocoderSearchResult> {
        // Results are capped at 5 and limited to the rectangle between the south-west and
        // north-east corners.
        return rxLocation.geocoding().fromLocationName(query, 5, swCorner.lat, swCorner.lng, neCorner.lat, neCorner.lng)
            .map { results ->
                GeocoderSearchResult(query, results)
            }
    }

    // Create google token
    private var token: AutocompleteSessionToken? = null
    /**
     * Creation time of the current token, in epoch milliseconds.
     */
    private var tokenStart : Long = 0

    // token is treated as expired two minutes after creation
    private fun isTokenExpired() = token == null || System.currentTimeMillis() - tokenStart > TWO_MINUTES_IN_MILLIS

    @Synchronized
    internal fun currentSessionToken(): AutocompleteSessionToken {
        // A token created at t=0 is reused through t=120000 ms and replaced on the first call
        // after that, e.g. at t=120001.
        if (isTokenExpired()) {
            token = AutocompleteSessionToken.newInstance()
            tokenStart = System.currentTimeMillis()
        }
        // Non-null here because the branch assigns it whenever it was null; @Synchronized stops
        // two threads from each creating a token at once.
        return token!!
    }

    override fun placeSuggestions(query: String, bounds: Geo.Bounds): Single<PlaceSearchResult> {
        // Use the builder to create a FindAutocompletePredictionsRequest.
        val rectangularBounds = Geo.rectangularBounds(bounds)
        // The session token is taken when this method is called, not when the Single is
        // subscribed.
        val request = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(rectangularBounds)
            .setTypeFilter(TypeFilter.GEOCODE)
            .setSessionToken(currentSessionToken())
            .setQuery(query).build()

        // tryOnError drops a failure that arrives after the subscriber has disposed, instead of
        // sending it to the global error handler.
        return Single.create<PlaceSearchResult> { emitter ->
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response ->
                    val predictions: List<PlaceSuggestion> = response.autocompletePredictions.map { p ->
                        PlaceSuggestion(
                            description = p.getFullText(null).toString(),
                            strippedDescription = p.getSecondaryText(null).toString(),
                            placeId = p.placeId
                        )
                    }
                    // Full text becomes the description and secondary text the stripped
                    // description; null means no styling spans are applied.
                    emitter.onSuccess(PlaceSearchResult(query, predictions))
                }
                .addOnFailureListener { exception: Exception ->
                    emitter.tryOnError(exception)
                }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun placeDetails(id: String): Single<PlaceResult> {

        // Specify the fields to return.
        val placeFields: List<Place.Field> = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS,
            Place.Field.TYPES)

        // Here the token is taken inside create, so at subscription time on the io thread.
        return Single.create<PlaceResult> { emitter ->
            val request = FetchPlaceRequest.builder(id, placeFields)
                .setSessionToken(currentSessionToken())
                .build()
            placesClient.fetchPlace(request).addOnSuccessListener { response ->
                val hasStreetAddress = (response.place.types ?: listOf())
                    .intersect(listOf(Place.Type.STREET_ADDRESS, Place.Type.PREMISE, Place.Type.SUBPREMISE))
                    .isNotEmpty()
                // A place typed PREMISE gets zoom 18f; one typed only as a locality gets 13f.
                val zoom = if (hasStreetAddress) ZOOM_ACCURACY_THRESHOLD else 13f

                // A missing address becomes an empty string; attributions are joined with ", " and
                // stay null when there are none.
                emitter.onSuccess(
                    PlaceResult(
                        id,
                        response.place.latLng!!,
                        zoom,
                        response.place.address ?: "",
                        response.place.attributions?.joinToString(separator = ", ")
                    )
                )
            }.addOnFailureListener { e ->
                emitter.tryOnError(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    companion object {

        private const val TAG = "GeocoderRepositoryImpl"

        /**
         * Zoom used for places that have a street-level type.
         */
        const val ZOOM_ACCURACY_THRESHOLD = 18.0f

        const val NUMBER_LOCATION_UPDATES = 1

        const val LOCATION_UPDATE_INTERVAL = 5000L

        /**
         * 1000 * 60 * 2 = 120000 ms.
         */
        private const val TWO_MINUTES_IN_MILLIS: Long = 1000 * 60 * 2
    }

}
