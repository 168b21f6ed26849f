/*
 * Defines two cached (Composer, Int) lambdas, each built through c_2.c with a fixed integer key
 * and false. The first builds a row layout holding a text label, styled with a background and
 * padding, followed by showTutorialTriangle. The second only calls ChallengeTooltipView. Both use
 * the same frame: test the changed flags, then either run the body or call composer.K().
 */
package challenge.summary

import D0.c_2
import H0.h_2
import H0.i_2
import O0.x0_2
import O7.e_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import dl.f_2
import dl.m_2
import s0.F0_2

internal object ChallengeTooltipComposables {

    /**
     * Visible within the module, unlike tooltipLambda2; its key 1726395296 is repeated in the
     * ComposerKt.S call below.
     */
    @Suppress("UNCHECKED_CAST")
    internal val tooltipLambda1: (Composer, Int) -> Unit = c_2.c(
        1726395296,
        false,
        object : (Composer, Int) -> Unit {
            override fun invoke(composer: Composer, changed: Int) {
                // The body is skipped only when the low two bits of changed equal 2 and
                // composer.j() is true. For example, changed = 6 gives 6 and 3 = 2, so if j() is
                // true the else branch runs; changed = 0 always runs the body.
                if ((changed and 0x3) != 0x2 || !composer.j()) {
                    if (ComposerKt.J()) {
                        ComposerKt.S(
                            1726395296,
                            changed,
                            -1,
                            "com.brarato.dortavia.challenge.screens.summary.ComposableSingletons\$ChallengeTooltipViewKt.lambda-1.<anonymous> (ChallengeTooltipView.kt:51)"
                        )
                    }
                    val horizontalArrangement = Arrangement.a.e()
                    val modifier = i_2.a_5
                    val verticalAlignment = H0.c_2.a.i()
                    val rowMeasure = RowKt.b(horizontalArrangement, verticalAlignment, composer, 0x30)
                    val compositeKeyHash = ComposablesKt.a(composer, 0)
                    val localMap = composer.r()
                    val materializedModifier = h_2.e(composer, modifier)
                    val factory = g1.g_2.p.a()
                    if (composer.k() == null) {
                        ComposablesKt.c()
                    }
                    // composer.H() and the composer.v() call after the children bracket this
                    // layout, so the text and showTutorialTriangle must stay between them.
                    composer.H()
                    if (composer.g()) {
                        composer.a(factory)
                    } else {
                        composer.s()
                    }
                    val updater = Updater.a(composer)
                    Updater.c(updater, rowMeasure, g1.g_2.p.c())
                    Updater.c(updater, localMap, g1.g_2.p.e())
                    val setCompositeKeyHash = g1.g_2.p.b()
                    // The hash is written with setCompositeKeyHash only when updater.g() is true
                    // or updater.C() differs from compositeKeyHash, so an unchanged hash is not
                    // set again.
                    if (updater.g() || updater.C() != compositeKeyHash) {
                        updater.t(compositeKeyHash)
                        updater.x(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.c(updater, materializedModifier, g1.g_2.p.d())
                    val rowScope = RowScopeInstance.a
                    val text = j1.i_2.c(e_2.Q, composer, 0x0)
                    // The background color here and the text color below test the same
                    // composer.o(f_2.d()).t() flag with the two colors swapped: true gives
                    // background x0_2.b.g() and text x0_2.b.a(), and false gives the reverse.
                    val background = PaddingKt.i(
                        BackgroundKt.c(
                            modifier,
                            (if (composer.o(f_2.d()).t()) x0_2.b.g() else x0_2.b.a()),
                            k0.h_2.c(z1.h_2.m(4f))
                        ),
                        z1.h_2.m(10f)
                    )
                    F0_2.b(text, background, (if (composer.o(f_2.d()).t()) x0_2.b.a() else x0_2.b.g()), 0L, null, null, null, 0L, null, y1.j_2.h(y1.j_2.b.a()), 0L, 0, false, 0, 0, null, composer.o(m_2.d()).n(), composer, 0x0, 0, 65016)
                    showTutorialTriangle(composer, 0x0)
                    composer.v()
                    if (ComposerKt.J()) {
                        ComposerKt.R()
                    }
                } else {
                    composer.K()
                }
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * Has its own key and mirrors tooltipLambda1's skip logic, but its body only delegates to
     * ChallengeTooltipView.
     */
    @Suppress("UNCHECKED_CAST")
    private val tooltipLambda2: (Composer, Int) -> Unit = c_2.c(
        1325530709,
        false,
        object : (Composer, Int) -> Unit {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0x3) != 0x2 || !composer.j()) {
                    if (ComposerKt.J()) {
                        ComposerKt.S(
                            1325530709,
                            changed,
                            -1,
                            "com.brarato.dortavia.challenge.screens.summary.ComposableSingletons\$ChallengeTooltipViewKt.lambda-2.<anonymous> (ChallengeTooltipView.kt:94)"
                        )
                    }
                    ChallengeTooltipView(composer, 0x0)
                    if (ComposerKt.J()) {
                        ComposerKt.R()
                    }
                } else {
                    composer.K()
                }
            }
        }
    ) as (Composer, Int) -> Unit
}
