/*
 * An exception with no message or cause; only its type identifies it.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.ad.brandlift

class BrandLiftTimeoutException : Exception()
