package com.brarato.brarato2.images.eventbus

/** Reported when a leaflet's ad inserts did not come within their time budget. */
class AdInsertFetchTimeoutException : Exception("Ad inserts fetch timed out")
