/*
 * Builds its rows in code and binds a flat list in which the LeafletPageHeader object marks the
 * header and each LeafletPageStatus is a result. setItems replaces the whole list together with
 * the new-offers flag. Binding reads child views by position, so onCreateViewHolder and
 * onBindViewHolder must agree on the child order.
 */
package com.brarato.brarato2.activities.dortabex.results

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.leaflet.model.LeafletPageStatus
import leafletmodel.LeafletPageHeader

/**
 * The results screen's list: the header (read all, enabled while a result is new; edit the phrase)
 * and one row a result (title, shop line, a new mark). A row's tap opens the result.
 */
class DortaBexResultAdapter(
    private val onItemClicked: (LeafletPageStatus) -> Unit,
    private val onReadAllClicked: () -> Unit,
    private val onEditClicked: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()
    private var hasNewOffers = false

    /**
     * Redraws every row; there is no diffing.
     */
    fun setItems(items: List<Any>, hasNewOffers: Boolean) {
        this.items = items
        this.hasNewOffers = hasNewOffers
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Only the LeafletPageHeader object counts as a header; any other item is a result row.
     */
    override fun getItemViewType(position: Int) = if (items[position] == LeafletPageHeader) HEADER else RESULT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = if (viewType == HEADER) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Padding is in pixels, not dp.
            setPadding(32, 24, 32, 24)
        }
        if (viewType == HEADER) {
            row.addView(Button(context).apply { setText(R.string.observed_phrase_results_read_all) })
            row.addView(Button(context).apply { setText(R.string.observed_phrase_results_edit) })
        } else {
            // Children 0, 1 and 2 are the title, the shop line and the new mark, the order
            // onBindViewHolder relies on.
            repeat(3) { row.addView(TextView(context)) }
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        val item = items[position]
        // Any item that is not a LeafletPageStatus is bound as the header. The read-all button at
        // child 0 is enabled only while hasNewOffers is true.
        if (item !is LeafletPageStatus) {
            row.getChildAt(0).apply { isEnabled = hasNewOffers; setOnClickListener { onReadAllClicked() } }
            row.getChildAt(1).setOnClickListener { onEditClicked() }
            return
        }
        val (title, superscription) = when (item) {
            is LeafletPageStatus.OfferWithStatus -> item.title to item.superscription
            is LeafletPageStatus.PageWithStatus -> item.title to item.superscription
        }
        (row.getChildAt(0) as TextView).text = title
        (row.getChildAt(1) as TextView).text = superscription
        (row.getChildAt(2) as TextView).apply {
            setText(R.string.observed_phrase_results_new)
            visibility = if (item.newBadgeVisibility) View.VISIBLE else View.GONE
        }
        // Set on every bind so that a recycled row always opens the item now at its position.
        row.setOnClickListener { onItemClicked(item) }
    }

    private companion object {
        const val HEADER = 0
        const val RESULT = 1
    }
}
