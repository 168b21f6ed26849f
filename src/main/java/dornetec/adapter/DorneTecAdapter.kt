/*
 * Infinite-loop adapter for DorneTecAdData that registers the ad delegate at construction and
 * reports bound and unbound positions to the visibility callbacks.
 */
package dornetec.adapter

import androidx.recyclerview.widget.RecyclerView
import imageloading.ImageLoadResult
import dornetec.DorneTecAdData
import theme.ThemeDefinition

class DorneTecAdapter(
    items: MutableList<DorneTecAdData>,
    theme: ThemeDefinition,
    onAdClicked: (DorneTecAdData) -> Unit,
    onImageLoadResult: (ImageLoadResult) -> Unit,
    private val onAdShown: (Int) -> Unit,
    private val onAdHidden: (Int) -> Unit
) : InfiniteLoopAdapter<DorneTecAdData>(items) {

    init {
        delegatesManager.addDelegate(
            DorneTecAdData::class.java,
            DorneTecAdDelegate(
                theme = theme,
                onAdClicked = onAdClicked,
                onImageLoadResult = onImageLoadResult
            )
        )
    }

    override fun unbindView(holder: RecyclerView.ViewHolder, position: Int?) {
        super.unbindView(holder, position)
        if (position != null) onAdHidden(position)
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindView(holder, position)
        // This is the raw adapter position, which can lie far past items.size, because only the
        // base class folds it with modulo.
        onAdShown(position)
    }

    /**
     * Any exception from the mapping or lookup, such as requireNotNull failing on an empty list,
     * becomes null here.
     */
    override fun getItem(position: Int): DorneTecAdData? = try {
        super.getItem(position)
    } catch (e: Exception) {
        null
    }
}
