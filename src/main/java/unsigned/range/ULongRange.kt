@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unsigned.range

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental

@SinceKotlin(version = "1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public class ULongRange(start: ULong, endInclusive: ULong) : ULongProgression(start, endInclusive, 1), ClosedRange<ULong> {
    override val start: ULong get() = first.toULong()
    override val endInclusive: ULong get() = last.toULong()

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its end value is less than start value.
     */
    override fun isEmpty(): Boolean = first.toULong() > last.toULong()

    /**
     * All empty ranges are equal whatever their bounds.
     */
    override fun equals(other: Any?): Boolean =
        other is ULongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1 so that hashCode stays consistent with equals.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1
        else ((first xor (first shr 32)) * 31u + (last xor (last shr 32))).toInt()

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type ULong. */
        public val EMPTY: ULongRange = ULongRange(ULong.MAX_VALUE, ULong.MIN_VALUE)
    }
}
