package profilecells

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato2.R

/** Empty leaflet cells, one per grid column, shown while the user has no recently seen leaflets; the icons take the given tint. */
class ProfileCellsAdapter(private var cellsNumber: Int, private val iconTint: Int) :
    RecyclerView.Adapter<ProfileCellsAdapter.CellViewHolder>() {

    fun showPage(cellsNumber: Int) {
        this.cellsNumber = cellsNumber
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cellsNumber

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CellViewHolder(ImageView(parent.context).apply {
        setImageResource(R.drawable.leaflet_cover_placeholder_first)
        setColorFilter(iconTint)
    })

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) = Unit

    class CellViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)
}
