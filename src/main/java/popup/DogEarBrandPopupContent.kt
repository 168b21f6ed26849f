package popup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The brand's popup at a leaflet page's dog-ear (a plain placeholder card); a tap on it calls [onClick]. */
@Composable
fun DogEarBrandPopupContent(onClick: () -> Unit) {
    Surface(
        modifier = Modifier.size(160.dp, 48.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colors.surface,
        elevation = 4.dp,
    ) {}
}
