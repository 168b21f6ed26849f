/*
 * Defines a closed set of singleton markers, each naming one action reached from one starting
 * group, that can be stored in an Android Parcel. ActionSource extends ActivitySource and is split
 * into sealed group classes, and every leaf is a data object implementing Parcelable. Each leaf
 * writes a single int, and its creator reads that int back and returns the same object. A public
 * static CREATOR field lets Parcel find that creator. Leaves that share a simple name under
 * different groups are separate types, so equality, type checks and parcel class names keep them
 * apart.
 */
package com.brarato.brarato2.activities.deeplink.source

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the interface is sealed, a when over an ActionSource with no else branch must cover each
 * group (or each leaf) declared here. Adding a group or a leaf makes such a when fail to compile
 * until the new case is handled.
 */
sealed interface ActionSource : ActivitySource {
    /**
     * Brand groups two leaves. Code can match on Brand to catch both, or on a leaf such as
     * Brand.OpenSearch to catch just one.
     */
    sealed class Brand : ActionSource {
        /**
         * Brand.OpenSearch is not equal to MainFeed.OpenSearch or DortaBex.OpenSearch. Each is its
         * own class, so equals, map lookups and is checks all separate them.
         */
        data object OpenSearch : Brand(), Parcelable {
            /**
             * Zero tells Parcelable users that the written data holds nothing special, such as a
             * file descriptor.
             */
            override fun describeContents(): Int = 0

            /**
             * The object has no state, so this one int is the whole payload and flags are not
             * consulted. When the object is written through Parcel.writeParcelable, the class name
             * goes in front of the int. That name, not the int, decides which creator reads it
             * back.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            /**
             * A named creator class, instantiated once for CREATOR below; it holds no state of its
             * own.
             */
            class ParcelCreator : Parcelable.Creator<OpenSearch> {
                override fun createFromParcel(parcel: Parcel): OpenSearch {
                    // Reading the int moves the parcel position past what writeToParcel wrote, so
                    // values written after this object are read from the right place. The value
                    // read is not checked.
                    parcel.readInt()
                    // Returning the existing object keeps a single instance. After a round trip
                    // the result is === to OpenSearch, and when branches match it.
                    return OpenSearch
                }

                /**
                 * Returns an array of the requested size filled with nulls; for example, size 3
                 * gives [null, null, null] for the caller to fill.
                 */
                override fun newArray(size: Int): Array<OpenSearch?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenSearch> = ParcelCreator()
        }

        /**
         * OpenLeafletGallery is declared in six groups: Brand, Profile, WelroRa, both TelvaVo
         * groups and Expenses. Each has its own class and CREATOR, so the object read back belongs
         * to the same group as the one written.
         */
        data object OpenLeafletGallery : Brand(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Same one-int layout as Brand.OpenSearch. The bytes after the class name are
                // identical, so only the class name tells the two apart.
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenLeafletGallery> {
                override fun createFromParcel(parcel: Parcel): OpenLeafletGallery {
                    parcel.readInt()
                    return OpenLeafletGallery
                }

                override fun newArray(size: Int): Array<OpenLeafletGallery?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Each leaf needs its own CREATOR. A creator taken from another leaf would return that
             * leaf's singleton, not this one.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<OpenLeafletGallery> = ParcelCreator()
        }
    }

    /**
     * MainFeed and Profile share three leaf names: OpenExpensesScreen, OpenPrideRelList and
     * OpenDortaBexScreen. MainFeed adds OpenSearch, while Profile adds OpenLeafletGallery.
     */
    sealed class MainFeed : ActionSource {
        /**
         * A data object's toString gives its simple name, so this prints OpenSearch exactly as
         * Brand.OpenSearch and DortaBex.OpenSearch do. Logs must name the group separately to tell
         * them apart.
         */
        data object OpenSearch : MainFeed(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenSearch> {
                override fun createFromParcel(parcel: Parcel): OpenSearch {
                    parcel.readInt()
                    return OpenSearch
                }

                override fun newArray(size: Int): Array<OpenSearch?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenSearch> = ParcelCreator()
        }

        /**
         * OpenExpensesScreen is declared under MainFeed, Profile and ScanReceipt, giving three
         * unrelated types with the same name.
         */
        data object OpenExpensesScreen : MainFeed(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenExpensesScreen> {
                override fun createFromParcel(parcel: Parcel): OpenExpensesScreen {
                    parcel.readInt()
                    return OpenExpensesScreen
                }

                override fun newArray(size: Int): Array<OpenExpensesScreen?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenExpensesScreen> = ParcelCreator()
        }

        /**
         * OpenPrideRelList exists only under MainFeed and Profile.
         */
        data object OpenPrideRelList : MainFeed(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenPrideRelList> {
                override fun createFromParcel(parcel: Parcel): OpenPrideRelList {
                    parcel.readInt()
                    return OpenPrideRelList
                }

                override fun newArray(size: Int): Array<OpenPrideRelList?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenPrideRelList> = ParcelCreator()
        }

        /**
         * OpenDortaBexScreen is declared under MainFeed, Profile, ProductOfferDetails,
         * ShoppingList and Search. A check like source is MainFeed.OpenDortaBexScreen matches none
         * of the other four.
         */
        data object OpenDortaBexScreen : MainFeed(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenDortaBexScreen> {
                override fun createFromParcel(parcel: Parcel): OpenDortaBexScreen {
                    parcel.readInt()
                    return OpenDortaBexScreen
                }

                override fun newArray(size: Int): Array<OpenDortaBexScreen?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenDortaBexScreen> = ParcelCreator()
        }
    }

    /**
     * A when over ActionSource can take every Profile leaf with one is Profile branch, or split
     * them by leaf.
     */
    sealed class Profile : ActionSource {
        data object OpenLeafletGallery : Profile(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenLeafletGallery> {
                override fun createFromParcel(parcel: Parcel): OpenLeafletGallery {
                    parcel.readInt()
                    return OpenLeafletGallery
                }

                override fun newArray(size: Int): Array<OpenLeafletGallery?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenLeafletGallery> = ParcelCreator()
        }

        data object OpenExpensesScreen : Profile(), Parcelable {
            override fun describeContents(): Int = 0

            /**
             * Flags may carry PARCELABLE_WRITE_RETURN_VALUE. With no state there is nothing to
             * release, so the write is the same either way.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenExpensesScreen> {
                override fun createFromParcel(parcel: Parcel): OpenExpensesScreen {
                    parcel.readInt()
                    return OpenExpensesScreen
                }

                override fun newArray(size: Int): Array<OpenExpensesScreen?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenExpensesScreen> = ParcelCreator()
        }

        data object OpenPrideRelList : Profile(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenPrideRelList> {
                override fun createFromParcel(parcel: Parcel): OpenPrideRelList {
                    parcel.readInt()
                    return OpenPrideRelList
                }

                override fun newArray(size: Int): Array<OpenPrideRelList?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenPrideRelList> = ParcelCreator()
        }

        data object OpenDortaBexScreen : Profile(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenDortaBexScreen> {
                override fun createFromParcel(parcel: Parcel): OpenDortaBexScreen {
                    parcel.readInt()
                    return OpenDortaBexScreen
                }

                override fun newArray(size: Int): Array<OpenDortaBexScreen?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Typed to the leaf rather than to Profile, so createFromParcel's result needs no cast
             * to OpenDortaBexScreen.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<OpenDortaBexScreen> = ParcelCreator()
        }
    }

    /**
     * WelroRa has a single leaf. Today, is WelroRa and is WelroRa.OpenLeafletGallery accept the
     * same value, but that stops being true once a second leaf is added.
     */
    sealed class WelroRa : ActionSource {
        data object OpenLeafletGallery : WelroRa(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenLeafletGallery> {
                override fun createFromParcel(parcel: Parcel): OpenLeafletGallery {
                    parcel.readInt()
                    return OpenLeafletGallery
                }

                override fun newArray(size: Int): Array<OpenLeafletGallery?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenLeafletGallery> = ParcelCreator()
        }
    }

    /**
     * Separate from TelvaVoFromFavouritesPrompt even though both hold only OpenLeafletGallery,
     * so the two starting points stay distinct.
     */
    sealed class TelvaVoFromNotificationDialog : ActionSource {
        data object OpenLeafletGallery : TelvaVoFromNotificationDialog(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenLeafletGallery> {
                override fun createFromParcel(parcel: Parcel): OpenLeafletGallery {
                    parcel.readInt()
                    return OpenLeafletGallery
                }

                override fun newArray(size: Int): Array<OpenLeafletGallery?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenLeafletGallery> = ParcelCreator()
        }
    }

    /**
     * Kept as its own group so this source is not equal to
     * TelvaVoFromNotificationDialog.OpenLeafletGallery. Data object equality also compares the
     * type.
     */
    sealed class TelvaVoFromFavouritesPrompt : ActionSource {
        data object OpenLeafletGallery : TelvaVoFromFavouritesPrompt(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenLeafletGallery> {
                override fun createFromParcel(parcel: Parcel): OpenLeafletGallery {
                    parcel.readInt()
                    return OpenLeafletGallery
                }

                override fun newArray(size: Int): Array<OpenLeafletGallery?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenLeafletGallery> = ParcelCreator()
        }
    }

    /**
     * ProductOfferDetails also holds one leaf. It adds a fifth OpenDortaBexScreen type, distinct
     * from the others by class.
     */
    sealed class ProductOfferDetails : ActionSource {
        data object OpenDortaBexScreen : ProductOfferDetails(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenDortaBexScreen> {
                override fun createFromParcel(parcel: Parcel): OpenDortaBexScreen {
                    parcel.readInt()
                    return OpenDortaBexScreen
                }

                override fun newArray(size: Int): Array<OpenDortaBexScreen?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenDortaBexScreen> = ParcelCreator()
        }
    }

    /**
     * Expenses holds one leaf, OpenLeafletGallery, and no OpenExpensesScreen of its own.
     */
    sealed class Expenses : ActionSource {
        data object OpenLeafletGallery : Expenses(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenLeafletGallery> {
                override fun createFromParcel(parcel: Parcel): OpenLeafletGallery {
                    parcel.readInt()
                    return OpenLeafletGallery
                }

                override fun newArray(size: Int): Array<OpenLeafletGallery?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenLeafletGallery> = ParcelCreator()
        }
    }

    /**
     * ShoppingList pairs OnSimpleProductClick, a name found in no other group, with its own
     * OpenDortaBexScreen.
     */
    sealed class ShoppingList : ActionSource {
        /**
         * A type check against ShoppingList matches this object and
         * ShoppingList.OpenDortaBexScreen alike.
         */
        data object OnSimpleProductClick : ShoppingList(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OnSimpleProductClick> {
                override fun createFromParcel(parcel: Parcel): OnSimpleProductClick {
                    parcel.readInt()
                    return OnSimpleProductClick
                }

                override fun newArray(size: Int): Array<OnSimpleProductClick?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OnSimpleProductClick> = ParcelCreator()
        }

        data object OpenDortaBexScreen : ShoppingList(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenDortaBexScreen> {
                override fun createFromParcel(parcel: Parcel): OpenDortaBexScreen {
                    parcel.readInt()
                    return OpenDortaBexScreen
                }

                override fun newArray(size: Int): Array<OpenDortaBexScreen?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenDortaBexScreen> = ParcelCreator()
        }
    }

    /**
     * OnLeafletPage here and in SearchGallery and DortaBex are three distinct types, each
     * with its own CREATOR.
     */
    sealed class ShoppingListGallery : ActionSource {
        data object OnLeafletPage : ShoppingListGallery(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OnLeafletPage> {
                override fun createFromParcel(parcel: Parcel): OnLeafletPage {
                    parcel.readInt()
                    return OnLeafletPage
                }

                override fun newArray(size: Int): Array<OnLeafletPage?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OnLeafletPage> = ParcelCreator()
        }
    }

    /**
     * SearchGallery and DortaBex both declare OnLeafletPage and OnGoToLeafletClick. Each
     * same-named pair is two separate types that never compare equal.
     */
    sealed class SearchGallery : ActionSource {
        data object OnLeafletPage : SearchGallery(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OnLeafletPage> {
                override fun createFromParcel(parcel: Parcel): OnLeafletPage {
                    parcel.readInt()
                    return OnLeafletPage
                }

                override fun newArray(size: Int): Array<OnLeafletPage?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OnLeafletPage> = ParcelCreator()
        }

        data object OnGoToLeafletClick : SearchGallery(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OnGoToLeafletClick> {
                override fun createFromParcel(parcel: Parcel): OnGoToLeafletClick {
                    parcel.readInt()
                    return OnGoToLeafletClick
                }

                override fun newArray(size: Int): Array<OnGoToLeafletClick?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OnGoToLeafletClick> = ParcelCreator()
        }
    }

    /**
     * Search pairs NewQuery, declared only here, with its own OpenDortaBexScreen.
     */
    sealed class Search : ActionSource {
        data object NewQuery : Search(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<NewQuery> {
                override fun createFromParcel(parcel: Parcel): NewQuery {
                    parcel.readInt()
                    return NewQuery
                }

                override fun newArray(size: Int): Array<NewQuery?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<NewQuery> = ParcelCreator()
        }

        /**
         * Parceled in the same one-int layout as the other OpenDortaBexScreen objects, yet
         * a separate type from each of them.
         */
        data object OpenDortaBexScreen : Search(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenDortaBexScreen> {
                override fun createFromParcel(parcel: Parcel): OpenDortaBexScreen {
                    parcel.readInt()
                    return OpenDortaBexScreen
                }

                override fun newArray(size: Int): Array<OpenDortaBexScreen?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenDortaBexScreen> = ParcelCreator()
        }
    }

    /**
     * ScanReceipt has one leaf. Its OpenExpensesScreen differs from the MainFeed and Profile
     * objects of that name.
     */
    sealed class ScanReceipt : ActionSource {
        data object OpenExpensesScreen : ScanReceipt(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenExpensesScreen> {
                override fun createFromParcel(parcel: Parcel): OpenExpensesScreen {
                    parcel.readInt()
                    return OpenExpensesScreen
                }

                override fun newArray(size: Int): Array<OpenExpensesScreen?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenExpensesScreen> = ParcelCreator()
        }
    }

    /**
     * DortaBex has four leaves. OpenResultScreen appears only here, while OnGoToLeafletClick,
     * OpenSearch and OnLeafletPage share names with leaves in other groups.
     */
    sealed class DortaBex : ActionSource {
        data object OpenResultScreen : DortaBex(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenResultScreen> {
                override fun createFromParcel(parcel: Parcel): OpenResultScreen {
                    parcel.readInt()
                    return OpenResultScreen
                }

                override fun newArray(size: Int): Array<OpenResultScreen?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenResultScreen> = ParcelCreator()
        }

        data object OnGoToLeafletClick : DortaBex(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OnGoToLeafletClick> {
                override fun createFromParcel(parcel: Parcel): OnGoToLeafletClick {
                    parcel.readInt()
                    return OnGoToLeafletClick
                }

                override fun newArray(size: Int): Array<OnGoToLeafletClick?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OnGoToLeafletClick> = ParcelCreator()
        }

        /**
         * The third OpenSearch type, after Brand and MainFeed. It is parceled the same way, and
         * only its class name differs in the parcel.
         */
        data object OpenSearch : DortaBex(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OpenSearch> {
                override fun createFromParcel(parcel: Parcel): OpenSearch {
                    parcel.readInt()
                    return OpenSearch
                }

                override fun newArray(size: Int): Array<OpenSearch?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OpenSearch> = ParcelCreator()
        }

        data object OnLeafletPage : DortaBex(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class ParcelCreator : Parcelable.Creator<OnLeafletPage> {
                override fun createFromParcel(parcel: Parcel): OnLeafletPage {
                    parcel.readInt()
                    return OnLeafletPage
                }

                override fun newArray(size: Int): Array<OnLeafletPage?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OnLeafletPage> = ParcelCreator()
        }
    }
}
