/*
 * Receives flow values; as a fun interface, a lambda can implement emit.
 */
package flow

fun interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
