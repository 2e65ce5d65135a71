/*
 * Tracks one collector slot's state in _state, which changes only through stateUpdater. It is null
 * when free, g_2.a once allocate claims it, and a waiting continuation while await is suspended.
 * allocate fails if the slot is already taken, await resumes at once unless the state is still
 * g_2.a, and free clears the state.
 */
package flow

import com.bumptech.glide.g_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import support.AbstractSlot

class Slot : AbstractSlot() {

    @Volatile
    private var _state: Any? = null

    override fun allocate(flow: Any?): Boolean {
        flow as StateFlowImpl<*>
        if (stateUpdater.get(this) != null) return false
        stateUpdater.set(this, g_2.a)
        return true
    }

    suspend fun await() =
        suspendCancellableCoroutine<Unit> { cont ->
            if (!stateUpdater.compareAndSet(this, g_2.a, cont)) {
                // The slot has left its idle state, so resume right away
                cont.resume(Unit)
            }
        }

    fun free(flow: Any?) = stateUpdater.set(this, null)

    companion object {

        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<Slot, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(Slot::class.java, Any::class.java, "_state")
    }
}
