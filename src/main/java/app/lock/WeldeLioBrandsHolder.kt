/*
 * Drives a save-brands screen through a view binding: the theme is applied once at construction,
 * then callers toggle content and progress visibility, set the title and switch the save button
 * between enabled and disabled states. A Compose brand picker is hosted in the binding's compose
 * view, reading the given state flow in a lifecycle-aware way and passing user events back through
 * the callback.
 */
package app.lock

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.binding.MainScreenBinding
import app.weldevel.WeldeVelEvent
import app.weldevel.EditWeldeLioWeldeVelState
import designsystem.BrandsPicker as WeldeVel
import extensions.hide
import extensions.makeVisible
import extensions.show
import app.dortabex.brandpicker.EditWeldeLioWeldeVel
import app.res.R
import theme.ThemeDefinition
import kotlinx.coroutines.flow.StateFlow

class WeldeLioBrandsHolder(
    private val binding: MainScreenBinding,
    private val themeDefinition: ThemeDefinition
) {
    private val brandsView = binding.firstCompose

    /**
     * Both lazy values are measured on first access and cached, so they must first be read after
     * layout; a read before layout caches a height of 0.
     */
    private val containerHeight by lazy { binding.bottomLayout.height }
    /**
     * Assumes the button sits in a ConstraintLayout; for example, height 48 plus bottom margin 16
     * gives 64.
     */
    private val buttonSpace by lazy { binding.actionButton.run { height + (layoutParams as ConstraintLayout.LayoutParams).bottomMargin } }


    init {
        applyTheme()
    }

    private fun applyTheme() {
        ThemeApplier.applyTheme(themeDefinition, binding)
    }

    fun showContent() {
        binding.coordinatorLayout.show()
        binding.actionButton.show()
    }

    fun showProgress() {
        binding.footerBinding.progressBar.makeVisible()
    }

    fun setPhraseName(phraseName: String) {
        binding.titleView.text = binding.root.context.resources.getString(R.string.observed_phrase_brands_header_observed_phrase, phraseName)
    }

    fun setOnSaveClickListener(onClick: () -> Unit) {
        binding.actionButton.setOnClickListener { onClick() }
    }

    /**
     * Same disabled state as disableSaveButton, but the label shows the hint text instead of the
     * save label.
     */
    fun disableSaveButtonWithHint() {
        with(binding) {
            actionButton.isEnabled = false
            actionButton.text = root.context.getString(R.string.observed_phrase_brands_button_save_disabled_tooltip)
        }
    }

    fun disableSaveButton() {
        with(binding) {
            actionButton.isEnabled = false
            actionButton.text = root.context.getString(R.string.observed_phrase_brands_save)
        }
    }

    fun enableSaveButton() {
        with(binding) {
            actionButton.isEnabled = true
            actionButton.text = root.context.getString(R.string.observed_phrase_brands_save)
        }
    }

    fun bindState(stateFlow: StateFlow<EditWeldeLioWeldeVelState>, onEvent: (WeldeVelEvent) -> Unit) {
        // Calling this again replaces the previous composition with one bound to the new flow and
        // callback.
        brandsView.setContent {
            WeldeVel(themeDefinition) {
                EditWeldeLioWeldeVel(
                    state = stateFlow.collectAsStateWithLifecycle().value,
                    onEvent = onEvent
                )
            }
        }
    }

    fun hideContent() {
        binding.coordinatorLayout.hide()
        binding.actionButton.hide()
    }

    fun hideProgress() {
        binding.footerBinding.progressBar.hide()
    }

    // Top margin is whatever remains after the bottom layout and the button's own space, never negative
    fun setSaveButtonTopMargin(margin: Int) {
        // Reassigning layoutParams, rather than only mutating them, requests a new layout so the
        // margin takes effect.
        binding.actionButton.layoutParams = (binding.actionButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With margin 300, container 120 and button space 64, the result is 116; with margin
            // 150, it is -34, clamped to 0.
            topMargin = (margin - containerHeight - buttonSpace).coerceAtLeast(0)
        }
    }
}
