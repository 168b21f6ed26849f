package telvavo

import D0.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatus
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import i0.o_2

object TelvaVoComposables {

    /**
     * Uses the same key as the trace call in renderItem; change both together.
     */
    private val _lambda_1 = c_2.c(-220049810, false, TelvaVoItemLambda)

    @Suppress("UNCHECKED_CAST")
    val itemLambda: Function3<o_2, Composer, Int, Unit> = _lambda_1 as Function3<o_2, Composer, Int, Unit>

    private val _lambda_2 = c_2.c(-774172177, false, TelvaVoDialogPreview)

    @Suppress("UNCHECKED_CAST")
    private val dialogLambda: Function2<Composer, Int, Unit> = _lambda_2 as Function2<Composer, Int, Unit>

    object TelvaVoItemLambda : Function3<o_2, Composer, Int, Unit> {
        override fun invoke(p1: o_2, p2: Composer, p3: Int) {
            renderItem(p1, p2, p3)
        }

        fun renderItem(
            scope: o_2,
            composer: Composer,
            changed: Int
        ) {
            // Only when the 0x11 bits of changed equal exactly 16 (e.g. 16 or 48, but not 17) and
            // composer.j() is true is the content skipped.
            if ((changed and 0x11) == 16 && composer.j()) {
                composer.K()
            } else {
                // Every S call is matched by the R call below under the same ComposerKt.J() check,
                // so the two must stay paired.
                if (ComposerKt.J()) {
                    ComposerKt.S(-220049810, changed, -1, "com.brarato.brarato2.fragments.dialogs.telvavo.ComposableSingletons\$TelvaVoViewKt.lambda-1.<anonymous> (TelvaVoView.kt:82)")
                }
                CountCheckConditionEvaluator.itemContent(composer, 0)
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }

    object TelvaVoDialogPreview : Function2<Composer, Int, Unit> {
        override fun invoke(p1: Composer, p2: Int) {
            renderPreview(p1, p2)
        }

        fun renderPreview(
            composer: Composer,
            changed: Int
        ) {
            // Skips only when the low two bits of changed equal 2 (e.g. 2 or 6, but not 3) and
            // composer.j() is true.
            if ((changed and 3) == 2 && composer.j()) {
                composer.K()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(-774172177, changed, -1, "com.brarato.brarato2.fragments.dialogs.telvavo.ComposableSingletons\$TelvaVoViewKt.lambda-2.<anonymous> (TelvaVoView.kt:163)")
                }
                // One fixed item with id 1, empty text fields and the Current status.
                val list = listOf(
                    NewLeafletModel(
                        1L,
                        "",
                        LeafletExpirationStatus.Current,
                        "",
                        false
                    )
                )
                // Each U(...) is closed by O() before the next one opens; the two keys differ so
                // the two stored callbacks stay apart.
                composer.U(2145103749)
                var rememberedClick: Any? = composer.C()
                val composerCompanion = Composer.a
                // A new lambda is built and handed to t() only when C() returns Composer.a.a();
                // otherwise the previously stored lambda is reused.
                if (rememberedClick == composerCompanion.a()) {
                    rememberedClick = { model: NewLeafletModel ->
                        onLeafletClick(model)
                    }
                    composer.t(rememberedClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickCallback = rememberedClick as (NewLeafletModel) -> Unit
                composer.O()
                composer.U(2145105029)
                var rememberedDisplayed: Any? = composer.C()
                if (rememberedDisplayed == composerCompanion.a()) {
                    rememberedDisplayed = { ids: List<Long> ->
                        onLeafletsDisplayed(ids)
                    }
                    composer.t(rememberedDisplayed)
                }
                @Suppress("UNCHECKED_CAST")
                val displayedCallback = rememberedDisplayed as (List<Long>) -> Unit
                composer.O()
                CountCheckConditionEvaluator.telvaVoList(list, clickCallback, displayedCallback, composer, 432)
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }

        private fun onLeafletClick(model: NewLeafletModel) {}

        private fun onLeafletsDisplayed(list: List<Long>) {}
    }
}
