package views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Views of a bottom sheet dialog. */
object BottomSheetViews {
    /** The sheet itself (Material's design_bottom_sheet frame). */
    fun sheetView(dialog: BottomSheetDialog): View =
        requireNotNull(dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet))
}
