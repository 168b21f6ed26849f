package jm

/** Records now as the time the user last marked a shopping-list product as bought. */
interface TimeOfActionsSaver {
    fun save()
}
