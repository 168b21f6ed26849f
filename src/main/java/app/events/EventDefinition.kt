/*
 * Typed key that names an event; its type parameter fixes the payload type.
 */
package app.events

open class EventDefinition<T>
