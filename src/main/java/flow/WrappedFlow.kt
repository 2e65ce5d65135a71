package flow

/**
 * Every value of source must be a Flow, or the cast fails during collection.
 */
class WrappedFlow(@JvmField val source: Flow<Any?>) : Flow<Any?> {

    // Every emitted value is an inner flow that is collected into the downstream collector
    override suspend fun collect(collector: FlowCollector<Any?>) =
        source.collect { value -> (value as Flow<Any?>).collect(collector) }
}
