/*
 * Keeps one in-memory flag, initially false, readable as foreground state and writable through
 * setEnabled.
 */
package appstartup

internal class BooleanStateHolder : ApplicationForegroundStateProvider, BooleanSetter {
    private var enabled = false

    override fun isEnabled() = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
