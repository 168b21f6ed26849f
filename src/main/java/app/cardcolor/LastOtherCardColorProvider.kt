/*
 * A nullable last color; CardColorResolver treats null as no previous color.
 */
package app.cardcolor

interface LastOtherCardColorProvider {
    val lastColor: Int?
}
