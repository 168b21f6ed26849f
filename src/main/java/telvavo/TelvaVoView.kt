/*
 * Draws the new-leaflets sheet: a first item, then one clickable row per leaflet showing its
 * image, brand logo and a read or unread mark. The list watches which rows are visible and passes
 * newly seen leaflet ids to its caller.
 */
package telvavo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import coil3.compose.AsyncImage
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel

/** The sheet's title row. */
@Composable
fun TelvaVoHeader() {
    Text(
        stringResource(R.string.text_new_leaflets_from_favourite_brands_title),
        modifier = Modifier.padding(16.dp),
        fontWeight = FontWeight.Bold,
    )
}

/**
 * The new leaflets under the title; each leaflet id shown is reported once to [onNewLeafletsDisplayed].
 */
@Composable
fun TelvaVoList(
    telvaVo: List<NewLeafletModel>,
    onNewLeafletClicked: (NewLeafletModel) -> Unit,
    onNewLeafletsDisplayed: (List<Long>) -> Unit,
) {
    val listState = rememberLazyListState()
    // Remembered so ids stay reported across recompositions; the set starts empty again if the
    // list leaves the composition.
    val reported = remember { mutableSetOf<Long>() }
    LaunchedEffect(listState) {
        // Visible keys are the leafletIds given to items. The first item has no key set, so the
        // as? Long cast drops it.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.mapNotNull { it.key as? Long } }
            .collect { visible -> visible.filter { reported.add(it) }.takeIf { it.isNotEmpty() }?.let(onNewLeafletsDisplayed) }
    }
    LazyColumn(state = listState) {
        item(content = TelvaVoComposables.itemLambda)
        // Keys must be unique in a LazyColumn, so the same leafletId appearing twice in telvaVo
        // would fail.
        items(telvaVo, key = { it.leafletId }) { TelvaVoItem(it, onNewLeafletClicked) }
    }
}

@Composable
private fun TelvaVoItem(newLeaflet: NewLeafletModel, onClick: (NewLeafletModel) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onClick(newLeaflet) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = newLeaflet.imageUrl, contentDescription = null, modifier = Modifier.size(56.dp))
        Spacer(Modifier.width(12.dp))
        AsyncImage(model = newLeaflet.brandLogoUrl, contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(12.dp))
        Text(if (newLeaflet.isRead) "✓" else "•", fontWeight = if (newLeaflet.isRead) FontWeight.Normal else FontWeight.Bold)
    }
}
