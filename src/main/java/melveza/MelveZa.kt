package melveza

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.PageItem

/** The page picker: the leaflet's page previews in a row, scrolled to [selected]; a tap on one gives its page number. */
@Composable
fun MelveZa(pages: List<PageItem>, onPageClick: (Int) -> Unit, selected: Int) {
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selected.coerceAtLeast(0))
    LazyRow(state = state, contentPadding = PaddingValues(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(pages, key = { it.number }) { page ->
            Box(Modifier.width(80.dp)) {
                MelveZaItemView(page.imageUrl, page.number, page.selected, onPageClick)
            }
        }
    }
}
