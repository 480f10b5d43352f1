// Stand-in for the Places SDK: an autocomplete request. See README.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final RectangularBounds locationBias;

    private FindAutocompletePredictionsRequest(String query, RectangularBounds locationBias) {
        this.query = query;
        this.locationBias = locationBias;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public RectangularBounds getLocationBias() {
        return locationBias;
    }

    public static final class Builder {
        private String query;
        private RectangularBounds locationBias;

        public Builder setLocationBias(RectangularBounds locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        /** Only geocoding results are held, so every filter is met. */
        public Builder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        /**
         * The token is dropped here; the SDK keeps it on the built request.
         */
        public Builder setSessionToken(AutocompleteSessionToken token) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, locationBias);
        }
    }
}
