/*
 * Data-class exception that wraps a cause and puts leaflet id and page index in its message;
 * equality covers all three fields.
 */
package com.brarato.brarato2.utils.fabric

data class DownloadLeafletPageException(
    private val leafletId: Long,
    private val pageIndex: Int,
    override val cause: Throwable
) : Exception(
    "Leaflet id: $leafletId index: $pageIndex",
    cause
)
