/*
 * Adds a half-open UInt range builder that returns a closed UIntRange.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unsigned.range

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental

@SinceKotlin(version = "1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public infix fun UInt.rangeUntil(endExclusive: UInt): UIntRange {
    // Guards 0u, where endExclusive - 1u would wrap to UInt.MAX_VALUE.
    if (endExclusive <= UInt.MIN_VALUE) return UIntRange.EMPTY
    return UIntRange(this, endExclusive - 1u)
}
