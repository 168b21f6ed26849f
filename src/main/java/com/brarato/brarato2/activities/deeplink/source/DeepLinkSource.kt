/*
 * Lists every place a deep link can be opened from as a data object grouped by screen. Since each
 * source has a single instance, writeToParcel writes nothing, and each object's CREATOR, an
 * ObjectSourceCreator, returns that same object when reading. The class written with the
 * parcelable is therefore all that identifies the source.
 */
package com.brarato.brarato2.activities.deeplink.source

import android.os.Parcel

/**
 * Where a deep link was opened from: an ad or a leaflet's end page on one screen, or a notification.
 * Each source is a single object; its parcel holds nothing but its class.
 */
sealed interface DeepLinkSource : ActivitySource {
    override fun describeContents(): Int = 0

    /**
     * Nothing is written; the parcel's class name alone decides which object comes back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    sealed class Brand : DeepLinkSource {
        data object OnBannerAdClick : Brand() { @JvmField val CREATOR = ObjectSourceCreator(this) }
    }

    /**
     * Adding a source means a new data object with its own CREATOR, as each line here has, or
     * reading it back fails.
     */
    sealed class LeafletGallery : DeepLinkSource {
        data object OnBannerAdClick : LeafletGallery() { @JvmField val CREATOR = ObjectSourceCreator(this) }
        data object OnAdInsertClick : LeafletGallery() { @JvmField val CREATOR = ObjectSourceCreator(this) }
        data object OnAdVideoClick : LeafletGallery() { @JvmField val CREATOR = ObjectSourceCreator(this) }
        data object OnEndPageLeafletClick : LeafletGallery() { @JvmField val CREATOR = ObjectSourceCreator(this) }
        data object OnLastPageLeafletClick : LeafletGallery() { @JvmField val CREATOR = ObjectSourceCreator(this) }
    }

    sealed class MainFeed : DeepLinkSource {
        data object OnBannerAdClick : MainFeed() { @JvmField val CREATOR = ObjectSourceCreator(this) }
        data object OnDorneTecAdClick : MainFeed() { @JvmField val CREATOR = ObjectSourceCreator(this) }
    }

    /**
     * The notification sources cover clicks on local notifications and on CleverTap ones.
     */
    sealed class Notification : DeepLinkSource {
        data object OnLocalNotificationClick : Notification() { @JvmField val CREATOR = ObjectSourceCreator(this) }
        data object OnCleverTapNotificationClick : Notification() { @JvmField val CREATOR = ObjectSourceCreator(this) }
    }

    sealed class Search : DeepLinkSource {
        data object OnBannerAdClick : Search() { @JvmField val CREATOR = ObjectSourceCreator(this) }
        data object OnAdSuggestionClick : Search() { @JvmField val CREATOR = ObjectSourceCreator(this) }
    }

    sealed class SearchGallery : DeepLinkSource {
        data object OnBannerAdClick : SearchGallery() { @JvmField val CREATOR = ObjectSourceCreator(this) }
    }

    sealed class ShoppingListGallery : DeepLinkSource {
        data object OnBannerAdClick : ShoppingListGallery() { @JvmField val CREATOR = ObjectSourceCreator(this) }
    }
}
