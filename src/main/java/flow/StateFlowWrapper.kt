/*
 * Exposes another StateFlow through this type by forwarding value and collect to delegate. Buffer
 * requests go to g_2.f with this wrapper and the requested context, capacity and overflow policy.
 */
package flow

import com.bumptech.glide.g_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import support.FusibleFlow

class StateFlowWrapper<T>(@JvmField val delegate: StateFlow<T>) : StateFlow<T>, Flow<T>, FusibleFlow<T> {

    override val value: T get() = delegate.value

    override suspend fun collect(collector: FlowCollector<T>) = delegate.collect(collector)

    override fun buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        return g_2.f(this, context, capacity, onBufferOverflow)
    }
}
