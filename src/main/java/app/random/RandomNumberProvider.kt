package app.random

import kotlin.random.Random

class RandomNumberProvider {

    /**
     * A random number from from (inclusive) to until (exclusive); until must be greater than from.
     */
    fun getRandomNumber(from: Long, until: Long): Long = Random.nextLong(from, until)
}
