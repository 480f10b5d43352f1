// Stand-in for the Places SDK: a client that answers from a small list of places held here as
// data, in place of the Places server. The device geocoder's stand-in reads the same list. See README.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LocalPlacesClient implements PlacesClient {

    public static final List<Place> PLACES = Arrays.asList(
            new Place("oak-city-hall", "Oakland City Hall", new LatLng(37.80529, -122.27227),
                    "1 Frank H Ogawa Plaza, Oakland, CA 94612", Arrays.asList(Place.Type.PREMISE, Place.Type.POINT_OF_INTEREST)),
            new Place("oak-1200-broadway", "1200 Broadway", new LatLng(37.80290, -122.27210),
                    "1200 Broadway, Oakland, CA 94612", Arrays.asList(Place.Type.STREET_ADDRESS)),
            new Place("oak-telegraph-unit-4", "4100 Telegraph Avenue, Unit 4", new LatLng(37.82950, -122.26200),
                    "4100 Telegraph Avenue Unit 4, Oakland, CA 94609", Arrays.asList(Place.Type.SUBPREMISE)),
            new Place("oak-lake-merritt", "Lake Merritt", new LatLng(37.80250, -122.25880),
                    "Lake Merritt, Oakland, CA", Arrays.asList(Place.Type.PARK, Place.Type.POINT_OF_INTEREST)),
            new Place("oak-jack-london-square", "Jack London Square", new LatLng(37.79480, -122.27650),
                    "Jack London Square, Oakland, CA 94607", null),
            new Place("sf-broadway", "Broadway", new LatLng(37.79800, -122.40700),
                    "Broadway, San Francisco, CA", Arrays.asList(Place.Type.ROUTE)));

    /** The places whose name or address holds the query, inside the bounds. */
    public static List<Place> find(String query, LatLngBounds bounds) {
        String lowerCase = query.toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if ((place.getName().toLowerCase(Locale.ROOT).contains(lowerCase) || place.getAddress().toLowerCase(Locale.ROOT).contains(lowerCase))
                    && bounds.contains(place.getLatLng())) {
                found.add(place);
            }
        }
        return found;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        // Places outside the bias rectangle are left out here, whereas in the SDK a location bias
        // only favours nearby results. The bias is read with no null check, so every request must
        // set one, though the SDK lets it stay unset.
        for (Place place : find(request.getQuery(), new LatLngBounds(request.getLocationBias().getSouthwest(), request.getLocationBias().getNortheast()))) {
            predictions.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress()));
        }
        // The task is already complete when returned; the SDK's task completes later, on the
        // server's reply.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /** The place with the id, with only the fields asked for; fails for an unknown id. */
    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : PLACES) {
            if (place.getId().equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                return Tasks.forResult(new FetchPlaceResponse(new Place(
                        fields.contains(Place.Field.ID) ? place.getId() : null,
                        fields.contains(Place.Field.NAME) ? place.getName() : null,
                        fields.contains(Place.Field.LAT_LNG) ? place.getLatLng() : null,
                        fields.contains(Place.Field.ADDRESS) ? place.getAddress() : null,
                        fields.contains(Place.Field.TYPES) ? place.getTypes() : null)));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No place with id " + request.getPlaceId())));
    }
}
