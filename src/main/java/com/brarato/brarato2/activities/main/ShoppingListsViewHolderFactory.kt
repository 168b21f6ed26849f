/*
 * Builds themed RecyclerView view holders for a shopping-list header card that shows one recently
 * used list and can expand to show a nested recycler of other lists. The factory inflates the
 * header binding, passes in the shared height animator and applies the theme before returning the
 * holder. The holder's expand and collapse keep several things in step: the dropdown arrow
 * rotation, the create button visibility, the animated recycler height, the card's bottom corners
 * and its bottom margin. Callers should therefore switch state only through those two methods. The
 * caller wires click handling through the three listener setters.
 */
package com.brarato.brarato2.activities.main

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.main2.ViewHeightAnimator
import app.binding.ShoppingListsHeaderBinding
import app.livedata.ShapeHelper
import res.R
import theme.ThemeDefinition

class ShoppingListsViewHolderFactory(private val animator: ViewHeightAnimator) {

    /**
     * Inflating with attachToRoot false leaves attaching to the RecyclerView, as ViewHolder
     * inflation requires. The theme is applied only here, so a later theme change needs applyTheme
     * called again on existing holders.
     */
    fun createViewHolder(parent: ViewGroup, themeDefinition: ThemeDefinition): ShoppingListViewHolder {
        val binding = ShoppingListsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingListViewHolder(binding, animator).apply {
            applyTheme(themeDefinition)
        }
    }

    /**
     * Caches the view references from the binding once; the binding object itself is not kept.
     */
    class ShoppingListViewHolder(binding: ShoppingListsHeaderBinding, private val animator: ViewHeightAnimator) :
        RecyclerView.ViewHolder(binding.root) {

        val recentlyUsedImage: ImageView = binding.recentlyUsedShoppingListImage
        val recentlyUsedName: TextView = binding.recentlyUsedShoppingListName
        val productsToBuyText: TextView = binding.productsToBuy
        val othersListsRecycler: RecyclerView = binding.othersShoppingListsRecycler
        private val divider: View = binding.divider
        private val shoppingListsLayout: ConstraintLayout = binding.shoppingListsLayout
        private val createNewListButton: TextView = binding.createNewList
        private val dropdownIcon: ImageView = binding.dropdownIcon
        private val itemClickArea: View = binding.itemClickableArea

        private fun applyBackgroundColors(recentlyUsedColor: Int, otherListsColor: Int, dividerColor: Int) {
            // Tinting instead of setting a color keeps the rounded GradientDrawable from
            // updateBackground, and the view's tint also applies to each new background that
            // method installs.
            shoppingListsLayout.backgroundTintList = ColorStateList.valueOf(recentlyUsedColor)
            othersListsRecycler.setBackgroundColor(otherListsColor)
            createNewListButton.setBackgroundColor(otherListsColor)
            divider.setBackgroundColor(dividerColor)
        }

        private fun applyTextColor(textColor: Int) {
            recentlyUsedName.setTextColor(textColor)
            productsToBuyText.setTextColor(textColor)
            dropdownIcon.setColorFilter(textColor)
            createNewListButton.setTextColor(textColor)
        }

        /**
         * Only the bottom margin changes; the other three margins are read back from the current
         * layout params.
         */
        private fun setBottomMargin(marginPx: Int) {
            shoppingListsLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, topMargin, rightMargin, marginPx)
            }
        }

        /**
         * Rotation 0 is the arrow's resting direction. Collapsed state rounds all four corners and
         * restores the dimension spacing below the card.
         */
        fun collapse() {
            dropdownIcon.rotation = 0f
            createNewListButton.visibility = View.GONE
            animator.collapse(othersListsRecycler)
            updateBackground(expanded = false)
            setBottomMargin(shoppingListsLayout.resources.getDimensionPixelOffset(R.dimen.shopping_list_bottom_margin))
        }

        /**
         * Rotation 180 flips the arrow. A bottom margin of 0 and square bottom corners let the
         * card join the expanded list beneath it without a gap.
         */
        fun expand() {
            dropdownIcon.rotation = 180f
            createNewListButton.visibility = View.VISIBLE
            animator.expand(othersListsRecycler)
            updateBackground(expanded = true)
            setBottomMargin(0)
        }

        companion object

        fun applyTheme(themeDefinition: ThemeDefinition) {
            applyBackgroundColors(
                themeDefinition.cardColors.background,
                themeDefinition.secondaryBackground,
                themeDefinition.divider
            )
            applyTextColor(themeDefinition.cardColors.content)
        }

        /**
         * The first two radii always use the dimension value, and the last two become 0 when
         * expanded. For example, with a 12 px radius, collapsed gives 12, 12, 12, 12 and expanded
         * gives 12, 12, 0, 0.
         */
        fun updateBackground(expanded: Boolean) {
            val defaultSpacingPx = itemView.context.resources.getDimension(R.dimen.shopping_list_corner_radius)
            val spacingPx = if (expanded) 0f else defaultSpacingPx

            // Each call builds a new drawable instead of changing the previous one.
            shoppingListsLayout.background = GradientDrawable().apply {
                ShapeHelper.setCornerRadii(this, defaultSpacingPx, defaultSpacingPx, spacingPx, spacingPx)
            }
        }

        /**
         * Each of these setters replaces any earlier listener on its view and calls the lambda
         * with no arguments.
         */
        fun setOnCreateNewListClick(onClick: () -> Unit) {
            createNewListButton.setOnClickListener { onClick.invoke() }
        }

        fun setOnDropdownClick(onClick: () -> Unit) {
            dropdownIcon.setOnClickListener { onClick.invoke() }
        }

        fun setOnItemClick(onClick: () -> Unit) {
            itemClickArea.setOnClickListener { onClick.invoke() }
        }
    }
}
