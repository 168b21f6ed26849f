package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.brarato.api.model.brand.IdWithName
import compose.extensions.longToTextUnit
import l1.v_2

fun Modifier.brandFavouriteView(
    brand: IdWithName,
    index: Int
): Modifier =
    this.semantics {
        // The index keeps this value distinct for each list item.
        v_2.Y(this, "brandWithFavouriteView$index")
        v_2.a0(this, longToTextUnit(brand.id))
    }
