/*
 * Builds the list screen's header row in code and exposes it as itemView: a start icon, a centre
 * block with the name above the shared line, and an end icon. The views are made once in the
 * constructor. bind then fills the name and end image and sets the three tap callbacks.
 * showSharedInfo, setPickerState and setTutorialHighlighted change only the centre texts
 * afterwards. The two bounds methods report where the icons sit in the window.
 */
package com.brarato.brarato2.activities.shoppinglist.management.list

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.R
import listheader.ShoppingListHeaderState
import theme.ThemeDefinition

/**
 * The header row above the list: the sort action at the start, the list's name (opens the list picker) in the
 * centre, the saved pages' count at the end, and a line saying whether the list is shared.
 */
class ShoppingListHeaderViewHolder(context: Context, private val theme: ThemeDefinition) {
    private val startAction = ImageView(context).apply { setImageResource(R.drawable.ic_shopping_list) }
    private val name = TextView(context).apply { setTextColor(theme.appTheme.textColor()); textSize = 18f }
    private val sharedInfo = TextView(context).apply { setTextColor(theme.secondaryTextColor); visibility = View.GONE }
    private val centre = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(name)
        addView(sharedInfo)
    }
    private val endAction = ImageView(context)

    /**
     * The padding is 16 dp turned into pixels, e.g. 16 × 2.0 = 32 px on a density-2 screen. It
     * goes on all four sides and again as the centre's start margin.
     */
    val itemView: View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(startAction)
        // Width 0 with weight 1 gives the centre all the width the two icons leave, so a long name
        // pushes against the end icon instead of moving it.
        addView(centre, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
        addView(endAction)
    }

    /**
     * Each call replaces the earlier listeners, so only the latest callbacks run. The end icon
     * shows whatever bitmap the caller drew, not a text.
     */
    fun bind(shoppingListName: String, leafletCount: Bitmap, onStart: () -> Unit, onCentre: () -> Unit, onEnd: () -> Unit) {
        name.text = shoppingListName
        endAction.setImageBitmap(leafletCount)
        startAction.setOnClickListener { onStart() }
        centre.setOnClickListener { onCentre() }
        endAction.setOnClickListener { onEnd() }
    }

    fun showSharedInfo(info: ShoppingListSharedInfo) {
        sharedInfo.visibility = if (info.isShared) View.VISIBLE else View.GONE
        // The text is chosen even while the line is hidden, so it is already right when the line
        // appears.
        sharedInfo.setText(if (info.isMyOwn) R.string.shopping_list_shared_by_you else R.string.shopping_list_shared_with_you)
    }

    /** The name is highlighted while the list picker (or its tutorial) is over it. */
    fun setPickerState(state: ShoppingListHeaderState) = setTutorialHighlighted(state == ShoppingListHeaderState.Members)

    fun setTutorialHighlighted(highlighted: Boolean) {
        // Turning the highlight off restores the colour the constructor set, so the name has no
        // third state.
        name.setTextColor(if (highlighted) theme.accentColor else theme.appTheme.textColor())
    }

    fun startActionBounds(): Rect = boundsOf(startAction)

    fun endActionBounds(): Rect = boundsOf(endAction)

    /**
     * Coordinates are relative to the window, not the screen. Before layout, width and height are
     * 0, so the rect is empty.
     */
    private fun boundsOf(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
