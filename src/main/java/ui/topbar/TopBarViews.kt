/*
 * Pairs a toolbar with the container view that holds its background.
 */
package ui.topbar

import android.view.View
import androidx.appcompat.widget.Toolbar

class TopBarViews(val toolbar: Toolbar, val toolbarContainer: View)
