/*
 * A version provider that always returns the same fixed string.
 */
package app.terms

class ConstantAppVersionProvider : AppVersionProvider {

    override fun getVersion(): String = "1.0.0"
}
