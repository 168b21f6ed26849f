/*
 * A process-wide singleton holding one nullable Long, null until assigned.
 */
package holders

object LongHolder {
    var value: Long? = null
}
