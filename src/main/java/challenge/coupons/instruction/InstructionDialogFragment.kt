/*
 * Shows the coupons' instruction in a bottom sheet whose content is drawn with Compose. The
 * fragment receives its theme by injection in onAttach and passes it to BrandsPicker, which wraps
 * the instruction screen content.
 */
package challenge.coupons.instruction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.ComponentProvider
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import designsystem.BrandsPicker
import javax.inject.Inject
import theme.ThemeDefinition

/** The coupons' instruction sheet that ChallengeCouponsDialogFragment opens (ComposableSingletons.instructionScreenContent). */
class InstructionDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var themeDefinition: ThemeDefinition

    /**
     * Injection runs before super.onAttach, so themeDefinition is already set when onCreateView
     * reads it.
     */
    override fun onAttach(context: Context) {
        DaggerChallengeComponent.builder()
            .appComponent(ComponentProvider.get(this))
            .build()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                BrandsPicker(themeDefinition) { ComposableSingletons.instructionScreenContent() }
            }
        }

    companion object {
        /**
         * Takes no arguments, and the sheet needs no bundle.
         */
        fun newInstance() = InstructionDialogFragment()
    }
}
