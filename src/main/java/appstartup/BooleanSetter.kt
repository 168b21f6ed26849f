/*
 * Lets a caller switch one boolean flag without reading it.
 */
package appstartup

internal interface BooleanSetter {
    fun setEnabled(enabled: Boolean)
}
