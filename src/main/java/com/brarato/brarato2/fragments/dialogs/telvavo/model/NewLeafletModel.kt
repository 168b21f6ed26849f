/*
 * Parcelable data holder for a leaflet: id, image and brand logo URLs, a read flag, and an
 * expiration status that may be null.
 */
package com.brarato.brarato2.fragments.dialogs.telvavo.model

import android.os.Parcelable
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewLeafletModel(
    val leafletId: Long,
    val imageUrl: String,
    val status: LeafletExpirationStatus?,
    val brandLogoUrl: String,
    val isRead: Boolean,
): Parcelable
