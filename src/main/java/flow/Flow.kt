/*
 * Minimal cold-stream contract: collect pushes values to the given collector.
 */
package flow

interface Flow<out T> {


    suspend fun collect(collector: FlowCollector<T>)
}
