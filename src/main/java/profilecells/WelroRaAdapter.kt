/*
 * Lists leaflets as Compose cells inside a RecyclerView. setItems replaces the whole list and
 * redraws every row. Each bound holder's ComposeView gets new content: the cover at a fixed height
 * and a progress bar, wrapped in BrandsPicker with the given theme. A click passes that row's
 * leaflet to the callback.
 */
package profilecells

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import app.profile.LastSeenLeaflet
import coil3.compose.AsyncImage
import designsystem.BrandsPicker
import theme.ThemeDefinition

/** The recently seen (WelroRa) leaflets: each cover at the given height with how far it was read; a tap opens it. */
class WelroRaAdapter(
    private val theme: ThemeDefinition,
    private val onLeafletClicked: (LastSeenLeaflet) -> Unit,
    private val itemSize: Dp,
) : RecyclerView.Adapter<WelroRaAdapter.LeafletViewHolder>() {
    private var items: List<LastSeenLeaflet> = emptyList()

    fun setItems(items: List<LastSeenLeaflet>) {
        this.items = items
        // No per-item diff is computed, so every visible row is rebound after a replace.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LeafletViewHolder(ComposeView(parent.context))

    override fun onBindViewHolder(holder: LeafletViewHolder, position: Int) {
        val leaflet = items[position]
        // setContent replaces whatever a recycled holder showed, so a reused view does not keep
        // the previous leaflet.
        holder.view.setContent {
            BrandsPicker(theme) {
                Column(Modifier.clickable { onLeafletClicked(leaflet) }) {
                    AsyncImage(model = leaflet.leafletImageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().height(itemSize))
                    LinearProgressIndicator(progress = leaflet.progress, modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }

    class LeafletViewHolder(val view: ComposeView) : RecyclerView.ViewHolder(view)
}
