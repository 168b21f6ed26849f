package uimodel

import androidx.annotation.DrawableRes

/** The product form's secondary button as the presenter sets it: the icon it shows. */
class CategoryChoice(@DrawableRes private val icon: Int) {
    fun iconResId(): Int = icon
}
