package app.productdetails.adapter

import androidx.compose.foundation.layout.d0_2
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.weldelio.WeldeLioTopPromptOnSearch
import theme.ThemeDefinition
import designsystem.BrandsPicker as WeldeVel

/**
 * The ComposeView gets its content on each bind, not at creation, so a recycled holder shows the
 * current phrase.
 */
class WeldeLioViewHolder(
    private val view: ComposeView,
    private val themeDefinition: ThemeDefinition
) : RecyclerView.ViewHolder(view) {

    fun initWeldeLioCell(
        phraseName: String,
        onShowObservedClick: () -> Unit
    ) {
        // setContent replaces the previous composition, so rebinding does not stack cells.
        view.setContent {
            WeldeVel(themeDefinition) {
                WeldeLioTopPromptOnSearch(
                    d0_2
                        .k(
                            H0.i_2.a_5,
                            z1.h_2.m(15),
                            0.0f,
                            2,
                            null
                        ),
                    phraseName,
                    onShowObservedClick
                )
            }
        }
    }
}
