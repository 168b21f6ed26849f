package ui.textfield

import Gu.l_2
import Gu.p_2
import Gu.q

import H0.c_2
import H0.i_2

import O0.p1_2
import O0.x0_2
import O0.z0_2

import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.G0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.y1_2

import g0.k_2

import g1.g_2

import l0.y_2
import l0.z_2

import n1.P_2

import app.res.DimenIds

import s0.F0_2
import s0.V_2
import s0.W_2
import s0.y0_2

import t1.b0_2

import theme.AppColors
import theme.AppTypography
import theme.ExtendedColors

import tu.J_2

import y1.t_2

import z1.h_2

val labelPadding: Float = h_2.m(4f)

/**
 * Reorders the arguments so the composer comes after the masks, the shape the restart scope calls
 * with. It ignores nothing but ordering, and its trailing scopeChanged is dropped further down.
 */
fun outlinedLabeledTextField(
    modifier: i_2?,
    value: String,
    onValueChange: l_2<in String, J_2>,
    enabled: Boolean,
    label: String?,
    supportingText: String?,
    isError: Boolean,
    errorText: String?,
    textStyle: P_2?,
    leadingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?,
    trailingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?,
    colors: z_2?,
    interactionSource: y_2?,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: androidx.compose.runtime.l_2,
    scopeChanged: Int,
): J_2 = recomposeOutlinedLabeledTextField(
    modifier,
    value,
    onValueChange,
    enabled,
    label,
    supportingText,
    isError,
    errorText,
    textStyle,
    leadingIcon,
    trailingIcon,
    colors,
    interactionSource,
    changed,
    changed1,
    defaults,
    composer,
    scopeChanged,
)

fun OutlinedLabeledTextField(
    modifier: i_2?,
    value: String,
    onValueChange: l_2<in String, J_2>,
    enabled: Boolean,
    label: String?,
    supportingText: String?,
    isError: Boolean,
    errorText: String?,
    textStyle: P_2?,
    leadingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?,
    trailingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?,
    colors: z_2?,
    interactionSource: y_2?,
    composer: androidx.compose.runtime.l_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    // Uses the same group key as the trace call further down, -399888693; the two must stay equal.
    val restartComposer = composer.i(-399888693)
    val modifierDefault = defaults and 1
    // Each parameter owns a slot in dirty that starts at bit 1 + 3k, so modifier sits at bits 1..3
    // and value at bits 4..6. A parameter flagged in defaults gets the value 3 in its slot, for
    // example 6 here and 0x30 for value. Otherwise it gets 2 or 1 from the call result, unless the
    // caller already filled that slot.
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (restartComposer.T(modifier)) 4 else 2)
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.T(value)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.E(onValueChange)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.c(enabled)) 2048 else 1024)
    }
    val labelDefault = defaults and 0x10
    if (labelDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.T(label)) 16384 else 8192)
    }
    val supportingTextDefault = defaults and 0x20
    if (supportingTextDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.T(supportingText)) 131072 else 65536)
    }
    val isErrorDefault = defaults and 0x40
    if (isErrorDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.c(isError)) 1048576 else 524288)
    }
    val errorTextDefault = defaults and 0x80
    if (errorTextDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.T(errorText)) 8388608 else 4194304)
    }
    // textStyle never gets 3 when defaulted. A defaulted textStyle always records 1 << 25 in its
    // slot, because its real value is only known after the theme lookup below.
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if ((defaults and 0x100) == 0 && restartComposer.T(textStyle)) 67108864 else 33554432)
    }
    val leadingIconDefault = defaults and 0x200
    if (leadingIconDefault == 0) {
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (restartComposer.E(leadingIcon)) 536870912 else 268435456)
        }
    } else {
        dirty = dirty or 805306368
    }
    val trailingIconDefault = defaults and 0x400
    var dirty1 = if (trailingIconDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 6) == 0) {
        changed1 or (if (restartComposer.E(trailingIcon)) 4 else 2)
    } else {
        changed1
    }
    val colorsDefault = defaults and 0x800
    if (colorsDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (restartComposer.T(colors)) 32 else 16)
    }
    val interactionSourceDefault = defaults and 0x1000
    if (interactionSourceDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (restartComposer.T(interactionSource)) 256 else 128)
    }

    val currentModifier: i_2?
    val currentEnabled: Boolean
    val currentLabel: String?
    val currentSupportingText: String?
    val currentIsError: Boolean
    val currentErrorText: String?
    val currentTextStyle: P_2?
    val currentLeadingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?
    val currentTrailingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?
    val currentColors: z_2?
    val currentInteractionSource: y_2?
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && restartComposer.j()) {
        restartComposer.K()
        currentModifier = modifier
        currentEnabled = enabled
        currentLabel = label
        currentSupportingText = supportingText
        currentIsError = isError
        currentErrorText = errorText
        currentTextStyle = textStyle
        currentLeadingIcon = leadingIcon
        currentTrailingIcon = trailingIcon
        currentColors = colors
        currentInteractionSource = interactionSource
    } else {
        restartComposer.F()
        // Bit 0 of changed is set only by the restart path, which passes the already-resolved
        // current values. In that case defaults must not be applied a second time, and the
        // arguments are taken as given.
        if ((changed and 1) != 0 && !restartComposer.M()) {
            restartComposer.K()
            currentModifier = modifier
            currentEnabled = enabled
            currentLabel = label
            currentSupportingText = supportingText
            currentIsError = isError
            currentErrorText = errorText
            currentTextStyle = textStyle
            currentLeadingIcon = leadingIcon
            currentTrailingIcon = trailingIcon
            currentColors = colors
            currentInteractionSource = interactionSource
            if ((defaults and 0x100) != 0) {
                // Clears bits 25..27, the textStyle slot, whenever the default is in use. The
                // incoming bits then say nothing about a style that came from the composition
                // local.
                dirty = dirty and 0xf1ffffff.toInt()
            }
        } else {
            // Parameters flagged in the defaults mask take their default values
            currentModifier = if (modifierDefault != 0) i_2.a_5 else modifier
            // Default values: enabled true, isError false, and no supporting text, error text or
            // icons.
            currentEnabled = if (enabledDefault != 0) true else enabled
            currentLabel = if (labelDefault != 0) "" else label
            currentSupportingText = if (supportingTextDefault != 0) null else supportingText
            currentIsError = if (isErrorDefault != 0) false else isError
            currentErrorText = if (errorTextDefault != 0) null else errorText
            if ((defaults and 0x100) != 0) {
                // A defaulted textStyle is the input style of AppTypography, read at composition
                // time. It follows theme changes, so its slot is cleared again below.
                currentTextStyle = restartComposer.o(AppTypography.getLocalAppTypography()).input()
                dirty = dirty and 0xf1ffffff.toInt()
            } else {
                currentTextStyle = textStyle
            }
            currentLeadingIcon = if (leadingIconDefault != 0) null else leadingIcon
            currentTrailingIcon = if (trailingIconDefault != 0) null else trailingIcon
            // Default colors and interaction source are fresh values from the companion factories,
            // produced on each pass that uses the defaults.
            currentColors = if (colorsDefault != 0) z_2.g.a() else colors
            currentInteractionSource = if (interactionSourceDefault != 0) y_2.g.a() else interactionSource
        }
        restartComposer.w()
        if (o_2.J()) {
            o_2.S(
                -399888693,
                dirty,
                dirty1,
                "com.example.shopapp.compose.components.textfield.OutlinedLabeledTextField (OutlinedLabeledTextField.kt:60)",
            )
        }

        val measurePolicy = androidx.compose.foundation.layout.o_2.a(d_2.a.m(h_2.m(5f)), c_2.a.k(), restartComposer, 6)
        val compositeKeyHash = j_2.a(restartComposer, 0)
        val localMap = restartComposer.r()
        val materializedModifier = H0.h_2.e(restartComposer, currentModifier)
        val nodeFactory = g_2.p
        val constructor = nodeFactory.a()
        if (restartComposer.k() == null) {
            j_2.c()
        }
        restartComposer.H()
        if (restartComposer.g()) {
            restartComposer.a(constructor)
        } else {
            restartComposer.s()
        }
        val updater = y1_2.a(restartComposer)
        y1_2.c(updater, measurePolicy, nodeFactory.c())
        y1_2.c(updater, localMap, nodeFactory.e())
        val setCompositeKeyHash = nodeFactory.b()
        // The composite key hash is written only when g() is true or the stored hash differs. An
        // unchanged node therefore skips the setter.
        if (updater.g() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.x(compositeKeyHash, setCompositeKeyHash)
        }
        y1_2.c(updater, materializedModifier, nodeFactory.d())

        restartComposer.U(550667796)
        // Supporting text sits above the field and appears only when non-null. With isError set it
        // takes the error color instead of the theme text color.
        if (currentSupportingText != null) {
            val color: Long
            if (currentIsError) {
                restartComposer.U(-109065919)
                color = restartComposer.o(AppColors.getLocalAppColors()).error()
                restartComposer.O()
            } else {
                restartComposer.U(-108992015)
                color = z0_2.b(ExtendedColors.getExtendedColors(V_2.a, restartComposer, V_2.b).text())
                restartComposer.O()
            }
            val style = restartComposer.o(AppTypography.getLocalAppTypography()).helper()
            // Shifting right by 15 moves the supportingText slot (bits 16..18) down to bits 1..3,
            // the first-argument slot of the callee. Masking with 0xe keeps only those three bits.
            F0_2.b(
                currentSupportingText, null, color, 0L, null, null, null, 0L, null, null, 0L, t_2.a.b(), false, 1, 0,
                null, style, restartComposer, dirty shr 15 and 0xe, 3120, 55290,
            )
        }
        restartComposer.O()

        W_2.a(
            s0.l_2.b(
                V_2.a.a(restartComposer, V_2.b), restartComposer.o(AppColors.getLocalAppColors()).primary(),
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, 8190, null,
            ),
            null,
            null,
            D0.c_2.e(-424935659, true, object : p_2<androidx.compose.runtime.l_2, Int, J_2> {
                override fun invoke(body: androidx.compose.runtime.l_2, bodyChanged: Int): J_2 {
                    if ((bodyChanged and 3) == 2 && body.j()) {
                        body.K()
                    } else {
                        if (o_2.J()) {
                            o_2.S(
                                -424935659,
                                bodyChanged,
                                -1,
                                "com.example.shopapp.compose.components.textfield.OutlinedLabeledTextField.<anonymous>.<anonymous> (OutlinedLabeledTextField.kt:84)",
                            )
                        }
                        body.U(2095905635)
                        // The interaction source is created on the first composition only and
                        // stored. Later passes reuse that same instance, so its state survives
                        // recomposition.
                        var remembered = body.C()
                        if (remembered == androidx.compose.runtime.l_2.a.a()) {
                            remembered = k_2.a()
                            body.t(remembered)
                        }
                        val internalInteractionSource = remembered as g0.l_2
                        body.O()
                        val fieldDefaults = y0_2.a
                        val materialTheme = V_2.a
                        val themeChanged = V_2.b
                        val textColor = z0_2.b(ExtendedColors.getExtendedColors(materialTheme, body, themeChanged).text())
                        val faintTextColor = x0_2.l(
                            z0_2.b(ExtendedColors.getExtendedColors(materialTheme, body, themeChanged).text()),
                            0.05f, 0.0f, 0.0f, 0.0f, 14, null,
                        )
                        val dimTextColor = x0_2.l(
                            z0_2.b(ExtendedColors.getExtendedColors(materialTheme, body, themeChanged).text()),
                            0.15f, 0.0f, 0.0f, 0.0f, 14, null,
                        )
                        val errorColor = body.o(AppColors.getLocalAppColors()).error()
                        val actualColors = fieldDefaults.d(
                            textColor, 0L, faintTextColor, 0L, 0L, 0L, dimTextColor, x0_2.b.e(), errorColor,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            x0_2.l(
                                z0_2.b(ExtendedColors.getExtendedColors(materialTheme, body, themeChanged).text()),
                                0.6f, 0.0f, 0.0f, 0.0f, 14, null,
                            ),
                            0L, body, 12582912, 0, 48, 1572410,
                        )
                        body.U(2095931942)
                        // An explicitly passed textStyle must be non-null; only defaults bit 0x100
                        // substitutes a style. A null passed without that bit throws here.
                        val fieldStyle = currentTextStyle!!
                        val color = fieldStyle.h()
                        // 16L is the packed value of an unspecified color, so the field colors decide
                        val textStyleColor = if (color == 16L) {
                            // Uses the text color of the field colors for the current enabled
                            // state. The style's own color wins whenever it is set.
                            actualColors.g(currentEnabled, body, 0).getValue().v()
                        } else {
                            color
                        }
                        body.O()
                        // The merged style differs from fieldStyle only in color. Every other
                        // property is left unspecified, so the values from fieldStyle carry
                        // through.
                        val mergedStyle = fieldStyle.I(
                            P_2(
                                textStyleColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null,
                            ),
                        )
                        val shape = k0.h_2.c(labelPadding)
                        val fieldModifier = q0_2.k(
                            q0_2.h(i_2.a_5, 0.0f, 1, null),
                            j1.f_2.a(DimenIds.fieldMinHeight, body, 0),
                            0.0f,
                            2,
                            null,
                        )
                        // Selection colors follow the cursor color of the field colors for the
                        // current error state.
                        val selectionColors = p1_2(actualColors.h(currentIsError, body, 0).getValue().v(), null)
                        l0.c_2.a(
                            value, onValueChange, fieldModifier, currentEnabled, false, mergedStyle, currentColors,
                            currentInteractionSource, true, 0, 0, null, null, internalInteractionSource, selectionColors,
                            D0.c_2.e(
                                310131320,
                                true,
                                InnerFieldContent(
                                    value = value,
                                    enabled = currentEnabled,
                                    interactionSource = internalInteractionSource,
                                    isError = currentIsError,
                                    leadingIcon = currentLeadingIcon,
                                    trailingIcon = currentTrailingIcon,
                                    shape = shape,
                                    fieldColors = actualColors,
                                    label = currentLabel,
                                ),
                                body,
                                54,
                            ) as q<p_2<in androidx.compose.runtime.l_2, in Int, J_2>, androidx.compose.runtime.l_2, Int, J_2>,
                            body, 100663296, 199680, 7696,
                        )
                        if (o_2.J()) {
                            o_2.R()
                        }
                    }
                    return J_2.a
                }
            }, restartComposer, 54) as p_2<androidx.compose.runtime.l_2, Int, J_2>,
            restartComposer,
            3072,
            6,
        )

        restartComposer.U(550794544)
        // Error text sits below the field and needs both isError and a non-null errorText. If
        // isError is set with no errorText, the only visible cue is the field's error colors and
        // the tinted supporting text.
        if (currentIsError && currentErrorText != null) {
            val color = restartComposer.o(AppColors.getLocalAppColors()).error()
            val style = restartComposer.o(AppTypography.getLocalAppTypography()).helper()
            // The same move for errorText: a shift of 21 brings bits 22..24 down to bits 1..3.
            F0_2.b(
                currentErrorText, null, color, 0L, null, null, null, 0L, null, null, 0L, t_2.a.b(), false, 1, 0,
                null, style, restartComposer, dirty shr 21 and 0xe, 3120, 55290,
            )
        }
        restartComposer.O()
        restartComposer.v()
        if (o_2.J()) {
            o_2.R()
        }
    }
    val scope = restartComposer.l()
    if (scope != null) {
        scope.a(object : p_2<androidx.compose.runtime.l_2, Int, J_2> {
            override fun invoke(scopeComposer: androidx.compose.runtime.l_2, scopeChanged: Int): J_2 =
                outlinedLabeledTextField(
                    currentModifier,
                    value,
                    onValueChange,
                    currentEnabled,
                    currentLabel,
                    currentSupportingText,
                    currentIsError,
                    currentErrorText,
                    currentTextStyle,
                    currentLeadingIcon,
                    currentTrailingIcon,
                    currentColors,
                    currentInteractionSource,
                    changed,
                    changed1,
                    defaults,
                    scopeComposer,
                    scopeChanged,
                )
        })
    }
}

private fun recomposeOutlinedLabeledTextField(
    modifier: i_2?,
    value: String,
    onValueChange: l_2<in String, J_2>,
    enabled: Boolean,
    label: String?,
    supportingText: String?,
    isError: Boolean,
    errorText: String?,
    textStyle: P_2?,
    leadingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?,
    trailingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?,
    colors: z_2?,
    interactionSource: y_2?,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: androidx.compose.runtime.l_2,
    scopeChanged: Int,
): J_2 {
    // changed is forwarded with bit 0 forced on, which marks this as a restart call. scopeChanged
    // is not forwarded at all.
    OutlinedLabeledTextField(
        modifier,
        value,
        onValueChange,
        enabled,
        label,
        supportingText,
        isError,
        errorText,
        textStyle,
        leadingIcon,
        trailingIcon,
        colors,
        interactionSource,
        composer,
        G0_2.a(changed or 1),
        G0_2.a(changed1),
        defaults,
    )
    return J_2.a
}

private fun labelText(label: String?): p_2<androidx.compose.runtime.l_2, Int, J_2> =
    object : p_2<androidx.compose.runtime.l_2, Int, J_2> {
        override fun invoke(composer: androidx.compose.runtime.l_2, changed: Int): J_2 {
            // The label body is skipped only when its slot holds 2 and j() returns true. Otherwise
            // the label text is drawn with the helper style.
            if ((changed and 0x0003) != 0x0002 || !composer.j()) {
                if (o_2.J()) {
                    o_2.S(1430739795, changed, -1, "com.example.shopapp.compose.components.textfield.OutlinedLabeledTextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OutlinedLabeledTextField.kt:124)")
                }

                F0_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.o(AppTypography.getLocalAppTypography()).helper(), composer, 0, 0, 65534,
                )

                if (o_2.J()) {
                    o_2.R()
                }
            } else {
                composer.K()
            }
            return J_2.a
        }
    }

private fun decorationContent(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: g0.l_2,
    colors: s0.x0_2,
    shape: k0.g_2,
): p_2<androidx.compose.runtime.l_2, Int, J_2> =
    object : p_2<androidx.compose.runtime.l_2, Int, J_2> {
        override fun invoke(composer: androidx.compose.runtime.l_2, changed: Int): J_2 {
            if ((changed and 0x0003) != 0x0002 || !composer.j()) {
                if (o_2.J()) {
                    o_2.S(-1177189152, changed, -1, "com.example.shopapp.compose.components.textfield.OutlinedLabeledTextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OutlinedLabeledTextField.kt:142)")
                }

                y0_2.a.a(enabled, isError, interactionSource, colors, shape, 0.0f, 0.0f, composer, 12583296, 96)

                if (o_2.J()) {
                    o_2.R()
                }
            } else {
                composer.K()
            }
            return J_2.a
        }
    }

private fun InnerFieldContent(
    value: String,
    enabled: Boolean,
    interactionSource: g0.l_2,
    isError: Boolean,
    leadingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?,
    trailingIcon: p_2<in androidx.compose.runtime.l_2, in Int, J_2>?,
    shape: k0.g_2,
    fieldColors: s0.x0_2,
    label: String?,
): q<p_2<in androidx.compose.runtime.l_2, in Int, J_2>, androidx.compose.runtime.l_2, Int, J_2> =
    object : q<p_2<in androidx.compose.runtime.l_2, in Int, J_2>, androidx.compose.runtime.l_2, Int, J_2> {
        override fun l(
            innerTextField: p_2<in androidx.compose.runtime.l_2, in Int, J_2>,
            composer: androidx.compose.runtime.l_2,
            changed: Int,
        ): J_2 {
            var dirty = changed
            if ((changed and 0x0006) == 0) {
                // innerTextField gets its own slot only when the caller left bits 1..2 empty. An
                // already-filled slot is kept as is.
                dirty = dirty or (if (composer.E(innerTextField)) 4 else 2)
            }
            // Skipping here needs bit 0 clear and the innerTextField slot at its lower value, plus
            // j() returning true. Otherwise the decoration box is rebuilt.
            if ((dirty and 0x0013) != 0x0012 || !composer.j()) {
                if (o_2.J()) {
                    o_2.S(310131320, dirty, -1, "com.example.shopapp.compose.components.textfield.OutlinedLabeledTextField.<anonymous>.<anonymous>.<anonymous> (OutlinedLabeledTextField.kt:119)")
                }

                val fieldDefaults = y0_2.a
                val visualTransformation = b0_2.a.c()
                val contentPadding = d0_2.b(h_2.m(16f), h_2.m(0f))
                val labelContent = D0.c_2.e(1430739795, true, labelText(label = label), composer, 54)
                // Shifting left by 3 moves the innerTextField slot from bits 1..3 to bits 4..6,
                // because innerTextField is the second argument here.
                fieldDefaults.b(
                    value,
                    innerTextField,
                    enabled,
                    true,
                    visualTransformation,
                    interactionSource,
                    isError,
                    null,
                    labelContent as p_2<androidx.compose.runtime.l_2, Int, J_2>,
                    leadingIcon,
                    trailingIcon,
                    shape,
                    fieldColors,
                    contentPadding,
                    D0.c_2.e(
                        -1177189152,
                        true,
                        decorationContent(
                            enabled = enabled,
                            isError = isError,
                            interactionSource = interactionSource,
                            colors = fieldColors,
                            shape = shape,
                        ),
                        composer,
                        54,
                    ) as p_2<androidx.compose.runtime.l_2, Int, J_2>,
                    composer,
                    dirty shl 3 and 0x70 or 0x6036c00,
                    224256,
                    128,
                )

                if (o_2.J()) {
                    o_2.R()
                }
            } else {
                composer.K()
            }
            return J_2.a
        }
    }
