// Stand-in for Net (com.drake.net, not served by any registry): coroutine scopes that end with a lifecycle
// (or a dialog / view) and hand errors to catch{} or, for the Net scopes, to NetConfig.errorHandler.
package com.drake.net.scope

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.brv.PageRefreshLayout
import com.drake.net.NetConfig
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope, Closeable {

    protected var catch: (AndroidScope.(e: Throwable) -> Unit)? = null
    protected var finally: (AndroidScope.(e: Throwable?) -> Unit)? = null

    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e -> catch?.invoke(this, e) ?: handleError(e) }

    init {
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    cancel()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        start()
        (this as CoroutineScope).launch { block() }.invokeOnCompletion { onFinally(it) }
        return this
    }

    protected open fun start() {}
    protected open fun onFinally(e: Throwable?) { finally?.invoke(this, e) }

    /** Errors of the block (not cancellation); without it they go to handleError. */
    fun catch(block: AndroidScope.(e: Throwable) -> Unit) = apply { catch = block }
    /** Runs when the block ends: e is null on success. */
    fun finally(block: AndroidScope.(e: Throwable?) -> Unit) = apply { finally = block }

    open fun handleError(e: Throwable) { Log.e("Net", "scope error", e) }

    open fun cancel(cause: CancellationException? = null) { coroutineContext[Job]?.cancel(cause) }
    override fun close() = cancel()
}

/** Uncaught errors go to NetConfig.errorHandler (a toast by default). */
open class NetCoroutineScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : AndroidScope(lifecycleOwner, lifeEvent, dispatcher) {
    override fun handleError(e: Throwable) = NetConfig.errorHandler.onError(e)
}

/** Shows [dialog] while the block runs; dismissing it cancels the block. */
class DialogCoroutineScope(
    owner: LifecycleOwner,
    val dialog: Dialog,
    val cancelable: Boolean = true,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : NetCoroutineScope(owner, Lifecycle.Event.ON_DESTROY, dispatcher) {
    override fun start() {
        dialog.setOnDismissListener { cancel() }
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    override fun onFinally(e: Throwable?) {
        if (dialog.isShowing) dialog.dismiss()
        super.onFinally(e)
    }
}

/** Ends when [view] is detached. */
abstract class ViewCoroutineScope(view: View, dispatcher: CoroutineDispatcher) : NetCoroutineScope(dispatcher = dispatcher) {
    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) = cancel()
        })
    }
}

class StateCoroutineScope(val state: StateLayout, dispatcher: CoroutineDispatcher = Dispatchers.Main) : ViewCoroutineScope(state, dispatcher) {
    override fun handleError(e: Throwable) {
        state.showError(e)
        NetConfig.errorHandler.onStateError(e, state)
    }
}

/** An uncaught error ends the page load as failed (error state unless content was shown). */
class PageCoroutineScope(val page: PageRefreshLayout, dispatcher: CoroutineDispatcher = Dispatchers.Main) : ViewCoroutineScope(page, dispatcher) {
    override fun handleError(e: Throwable) {
        page.showError(e)
        NetConfig.errorHandler.onStateError(e, page)
    }
}
