package com.brarato.brarato2.views.pins

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A link pin on a leaflet page; a press hands its id to the link pin delegate. */
@Parcelize
data class LinkPinInfo(val id: Long) : Parcelable
