package leafletlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.brarato2.model.LeafletExtended
import leafletupdate.UpdatedLeafletItem
import com.chauthai.swipereveallayout.ViewBinderHelper
import leafletitem.LeafletItemDelegate
import swipeableleaflet.SwipeableLeafletViewHolder
import theme.ThemeDefinition
import thumbnail.LeafletThumbnailUrlProvider

/**
 * The shop screen's leaflets. A leaflet whose pages are known can be downloaded, so its row swipes
 * aside to a download action; other leaflets get a plain row. The NPS cell invites to rate the app
 * ([onRetryClicked] opens it); items of other kinds take no room.
 */
class LeafletAdapter(
    context: Context,
    items: List<Any>,
    appTheme: ThemeDefinition,
    onLeafletSelected: (View, Leaflet, Boolean) -> Unit,
    private val onLeafletDownloadClicked: (Long) -> Unit,
    private val onRetryClicked: () -> Unit,
    onLeafletDisplayed: (Leaflet) -> Unit,
    thumbnailUrlProvider: LeafletThumbnailUrlProvider,
    private val viewBinderHelper: ViewBinderHelper,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = items
        private set

    private val delegate = LeafletItemDelegate(appTheme, thumbnailUrlProvider, onLeafletSelected)

    /** Reports each leaflet the first time its row is on screen. */
    val displayedLeafletTracker = DisplayedLeafletTracker { position ->
        (this.items.getOrNull(position) as? LeafletExtended)?.let { onLeafletDisplayed(it.leaflet) }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is UpdatedLeafletItem -> TYPE_NPS
            item !is LeafletExtended -> TYPE_OTHER
            item.leaflet.pages.isNotEmpty() -> TYPE_SWIPEABLE
            else -> TYPE_PLAIN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_SWIPEABLE -> SwipeableLeafletViewHolder.create(parent, delegate)
        TYPE_PLAIN -> LeafletItemDelegate.ViewHolder(delegate.createView(parent.context))
        TYPE_NPS -> NpsCellViewHolder.create(parent, onRetryClicked)
        else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val leaflet = items[position] as? LeafletExtended ?: return
        when (holder) {
            is SwipeableLeafletViewHolder -> holder.bind(delegate, viewBinderHelper, leaflet, onLeafletDownloadClicked)
            is LeafletItemDelegate.ViewHolder -> delegate.bind(holder.row, leaflet)
        }
    }

    /** Puts [newItems] in place of the current items; the caller notifies the change. */
    fun setItems(newItems: List<Any>) {
        items = newItems
    }

    fun updateItem(item: Any, position: Int) {
        if (position !in items.indices) return
        items = items.toMutableList().also { it[position] = item }
        notifyItemChanged(position)
    }

    fun removeItemAt(position: Int) {
        if (position !in items.indices) return
        items = items.toMutableList().also { it.removeAt(position) }
        notifyItemRemoved(position)
    }

    private companion object {
        const val TYPE_PLAIN = 0
        const val TYPE_SWIPEABLE = 1
        const val TYPE_OTHER = 2
        const val TYPE_NPS = 3
    }
}
