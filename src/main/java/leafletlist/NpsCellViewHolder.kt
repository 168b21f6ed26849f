package leafletlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato2.R

/** The list's NPS cell: a tap opens the rating screen. */
class NpsCellViewHolder private constructor(view: TextView) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup, onClick: () -> Unit): NpsCellViewHolder {
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                setText(R.string.shop_nps_cell)
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setOnClickListener { onClick() }
            }
            return NpsCellViewHolder(view)
        }
    }
}
