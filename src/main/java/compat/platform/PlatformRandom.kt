package compat.platform

import app.random.RandomBase
import java.util.concurrent.ThreadLocalRandom

/** A Random backed by the calling thread's ThreadLocalRandom. */
class PlatformRandom : RandomBase() {
    override val javaRandom: java.util.Random get() = ThreadLocalRandom.current()
}
