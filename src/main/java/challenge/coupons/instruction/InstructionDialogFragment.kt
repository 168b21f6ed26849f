package challenge.coupons.instruction

import androidx.fragment.app.DialogFragment

/**
 * The coupons' instruction sheet that ChallengeCouponsDialogFragment opens. The tree holds only its
 * name and newInstance(), so it is the plainest dialog that its caller needs: it shows nothing.
 */
class InstructionDialogFragment : DialogFragment() {
    companion object {
        fun newInstance() = InstructionDialogFragment()
    }
}
