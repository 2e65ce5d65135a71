/*
 * Collector that rethrows the stored cause on any emit attempt.
 */
package flow

class ThrowingFlowCollector(@JvmField val cause: Throwable) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        throw cause
    }
}
