package com.brarato.brarato.search.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a search link asks for: the phrase to search. */
@Parcelize
data class SearchDeeplinkData(val query: String) : Parcelable
