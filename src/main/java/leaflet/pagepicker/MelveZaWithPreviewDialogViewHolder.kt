/*
 * Wraps an ImageComposeBinding for the page picker dialog. On construction it themes the root
 * background and the icon tint. It then renders the page list in the ComposeView through MelveZa,
 * wrapped in BrandsPicker. clear empties the Compose content. The stored selected index is used
 * only when computing the bottom margin, so call setSelectedIndex before updateBottomMargin.
 */
package leaflet.pagepicker

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageComposeBinding
import design.R
import designsystem.BrandsPicker
import extensions.isDarkTheme
import extensions.setRoundedCorners
import melveza.MelveZa
import model.PageItem
import theme.ThemeDefinition

class MelveZaWithPreviewDialogViewHolder
    (
    private val binding: ImageComposeBinding,
    private val themeDefinition: ThemeDefinition,
) {
    private val pagesContainer: ComposeView = binding.composeView
    // -1 means nothing is selected. Any difference below zero is clamped to 0 in
    // updateBottomMargin.
    private var selectedIndex: Int = -1

    init {
        applyTheme()
    }

    private fun applyTheme() {
        val radius = binding.root.context.resources.getDimension(R.dimen.top_corner_radius)
        binding.root.background = themeDefinition.createBackground(
            binding.root.context.isDarkTheme(),
        ).apply {
            // Only the top corners are rounded
            setRoundedCorners(
                radius,
                radius,
            )
        }
        binding.imageView.setColorFilter(themeDefinition.iconTintColor())
    }

    fun initPagesContainer(
        pages: List<PageItem>,
        onPageClicked: (Int) -> Unit,
        selected: Int,
    ) {
        pagesContainer.setContent {
            // BrandsPicker applies the same themeDefinition to the Compose content that applyTheme
            // uses for the view background.
            BrandsPicker(themeDefinition) {
                MelveZa(
                    pages,
                    onPageClicked,
                    selected,
                )
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun clear() {
        pagesContainer.setContent { }
    }

    fun updateBottomMargin(firstVisibleIndex: Int) {
        val outer = binding.composeView
        val layoutParams = outer.layoutParams as ConstraintLayout.LayoutParams
        // The margin is measured in pixels. With selectedIndex 5 and firstVisibleIndex 2 it is 3.
        // If the selection is above the first visible index, it is 0.
        layoutParams.bottomMargin = (
            selectedIndex - firstVisibleIndex
            ).coerceAtLeast(0)
        // Reassigning the params, rather than only changing them, makes the view request a new
        // layout.
        outer.layoutParams = layoutParams
    }
}
