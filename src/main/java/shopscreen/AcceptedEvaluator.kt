package shopscreen

import android.view.View
import databinding.FavouriteHeaderBinding
import theme.ThemeDefinition

/**
 * The shop screen's first list row: the favourite toggle of the shop. A user's tap reports the new
 * state; setting the state from the presenter reports nothing.
 */
class AcceptedEvaluator(private val binding: FavouriteHeaderBinding, appTheme: ThemeDefinition) {

    val view: View = binding.root

    init {
        binding.root.setBackgroundColor(appTheme.listTheme().backgroundColor())
        binding.prompt.setTextColor(appTheme.listTheme().textColor())
    }

    fun bind(isFavourite: Boolean, onToggled: (Boolean) -> Unit) {
        binding.favouriteToggle.setOnCheckedChangeListener(null)
        binding.favouriteToggle.isChecked = isFavourite
        binding.favouriteToggle.setOnCheckedChangeListener { _, checked -> onToggled(checked) }
    }

    /** A change of the favourite shops draws attention to the toggle. */
    fun updateFavourite(changedShopId: Long) {
        binding.favouriteToggle.jumpDrawablesToCurrentState()
        binding.favouriteToggle.refreshDrawableState()
    }

    /** The prompt gives way to a timely message shown under it. */
    fun setTimelyMessageShown(shouldDisplay: Boolean) {
        binding.prompt.visibility = if (shouldDisplay) View.GONE else View.VISIBLE
    }
}
