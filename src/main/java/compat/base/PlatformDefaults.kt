package compat.base

import app.random.PerThreadRandom
import kotlin.random.Random

/** What a platform supplies by default; subclasses pick a better source where the platform has one. */
open class PlatformDefaults {
    open fun createRandom(): Random = PerThreadRandom()
}
