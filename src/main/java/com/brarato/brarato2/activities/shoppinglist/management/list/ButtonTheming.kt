package com.brarato.brarato2.activities.shoppinglist.management.list

import android.content.res.ColorStateList
import com.brarato.api.model.skin.ButtonStyle
import com.google.android.material.button.MaterialButton

/** Paints the button in the skin's button colours. */
fun MaterialButton.applyTheme(style: ButtonStyle) {
    backgroundTintList = ColorStateList.valueOf(style.bgColor)
    setTextColor(style.textColor)
}
