/*
 * Declares only an empty nested Builder interface; it has no members.
 */
package terms

interface TermsInjector {
    interface Builder
}
