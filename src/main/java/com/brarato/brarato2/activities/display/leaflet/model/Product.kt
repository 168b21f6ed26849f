/*
 * Common shape for parcelable products, each exposing an area as a Rectangle.
 */
package com.brarato.brarato2.activities.display.leaflet.model

import android.os.Parcelable
import com.brarato.brarato.data.database.model.Rectangle

interface Product : Parcelable {
    val area: Rectangle
}
