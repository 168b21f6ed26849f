/*
 * Lists, as five singleton objects, where a product offer was reached from, and makes each one
 * Parcelable. None of them carries data: each writes one int marker, and its creator reads that
 * int back and returns the existing object. Because of this a source keeps its singleton identity
 * after crossing a parcel, so it can still be matched with when or ==. The marker value is the
 * same for every object, so the parcel contents do not tell the sources apart; which object comes
 * back depends on which CREATOR reads it.
 */
package com.brarato.brarato2.fragments.productdetails.model

import android.os.Parcel
import android.os.Parcelable

sealed class ProductOfferSource : Parcelable {

    object Leaflet : ProductOfferSource() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The one int written here must be matched by exactly one readInt in LeafletCreator;
            // otherwise any values after it in the same parcel would be read from the wrong
            // position.
            dest.writeInt(1)
        }

        class LeafletCreator : Parcelable.Creator<Leaflet> {
            override fun createFromParcel(parcel: Parcel): Leaflet {
                // The value is thrown away; the read only moves the parcel past the marker before
                // the singleton is returned.
                parcel.readInt()
                return Leaflet
            }

            override fun newArray(size: Int) = arrayOfNulls<Leaflet>(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Leaflet> = LeafletCreator()
    }

    object Deeplink : ProductOfferSource() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class DeeplinkCreator : Parcelable.Creator<Deeplink> {
            override fun createFromParcel(parcel: Parcel): Deeplink {
                parcel.readInt()
                return Deeplink
            }

            override fun newArray(size: Int) = arrayOfNulls<Deeplink>(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Deeplink> = DeeplinkCreator()
    }

    object Search : ProductOfferSource() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class SearchCreator : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                parcel.readInt()
                return Search
            }

            override fun newArray(size: Int) = arrayOfNulls<Search>(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Search> = SearchCreator()
    }

    object SearchSimilar : ProductOfferSource() {

        override fun describeContents() = 0

        /**
         * Uses the same one-int layout as the other sources, so changing what is written here
         * needs a matching change in SearchSimilarCreator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class SearchSimilarCreator : Parcelable.Creator<SearchSimilar> {
            override fun createFromParcel(parcel: Parcel): SearchSimilar {
                parcel.readInt()
                return SearchSimilar
            }

            override fun newArray(size: Int) = arrayOfNulls<SearchSimilar>(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchSimilar> = SearchSimilarCreator()
    }

    object Similar : ProductOfferSource() {

        override fun describeContents() = 0

        /**
         * Same one-int layout again; Similar and SearchSimilar write identical bytes, so only the
         * creator used tells them apart.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class SimilarCreator : Parcelable.Creator<Similar> {
            override fun createFromParcel(parcel: Parcel): Similar {
                parcel.readInt()
                return Similar
            }

            override fun newArray(size: Int) = arrayOfNulls<Similar>(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Similar> = SimilarCreator()
    }
}
