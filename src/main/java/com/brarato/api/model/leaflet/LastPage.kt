package com.brarato.api.model.leaflet

/** A leaflet's last page: the leaflets (and the page of each) it promotes. */
data class LastPage(val leafletsInfo: List<PromotedLeafletInfo>) : com.brarato.api.model.leaflet.pages.DisplayPage {

    data class PromotedLeafletInfo(val leafletId: Long, val pageIndex: Int)
}
