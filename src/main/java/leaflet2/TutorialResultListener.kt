/*
 * Callback that receives a tutorial result as text, and it can take a lambda.
 */
package leaflet2

fun interface TutorialResultListener {
    fun onMessage(message: String)
}
