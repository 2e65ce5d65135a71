/*
 * Creates a new java.util.Random the first time each thread calls get().
 */
package app.random

import java.util.Random

class ThreadLocalRandomHolder : ThreadLocal<Random>() {
    public override fun initialValue(): Random {
        return Random()
    }
}
