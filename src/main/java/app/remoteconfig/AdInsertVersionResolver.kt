/*
 * Returns NEW only for the exact string "new"; anything else gives OLD.
 */
package app.remoteconfig

class AdInsertVersionResolver {
    fun resolve(value: String) = when (value) {
        "new" -> AdInsertVersion.NEW
        else -> AdInsertVersion.OLD
    }
}
