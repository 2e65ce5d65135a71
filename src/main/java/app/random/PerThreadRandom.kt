/*
 * Gives each thread its own java.util.Random from the holder, and RandomBase draws its values from
 * it.
 */
package app.random

import java.util.Random

/**
 * Thread-local random number generator.
 */
class PerThreadRandom: RandomBase() {
   private val implStorage = ThreadLocalRandomHolder()

    override val javaRandom: Random
        get() = implStorage.get()
}
