/*
 * An empty interface with an empty nested Builder interface; neither declares any members.
 */
package com.brarato.brarato2.leaflet

interface LeafletInjector {
    interface Builder
}
