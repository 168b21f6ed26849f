package uimodel

import androidx.annotation.DrawableRes

/** The product form's primary button as the presenter sets it: the icon it shows. */
class CategoryItem(@DrawableRes private val icon: Int) {
    fun iconResId(): Int = icon
}
