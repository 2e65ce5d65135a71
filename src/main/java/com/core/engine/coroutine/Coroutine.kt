/*
 * Runs a suspend block as a job launched on the main dispatcher inside the given scope, with
 * optional start, success, error and finally handlers set through chained setters that each return
 * the same instance. The body reads each handler field only when it reaches that step, so a
 * handler counts only if it is set before then. The order is start, the block in the given
 * context, then success; a throw from any of these goes to the error handler, and the finally
 * handler runs after either path. Each handler runs in its own context, or on Dispatchers.IO when
 * none was given.
 */
package com.core.engine.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class Coroutine<T>(
    val scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
) {
    /**
     * Assigned in init, so it exists as soon as the constructor returns and cancel can be called
     * right away.
     */
    val job: Job
    private var onStart: UnitBlock? = null
    private var onSuccess: ValueBlock<T>? = null
    private var onError: ValueBlock<Throwable>? = null
    private var onFinally: UnitBlock? = null

    /**
     * Cancels the launched job, so the body stops at its next suspension point or ensureActive
     * check.
     */
    fun cancel(cause: CancellationException? = null) {
        job.cancel(cause)
        onCancel?.let {
            MainScope().launch {
                withContext(it.context ?: Dispatchers.IO) {
                    it.block(this)
                }
            }
        }
    }

    /**
     * Each setter replaces any earlier handler of the same kind instead of adding another.
     */
    fun onStart(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit,
    ): Coroutine<T> {
        this.onStart = UnitBlock(context, block)
        return this
    }

    fun onSuccess(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(T) -> Unit,
    ): Coroutine<T> {
        this.onSuccess = ValueBlock(context, block)
        return this
    }

    fun onError(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Throwable) -> Unit,
    ): Coroutine<T> {
        this.onError = ValueBlock(context, block)
        return this
    }

    fun onFinally(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit,
    ): Coroutine<T> {
        this.onFinally = UnitBlock(context, block)
        return this
    }

    init {
        job = (scope + Dispatchers.Main).launch {
            // Throws before any handler runs if the scope was cancelled before the launched body
            // started.
            ensureActive()
            runCatching {
                onStart?.let {
                    withContext(it.context ?: Dispatchers.IO) {
                        it.block(this)
                    }
                }
                // The result reaches onSuccess only after ensureActive confirms the job was not
                // cancelled while the block ran; otherwise the CancellationException is caught by
                // runCatching and takes the failure path.
                withContext(context) { block() }.let { value ->
                    ensureActive()
                    onSuccess?.let {
                        withContext(it.context ?: Dispatchers.IO) {
                            it.block(this, value)
                        }
                    }
                }
            }.onFailure { error ->
                onError?.let {
                    withContext(it.context ?: Dispatchers.IO) {
                        it.block(this, error)
                    }
                }
            }.also {
                onFinally?.let {
                    withContext(it.context ?: Dispatchers.IO) {
                        it.block(this)
                    }
                }
            }
        }
    }

    inner class ValueBlock<VALUE>(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.(VALUE) -> Unit,
    )

    inner class UnitBlock(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.() -> Unit,
    )


    class Factory {
        fun <T> create(
            scope: CoroutineScope,
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> T,
        ) = Coroutine(scope, context, block)
    }

    companion object {
        val factory = Factory()

        /**
         * One main-thread scope shared by all callers that use it as the parent for new
         * coroutines.
         */
        val dispatcher: CoroutineScope = MainScope()
    }

    private var onCancel: UnitBlock? = null

}
