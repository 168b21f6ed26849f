/*
 * App-side gender choice, mapped to the API's Gender when registering.
 */
package app.auth.session

enum class UserGender {
    MALE,
    FEMALE,
}
