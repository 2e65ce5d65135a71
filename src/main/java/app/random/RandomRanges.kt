package app.random

import kotlin.SinceKotlin
import kotlin.random.Random

/**
 * Returns a random [Int] number within the specified range.
 *
 * @throws IllegalArgumentException if this range is empty.
 */
@SinceKotlin("1.3")
public fun Random.nextInt(range: IntRange): Int {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    // last + 1 would overflow at Int.MAX_VALUE, so that case shifts the range down one instead.
    return if (range.last < Int.MAX_VALUE) {
        nextInt(range.first, range.last + 1)
    } else if (range.first > Int.MIN_VALUE) {
        nextInt(range.first - 1, range.last) + 1
    } else {
        // Only the full Int range reaches here.
        nextInt()
    }
}
