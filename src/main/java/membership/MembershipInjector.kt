/*
 * Declares an empty interface with an empty nested Builder interface.
 */
package membership

interface MembershipInjector {
    interface Builder
}
