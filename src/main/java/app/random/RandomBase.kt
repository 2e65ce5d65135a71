package app.random

import kotlin.random.Random

/**
 * Adapts a java.util.Random to Kotlin's Random; subclasses supply the instance.
 */
abstract class RandomBase : Random() {
    abstract val javaRandom: java.util.Random

    override fun nextInt(): Int = javaRandom.nextInt()

    override fun nextBits(bitCount: Int): Int {
        // Upper bitCount bits of the next int, or 0 when bitCount is 0
        return (-bitCount shr 31) and (javaRandom.nextInt() ushr (32 - bitCount))
    }
}
