/*
 * Builds a single-line outlined text field from BasicTextField and Material's
 * OutlinedTextFieldDecorationBox, stacked in a Column between optional helper text above and error
 * text below. One remembered interaction source is shared by the text field, the decoration box
 * and the border, so focus changes reach the border colour. The label is passed as the
 * placeholder, so it shows only while the value is empty. Field colours come from the app's text
 * colour at fixed alphas.
 */
package ui.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.DimenIds
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.appColors

/**
 * Used below as the corner radius of the field's shape, giving 4dp rounded corners.
 */
val labelPadding: Dp = 4.dp

/**
 * A single-line outlined text field in the app's colours. The label is shown inside the empty field;
 * [supportingText], when given, sits above it (in the error colour while [isError]); [errorText] sits below
 * it, shown only while [isError]. A [textStyle] without its own colour takes the field's text colour.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlinedLabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    supportingText: String? = null,
    isError: Boolean = false,
    errorText: String? = null,
    textStyle: TextStyle = LocalAppTypography.current.input,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    val appColors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // spacedBy puts a 5dp gap between whichever of the supporting text, field and error text are
    // present; an absent item adds no gap.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(5.dp), horizontalAlignment = Alignment.Start) {
        if (supportingText != null) {
            // An error turns the helper text red even when no errorText is given.
            val color = if (isError) appColors.error else Color(MaterialTheme.appColors.text)
            Text(supportingText, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = typography.helper)
        }
        // Material's default focused border, cursor and focused label colours read colors.primary,
        // so swapping in the app's primary here recolours them for the field only, leaving the
        // helper texts outside this scope untouched.
        MaterialTheme(colors = MaterialTheme.colors.copy(primary = appColors.primary)) {
            // Remembered so the same source survives recomposition; BasicTextField writes focus
            // and press events into it that the decoration box and BorderBox read.
            val interactionSource = remember { MutableInteractionSource() }
            val textColor = Color(MaterialTheme.appColors.text)
            // Fill, unfocused border and placeholder are the text colour at 5%, 15% and 60% alpha;
            // a disabled field shows no border at all.
            val fieldColors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = textColor,
                backgroundColor = textColor.copy(alpha = 0.05f),
                unfocusedBorderColor = textColor.copy(alpha = 0.15f),
                disabledBorderColor = Color.Transparent,
                errorBorderColor = appColors.error,
                placeholderColor = textColor.copy(alpha = 0.6f),
            )
            // An unspecified style colour falls back to the field's text colour for the current
            // enabled state; e.g. an input style with no colour draws enabled text in textColor.
            val styleColor = textStyle.color.takeOrElse { fieldColors.textColor(enabled).value }
            val shape = RoundedCornerShape(labelPadding)
            // The cursor uses errorCursorColor while isError, which is not overridden here and so
            // stays Material's error colour rather than appColors.error.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth().heightIn(min = dimensionResource(DimenIds.fieldMinHeight)),
                enabled = enabled,
                textStyle = textStyle.merge(TextStyle(color = styleColor)),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(fieldColors.cursorColor(isError).value),
            ) { innerTextField ->
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = { Text(label, style = typography.helper) },
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    shape = shape,
                    colors = fieldColors,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                    border = {
                        TextFieldDefaults.BorderBox(enabled, isError, interactionSource, fieldColors, shape)
                    },
                )
            }
        }
        // Needs both conditions: isError with a null errorText still colours the border and helper
        // text but adds no line below.
        if (isError && errorText != null) {
            Text(errorText, color = appColors.error, overflow = TextOverflow.Ellipsis, maxLines = 1, style = typography.helper)
        }
    }
}
