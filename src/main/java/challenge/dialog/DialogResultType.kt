/*
 * Names the dialog outcomes by the string written into result bundles.
 */
package challenge.dialog

enum class DialogResultType(val value: String) {
    DISMISSED("dismissed"),
    REGISTER_DESIRE("registerDesire");

    companion object
}
