/*
 * Sets a click listener whose action ignores the clicked view; it replaces any earlier listener.
 */
package views

import android.view.View

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }
