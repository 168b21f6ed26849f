/*
 * Despite their names, these only wrap the value's toString text in an AnnotatedString with no
 * styles; 1.5f becomes "1.5".
 */
package compose.extensions

import androidx.compose.ui.text.AnnotatedString

fun Float.floatToTextUnit(): AnnotatedString = AnnotatedString.Builder(this.toString()).toAnnotatedString()

fun Long.longToTextUnit(): AnnotatedString = AnnotatedString.Builder(this.toString()).toAnnotatedString()

fun String.stringToTextUnit(): AnnotatedString = AnnotatedString.Builder(this).toAnnotatedString()
