/*
 * Payload object the share dialog view model emits to request sharing.
 */
package app.sharing.prompt

object ShareDialogViewModelEvent
