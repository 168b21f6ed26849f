package com.brarato.brarato2.activities.deeplink.source

import android.os.Parcel
import android.os.Parcelable

/**
 * The screen and action that opened an activity. It travels in the intent's "activity_source" extra
 * (see deeplink.ActivitySourceIntents): an ActionSource for a tap inside the app, a DeepLinkSource for a link.
 */
sealed interface ActivitySource : Parcelable

/**
 * Parcel creator of a source that is a single object: nothing is written, reading gives the object back.
 */
class ObjectSourceCreator<T : ActivitySource>(private val source: T) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = source

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        java.lang.reflect.Array.newInstance(source.javaClass, size) as Array<T?>
}
