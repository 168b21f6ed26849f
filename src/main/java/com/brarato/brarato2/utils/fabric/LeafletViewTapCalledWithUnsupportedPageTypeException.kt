/*
 * Exception whose message names the given page through its string form.
 */
package com.brarato.brarato2.utils.fabric

import com.brarato.api.model.leaflet.LeafletPage

class LeafletViewTapCalledWithUnsupportedPageTypeException(page: LeafletPage) :
    Exception("onLeafletViewTap called with unsupported page type: $page")
