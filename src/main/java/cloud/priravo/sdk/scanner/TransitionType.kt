/*
 * Transition kinds, each carrying an integer code from 1 to 3.
 */
package cloud.priravo.sdk.scanner

enum class TransitionType(val value: Int) {
    ENTER(1),
    EXIT(2),
    ENTER_EXIT(3)
}
