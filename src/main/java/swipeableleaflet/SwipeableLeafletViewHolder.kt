/*
 * Builds a swipe-reveal row in code with the download label beneath the delegate's leaflet row,
 * then binds a leaflet and its download action to it.
 */
package swipeableleaflet

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato2.R
import com.brarato.brarato2.model.LeafletExtended
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import leafletitem.LeafletItemDelegate

/**
 * A leaflet row that swipes aside to show its download action. [ViewBinderHelper] keeps each
 * leaflet's row open or closed across rebinds.
 */
class SwipeableLeafletViewHolder private constructor(
    private val layout: SwipeRevealLayout,
    private val row: LinearLayout,
    private val download: TextView,
) : RecyclerView.ViewHolder(layout) {

    fun bind(
        delegate: LeafletItemDelegate,
        viewBinderHelper: ViewBinderHelper,
        leaflet: LeafletExtended,
        onDownloadClicked: (Long) -> Unit,
    ) {
        // The key is the leaflet id, so the open or closed state follows the leaflet rather than
        // the recycled view.
        viewBinderHelper.bind(layout, leaflet.id.toString())
        delegate.bind(row, leaflet)
        // The listener is replaced on each bind, so it reports the id of the leaflet bound now and
        // not one from an earlier use of this view.
        download.setOnClickListener {
            // The row slides shut with animation before the download is reported.
            layout.close(true)
            onDownloadClicked(leaflet.id)
        }
    }

    companion object {
        fun create(parent: ViewGroup, delegate: LeafletItemDelegate): SwipeableLeafletViewHolder {
            val context = parent.context
            val layout = SwipeRevealLayout(context)
            // The root takes RecyclerView.LayoutParams because it is attached directly to the
            // RecyclerView.
            layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val download = TextView(context).apply {
                setText(R.string.shop_leaflet_download)
                gravity = Gravity.CENTER
            }
            // The label is added first, so it lies beneath the row added next. It sits at the end
            // edge and spans the row's full height.
            layout.addView(download, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))
            val row = delegate.createView(context)
            // The delegate's row fills the width and covers the label until the row is swiped.
            layout.addView(row, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return SwipeableLeafletViewHolder(layout, row, download)
        }
    }
}
