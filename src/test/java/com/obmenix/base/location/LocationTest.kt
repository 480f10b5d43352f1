/*
 * Checks the component's geocoder repository under Robolectric, with a shadowed LocationManager
 * and whatever permissions each case grants. It covers the device location with and without a last
 * known fix, reverse and forward geocoding, and place suggestions and details. Results read with
 * awaitOnMain need the main looper pumped before they arrive, while reverseGeocode and geocode are
 * read with blockingGet.
 */
package com.obmenix.base.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.common.api.ApiException
import com.obmenix.base.providers.PlaceProvider
import com.obmenix.ma.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LocationTest : AppTest() {

    /**
     * South-west corner (37.70, -122.35) to north-east (37.89, -122.11), the same box the test
     * backend gives its Oakland categories.
     */
    private val oakland = Geo.Bounds(Geo.Point(37.70, -122.35), Geo.Point(37.89, -122.11))

    /**
     * A getter, so each use asks the component again instead of keeping one instance.
     */
    private val repository get() = component.geocoderRepository()

    @Test
    fun locationMaybeGivesTheLastKnownLocationWhenUpdatesFail() {
        // Both location permissions are granted so that the shadowed last known fix may be read;
        // the fallback case grants none.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lastKnown = Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.81; longitude = -122.26; time = 1 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, lastKnown)

        // assertComplete rules out an error or a pending result, and single() fails unless exactly
        // one location was emitted.
        val location = repository.locationMaybe().test().awaitOnMain().assertComplete().values().single()

        assertEquals(37.81, location.latitude, 1e-9)
        assertEquals(-122.26, location.longitude, 1e-9)
    }

    @Test
    fun locationMaybeFallsBackToTheCityCentreWithoutAnyFix() {
        // With no permission and no last known fix, the only accepted answer is
        // PlaceProvider.CITY_CENTRE; an error or an empty Maybe would fail.
        val location = repository.locationMaybe().test().awaitOnMain().assertComplete().values().single()

        assertEquals(PlaceProvider.CITY_CENTRE.latitude, location.latitude, 1e-9)
        assertEquals(PlaceProvider.CITY_CENTRE.longitude, location.longitude, 1e-9)
    }

    @Test
    fun reverseGeocodeGivesTheNearestAddressesFirst() {
        val point = Geo.Point(37.8053, -122.2723)
        val result = repository.reverseGeocode(point).blockingGet()

        // The result must echo the query point, hold five addresses and list that plaza address
        // first.
        assertEquals(point, result.query)
        assertEquals(5, result.results.size)
        assertEquals("1 Frank H Ogawa Plaza, Oakland, CA 94612", result.results[0].getAddressLine(0))
    }

    @Test
    fun geocodeFindsTheNameInsideTheRectangleOnly() {
        // The rectangle is passed as its two corners, and exactly one Broadway address may come
        // back.
        val result = repository.geocode("broadway", oakland.swCorner, oakland.neCorner).blockingGet()

        assertEquals(listOf("1200 Broadway, Oakland, CA 94612"), result.results.map { it.getAddressLine(0) })
    }

    @Test
    fun placeSuggestionsMatchTheQueryInsideTheBounds() {
        // Unlike geocode, suggestions take the whole Bounds; the result carries the query and
        // exactly one prediction.
        val result = repository.placeSuggestions("broadway", oakland).test().awaitOnMain().values().single()

        assertEquals("broadway", result.query)
        val suggestion = result.predictions.single()
        assertEquals("oak-1200-broadway", suggestion.placeId)
        // strippedDescription is the address alone, while the expected description is the place
        // name, a comma, then that address.
        assertEquals("1200 Broadway, Oakland, CA 94612", suggestion.strippedDescription)
        assertEquals("1200 Broadway, 1200 Broadway, Oakland, CA 94612", suggestion.description)
    }

    @Test
    fun placeDetailsGiveTheAddressAndZoomByType() {
        // Uses the placeId that the suggestion case got back.
        val street = repository.placeDetails("oak-1200-broadway").test().awaitOnMain().values().single()
        assertEquals("1200 Broadway, Oakland, CA 94612", street.address)
        assertEquals(37.80290, street.latLng.latitude, 1e-9)
        assertNull(street.attributions)

        // Street address, premise and subpremise zoom in close; other or no types do not.
        mapOf("oak-1200-broadway" to 18f, "oak-city-hall" to 18f, "oak-telegraph-unit-4" to 18f,
            "oak-lake-merritt" to 13f, "oak-jack-london-square" to 13f).forEach { (id, zoom) ->
            assertEquals(id, zoom, repository.placeDetails(id).test().awaitOnMain().values().single().zoom)
        }
    }

    @Test
    fun placeDetailsFailForAnUnknownId() {
        // An id that names no place must end with ApiException, not with an empty result.
        repository.placeDetails("nowhere").test().awaitOnMain().assertError(ApiException::class.java)
    }
}
