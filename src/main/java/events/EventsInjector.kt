/*
 * Declares only an empty nested Builder interface, and neither type has members.
 */
package events

interface EventsInjector {
    interface Builder
}
