/*
 * Builds a channel-backed flow whose producer runs block in the ProducerScope, while ChannelFlow
 * supplies the buffering. create rebuilds it with the same block whenever operators fuse in a new
 * context, capacity or overflow policy.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

open class BlockChannelFlow<T>(
    @JvmField val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) = scope.block()

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> {
        return BlockChannelFlow(block, context, capacity, onBufferOverflow)
    }

    final override fun toString(): String = "block[$block] -> ${super.toString()}"
}
