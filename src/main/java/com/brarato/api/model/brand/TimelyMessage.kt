package com.brarato.api.model.brand

/** A short message the server shows at the top of a shop's leaflet list (kept in the brand table's timely_message_* columns). */
data class TimelyMessage(
    val title: String,
    val subtitle: String?,
)
