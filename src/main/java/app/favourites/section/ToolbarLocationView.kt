/*
 * Wraps a toolbar layout holding a logo, a city label and its icon. It applies theme colors, shows
 * the label with its click handler, or hides it. Only the label and its icon change visibility,
 * while the logo and container always stay visible.
 */
package app.favourites.section

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ToolbarLocationBinding
import theme.ThemeDefinition.ToolbarStyle

class ToolbarLocationView(binding: ToolbarLocationBinding) {

    private val container: LinearLayout = binding.root
    private val locationLabel: TextView = binding.contentCityNameLabel
    private val cityNameIcon: ImageView = binding.contentCityNameIcon
    private val logo: ImageView = binding.blixLogo

    fun applyToolbarTheme(toolbarTheme: ToolbarStyle) {
        // The city icon is tinted with the title color, not the icon color, so it matches the
        // label text.
        logo.setColorFilter(toolbarTheme.iconColor)
        locationLabel.setTextColor(toolbarTheme.titleColor)
        cityNameIcon.setColorFilter(toolbarTheme.titleColor)
        container.setBackgroundColor(toolbarTheme.backgroundSolidColor)
    }

    fun hide() {
        // The click listener stays attached while hidden, and a later show call replaces it.
        locationLabel.visibility = View.GONE
        cityNameIcon.visibility = View.GONE
    }

    fun showLocationLabel(locationLabelText: String, onLocationLabelClicked: () -> Unit) {
        locationLabel.text = locationLabelText
        locationLabel.visibility = View.VISIBLE
        // Each call replaces the previous listener, so only the latest callback fires.
        locationLabel.setOnClickListener {
            onLocationLabelClick(onLocationLabelClicked, it)
        }
        cityNameIcon.visibility = View.VISIBLE
    }

    private fun onLocationLabelClick(onLocationLabelClicked: () -> Unit, view: View) {
        onLocationLabelClicked()
    }
}
