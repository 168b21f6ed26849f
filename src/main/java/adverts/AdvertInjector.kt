/*
 * Declares only a nested Builder interface, which has no members.
 */
package adverts

interface AdvertInjector {
    interface Builder
}
