/*
 * Tags a brand row for UI tests, putting its list index in the test tag and exposing the brand id
 * as semantic text.
 */
package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import com.brarato.api.model.brand.IdWithName
import compose.extensions.longToTextUnit

fun Modifier.brandFavouriteView(
    brand: IdWithName,
    index: Int
): Modifier =
    this.semantics {
        testTag = "brandWithFavouriteView$index"
        text = brand.id.longToTextUnit()
    }
