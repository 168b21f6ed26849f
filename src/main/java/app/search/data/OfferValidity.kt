/*
 * Four validity states for an offer: actual, last 24 hours, soon, expired.
 */
package app.search.data

enum class OfferValidity {
    ACTUAL,
    LAST_24H,
    SOON,
    EXPIRED
}
