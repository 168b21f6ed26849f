package com.brarato.brarato2.views.pins

import android.graphics.RectF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A pin on a leaflet page image: the area of the product it marks. Kept across state saves. */
@Parcelize
data class PinInfo(val rect: RectF) : Parcelable
