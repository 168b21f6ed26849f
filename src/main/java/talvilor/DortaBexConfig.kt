/*
 * Holds one process-wide mutable limit, which stays zero until a caller assigns it.
 */
package talvilor

object DortaBexConfig {
    var limit: Int = 0
}
