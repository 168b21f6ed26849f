package nps

import app.nps.NpsSentStateProvider
import leafletupdate.UpdatedLeafletItem

/**
 * The shop screen's NPS cell: after the first [CELL_POSITION] leaflets (after all of them when there
 * are fewer), while the user has sent no NPS answer and the shop has leaflets.
 */
class NpsItemManager(private val npsSentStateProvider: NpsSentStateProvider) {
    suspend fun loadNpsItem(leafletCount: Int): UpdatedLeafletItem? =
        if (leafletCount == 0 || npsSentStateProvider.isNpsSent()) null
        else UpdatedLeafletItem(minOf(CELL_POSITION, leafletCount))

    private companion object {
        const val CELL_POSITION = 2
    }
}
