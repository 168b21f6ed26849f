package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A screen part shown in a bottom sheet dialog.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
