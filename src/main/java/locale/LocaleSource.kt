package locale

import java.util.Locale

/** The locale texts are compared and formatted in: the device's current one. */
class LocaleSource {
    fun current(): Locale = Locale.getDefault()

    companion object {
        @JvmField
        val instance = LocaleSource()
    }
}
