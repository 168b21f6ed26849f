/*
 * Three composables wrap sheet content in the same container: a column clipped to rounded top
 * corners, painted with the themed sheet background and padded by the caller, with a drag handle
 * above a box that holds the content. They differ only in that box. BottomSheetBox fills the space
 * and scrolls vertically with nested-scroll interop. NotScrollableBottomSheetBox fills the space
 * without scrolling. WrapContentBottomSheetBox fills only the width, so its height follows the
 * content.
 */
package app.compose.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.handle.BottomSheetHandle
import theme.LocalAppColors
import app.res.R

@Composable
internal fun BottomSheetBox(
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable BoxScope.() -> Unit,
) {
    // Only the top corners use this radius, so the bottom edge stays square.
    val cornerRadius = dimensionResource(R.dimen.bottom_sheet_corner_radius)
    // Padding comes after clip and background, so the padded margin is still painted and clipped.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
            .background(Color(LocalAppColors.current.bottomSheetBackground))
            .padding(contentPadding),
    ) {
        BottomSheetHandle()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState()),
            content = content,
        )
    }
}

@Composable
internal fun NotScrollableBottomSheetBox(
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable BoxScope.() -> Unit,
) {
    val cornerRadius = dimensionResource(R.dimen.bottom_sheet_corner_radius)
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
            .background(Color(LocalAppColors.current.bottomSheetBackground))
            .padding(contentPadding),
    ) {
        BottomSheetHandle()
        Box(
            modifier = Modifier.fillMaxSize(),
            content = content,
        )
    }
}

@Composable
internal fun WrapContentBottomSheetBox(
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable BoxScope.() -> Unit,
) {
    val cornerRadius = dimensionResource(R.dimen.bottom_sheet_corner_radius)
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
            .background(Color(LocalAppColors.current.bottomSheetBackground))
            .padding(contentPadding),
    ) {
        BottomSheetHandle()
        // No height constraint is set here, so the box measures to its content's height.
        Box(
            modifier = Modifier.fillMaxWidth(),
            content = content,
        )
    }
}
