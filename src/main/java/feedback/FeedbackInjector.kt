/*
 * Declares only a nested Builder interface, and neither of them has members.
 */
package feedback

interface FeedbackInjector {
    interface Builder
}
