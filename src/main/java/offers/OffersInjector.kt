/*
 * Declares an injector type whose nested Builder has no members.
 */
package offers

interface OffersInjector {
    interface Builder
}
