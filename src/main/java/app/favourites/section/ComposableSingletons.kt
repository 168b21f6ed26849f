/*
 * Keeps three composable lambdas as fields of one object, so each is created once, when the object
 * is initialised. The first draws FavouritesCongratulationsCell.Content inside a VisibilityScope.
 * The other two set up remembered state and no-op callbacks and pass them to
 * favouritesSectionLabelView; they differ only in whether the prompt starts as HidePrompt or
 * ShowPrompt. Each body opens a trace section with traceEventStart only while isTraceInProgress is
 * true, and closes it under the same check, so the two calls must stay paired.
 */
package app.favourites.section

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import animation.VisibilityScope
import app.talnoza.TelvaVoFromFavouritesPromptState
import app.talnoza.PromptShowcase
import app.shop.ui.FavouritesCongratulationsCell
import compose.lambdaInstance

@Suppress("MagicNumber", "UnusedPrivateMember", "UNCHECKED_CAST")
internal object ComposableSingletons {

    /**
     * This lambda does not test i or composer.skipping, so its body runs on every call. The
     * VisibilityScope argument is ignored, and Content receives 0 as its second argument.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    val lambda1: Function3<VisibilityScope, Composer, Int, Unit> =
        lambdaInstance(-692388507, false) { _: VisibilityScope, composer: Composer, i: Int ->
            if (isTraceInProgress()) {
                // The number passed to lambdaInstance is reused as the trace key, and i is
                // forwarded so the trace records the flags this call received.
                traceEventStart(
                    -692388507,
                    i,
                    -1,
                    "com.brarato.brarato2.activities.main.adapter.ComposableSingletons\$FavouritesSectionLabelViewKt.lambda-1.<anonymous> (FavouritesSectionLabelView.kt:90)",
                )
            }
            FavouritesCongratulationsCell.Content(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as Function3<VisibilityScope, Composer, Int, Unit>

    /**
     * The body runs unless the low two bits of i equal 2 while the composer is skipping. For i =
     * 6, 6 and 3 is 2, so a skipping composer goes to skipToGroupEnd; for i = 5, 5 and 3 is 1, so
     * the body runs.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private val lambda2: Function2<Composer, Int, Unit> =
        lambdaInstance(1599790792, false) { composer: Composer, i: Int ->
            if (i and 3 != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1599790792,
                        i,
                        -1,
                        "com.brarato.brarato2.activities.main.adapter.ComposableSingletons\$FavouritesSectionLabelViewKt.lambda-2.<anonymous> (FavouritesSectionLabelView.kt:98)",
                    )
                }
                // Each remembered value sits in its own replace group with a fixed key, so every
                // recomposition reads the same slot. Changing a key or the order of these groups
                // would stop the stored values lining up with these reads.
                composer.startReplaceGroup(1188198409)
                var promptState = composer.rememberedValue()
                // Composer.Empty means the slot has never been written, so the state is created
                // with HidePrompt only on first composition. Later passes get the same
                // MutableState back, which keeps any change made to it.
                if (promptState === Composer.Empty) {
                    promptState = mutableStateOf(TelvaVoFromFavouritesPromptState(PromptShowcase.HidePrompt))
                    composer.updateRememberedValue(promptState)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1188209363)
                var onListChanged = composer.rememberedValue()
                // Both callbacks are created once and remembered, so the same no-op instances are
                // passed on each recomposition.
                if (onListChanged === Composer.Empty) {
                    onListChanged = { _: List<*> -> Unit }
                    composer.updateRememberedValue(onListChanged)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1188210483)
                var onPromptDismiss = composer.rememberedValue()
                if (onPromptDismiss === Composer.Empty) {
                    onPromptDismiss = { Unit }
                    composer.updateRememberedValue(onPromptDismiss)
                }
                composer.endReplaceGroup()
                // The casts hold because each slot was filled above with exactly that type.
                favouritesSectionLabelView(
                    promptState = promptState as MutableState<TelvaVoFromFavouritesPromptState>,
                    onListChanged = onListChanged as (List<*>) -> Unit,
                    onPromptDismiss = onPromptDismiss as () -> Unit,
                    composer = composer,
                    changed = 438
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // On the skip path no slot is read or written; the composer moves past everything
                // this group emitted earlier.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Built like lambda2 with its own group keys; the only difference is that the prompt state
     * starts as ShowPrompt.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private val lambda3: Function2<Composer, Int, Unit> =
        lambdaInstance(954967590, false) { composer: Composer, i: Int ->
            if (i and 3 != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        954967590,
                        i,
                        -1,
                        "com.brarato.brarato2.activities.main.adapter.ComposableSingletons\$FavouritesSectionLabelViewKt.lambda-3.<anonymous> (FavouritesSectionLabelView.kt:117)",
                    )
                }
                composer.startReplaceGroup(-1599198582)
                var promptState = composer.rememberedValue()
                if (promptState === Composer.Empty) {
                    promptState = mutableStateOf(TelvaVoFromFavouritesPromptState(PromptShowcase.ShowPrompt))
                    composer.updateRememberedValue(promptState)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1599187628)
                var onListChanged = composer.rememberedValue()
                if (onListChanged === Composer.Empty) {
                    onListChanged = { _: List<*> -> Unit }
                    composer.updateRememberedValue(onListChanged)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1599186508)
                var onPromptDismiss = composer.rememberedValue()
                if (onPromptDismiss === Composer.Empty) {
                    onPromptDismiss = { Unit }
                    composer.updateRememberedValue(onPromptDismiss)
                }
                composer.endReplaceGroup()
                favouritesSectionLabelView(
                    promptState = promptState as MutableState<TelvaVoFromFavouritesPromptState>,
                    onListChanged = onListChanged as (List<*>) -> Unit,
                    onPromptDismiss = onPromptDismiss as () -> Unit,
                    composer = composer,
                    changed = 438
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
}
