/*
 * Holds the nearest content location plus the further ones as a list.
 */
package app.location2

data class NearestContentLocationsDetails(
    val nearest: ContentLocation,
    val next: List<ContentLocation>,
)
