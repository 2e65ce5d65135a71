package session

import com.core.engine.coroutine.Coroutine

/** The running jobs of one search: added as they start, cancelled together. */
class SearchSession {
    private val tasks = ArrayList<Coroutine<*>>()

    @Synchronized fun execute(task: Coroutine<*>) { tasks.add(task) }
    fun add(task: Coroutine<*>) = execute(task)
    @Synchronized fun clear() = tasks.clear()
    /** Cancels every job and forgets them. */
    @Synchronized fun cancel() { tasks.forEach { it.cancel() }; tasks.clear() }
    fun cancelAll() = cancel()
    val size @Synchronized get() = tasks.size
}
