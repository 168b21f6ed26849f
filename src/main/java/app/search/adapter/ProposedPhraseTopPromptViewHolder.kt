/*
 * Puts Compose content into two views from a view binding: promptView holds one top prompt and
 * tutorialView holds one tutorial popup. Each show method calls setContent on its view, so it
 * replaces what that view showed before and does not stack on it. Prompts are wrapped in
 * WeldeVel.ThemedContent with the stored themeDefinition. Tutorials use WeldeVel.ContentHost and
 * no theme argument. A tutorial's visibility comes from a State<Boolean> passed in by the caller.
 */
package app.search.adapter

import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import animation.FadeAnimatedVisibility
import databinding.ProposedPhraseTopPromptBinding
import phrases.ProposedPhrase2
import search.DortaBexSearchReminderTutorialView
import search.DortaBexSearchTutorialView
import search.ProposedPhrasePrompt
import search.WeldeLioTopPromptOnSearch
import theme.ThemeDefinition
import designsystem.BrandsPicker as WeldeVel

// Shows the phrase prompt and the tutorial popups in the two Compose views of the binding.
class ProposedPhraseTopPromptViewHolder(
    binding: ProposedPhraseTopPromptBinding,
    private val themeDefinition: ThemeDefinition
) {
    /**
     * Both views are read from the binding once at construction, and the binding itself is not
     * kept.
     */
    private val promptView: ComposeView = binding.promptView
    private val tutorialView: ComposeView = binding.tutorialView

    fun showProposedPhrasePrompt(
        proposedPhraseWithCategories: ProposedPhrase2,
        onObserveClick: () -> Unit,
        isObserved: Boolean
    ) {
        // Shares promptView with showWeldeLioPrompt; each call's setContent replaces the
        // other's prompt.
        promptView.setContent {
            WeldeVel.ThemedContent(themeDefinition) {
                ProposedPhrasePrompt(
                    proposedPhraseWithCategories.proposedPhrase.keyword,
                    proposedPhraseWithCategories.categories,
                    onObserveClick,
                    isObserved
                )
            }
        }
    }

    /**
     * Any ProposedPhrasePrompt on promptView is replaced. phraseName is captured as a plain value,
     * so showing a new name needs another call.
     */
    fun showWeldeLioPrompt(phraseName: String, onShowObservedClick: () -> Unit) {
        promptView.setContent {
            WeldeVel.ThemedContent(themeDefinition) {
                WeldeLioTopPromptOnSearch(
                    phraseName = phraseName,
                    onShowObservedClick = onShowObservedClick
                )
            }
        }
    }

    fun showDortaBexSearchReminderTutorial(showState: State<Boolean>, onDismissOrConfirm: () -> Unit) {
        // setContent replaces whatever tutorialView held, so this popup and the one from
        // showDortaBexSearchTutorial never show together; the later call wins.
        tutorialView.setContent {
            WeldeVel.ContentHost {
                // Reading showState.value inside composition makes a state change recompose this
                // view, so the popup fades in or out without another call.
                FadeAnimatedVisibility(visible = showState.value) {
                    // Back press and outside taps call the same callback as the tutorial's
                    // buttons. Popup does not hide itself, so it stays until showState turns
                    // false.
                    Popup(
                        alignment = Alignment.TopEnd,
                        offset = IntOffset(0, 0),
                        onDismissRequest = onDismissOrConfirm
                    ) {
                        DortaBexSearchReminderTutorialView(onDismissOrConfirm)
                    }
                }
            }
        }
    }

    /**
     * This has the same popup layout as the reminder tutorial; only the view inside differs.
     */
    fun showDortaBexSearchTutorial(showState: State<Boolean>, onDismissOrConfirm: () -> Unit) {
        tutorialView.setContent {
            WeldeVel.ContentHost {
                FadeAnimatedVisibility(visible = showState.value) {
                    Popup(
                        alignment = Alignment.TopEnd,
                        offset = IntOffset(0, 0),
                        onDismissRequest = onDismissOrConfirm
                    ) {
                        DortaBexSearchTutorialView(onDismissOrConfirm)
                    }
                }
            }
        }
    }
}
