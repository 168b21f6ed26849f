/*
 * Gives a row the WeldeLioItem cell. The row is a ComposeView, and each initWeldeLioCell call
 * replaces its content with WeldeLioTopPromptOnSearch for the given phraseName, inside WeldeVel
 * called with the ThemeDefinition stored at creation.
 */
package app.productdetails.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import search.WeldeLioTopPromptOnSearch
import theme.ThemeDefinition
import designsystem.BrandsPicker as WeldeVel

class WeldeLioViewHolder(
    private val view: ComposeView,
    private val themeDefinition: ThemeDefinition
) : RecyclerView.ViewHolder(view) {

    fun initWeldeLioCell(
        phraseName: String,
        onShowObservedClick: () -> Unit
    ) {
        // Rebinding swaps in the new phraseName. The no-argument callback is passed through
        // unchanged, and only 15dp horizontal padding is applied.
        view.setContent {
            WeldeVel(themeDefinition) {
                WeldeLioTopPromptOnSearch(
                    Modifier
                        .padding(horizontal = 15.dp),
                    phraseName,
                    onShowObservedClick
                )
            }
        }
    }
}
