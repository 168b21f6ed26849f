/*
 * Holds just an empty nested Builder interface, and neither type declares members.
 */
package extras

interface ExtrasInjector {
    interface Builder
}
