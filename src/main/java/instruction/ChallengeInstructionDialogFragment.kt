/*
 * A bottom sheet that builds its own challenge component to inject the theme, then renders the
 * instruction composables inside that theme.
 */
package instruction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.ComponentProvider
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import binding.InstructionComposables
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import designsystem.BrandsPicker
import javax.inject.Inject
import theme.ThemeDefinition

/** The challenge's instruction sheet that the introduction and the share-link sheet open (InstructionComposables.screenContentLambda). */
class ChallengeInstructionDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var themeDefinition: ThemeDefinition

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so themeDefinition is set before onCreateView
        // reads it.
        DaggerChallengeComponent.builder()
            .appComponent(ComponentProvider.get(this))
            .build()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                // The injected theme wraps the shared instruction content lambda.
                BrandsPicker(themeDefinition) { InstructionComposables.screenContentLambda() }
            }
        }

    companion object {
        /**
         * Takes no arguments, so the sheet is created without a Bundle.
         */
        fun newInstance() = ChallengeInstructionDialogFragment()
    }
}
