/*
 * Holds the shared header item and a preview for the new-leaflets list, rendering one sample
 * model.
 */
package telvavo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatus
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel

object TelvaVoComposables {

    /** The list's first item: the title. */
    val itemLambda: @Composable LazyItemScope.() -> Unit = { TelvaVoHeader() }

    @Composable
    fun TelvaVoDialogPreview() {
        // The preview passes one sample model and no-op lambdas for both callbacks, so nothing
        // reacts to clicks or displays.
        TelvaVoList(listOf(NewLeafletModel(1L, "", LeafletExpirationStatus.Current, "", false)), {}, {})
    }
}
