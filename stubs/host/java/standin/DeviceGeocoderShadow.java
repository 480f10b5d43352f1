// Stand-in for the device's geocoder: under Robolectric the framework's Geocoder has no provider,
// so this shadow answers its synchronous calls from the places that the Places stand-in holds as
// data. Applied to every run through robolectric.properties. See README.
package standin;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.LocalPlacesClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class DeviceGeocoderShadow {

    /** The addresses nearest to the point, nearest first. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Place> places = new ArrayList<>(LocalPlacesClient.PLACES);
        places.sort(Comparator.comparingDouble(place -> Math.hypot(
                place.getLatLng().latitude - latitude, place.getLatLng().longitude - longitude)));
        return addresses(places, maxResults);
    }

    /** The addresses whose name or address holds the name, inside the rectangle. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
                                                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
        List<Place> places = LocalPlacesClient.find(locationName, new LatLngBounds(
                new LatLng(lowerLeftLatitude, lowerLeftLongitude), new LatLng(upperRightLatitude, upperRightLongitude)));
        return addresses(places, maxResults);
    }

    private static List<Address> addresses(List<Place> places, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        for (Place place : places.subList(0, Math.min(maxResults, places.size()))) {
            Address address = new Address(Locale.US);
            address.setFeatureName(place.getName());
            address.setAddressLine(0, place.getAddress());
            address.setLatitude(place.getLatLng().latitude);
            address.setLongitude(place.getLatLng().longitude);
            addresses.add(address);
        }
        return addresses;
    }
}
