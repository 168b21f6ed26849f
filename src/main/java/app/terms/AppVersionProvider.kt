/*
 * A single-method interface that supplies a version string and can be implemented as a lambda.
 */
package app.terms

fun interface AppVersionProvider {
    fun getVersion(): String
}
