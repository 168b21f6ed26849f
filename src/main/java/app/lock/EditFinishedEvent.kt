/*
 * Payload-free marker emitted when loading brands fails or a save fails.
 */
package app.lock

internal object EditFinishedEvent
