/*
 * One place suggestion; PlaceSearchResult carries a list of them as its predictions.
 */
package com.obmenix.base.location

data class PlaceSuggestion(
    val description: String,
    val strippedDescription: String,
    val placeId: String
)
