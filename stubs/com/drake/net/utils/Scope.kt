// Stand-in for Net (com.drake.net, not served by any registry): starting AndroidScope / NetCoroutineScope blocks
// bound to nothing, a lifecycle, a ViewModel, a dialog, a StateLayout or a PageRefreshLayout; Flow and EditText helpers.
package com.drake.net.utils

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.AndroidScope
import com.drake.net.scope.DialogCoroutineScope
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.scope.PageCoroutineScope
import com.drake.net.scope.StateCoroutineScope
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

typealias ScopeBlock = suspend CoroutineScope.() -> Unit

private val DESTROY = Lifecycle.Event.ON_DESTROY

/** Not bound to any lifecycle. */
fun scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): AndroidScope =
    AndroidScope(dispatcher = dispatcher).launch(block)

fun scopeNet(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): NetCoroutineScope =
    NetCoroutineScope(dispatcher = dispatcher).apply { launch(block) }

fun LifecycleOwner.scopeLife(lifeEvent: Lifecycle.Event = DESTROY, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): AndroidScope =
    AndroidScope(this, lifeEvent, dispatcher).launch(block)

fun LifecycleOwner.scopeNetLife(lifeEvent: Lifecycle.Event = DESTROY, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): NetCoroutineScope =
    NetCoroutineScope(this, lifeEvent, dispatcher).apply { launch(block) }

/** Cancelled when the ViewModel is cleared. */
fun ViewModel.scopeLife(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): AndroidScope =
    AndroidScope(dispatcher = dispatcher).also { addCloseable(it) }.launch(block)

fun ViewModel.scopeNetLife(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): NetCoroutineScope =
    NetCoroutineScope(dispatcher = dispatcher).also { addCloseable(it) }.apply { launch(block) }

/** Shows [dialog] while [block] runs. */
fun FragmentActivity.scopeDialog(dialog: Dialog, cancelable: Boolean = true, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): NetCoroutineScope =
    DialogCoroutineScope(this, dialog, cancelable, dispatcher).apply { launch(block) }

fun Fragment.scopeDialog(dialog: Dialog, cancelable: Boolean = true, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): NetCoroutineScope =
    DialogCoroutineScope(this, dialog, cancelable, dispatcher).apply { launch(block) }

/** Shows the error state when [block] fails; ends when the layout is detached. */
fun StateLayout.scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): StateCoroutineScope =
    StateCoroutineScope(this, dispatcher).apply { launch(block) }

/** Ends the page load as failed when [block] fails; ends when the layout is detached. */
fun PageRefreshLayout.scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: ScopeBlock): PageCoroutineScope =
    PageCoroutineScope(this, dispatcher).apply { launch(block) }

/** Collects in a scope bound to [owner] (none when null). */
fun <T> Flow<T>.launchIn(
    owner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.(value: T) -> Unit
): AndroidScope = AndroidScope(owner, lifeEvent, dispatcher).launch { this@launchIn.collect { block(it) } }

/** The text after each change, once it stayed unchanged for [timeoutMillis]. */
@OptIn(FlowPreview::class)
fun EditText.debounce(timeoutMillis: Long = 800): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) { trySend(s.toString()) }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}.debounce(timeoutMillis)
