/*
 * Because it returns Nothing, collect never completes normally and ends only by throwing.
 */
package flow

interface ValueFlow<out T> : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
